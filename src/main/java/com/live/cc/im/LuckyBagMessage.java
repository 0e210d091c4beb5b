/*
 * Holds the data of a lucky_bag message: the room, the opener, the recipient, the bag itself and
 * the gifts it gave. The sender type is borrowed from the chat text message and the gift type from
 * the send-gift message, so changing those nested classes changes what this message parses. There
 * are only getters, so the fields are filled only by parsing the JSON, and any key missing from
 * the text stays null or 0.
 */
package com.live.cc.im;

import java.util.List;

/**
 * A lucky bag opened for a user in a room (type lucky_bag): the bag and the gifts it gave.
 */
public class LuckyBagMessage extends ObserveBaseMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String room_id;
        /**
         * Uses the chat text message's sender bean, so it carries whatever fields that bean
         * declares.
         */
        private ChatTextMessage.DataBean.FromAccountBean from_account;
        private ToAccountBean to_account;
        private LuckyBagBean lucky_bag;
        /**
         * The JSON key ends in an underscore. Each entry is a SendGiftMessage Gift_Bean, whose id
         * is an int, unlike the String id of GiftBean.
         */
        private List<SendGiftMessage.DataBean.Gift_Bean> gift_;

        public String getRoom_id() {
            return room_id;
        }

        public ChatTextMessage.DataBean.FromAccountBean getFrom_account() {
            return from_account;
        }

        public ToAccountBean getTo_account() {
            return to_account;
        }

        public LuckyBagBean getLucky_bag() {
            return lucky_bag;
        }

        public List<SendGiftMessage.DataBean.Gift_Bean> getGift_() {
            return gift_;
        }

        /**
         * Has the same fields as SendGiftMessage's ToAccountBean, but it is a separate class with
         * no setters that does not implement Serializable. Here to_account is one object, not a
         * list.
         */
        public static class ToAccountBean {
            private int user_id;
            private String user_avatar;
            private String user_nickname;
            private int gift_num;
            private String seat_num;
            private int admin_microphone_status;
            private int microphone;
            private String user_enter_room_id;

            public int getUser_id() {
                return user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public int getGift_num() {
                return gift_num;
            }

            public String getSeat_num() {
                return seat_num;
            }

            public int getAdmin_microphone_status() {
                return admin_microphone_status;
            }

            public int getMicrophone() {
                return microphone;
            }

            public String getUser_enter_room_id() {
                return user_enter_room_id;
            }
        }

        public static class LuckyBagBean {
            private String name;
            private String logo;
            /**
             * The count comes as a String, so callers must parse it themselves.
             */
            private String num;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
