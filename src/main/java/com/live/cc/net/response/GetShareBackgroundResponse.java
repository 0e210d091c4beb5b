/*
 * Holds an avatar string and a list of background strings; both stay null unless filled from
 * outside.
 */
package com.live.cc.net.response;

import java.util.List;

public class GetShareBackgroundResponse {
    private String avatar;
    private List<String> background;

    public String getAvatar() {
        return avatar;
    }

    public List<String> getBackground() {
        return background;
    }
}
