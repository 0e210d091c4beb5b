package com.live.cc.room.entity;

/**
 * One fertiliser package for sale: num portions for money coins.
 */
public class PriceListBean {
    private String id;
    private String money;
    private int num;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }
}
