/*
 * A broadcaster's profile as received: camera status, level, avatar, intro and nickname as
 * strings. user_status is turned into an EUserStatus on each call.
 */
package com.live.cc.net.response;

import com.live.cc.manager.user.EUserStatus;

public class BroadcasterResponse {
    private String camera_status;
    private String level;
    private String user_avatar;
    private String user_intro;
    private String user_nickname;
    private String user_status;

    public String getCamera_status() {
        return camera_status;
    }

    /**
     * Returns the raw level string; no number is parsed.
     */
    public String getIntLevel() {
        return level;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_intro() {
        return user_intro;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public EUserStatus getUser_status() {
        return EUserStatus.fromKey(user_status);
    }
}
