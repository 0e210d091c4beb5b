package com.live.cc.net.response;

/**
 * One invite reward record: who was invited, the diamonds it earned and when.
 */
public class InviteDetailResponse {
    private String user_nickname;
    private String dot;
    private String create_time;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getDot() {
        return dot;
    }

    public String getCreate_time() {
        return create_time;
    }
}
