package com.live.cc.im;

/**
 * One side of a private chat message (send_chat, receive_redbag): the user and the id of that
 * user's last deleted session row.
 */
public class AccountChildEntity {
    private String user_id;
    private String user_nickname;
    private String user_avatar;
    private int del_id;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public int getDel_id() {
        return del_id;
    }
}
