/*
 * Holds a temporary credential set from getTempCredentials: an id and a key, a session token, and
 * start and expiry times stored as long values, readable only through getters.
 */
package com.live.cc.net.response;

public class TempCredentialsResponse {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long startTime;
    private long expiredTime;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
