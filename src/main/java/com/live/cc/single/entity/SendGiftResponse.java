/*
 * Gson result of sending a gift: rest_coin maps to restCoin, while value has no annotation and is
 * read from a JSON key of the same name.
 */
package com.live.cc.single.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SendGiftResponse implements Serializable {

    @SerializedName(value = "rest_coin")
    private int restCoin;
    private String value;

    public int getRestCoin() {
        return restCoin;
    }

    public void setRestCoin(int restCoin) {
        this.restCoin = restCoin;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
