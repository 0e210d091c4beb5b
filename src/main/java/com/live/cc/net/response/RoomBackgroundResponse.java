/*
 * Holds an array of background strings, returned without copying by its getter.
 */
package com.live.cc.net.response;

public class RoomBackgroundResponse {
    private String[] background;

    public String[] getBackground() {
        return background;
    }
}
