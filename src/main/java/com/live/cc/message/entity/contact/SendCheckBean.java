package com.live.cc.message.entity.contact;

/**
 * The answer to the check before sending a red packet: the sender's coin balance.
 */
public class SendCheckBean {
    private String coin;

    public String getCoin() {
        return coin;
    }
}
