package com.live.cc.mine.views.activity;

import com.luck.picture.lib.config.PictureMimeType;

/**
 * The profile's videos: the picture screen with videos. Started by the profile edit screen with
 * the current list in "0x018"; leaving it hands the list back as result 292 with "0x018".
 */
public class UploadVideoActivity extends UploadPictureActivity {

    @Override
    protected String getListExtra() {
        return "0x018";
    }

    @Override
    protected int getResultCode() {
        return 292;
    }

    @Override
    protected int getMimeType() {
        return PictureMimeType.ofVideo();
    }

    @Override
    protected String getUploadType() {
        return "2";
    }

    @Override
    protected String getScreenTitle() {
        return "我的视频";
    }
}
