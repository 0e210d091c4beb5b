/*
 * Carries one int count, msgnum, through a plain getter and setter.
 */
package com.live.cc.home.entity;

public class ClearSystemUnreadBean {

    private int msgnum;

    public int getMsgnum() {
        return msgnum;
    }

    public void setMsgnum(int msgnum) {
        this.msgnum = msgnum;
    }
}
