/*
 * Holds the exchange combos the server returns: each Combo has an id that is sent back on
 * exchange, its coin and diamond amounts, and a check flag that WalletActivity uses to mark the
 * chosen one.
 */
package com.live.cc.net;

import java.util.List;

/**
 * The diamond-to-coin exchange options.
 */
public class ComboListResponse {
    private List<Combo> list;

    public List<Combo> getList() {
        return list;
    }

    public static class Combo {
        private String id;
        private String coin;
        private String dot;
        /**
         * WalletActivity.select keeps this true on at most one combo in the list.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getCoin() {
            return coin;
        }

        public String getDot() {
            return dot;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
