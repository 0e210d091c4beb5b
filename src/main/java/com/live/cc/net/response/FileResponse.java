package com.live.cc.net.response;

import java.io.Serializable;

/**
 * An uploaded image or video of the user's profile.
 */
public class FileResponse implements Serializable {
    private String id;
    private String url;

    public FileResponse(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
