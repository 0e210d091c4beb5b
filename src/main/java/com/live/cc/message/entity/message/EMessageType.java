package com.live.cc.message.entity.message;

/**
 * The kinds of row in the message list. The type key is the adapter's view type.
 */
public enum EMessageType {
    SESSION_MESSAGE(1),
    NOTIFICATION_MESSAGE(2),
    GIFT_MESSAGE(3),
    PHONE_MESSAGE(4);

    private final int typeKey;

    EMessageType(int typeKey) {
        this.typeKey = typeKey;
    }

    public int getTypeKey() {
        return typeKey;
    }
}
