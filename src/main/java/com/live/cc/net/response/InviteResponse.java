/*
 * Holds invite data: two amounts, dot and invite_dot, as strings, the rule text as an array of
 * strings and the invite code, all read-only.
 */
package com.live.cc.net.response;

public class InviteResponse {
    private String dot;
    private String invite_dot;
    private String[] rule;
    private String invite_code;

    public String getDot() {
        return dot;
    }

    public String getInvite_dot() {
        return invite_dot;
    }

    public String[] getRule() {
        return rule;
    }

    public String getInvite_code() {
        return invite_code;
    }
}
