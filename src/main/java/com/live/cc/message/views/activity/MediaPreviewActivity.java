/*
 * Reads the media address and kind from the launching intent in init, then makes one of the two
 * preview views visible: the video view, played from the address, or the image view, filled
 * through ImageLoader. The screen owns the video playback and stops it in onDestroy.
 */
package com.live.cc.message.views.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;

import unnamed.ActivityPresenter;
import unnamed.ImageLoader;

/**
 * Full-screen preview of a chat's image or video: "mediaUrl" is the media, "mediaType" 12345 an
 * image and 12346 a video (played at once). A tap on the image or on Close leaves.
 */
public class MediaPreviewActivity extends BaseActivity<ActivityPresenter> {
    public static final int MEDIA_TYPE_IMAGE = 12345;
    public static final int MEDIA_TYPE_VIDEO = 12346;

    private VideoView videoView;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_media_preview;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        needPopMiniRoom = false;
        String url = getIntent().getStringExtra("mediaUrl");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        ImageView imageView = findViewById(R.id.iv_media_preview);
        videoView = findViewById(R.id.vv_media_preview);
        findViewById(R.id.tv_close_media_preview).setOnClickListener(v -> finish());

        // A missing mediaType reads as MEDIA_TYPE_IMAGE, and any value other than 12346 also takes
        // the image branch.
        if (getIntent().getIntExtra("mediaType", MEDIA_TYPE_IMAGE) == MEDIA_TYPE_VIDEO) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(url));
            // Playback starts from the prepared callback, once the source has loaded.
            videoView.setOnPreparedListener(mp -> videoView.start());
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.load(this, imageView, url);
            imageView.setOnClickListener(v -> finish());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView is still null when init returned early on an empty address, because the views
        // are looked up only after that check.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
