/*
 * One user row with id, nickname, avatar and an affinity value, each a read-only string as
 * received.
 */
package com.live.cc.net.response;

public class BlackResponse {
    private String affinity;
    private String user_avatar;
    private String user_nickname;
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public String getAffinity() {
        return affinity;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
