/*
 * Holds three room values as read-only strings: the is_open_sweet flag, the room name and the
 * notice word.
 */
package com.live.cc.net.response;

public class InteractionBean {
    private String is_open_sweet;
    private String room_name;
    private String room_notice_word;

    public String getIs_open_sweet() {
        return is_open_sweet;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getRoom_notice_word() {
        return room_notice_word;
    }
}
