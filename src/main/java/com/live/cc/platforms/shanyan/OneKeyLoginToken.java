package com.live.cc.platforms.shanyan;

/**
 * The one-key login result, parsed from the SDK's JSON answer: the token the app's server
 * exchanges for the phone number.
 */
public class OneKeyLoginToken {
    private String token;

    public String getToken() {
        return token;
    }
}
