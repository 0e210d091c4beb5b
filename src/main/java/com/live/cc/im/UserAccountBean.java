/*
 * Holds one video chat party's id, nickname, avatar and isAttention value, read through getters
 * only.
 */
package com.live.cc.im;

import java.io.Serializable;

/**
 * One side of a one-to-one video chat (VideoChatMessage data.fromAccount / data.toAccount).
 */
public class UserAccountBean implements Serializable {
    /**
     * The id is a String here, unlike the int user_id of the room account beans.
     */
    private String userId;
    private String userNickname;
    private String userAvatar;
    private int isAttention;

    public String getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getIsAttention() {
        return isAttention;
    }
}
