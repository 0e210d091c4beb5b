/*
 * Models a room's gift-flow answer: coin totals for several periods plus one page of gift entries,
 * whose DataBean rows RoomGiftDetaiAdapter renders. DetailBean carries the paging numbers, so a
 * caller can compare current_page with last_page to tell whether more pages remain.
 */
package com.live.cc.home.entity;

import java.util.List;

public class GiftFlowBean {
    /**
     * One page of gift entries together with its paging position.
     */
    private DetailBean detail;
    private String week_coin;
    /** Coins of gifts received in the room today, yesterday, this week and last week. */
    private String today;
    private String yesterday;
    private String week;
    private String prev_week;

    public DetailBean getDetail() {
        return detail;
    }

    public String getWeek_coin() {
        return week_coin;
    }

    public String getToday() {
        return today;
    }

    public String getYesterday() {
        return yesterday;
    }

    public String getWeek() {
        return week;
    }

    public String getPrev_week() {
        return prev_week;
    }

    public static class DetailBean {
        /**
         * Unset ints stay 0, so a missing pair reads as page 0 of 0.
         */
        private int current_page;
        /**
         * This list is null when it was never set, so check it before iterating.
         */
        private List<DataBean> data;
        private int last_page;

        public int getCurrent_page() {
            return current_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }
    }

    /** One gift sent in the room: who sent what to whom, its worth in coins and when. */
    public static class DataBean {
        private String user_nickname;
        private String user_avatar;
        private String to_user_nickname;
        private String gift_name;
        private String gift_logo;
        /**
         * This is an int, so the adapter's "x" count always has a number, and it reads 0 when
         * unset.
         */
        private int gift_num;
        private String gift_coin;
        private String create_time;

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getTo_user_nickname() {
            return to_user_nickname;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_logo() {
            return gift_logo;
        }

        public int getGift_num() {
            return gift_num;
        }

        public String getGift_coin() {
            return gift_coin;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
