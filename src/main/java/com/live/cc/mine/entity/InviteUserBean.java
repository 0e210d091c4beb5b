/*
 * One invited user as read-only data: id, nickname, avatar and creation time, all kept as strings
 * with getters and no setters.
 */
package com.live.cc.mine.entity;

public class InviteUserBean {
    private String userId;
    private String nickname;
    private String avatar;
    private String createTime;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }
}
