package com.live.cc.im;

import java.io.Serializable;

/**
 * The common head of every IM text message: its JSON is {"type": ..., "msg": ..., "data": {...}}.
 * ImManager reads "type" first and parses the text again into the class for that type.
 * Serializable, so a message can travel in an Intent.
 */
public class ObserveBaseMessage implements Serializable {
    private String type;
    private String msg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
