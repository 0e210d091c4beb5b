package com.live.cc.manager.user;

/**
 * The relation between the current user and a contact. The type key is the value the server
 * sends (and the app stores) for it.
 */
public enum EContactType {
    CONTACT_FRIEND_TYPE("friend"),
    CONTACT_ATTENTION_TYPE("attention"),
    CONTACT_FANS_TYPE("fans"),
    CONTACT_NULL_TYPE("");

    private final String typeKey;

    EContactType(String typeKey) {
        this.typeKey = typeKey;
    }

    public String getTypeKey() {
        return typeKey;
    }

    /**
     * The relation for a stored key; an unknown or missing key is no relation.
     */
    public static EContactType fromKey(String key) {
        for (EContactType type : values()) {
            if (type.typeKey.equals(key)) {
                return type;
            }
        }
        return CONTACT_NULL_TYPE;
    }
}
