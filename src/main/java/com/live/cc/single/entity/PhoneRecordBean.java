package com.live.cc.single.entity;

/**
 * One call record of the call records screen: the record's id (what deleteCall takes), the other
 * party of the call, its duration in seconds (0: not connected) and when it was made.
 */
public class PhoneRecordBean {
    private String id;
    private String user_id;
    private String user_nickname;
    private String user_avatar;
    private long duration;
    private long create_time;

    public String getId() {
        return id;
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

    public long getDuration() {
        return duration;
    }

    public long getCreate_time() {
        return create_time;
    }
}
