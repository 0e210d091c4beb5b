/*
 * Holds the data of a whole-bag gift: the room, a text, the sender, one recipient, a gift, the
 * room bean and the gifts in the bag. Sender, recipient, gift and room reuse the beans of
 * SendGiftMessage. Here to_account is a single object, while send_gift carries a list of
 * recipients.
 */
package com.live.cc.im;

import java.util.List;

/**
 * A whole bag given to one user in a room (type screen_bag_all_send): the bag's gifts in
 * data.bag_list.
 */
public class SendBagGiftMessage extends ObserveBaseMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String room_id;
        private String content;
        private SendGiftMessage.DataBean.FromAccountBean from_account;
        /**
         * Typed with the recipient bean of send_gift, but here it holds one object rather than a
         * list entry.
         */
        private SendGiftMessage.DataBean.ToAccountBean to_account;
        private SendGiftMessage.DataBean.GiftBean gift;
        private SendGiftMessage.DataBean.RoomBean room;
        private List<BagListBean> bag_list;

        public String getRoom_id() {
            return room_id;
        }

        public String getContent() {
            return content;
        }

        public SendGiftMessage.DataBean.FromAccountBean getFrom_account() {
            return from_account;
        }

        public SendGiftMessage.DataBean.ToAccountBean getTo_account() {
            return to_account;
        }

        public SendGiftMessage.DataBean.GiftBean getGift() {
            return gift;
        }

        public SendGiftMessage.DataBean.RoomBean getRoom() {
            return room;
        }

        public List<BagListBean> getBag_list() {
            return bag_list;
        }

        /**
         * One gift from the bag. Unlike GiftBean, gift_id and num are ints here, while coin stays
         * a String that callers must parse.
         */
        public static class BagListBean {
            private int gift_id;
            private String name;
            private String logo;
            private String svga;
            private int num;
            private String coin;

            public int getGift_id() {
                return gift_id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getSvga() {
                return svga;
            }

            public int getNum() {
                return num;
            }

            public String getCoin() {
                return coin;
            }
        }
    }
}
