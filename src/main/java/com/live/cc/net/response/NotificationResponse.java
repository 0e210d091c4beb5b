/*
 * Serves as the notification entry of a message list: it extends Message and reports itself as
 * NOTIFICATION_MESSAGE, while its counter msgnum can be set outright or raised one at a time.
 */
package com.live.cc.net.response;

import com.live.cc.message.entity.message.EMessageType;
import com.live.cc.message.entity.message.Message;

/**
 * The system notification entry of the message list: the latest notice and the unread count.
 */
public class NotificationResponse extends Message {
    private long create_time;
    private String message_content;
    private int msgnum;

    public long getCreate_time() {
        return create_time;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public int getMsgnum() {
        return msgnum;
    }

    public void setMsgnum(int msgnum) {
        this.msgnum = msgnum;
    }

    /**
     * Adds one to msgnum, e.g. 3 becomes 4; there is no upper bound, and past Integer.MAX_VALUE
     * the int wraps to a negative value.
     */
    public void addUnread() {
        msgnum++;
    }

    @Override
    public EMessageType getMessageType() {
        return EMessageType.NOTIFICATION_MESSAGE;
    }
}
