/*
 * Wraps the list of recharge options; the list is returned as stored and each PayItem is
 * read-only.
 */
package com.live.cc.net.response;

import java.util.List;

/**
 * The recharge options: each gives coins for money.
 */
public class PayConfigResponse {
    private List<PayItem> list;

    public List<PayItem> getList() {
        return list;
    }

    /**
     * Each field, including coin and money, is a string, so amounts must be parsed before
     * arithmetic.
     */
    public static class PayItem {
        private String id;
        private String coin;
        private String money;

        public String getId() {
            return id;
        }

        public String getCoin() {
            return coin;
        }

        public String getMoney() {
            return money;
        }
    }
}
