package com.live.cc.net.response;

public class HomeBannerResponse {
    private String href;
    private String image;
    private String title;
    /** What the banner leads to, e.g. "recharge" for the special offer screen. */
    private String target_type;

    public String getTarget_type() {
        return target_type;
    }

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
