package com.live.cc.home.entity;

import java.util.List;

public class GiftFlowBean {
    private DetailBean detail;
    private String week_coin;

    public DetailBean getDetail() {
        return detail;
    }

    public String getWeek_coin() {
        return week_coin;
    }

    public static class DetailBean {
        private int current_page;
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

    public static class DataBean {
    }
}
