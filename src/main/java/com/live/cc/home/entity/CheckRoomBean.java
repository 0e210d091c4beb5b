/*
 * Holds a room id as an int and a power value as a string, with plain getters and setters and no
 * checks on either.
 */
package com.live.cc.home.entity;

public class CheckRoomBean {
    private String power;

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    private int room_id;
}
