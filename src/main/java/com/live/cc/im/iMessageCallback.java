/*
 * Callback with one method per message kind: gifts, session messages, bag gifts to all, red
 * packets, system messages.
 */
package com.live.cc.im;

public interface iMessageCallback {

    void giftMessage(SendGiftMessage sendGiftMessage);

    void sessionMessage(SessionMessageEntity sessionMessageEntity);

    void allSendBagGiftMessage(SendBagGiftMessage sendBagGiftMessage);

    void redPacdketMessage(SessionMessageEntity sessionMessageEntity);

    void systemMessage(SystemMessageEntity systemMessageEntity);
}
