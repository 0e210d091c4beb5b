package com.live.cc.message.entity.message;

/**
 * A row of the message list: a chat session, the system notification entry or the gift entry.
 */
public abstract class Message {

    public abstract EMessageType getMessageType();
}
