package com.live.cc.net.response;

public class BlackResponse {
    private String affinity;
    private String user_avatar;
    private String user_nickname;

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
