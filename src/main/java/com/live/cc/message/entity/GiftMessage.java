package com.live.cc.message.entity;

import com.live.cc.message.entity.message.EMessageType;
import com.live.cc.message.entity.message.Message;

/**
 * The fixed gift-record entry at the top of the message list.
 */
public class GiftMessage extends Message {
    @Override
    public EMessageType getMessageType() {
        return EMessageType.GIFT_MESSAGE;
    }
}
