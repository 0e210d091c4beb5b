package com.live.cc.net.response;

import java.util.List;

public class RoomBackgroundResponse {
    private List<String> background;

    public List<String> getBackground() {
        return background;
    }
}
