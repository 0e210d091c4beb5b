/*
 * Room roles plus a check: type house_admin always gives false, owners otherwise true, managers
 * only for type "user".
 */
package com.live.cc.im;

public enum RoomRole {
    ROOM_OWNER,
    ROOM_MANAGER,
    ROOM_AUDIENCE;

    public static boolean compare(String type, RoomRole role) {

        if ("house_admin".equals(type)) {
            return false;
        }

        if (role == ROOM_OWNER) {
            return true;
        }

        return "user".equals(type) && role == ROOM_MANAGER;
    }
}
