/*
 * One platform user as the online list shows it: avatar, name, id and the room the user is in. The
 * nested label and badge types are declared here, but none of this class's fields refers to them.
 */
package com.live.cc.home.entity;

public class PlatFormUserBean {
    private String user_avatar;
    /**
     * Zero means the user is in no room; OnlineAnchorAdapter treats any non-zero value as in a
     * room and shows the go-to-room button.
     */
    private int user_enter_room_id;
    private String user_group_flg;
    private int user_id;
    private String user_nickname;

    public String getUser_avatar() {
        return user_avatar;
    }

    public int getUser_enter_room_id() {
        return user_enter_room_id;
    }

    public String getUser_group_flg() {
        return user_group_flg;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public static class CharmBean {
        private String image;

        public String getImage() {
            return image;
        }
    }

    public static class NewUserBean {
    }

    public static class RichBean {
        private String image;

        public String getImage() {
            return image;
        }
    }

    public static class RoomLabelBean {
        private String in_room_bg_color;
        private String in_room_image;
        private String in_room_text;

        public String getIn_room_bg_color() {
            return in_room_bg_color;
        }

        public String getIn_room_image() {
            return in_room_image;
        }

        public String getIn_room_text() {
            return in_room_text;
        }
    }
}
