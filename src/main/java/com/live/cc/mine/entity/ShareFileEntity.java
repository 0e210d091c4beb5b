package com.live.cc.mine.entity;

import java.io.Serializable;

/**
 * One share card: its picture (a downloaded background file, or a URL when the file is not there
 * yet), the title and text shown with it, and the link that is shared.
 */
public class ShareFileEntity implements Serializable {
    private String image;
    private String title;
    private String content;
    private String url;

    public ShareFileEntity(String image, String title, String content, String url) {
        this.image = image;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
