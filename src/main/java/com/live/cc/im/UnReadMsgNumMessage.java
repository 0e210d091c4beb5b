package com.live.cc.im;

/**
 * The unread private message count (screen message, module unread_msg_num).
 */
public class UnReadMsgNumMessage extends ObserveBaseMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int msgnum;

        public int getMsgnum() {
            return msgnum;
        }
    }
}
