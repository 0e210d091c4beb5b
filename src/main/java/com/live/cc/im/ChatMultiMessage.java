/*
 * A mutable holder for one chat-list line. Unlike the parsed IM messages, it has setters
 * throughout. A screen creates an empty instance, fills a DataBean from whichever incoming message
 * it is converting, and attaches it with setData. The DataBean mixes nested types from
 * ChatTextMessage, SendGiftMessage and LuckyBagMessage, so parsed pieces from those messages can
 * be copied across without conversion.
 */
package com.live.cc.im;

import java.util.List;

/**
 * One line of a room or call chat list (ChatMultiMessageAdapter). Built by the screens from the
 * IM messages; type picks the line's layout (send_room_chat, send_gift, system_msg, welcome_chat,
 * egg_rare, system_bag_msg, lucky_bag_msg, new_egg, tree, video_chat_gift, ...).
 */
public class ChatMultiMessage extends ObserveBaseMessage {
    /**
     * Null until setData is called, so getData on a freshly built instance returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Set by whoever builds the line. Nothing here checks it against the known type names.
         */
        private String type;
        private String room_id;
        private String sendtime;
        /**
         * The sender uses ChatTextMessage's bean but the recipient uses SendGiftMessage's, so the
         * two sides carry different sets of fields.
         */
        private ChatTextMessage.DataBean.FromAccountBean from_account;
        private SendGiftMessage.DataBean.ToAccountBean to_account;
        private ChatTextMessage.DataBean.CarBean carBean;
        private SendGiftMessage.DataBean.GiftBean gift;
        /**
         * Two gift lists with different element types. gift_ holds SendGiftMessage entries and
         * _gift holds ChatTextMessage entries. A builder fills the one that matches its source,
         * and the other stays null.
         */
        private List<SendGiftMessage.DataBean.Gift_Bean> gift_;
        private List<ChatTextMessage.DataBean._GiftBena> _gift;
        private LuckyBagMessage.DataBean.LuckyBagBean lucky_bag;
        private String manure_count;
        private String mode;
        /**
         * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int egg_pond_type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public ChatTextMessage.DataBean.FromAccountBean getFrom_account() {
            return from_account;
        }

        public void setFrom_account(ChatTextMessage.DataBean.FromAccountBean from_account) {
            this.from_account = from_account;
        }

        public SendGiftMessage.DataBean.ToAccountBean getTo_account() {
            return to_account;
        }

        public void setTo_account(SendGiftMessage.DataBean.ToAccountBean to_account) {
            this.to_account = to_account;
        }

        public ChatTextMessage.DataBean.CarBean getCarBean() {
            return carBean;
        }

        public void setCarBean(ChatTextMessage.DataBean.CarBean carBean) {
            this.carBean = carBean;
        }

        public SendGiftMessage.DataBean.GiftBean getGift() {
            return gift;
        }

        public void setGift(SendGiftMessage.DataBean.GiftBean gift) {
            this.gift = gift;
        }

        public List<SendGiftMessage.DataBean.Gift_Bean> getGift_() {
            return gift_;
        }

        public void setGift_(List<SendGiftMessage.DataBean.Gift_Bean> gift_) {
            this.gift_ = gift_;
        }

        public List<ChatTextMessage.DataBean._GiftBena> get_gift() {
            return _gift;
        }

        public void set_gift(List<ChatTextMessage.DataBean._GiftBena> _gift) {
            this._gift = _gift;
        }

        public LuckyBagMessage.DataBean.LuckyBagBean getLucky_bag() {
            return lucky_bag;
        }

        public void setLucky_bag(LuckyBagMessage.DataBean.LuckyBagBean lucky_bag) {
            this.lucky_bag = lucky_bag;
        }

        public String getManure_count() {
            return manure_count;
        }

        public void setManure_count(String manure_count) {
            this.manure_count = manure_count;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public int getEgg_pond_type() {
            return egg_pond_type;
        }

        public void setEgg_pond_type(int egg_pond_type) {
            this.egg_pond_type = egg_pond_type;
        }
    }
}
