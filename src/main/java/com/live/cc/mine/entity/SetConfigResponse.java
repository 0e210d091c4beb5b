package com.live.cc.mine.entity;

public class SetConfigResponse {
    private String coin;
    private String maxCoin;
    private String minCoin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMaxCoin() {
        return maxCoin;
    }

    public String getMinCoin() {
        return minCoin;
    }
}
