package com.live.cc.net.response;

/**
 * The user's balances: coins (spent on gifts) and diamonds (earned, exchangeable for coins).
 */
public class WalletResponse {
    private String coin;
    private String dot;

    public String getCoin() {
        return coin;
    }

    public String getDot() {
        return dot;
    }
}
