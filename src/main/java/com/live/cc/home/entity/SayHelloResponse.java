package com.live.cc.home.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Response body; the server's "rest_second" key maps onto restSecond through SerializedName.
 */
public class SayHelloResponse implements Serializable {
    @SerializedName(value = "rest_second")
    private int restSecond;

    public int getRestSecond() {
        return restSecond;
    }

    public void setRestSecond(int restSecond) {
        this.restSecond = restSecond;
    }
}
