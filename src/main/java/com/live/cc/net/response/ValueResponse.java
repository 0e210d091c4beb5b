/*
 * Wraps one string value, the reply data of the gift-sending calls in ApiService.
 */
package com.live.cc.net.response;

public class ValueResponse {
    private String value;

    public String getValue() {
        return value;
    }
}
