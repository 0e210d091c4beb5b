/*
 * Holds getZegoConfig's reply: an app id held as a long, an app sign string, and a user id and
 * user name as strings.
 */
package com.live.cc.net.response;

public class ZegoConfigResponse {
    private String appSign;
    private long app_id;
    private String user_id;
    private String user_name;

    public String getAppSign() {
        return appSign;
    }

    public long getApp_id() {
        return app_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }
}
