package com.live.cc.net.response;

/**
 * One movement of a wallet (coins, diamonds or bag gifts): what it was, the signed amount
 * ("+10"/"-5") and when.
 */
public class WalletDetailResponse {
    private String content;
    private String num;
    private String create_time;

    public String getContent() {
        return content;
    }

    public String getNum() {
        return num;
    }

    public String getCreate_time() {
        return create_time;
    }
}
