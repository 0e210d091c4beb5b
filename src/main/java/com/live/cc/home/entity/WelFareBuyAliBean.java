/*
 * Holds two strings, data and paytype, with plain accessors; nothing here checks or parses either
 * value.
 */
package com.live.cc.home.entity;

public class WelFareBuyAliBean {
    private String data;
    private String paytype;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }
}
