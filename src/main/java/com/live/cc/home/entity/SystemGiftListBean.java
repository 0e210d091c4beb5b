/*
 * Wraps the system gift list. Each ListBean is one gift with an id, name, coin price, logo and
 * svga value, and every field has a setter.
 */
package com.live.cc.home.entity;

import java.util.List;

public class SystemGiftListBean {
    /**
     * This list is null when it was never set, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * coin is a string, so the caller has to parse it before doing any arithmetic.
         */
        private String coin;
        private int id;
        private String logo;
        private String name;
        private String svga;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }
    }
}
