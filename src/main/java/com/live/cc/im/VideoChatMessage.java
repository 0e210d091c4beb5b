/*
 * Holds a video chat event whose kind is data.tag, along with an order number, user ids, a text,
 * both parties, a gift, extra values and a gift list. Every field is filled by parsing except
 * giftList. Because giftList is transient, both Gson and Java serialization skip it, so a copy
 * made by serialization arrives with giftList null even when the original had one.
 */
package com.live.cc.im;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * A one-to-one video chat event (type video_chat); data.tag says which (wait_connect, prepare,
 * accept_chat, send_gift, send_msg, send_all_bag_gift, close_chat, ...). The gift list of
 * send_all_bag_gift ("gift_list" in data: gift id -> count) is not parsed by Gson; ImManager
 * reads it from the raw JSON and sets it.
 */
public class VideoChatMessage extends ObserveBaseMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String tag;
        private String orderNo;
        private String triggerUserId;
        /**
         * A single String even for several users; nothing here splits it.
         */
        private String toUserIds;
        private String content;
        private UserAccountBean fromAccount;
        private UserAccountBean toAccount;
        private GiftBean gift;
        private ExtraBean extra;
        /**
         * Transient also keeps Java serialization of the bean from failing, because JSONObject
         * does not implement Serializable.
         */
        private transient JSONObject giftList;

        public String getTag() {
            return tag;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTriggerUserId() {
            return triggerUserId;
        }

        public String getToUserIds() {
            return toUserIds;
        }

        public String getContent() {
            return content;
        }

        public UserAccountBean getFromAccount() {
            return fromAccount;
        }

        public UserAccountBean getToAccount() {
            return toAccount;
        }

        public GiftBean getGift() {
            return gift;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public JSONObject getGiftList() {
            return giftList;
        }

        /**
         * giftList stays null until a caller sets it after parsing; nothing in this class fills
         * it.
         */
        public void setGiftList(JSONObject giftList) {
            this.giftList = giftList;
        }

        /**
         * The gift of a video chat event. giftNum is a String while id is an int, so callers parse
         * the count themselves.
         */
        public static class GiftBean implements Serializable {
            private int id;
            private String name;
            private String logo;
            private String svga;
            private String giftNum;

            public int getId() {
                return id;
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

            public String getGiftNum() {
                return giftNum;
            }
        }

        /**
         * coin is kept as a String, like the coin of the room gift beans, so callers must parse it
         * before using it in arithmetic.
         */
        public static class ExtraBean implements Serializable {
            private String coin;
            private String videoChatScreenCase;

            public String getCoin() {
                return coin;
            }

            public String getVideoChatScreenCase() {
                return videoChatScreenCase;
            }
        }
    }
}
