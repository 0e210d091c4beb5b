package com.live.cc.name_auth.entity;

/**
 * The user's stored real-name record: name, ID number and state ("C" under review, "Y" passed,
 * "R" rejected).
 */
public class IdentityResponse {
    private String realname;
    private String id_card;
    private String status;

    public String getRealname() {
        return realname;
    }

    public String getId_card() {
        return id_card;
    }

    public String getStatus() {
        return status;
    }
}
