package com.live.cc.manager.user;

/**
 * Whether the current user follows another user. The key is the value the server sends.
 */
public enum EAttentionStatus {
    USER_ATTENTION_STATUS("1"),
    USER_NO_ATTENTION_STATUS("0");

    private final String key;

    EAttentionStatus(String key) {
        this.key = key;
    }

    /**
     * The status for a key; anything but the attention key counts as not following.
     */
    public static EAttentionStatus fromKey(String key) {
        return USER_ATTENTION_STATUS.key.equals(key) ? USER_ATTENTION_STATUS : USER_NO_ATTENTION_STATUS;
    }
}
