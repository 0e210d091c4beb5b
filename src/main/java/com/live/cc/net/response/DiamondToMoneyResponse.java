package com.live.cc.net.response;

/**
 * The balances after a diamond-to-coin exchange.
 */
public class DiamondToMoneyResponse {
    private String coin;
    private String dot;

    public String getCoin() {
        return coin;
    }

    public String getDot() {
        return dot;
    }
}
