/*
 * One bag gift entry: the gift count and its logo, both as strings.
 */
package com.live.cc.net.response;

public class BagResponse {
    private String gift_num;
    private String logo;

    public String getGift_num() {
        return gift_num;
    }

    public String getLogo() {
        return logo;
    }
}
