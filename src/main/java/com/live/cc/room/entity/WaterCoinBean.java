package com.live.cc.room.entity;

/**
 * The result of buying fertiliser: the user's fertiliser and coins afterwards.
 */
public class WaterCoinBean {
    private int manure_num;
    private String coin;

    public int getManure_num() {
        return manure_num;
    }

    public String getCoin() {
        return coin;
    }
}
