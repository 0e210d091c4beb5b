package com.live.cc.home.entity;

import java.util.List;

/**
 * A friend's room in the friend circle: its id, name, cover and the people on its seats.
 */
public class SecretFriendResponse {
    private String room_id;
    private String room_name;
    private String room_cover;
    private List<SeatDataBean> seat_data;

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public List<SeatDataBean> getSeat_data() {
        return seat_data;
    }

    public static class SeatDataBean {
        private String user_avatar;

        public String getUser_avatar() {
            return user_avatar;
        }
    }
}
