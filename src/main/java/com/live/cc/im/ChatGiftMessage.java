/*
 * A read-only holder for a banner payload. data carries the module key and the content text, plus
 * sender, recipients, gift and room, all typed with SendGiftMessage's nested classes. Because of
 * that, a change to those classes changes the shape of this message too.
 */
package com.live.cc.im;

import java.util.List;

/**
 * A whole-server banner (type screen); data.module says which (gift, tree, recharge, lucky_bag,
 * egg, egg_gift, unread_msg_num, bag, ...). The egg_big and egg_rare types use it too.
 */
public class ChatGiftMessage extends ObserveBaseMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String module;
        private String content;
        private SendGiftMessage.DataBean.FromAccountBean from_account;
        /**
         * A list, so one banner can name several recipients. The getter returns the stored list
         * itself, and returns null when the payload has none.
         */
        private List<SendGiftMessage.DataBean.ToAccountBean> to_account;
        private SendGiftMessage.DataBean.GiftBean gift;
        private SendGiftMessage.DataBean.RoomBean room;

        public String getModule() {
            return module;
        }

        public String getContent() {
            return content;
        }

        public SendGiftMessage.DataBean.FromAccountBean getFrom_account() {
            return from_account;
        }

        public List<SendGiftMessage.DataBean.ToAccountBean> getTo_account() {
            return to_account;
        }

        public SendGiftMessage.DataBean.GiftBean getGift() {
            return gift;
        }

        public SendGiftMessage.DataBean.RoomBean getRoom() {
            return room;
        }
    }
}
