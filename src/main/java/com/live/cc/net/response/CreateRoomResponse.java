/*
 * Carries a single room id string, exposed through one getter.
 */
package com.live.cc.net.response;

public class CreateRoomResponse {
    private String room_id;

    public String getRoom_id() {
        return room_id;
    }
}
