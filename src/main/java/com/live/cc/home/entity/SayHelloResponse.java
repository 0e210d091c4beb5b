package com.live.cc.home.entity;

import java.io.Serializable;

import unnamed.JsonName;

/**
 * Response body; the server's "rest_second" key maps onto restSecond through JsonName.
 */
public class SayHelloResponse implements Serializable {
    @JsonName(value = "rest_second")
    private int restSecond;

    public int getRestSecond() {
        return restSecond;
    }

    public void setRestSecond(int restSecond) {
        this.restSecond = restSecond;
    }
}
