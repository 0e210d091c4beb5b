package com.live.cc.im;

/**
 * A mic opened (or refused) for data.to_account in the current room (type open_microphone).
 */
public class OpenMicrophone extends ObserveBaseMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AccountChildEntity to_account;

        public AccountChildEntity getTo_account() {
            return to_account;
        }
    }
}
