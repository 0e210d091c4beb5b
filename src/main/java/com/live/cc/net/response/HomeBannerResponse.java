package com.live.cc.net.response;

public class HomeBannerResponse {
    private String href;
    private String image;
    private String title;

    public String getHref() {
        return href;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
