package com.live.cc.room.entity;

/**
 * The user's fertiliser for the room tree.
 */
public class UserManureBean {
    private int manure_num;

    public int getManure_num() {
        return manure_num;
    }
}
