package com.live.cc.broadcaster.entity;

/**
 * A gift recipient offered by the gift dialog: a user (id, avatar, name), or the "whole mic"
 * entry that stands for everyone on the mics. Some callers pass the seat number as the name.
 */
public class ToUser {

    private String userId;
    private String avatar;
    private String nickName;
    private boolean all;

    /** The entry for everyone on the mics when all is true. */
    public ToUser(boolean all) {
        this.all = all;
    }

    public ToUser(String userId, String avatar, String nickName) {
        this.userId = userId;
        this.avatar = avatar;
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isAll() {
        return all;
    }
}
