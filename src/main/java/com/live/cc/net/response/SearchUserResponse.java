package com.live.cc.net.response;

/**
 * A user found by a search: who it is and the room the user is in (empty or "0" for none).
 */
public class SearchUserResponse {
    private String user_id;
    private String user_number;
    private String user_nickname;
    private String user_avatar;
    private String room_id;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_number() {
        return user_number;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getRoom_id() {
        return room_id;
    }
}
