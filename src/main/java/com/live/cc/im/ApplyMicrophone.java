package com.live.cc.im;

/**
 * A request to open a mic in the current room (type apply_microphone), from data.from_account.
 */
public class ApplyMicrophone extends ObserveBaseMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AccountChildEntity from_account;

        public AccountChildEntity getFrom_account() {
            return from_account;
        }
    }
}
