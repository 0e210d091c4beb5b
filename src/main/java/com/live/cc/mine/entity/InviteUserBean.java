package com.live.cc.mine.entity;

public class InviteUserBean {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
