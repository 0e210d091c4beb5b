package com.live.cc.smashEgg.entity;

import java.util.List;

/**
 * The result of smashing eggs.
 */
public class GiftBean {
    /** The gifts won by this smash; they go to the bag. */
    private List<GiftListBean> gift;

    public List<GiftListBean> getGift() {
        return gift;
    }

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
