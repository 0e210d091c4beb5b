/*
 * Holds a token, a user id and a user number, all strings with getters only.
 */
package com.live.cc.net.response;

public class LoginResponse {
    private String token;
    private String user_id;
    private String user_number;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_number() {
        return user_number;
    }
}
