package com.live.cc.home.entity;

import java.util.List;

/**
 * Recent welfare purchases by anyone, newest first, for the offer screen's scrolling line.
 */
public class WelFareRecordsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String user_nickname;
        private String money;

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getMoney() {
            return money;
        }
    }
}
