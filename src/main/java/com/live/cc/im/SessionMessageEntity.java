package com.live.cc.im;

import com.live.cc.net.response.MessageSessionResponse;

/**
 * A private chat message (types send_chat and receive_redbag). data.type is the content kind
 * ("word", "gift", "video_chat", red packet kinds) and data.extra its details.
 */
public class SessionMessageEntity extends ObserveBaseMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private AccountChildEntity from_account;
        private AccountChildEntity to_account;
        private MessageSessionResponse.ExtraBean extra;

        public String getType() {
            return type;
        }

        public AccountChildEntity getFrom_account() {
            return from_account;
        }

        public AccountChildEntity getTo_account() {
            return to_account;
        }

        public MessageSessionResponse.ExtraBean getExtra() {
            return extra;
        }
    }
}
