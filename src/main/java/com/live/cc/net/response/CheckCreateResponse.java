package com.live.cc.net.response;

import java.io.Serializable;

/**
 * Whether the user may open a room, and the room already open if there is one.
 */
public class CheckCreateResponse implements Serializable {
    private boolean permission;
    private String room_category;
    private String room_id;
    private String room_open_flg;
    private String room_type;

    public boolean hasPermission() {
        return permission;
    }

    public String getRoom_category() {
        return room_category;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_open_flg() {
        return room_open_flg;
    }

    public String getRoom_type() {
        return room_type;
    }
}
