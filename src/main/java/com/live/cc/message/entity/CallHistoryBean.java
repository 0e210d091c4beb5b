/*
 * One call-history entry: when the call was created, how long it lasted and the other user in it.
 * All of its fields have getters and no setters.
 */
package com.live.cc.message.entity;

public class CallHistoryBean {
    private long createTime;
    private long duration;
    private ObjectUserBean objectUser;

    public long getCreateTime() {
        return createTime;
    }

    public long getDuration() {
        return duration;
    }

    public ObjectUserBean getObjectUser() {
        return objectUser;
    }

    /**
     * The other user of the call. The gender stays the raw string here and is not turned into an
     * EUserSex.
     */
    public static class ObjectUserBean {
        private String userAvatar;
        private String userGender;
        private String userId;
        private String userNickname;

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserGender() {
            return userGender;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserNickname() {
            return userNickname;
        }
    }
}
