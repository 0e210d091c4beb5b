/*
 * Holds one contact's data as plain strings. The relation and the user status stay as raw keys and
 * become EContactType and EUserStatus only when their getters are called, so each read converts
 * the key again.
 */
package com.live.cc.net.response;

import com.live.cc.manager.user.EContactType;
import com.live.cc.manager.user.EUserStatus;

public class ContactResponse {
    private String affinity;
    private String status;
    private String user_avatar;
    private String user_id;
    private String user_nickname;
    private String user_status;

    public String getAffinity() {
        return affinity;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    /**
     * The relation to this contact. The stored value is the type key.
     */
    public EContactType getStatus() {
        return EContactType.fromKey(status);
    }

    /**
     * Takes the raw key, not an enum value; getStatus converts it on read.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Converts the stored key with EUserStatus.fromKey on every call; nothing is cached.
     */
    public EUserStatus getUser_status() {
        return EUserStatus.fromKey(user_status);
    }
}
