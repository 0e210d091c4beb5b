package com.live.cc.home.entity;

public class SecretFriendResponse {

    public static class SeatDataBean {
        private String user_avatar;

        public String getUser_avatar() {
            return user_avatar;
        }
    }
}
