/*
 * Collects feedback text, an optional contact and up to three pictures picked through
 * PictureSelectorHelper, and shows each picture as a thumbnail added to a LinearLayout. Submit
 * checks the text, then either sends at once or uploads copies of the pictures through CosManager
 * and sends once the upload reports its URL string. A submitting flag stops a second submit from
 * starting in the meantime. It is set before the upload or inside send, and cleared on upload
 * error or when the feedback request completes.
 */
package com.live.cc.mine.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.live.cc.net.ApiFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.DensityHelper;
import unnamed.ImageLoader;
import unnamed.PictureSelectorHelper;
import unnamed.ToastUtils;

/**
 * Complaint and feedback: the text (required), a contact and up to three pictures. Pictures go
 * to COS first and their URLs ("a|b") are sent with the text.
 */
public class FeedbackActivity extends BaseActivity<ActivityPresenter> {

    /**
     * Request code that onActivityResult matches to recognise picker results.
     */
    private static final int REQUEST_PICTURE = 301;
    /**
     * Enforced twice: the add button passes only the remaining slots to the picker, and
     * onActivityResult stops adding once this count is reached.
     */
    private static final int MAX_PICTURES = 3;

    private EditText contentView;
    private EditText contactView;
    private LinearLayout picturesView;
    private final List<LocalMedia> pictures = new ArrayList<>();
    private boolean submitting = false;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        contentView = findViewById(R.id.et_content_feedback);
        contactView = findViewById(R.id.et_contact_feedback);
        picturesView = findViewById(R.id.ll_pictures_feedback);
        findViewById(R.id.tv_add_picture_feedback).setOnClickListener(v -> {
            if (pictures.size() >= MAX_PICTURES) {
                ToastUtils.show("最多上传" + MAX_PICTURES + "张图片");
                return;
            }
            // Asks only for the free slots: with one picture already chosen, the picker is opened
            // for 3 - 1 = 2 more.
            PictureSelectorHelper.selectPicture(this, PictureMimeType.ofImage(),
                    MAX_PICTURES - pictures.size(), true, REQUEST_PICTURE);
        });
        findViewById(R.id.btn_submit_feedback).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        if (submitting) {
            return;
        }
        String contact = contactView.getText().toString().trim();
        // Without pictures there is no upload, so send sets the flag itself.
        if (pictures.isEmpty()) {
            send(content, contact, null);
            return;
        }
        submitting = true;
        // CosManager empties the list it is given, so it gets a copy.
        CosManager.getInstance().upload(new ArrayList<>(pictures), new UploadCallback() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void uploadSuccess(String url) {
                // The flag set before the upload is still true here, and send keeps it set until
                // the feedback request completes.
                send(content, contact, url);
            }

            @Override
            public void error() {
                // Only an upload error clears the flag on this path; after a successful upload,
                // send's completed clears it instead.
                submitting = false;
            }

            @Override
            public void completed() {
                dismissLoading();
            }
        });
    }

    private void send(String content, String contact, String images) {
        submitting = true;
        ApiFactory.getInstance().feedback(content, contact, images, new BaseObserver() {
            @Override
            protected void success() {
                ToastUtils.show("提交成功，感谢你的反馈");
                finish();
            }

            @Override
            protected void completed() {
                submitting = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a null intent.
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            // Guards against the picker returning more than asked: with two pictures held and
            // three returned, only the first is added.
            if (pictures.size() >= MAX_PICTURES) {
                break;
            }
            pictures.add(media);
            ImageView preview = new ImageView(this);
            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Square 72dp thumbnails with a 4dp top and left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityHelper.dpToPx(this, 72), DensityHelper.dpToPx(this, 72));
            params.setMargins(DensityHelper.dpToPx(this, 4), DensityHelper.dpToPx(this, 4), 0, 0);
            // Previews the compressed file when the picker produced one, otherwise the original
            // path.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            ImageLoader.load(this, preview, path);
            picturesView.addView(preview, params);
        }
    }
}
