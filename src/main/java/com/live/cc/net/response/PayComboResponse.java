package com.live.cc.net.response;

/**
 * One recharge package: the coins it gives for its price (money, in yuan).
 */
public class PayComboResponse {
    private String id;
    private String coin;
    private String money;

    public String getId() {
        return id;
    }

    public String getCoin() {
        return coin;
    }

    public String getMoney() {
        return money;
    }
}
