/*
 * Holds a from value and an invite code, both strings with getters only.
 */
package com.live.cc.net.response;

public class OpenInstallData {
    private String from;
    private String invite_code;

    public String getFrom() {
        return from;
    }

    public String getInvite_code() {
        return invite_code;
    }
}
