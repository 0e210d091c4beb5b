package com.live.cc.room.entity;

/**
 * One seated user of a room and the gift value (heart value) they have received there.
 */
public class RoomHeartBean {
    private String user_id;
    private String user_nickname;
    private String user_avatar;
    private int seat_num;
    private String gift_num;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public int getSeat_num() {
        return seat_num;
    }

    public String getGift_num() {
        return gift_num;
    }
}
