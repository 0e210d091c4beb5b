/*
 * Describes one recommended room. The top-level fields hold the room's ids, name, cover, label
 * code, online and seat-up counts, and earnings. Nested types carry the rest: a user profile in
 * UserBean, text, image and colour strings in InRoomDataBean, and per-seat occupants in
 * SeatDataBean. The nested objects and the seat list stay null unless set, and their getters
 * return them as stored, so callers must null-check user, in_room_data and seat_data before
 * reading them.
 */
package com.live.cc.home.entity;

import java.util.List;

public class PersonRoomRecommendResponse {

    /**
     * user_id and room_host_user_id are separate fields, and nothing here links them, so neither
     * can be assumed equal to the other.
     */
    private int user_id;
    private int room_id;
    private String room_sole;
    private int room_host_user_id;
    private String room_name;
    private String room_cover;
    /**
     * room_label is a plain int here, whereas HomeAnchorBean maps room_label to a RoomLabelBean
     * object, so the same key holds different shapes in the two classes.
     */
    private int room_label;
    private int room_online_count;
    /**
     * seat_up_count is stored independently of seat_data, so it need not equal seat_data.size().
     * Nothing in this class keeps the two in step.
     */
    private int seat_up_count;
    /**
     * room_earnings is a String, so any arithmetic on it needs parsing first, and parsing can fail
     * on non-numeric text.
     */
    private String room_earnings;
    private UserBean user;
    private InRoomDataBean in_room_data;
    private List<SeatDataBean> seat_data;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_sole() {
        return room_sole;
    }

    public void setRoom_sole(String room_sole) {
        this.room_sole = room_sole;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getRoom_host_user_id() {
        return room_host_user_id;
    }

    public void setRoom_host_user_id(int room_host_user_id) {
        this.room_host_user_id = room_host_user_id;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public int getRoom_label() {
        return room_label;
    }

    public void setRoom_label(int room_label) {
        this.room_label = room_label;
    }

    public int getRoom_online_count() {
        return room_online_count;
    }

    public void setRoom_online_count(int room_online_count) {
        this.room_online_count = room_online_count;
    }

    public String getRoom_earnings() {
        return room_earnings;
    }

    public void setRoom_earnings(String room_earnings) {
        this.room_earnings = room_earnings;
    }

    public int getSeat_up_count() {
        return seat_up_count;
    }

    public void setSeat_up_count(int seat_up_count) {
        this.seat_up_count = seat_up_count;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public InRoomDataBean getIn_room_data() {
        return in_room_data;
    }

    public void setIn_room_data(InRoomDataBean in_room_data) {
        this.in_room_data = in_room_data;
    }

    /**
     * Returns the stored list itself, so modifying it changes this response.
     */
    public List<SeatDataBean> getSeat_data() {
        return seat_data;
    }

    public void setSeat_data(List<SeatDataBean> seat_data) {
        this.seat_data = seat_data;
    }

    /**
     * Holds the user profile nested under the user field. guild_id is an int that stays 0 unless
     * set, the same value as an explicit 0.
     */
    public static class UserBean {

        private String user_nickname;
        private int user_number;
        private String user_avatar;
        private int user_id;
        private int guild_id;

        public int getUser_number() {
            return user_number;
        }

        public void setUser_number(int user_number) {
            this.user_number = user_number;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getGuild_id() {
            return guild_id;
        }

        public void setGuild_id(int guild_id) {
            this.guild_id = guild_id;
        }
    }

    /**
     * Every styling value here except id is a raw String, including circle_color, colors and
     * bg_colors. Nothing in this class parses or validates them, so converting them and handling
     * bad values falls to the caller.
     */
    public static class InRoomDataBean {

        private String circle_color;
        private String text_bg;
        private int id;
        private String in_room_text;
        private String in_room_image;
        private String colors;
        private String bg_colors;
        private String in_room_bg_color;

        public String getCircle_color() {
            return circle_color;
        }

        public void setCircle_color(String circle_color) {
            this.circle_color = circle_color;
        }

        public String getText_bg() {
            return text_bg;
        }

        public void setText_bg(String text_bg) {
            this.text_bg = text_bg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIn_room_text() {
            return in_room_text;
        }

        public void setIn_room_text(String in_room_text) {
            this.in_room_text = in_room_text;
        }

        public String getIn_room_image() {
            return in_room_image;
        }

        public void setIn_room_image(String in_room_image) {
            this.in_room_image = in_room_image;
        }

        public String getColors() {
            return colors;
        }

        public void setColors(String colors) {
            this.colors = colors;
        }

        public String getBg_colors() {
            return bg_colors;
        }

        public void setBg_colors(String bg_colors) {
            this.bg_colors = bg_colors;
        }

        public String getIn_room_bg_color() {
            return in_room_bg_color;
        }

        public void setIn_room_bg_color(String in_room_bg_color) {
            this.in_room_bg_color = in_room_bg_color;
        }
    }

    /**
     * Describes one seat's occupant, with the seat identified by seat_num. microphone and
     * admin_microphone_status are distinct ints, and no rule here combines them, so each must be
     * read on its own. All int fields start at 0 until set.
     */
    public static class SeatDataBean {
        private int user_id;
        private int user_number;//用户账号
        private String user_nickname; //用户昵称
        private String user_avatar;//用户头像
        private int seat_num; //坐位号
        private int microphone;
        private int admin_microphone_status;
        private int gift_num;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getUser_number() {
            return user_number;
        }

        public void setUser_number(int user_number) {
            this.user_number = user_number;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public int getSeat_num() {
            return seat_num;
        }

        public void setSeat_num(int seat_num) {
            this.seat_num = seat_num;
        }

        public int getMicrophone() {
            return microphone;
        }

        public void setMicrophone(int microphone) {
            this.microphone = microphone;
        }

        public int getAdmin_microphone_status() {
            return admin_microphone_status;
        }

        public void setAdmin_microphone_status(int admin_microphone_status) {
            this.admin_microphone_status = admin_microphone_status;
        }

        public int getGift_num() {
            return gift_num;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }
    }
}
