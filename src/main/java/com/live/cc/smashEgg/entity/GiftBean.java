package com.live.cc.smashEgg.entity;

/**
 * The result of smashing eggs.
 */
public class GiftBean {

    public static class GiftListBean {
        private String gift_coin;
        private String gift_logo;
        private String gift_name;
        private String gift_num;

        public String getGift_coin() {
            return gift_coin;
        }

        public String getGift_logo() {
            return gift_logo;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_num() {
            return gift_num;
        }
    }
}
