package com.live.cc.message.entity.contact;

/**
 * A red packet's details: who sent it to whom, how many coins it holds and its state. status uses
 * the chat's bag_status values: "0" waiting to be claimed, "1" claimed, "2" expired.
 */
public class RedPacketBean {
    private String redbag_id;
    private String user_id;
    private String user_nickname;
    private String user_avatar;
    private String to_user_id;
    private String coin;
    private String status;
    private long create_time;

    public String getRedbag_id() {
        return redbag_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getCoin() {
        return coin;
    }

    public String getStatus() {
        return status;
    }

    public long getCreate_time() {
        return create_time;
    }
}
