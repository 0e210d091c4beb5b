/*
 * Collects a real-name verification and sends it through the presenter. Each of the three photo
 * slots opens the picker. onActivityResult shows the local picture in that slot and hands it to
 * the presenter to upload, and onImageUploaded stores the returned URL under pendingSlot.
 * pendingSlot links a pick to its upload: pickPhoto sets it, it blocks other picks while set, and
 * dismissLoading clears it. submit sends only when the name, the ID number and all three URLs are
 * present; the status shown comes first from the intent, then from the stored record.
 */
package com.live.cc.name_auth.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.name_auth.entity.IdentityResponse;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.NameAuthPresenterImpl;
import unnamed.PictureSelectorHelper;
import unnamed.ToastUtils;

/**
 * Real-name verification: name, ID number and three ID photos (front, back, in hand), each
 * uploaded as soon as it is picked. The "AUTH_TAG" extra (and the stored record) give the state;
 * while under review or once passed there is nothing to submit.
 */
public class NameAuthActivity extends BaseActivity<NameAuthPresenterImpl> {

    /**
     * Request code for the photo picker; onActivityResult ignores results with other codes.
     */
    private static final int REQUEST_PHOTO = 401;
    /**
     * The user type sent with the identity: a person (not a company).
     */
    private static final String USER_TYPE_PERSON = "1";

    private TextView statusView;
    private EditText nameView;
    private EditText idCardView;
    private TextView submitView;
    /**
     * Same index as photoUrls; init fills it in the order front, back, in hand.
     */
    private final ImageView[] photoViews = new ImageView[3];
    /**
     * Uploaded URL for each slot; null until that slot's upload succeeds, and set to null again
     * when a new picture is picked for it.
     */
    private final String[] photoUrls = new String[3];
    /**
     * The photo slot (0 front, 1 back, 2 in hand) whose picture is being picked or uploaded; -1
     * when none.
     */
    private int pendingSlot = -1;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_name_auth;
    }

    @Override
    public NameAuthPresenterImpl initPresenter() {
        return new NameAuthPresenterImpl(this);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        statusView = findViewById(R.id.tv_status_name_auth);
        nameView = findViewById(R.id.et_name_name_auth);
        idCardView = findViewById(R.id.et_id_card_name_auth);
        submitView = findViewById(R.id.btn_submit_name_auth);
        photoViews[0] = findViewById(R.id.iv_front_name_auth);
        photoViews[1] = findViewById(R.id.iv_back_name_auth);
        photoViews[2] = findViewById(R.id.iv_hand_name_auth);
        for (int i = 0; i < photoViews.length; i++) {
            // Copied into a final local so each listener keeps its own slot.
            final int slot = i;
            photoViews[i].setOnClickListener(v -> pickPhoto(slot));
        }
        submitView.setOnClickListener(v -> submit());
        // The intent's state is shown at once; onIdentityLoaded can replace it with the stored
        // state.
        showStatus(getIntent().getStringExtra("AUTH_TAG"));
        presenter.loadIdentity();
    }

    private void showStatus(String status) {
        // "Y" and "C" show the status and hide submit, "R" shows both, and any other value, null
        // included, hides the status line and shows submit.
        if ("Y".equals(status)) {
            statusView.setText("已通过实名认证");
        } else if ("C".equals(status)) {
            statusView.setText("实名认证审核中");
        } else if ("R".equals(status)) {
            statusView.setText("实名认证被驳回，请重新提交");
        } else {
            statusView.setVisibility(View.GONE);
            submitView.setVisibility(View.VISIBLE);
            return;
        }
        statusView.setVisibility(View.VISIBLE);
        submitView.setVisibility("R".equals(status) ? View.VISIBLE : View.GONE);
    }

    private void pickPhoto(int slot) {
        // A pick is refused while an earlier pick or upload for any slot is still pending.
        if (pendingSlot >= 0) {
            ToastUtils.show("图片上传中，请稍候");
            return;
        }
        pendingSlot = slot;
        PictureSelectorHelper.selectPicture(this, PictureMimeType.ofImage(), 1, true, REQUEST_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO) {
            return;
        }
        List<LocalMedia> picked = resultCode == Activity.RESULT_OK && data != null
                ? PictureSelector.obtainMultipleResult(data) : null;
        // A cancelled or empty pick frees pendingSlot so the slots can be tapped again; the slot
        // keeps its previous picture and URL.
        if (picked == null || picked.isEmpty() || pendingSlot < 0) {
            pendingSlot = -1;
            return;
        }
        LocalMedia media = picked.get(0);
        // Uses the compressed file when the picker made one, otherwise the original path.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        ImageLoader.load(this, photoViews[pendingSlot], path);
        // The old URL is dropped so submit cannot send a photo that no longer matches the picture
        // shown.
        photoUrls[pendingSlot] = null;
        List<LocalMedia> upload = new ArrayList<>();
        upload.add(media);
        presenter.uploadImages(upload);
    }

    /**
     * The URL of the photo just uploaded, for the slot that was picked.
     */
    public void onImageUploaded(String url) {
        // A URL that arrives with no slot pending is not stored.
        if (pendingSlot >= 0) {
            photoUrls[pendingSlot] = url;
        }
        dismissLoading();
    }

    /**
     * Ends an upload: the presenter calls this itself only when the upload failed.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        pendingSlot = -1;
    }

    private void submit() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String name = nameView.getText().toString().trim();
        String idCard = idCardView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show("请输入身份证号");
            return;
        }
        // Every slot must hold an uploaded URL; a photo that is still uploading has a null URL and
        // stops the submit.
        for (String url : photoUrls) {
            if (TextUtils.isEmpty(url)) {
                ToastUtils.show("请上传身份证正反面及手持照片");
                return;
            }
        }
        // submitIdentity passes its six values in ApiFactory.submitIdentity's order: user type,
        // real name, ID number, front, back, in hand.
        presenter.submitIdentity(USER_TYPE_PERSON, name, idCard, photoUrls[0], photoUrls[1], photoUrls[2]);
    }

    public void onSubmitSuccess() {
        ToastUtils.show("提交成功，请等待审核");
        finish();
    }

    public void onIdentityLoaded(IdentityResponse identity) {
        if (identity == null) {
            return;
        }
        // Stored values fill only fields that are still empty, so text the user has typed is kept.
        if (TextUtils.isEmpty(nameView.getText()) && !TextUtils.isEmpty(identity.getRealname())) {
            nameView.setText(identity.getRealname());
        }
        if (TextUtils.isEmpty(idCardView.getText()) && !TextUtils.isEmpty(identity.getId_card())) {
            idCardView.setText(identity.getId_card());
        }
        // An empty stored status keeps whatever status the intent set.
        if (!TextUtils.isEmpty(identity.getStatus())) {
            showStatus(identity.getStatus());
        }
    }
}
