package com.live.cc.message.entity.contact;

/**
 * The answer to sending a red packet: the sender's coins left.
 */
public class CoinBean {
    private String coin;

    public String getCoin() {
        return coin;
    }
}
