package com.live.cc.manager.user;

/**
 * A user's gender as a user's page shows it. The key is the value the server sends.
 */
public enum EUserSex {
    USER_SEX_MALE("male"),
    USER_SEX_FEMALE("female"),
    USER_SEX_UNKNOWN("");

    private final String key;

    EUserSex(String key) {
        this.key = key;
    }

    /**
     * The gender for a key; an unknown or missing key counts as unknown.
     */
    public static EUserSex fromKey(String key) {
        for (EUserSex sex : values()) {
            if (sex.key.equals(key)) {
                return sex;
            }
        }
        return USER_SEX_UNKNOWN;
    }
}
