/*
 * Callback with one method per chat message kind: text, video chat, recharge welfare, lucky bag,
 * unread count.
 */
package com.live.cc.im;

public interface iChatMessageCallback {

    void textMessage(ChatTextMessage chatTextMessage);

    void videoChatMessage(VideoChatMessage videoChatMessage);

    void rechargewelfare(RechargeWelFareMessage rechargeWelFareMessage);

    void luckyBagMessage(LuckyBagMessage luckyBagMessage);

    void unreadMsgNum(UnReadMsgNumMessage unReadMsgNumMessage);
}
