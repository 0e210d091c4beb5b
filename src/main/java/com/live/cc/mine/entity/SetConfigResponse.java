/*
 * A coin price with its maximum and minimum, all kept as strings. Only coin can be changed after
 * creation.
 */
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

    /**
     * The price picker labels each choice with this.
     */
    @Override
    public String toString() {
        // A null coin prints as "null" in front of the suffix.
        return coin + "金币/分钟";
    }
}
