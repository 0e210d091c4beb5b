/*
 * Wraps a list of id and name pairs, both strings, in the nested DataBean; the list and its
 * entries are read-only here.
 */
package com.live.cc.net.response;

import java.util.List;

public class InteractionResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
