/*
 * Holds an app id and a user signature string, both read-only.
 */
package com.live.cc.net.response;

public class ImConfigResponse {
    private String app_id;
    private String user_sig;

    public String getApp_id() {
        return app_id;
    }

    public String getUser_sig() {
        return user_sig;
    }
}
