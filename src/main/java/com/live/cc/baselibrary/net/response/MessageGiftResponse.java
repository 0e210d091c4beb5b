/*
 * Holds one received gift for the gift message list: when it arrived, the gift's logo and count
 * (kept as text), and the sender's avatar and nickname. There are no setters, so the getters only
 * read what was already filled in.
 */
package com.live.cc.baselibrary.net.response;

/**
 * One gift received, as listed in the gift message screen.
 */
public class MessageGiftResponse {
    private long create_time;
    private String gift_logo;
    private String gift_number;
    private String user_avatar;
    private String user_nickname;

    public long getCreate_time() {
        return create_time;
    }

    public String getGift_logo() {
        return gift_logo;
    }

    public String getGift_number() {
        return gift_number;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
