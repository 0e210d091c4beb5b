package com.live.cc.net.response;

/**
 * One row of a ranking list: the user and the amount (coins given or received) ranked by.
 */
public class CloseResponse {
    private String user_id;
    private String user_nickname;
    private String user_avatar;
    private String coin;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getCoin() {
        return coin;
    }
}
