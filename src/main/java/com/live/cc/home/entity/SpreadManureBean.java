/*
 * Holds the result of spreading manure: a manure count and a list of GiftBean entries, each with
 * ids, name, logo and svga strings, reward figures, a grade and a prior count. Field names are
 * snake_case, so a mapper that matches keys to field names, as Gson does by default, fills them
 * with no annotations.
 */
package com.live.cc.home.entity;

import java.util.List;

public class SpreadManureBean {
    private int manure_num;
    /**
     * May be null if the source had no gift key; callers should check before iterating.
     */
    private List<GiftBean> gift;

    public int getManure_num() {
        return manure_num;
    }

    public void setManure_num(int manure_num) {
        this.manure_num = manure_num;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public void setGift(List<GiftBean> gift) {
        this.gift = gift;
    }

    /**
     * One gift entry in the list. It has plain accessors only and checks nothing.
     */
    public static class GiftBean {
        private int gift_id;
        private int plain_gift_id;
        private String name;
        private String logo;
        private String svga;
        private int reward_gift_num;
        /**
         * Kept as a String while the other reward figures are ints, so it is passed on as
         * received, not parsed.
         */
        private String reward_gift_value;
        private int reward_gift_total;
        /**
         * The only camelCase field here; it is filled only from a key with exactly this spelling.
         */
        private int beforeUserGiftNum;

        public int getGift_id() {
            return gift_id;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
        }

        public int getPlain_gift_id() {
            return plain_gift_id;
        }

        public void setPlain_gift_id(int plain_gift_id) {
            this.plain_gift_id = plain_gift_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public int getReward_gift_num() {
            return reward_gift_num;
        }

        public void setReward_gift_num(int reward_gift_num) {
            this.reward_gift_num = reward_gift_num;
        }

        public String getReward_gift_value() {
            return reward_gift_value;
        }

        public void setReward_gift_value(String reward_gift_value) {
            this.reward_gift_value = reward_gift_value;
        }

        public int getReward_gift_total() {
            return reward_gift_total;
        }

        public void setReward_gift_total(int reward_gift_total) {
            this.reward_gift_total = reward_gift_total;
        }

        public int getBeforeUserGiftNum() {
            return beforeUserGiftNum;
        }

        public void setBeforeUserGiftNum(int beforeUserGiftNum) {
            this.beforeUserGiftNum = beforeUserGiftNum;
        }
        /**
         * Held as a String, not a number, and declared after the other accessors.
         */
        private String gift_grade;

        public String getGift_grade() {
            return gift_grade;
        }

        public void setGift_grade(String gift_grade) {
            this.gift_grade = gift_grade;
        }
    }
}
