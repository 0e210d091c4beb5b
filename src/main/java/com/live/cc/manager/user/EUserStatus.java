package com.live.cc.manager.user;

/**
 * A user's presence as the lists show it. The key is the value the server sends.
 */
public enum EUserStatus {
    USER_STATUS_ON_LINE("online"),
    USER_STATUS_OFF_LINE("offline"),
    USER_STATUS_IN_ROOM("in_room"),
    USER_STATUS_DO_NOT_DISTURB("disturb");

    private final String key;

    EUserStatus(String key) {
        this.key = key;
    }

    /**
     * The status for a key; an unknown or missing key counts as offline.
     */
    public static EUserStatus fromKey(String key) {
        for (EUserStatus status : values()) {
            if (status.key.equals(key)) {
                return status;
            }
        }
        return USER_STATUS_OFF_LINE;
    }
}
