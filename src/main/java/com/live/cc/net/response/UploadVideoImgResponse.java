package com.live.cc.net.response;

/**
 * The server's record of an uploaded profile picture or video: its id (for deleting it) and URL.
 */
public class UploadVideoImgResponse {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
