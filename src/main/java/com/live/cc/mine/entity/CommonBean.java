/*
 * Server data holding a list of KefuBean entries, each carrying only a user_id, and a wechat
 * string. Everything is read-only, with no setters.
 */
package com.live.cc.mine.entity;

import java.util.List;

public class CommonBean {
    private List<KefuBean> kefu;
    private String wechat;

    public List<KefuBean> getKefu() {
        return kefu;
    }

    public String getWechat() {
        return wechat;
    }

    public static class KefuBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
