/*
 * The outer class has no fields. Its nested DataBean holds a manure count and the list of reward
 * gifts.
 */
package com.live.cc.home.entity;

import com.live.cc.smashEgg.entity.GiftBean;

import java.util.List;

public class ManureLogBean {

    public static class DataBean {
        /**
         * This GiftBean is the nested type declared below, which shadows the imported smashEgg
         * GiftBean inside DataBean.
         */
        private List<GiftBean> gift;
        private int manure_num;

        public List<GiftBean> getGift() {
            return gift;
        }

        public int getManure_num() {
            return manure_num;
        }

        public static class GiftBean {
            private String logo;
            private String name;
            private String reward_gift_num;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getReward_gift_num() {
                return reward_gift_num;
            }
        }
    }
}
