/*
 * Collects an anchor certification and submits it. init shows the rejection notice when extra
 * "0x015" is "R", opens IdCardCertActivity for a result from the ID-card row, and starts
 * loadProfile. onActivityResult keeps the returned photo string in idCardImages. submit needs the
 * loaded profile, a typed phone and that photo string, then sends the profile's stored values with
 * the phone and photos, so the profile shown here is resent as it stands and not edited on this
 * screen.
 */
package com.live.cc.mine.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EditResponse;

import unnamed.ActivityPresenter;
import unnamed.ToastUtils;

/**
 * Anchor certification form: the profile as it stands (from the edit-profile data), a phone
 * number and the ID-card photos taken on IdCardCertActivity. Submitting sends the certification
 * and returns result 153 with the new status "C" (under review) under "0x016". A rejected
 * application ("0x015" = "R") says so at the top.
 */
public class BroadcasterCertificationActivity extends BaseActivity<ActivityPresenter> {

    /**
     * Request code for the ID-card screen; onActivityResult takes its reply only when the result
     * code is RESULT_ID_CARD.
     */
    private static final int REQUEST_ID_CARD = 277;
    private static final int RESULT_ID_CARD = 278;

    private TextView profileView;
    private EditText phoneView;
    private TextView idCardView;
    /**
     * Profile from getEdit; it is null until the response arrives, and submit refuses to send
     * before then.
     */
    private EditResponse profile;
    /**
     * The uploaded ID-card photo URLs, "front|back|in hand"; null until IdCardCertActivity
     * returns them.
     */
    private String idCardImages;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_broadcaster_certification;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        profileView = findViewById(R.id.tv_profile_certification);
        phoneView = findViewById(R.id.et_phone_certification);
        idCardView = findViewById(R.id.tv_id_card_certification);
        if ("R".equals(getIntent().getStringExtra("0x015"))) {
            findViewById(R.id.tv_reject_certification).setVisibility(View.VISIBLE);
        }
        idCardView.setOnClickListener(v ->
                startActivityForResult(new Intent(this, IdCardCertActivity.class), REQUEST_ID_CARD));
        findViewById(R.id.btn_submit_certification).setOnClickListener(v -> submit());
        loadProfile();
    }

    private void loadProfile() {
        ApiFactory.getInstance().getEdit(new BaseEntityObserver<EditResponse>() {
            @Override
            protected void success(EditResponse response) {
                if (response == null) {
                    return;
                }
                profile = response;
                // Each value goes through text, so a missing one shows as blank instead of "null".
                profileView.setText("昵称: " + text(response.getUser_nickname())
                        + "\n性别: " + text(response.getUser_gender())
                        + "\n生日: " + text(response.getUser_birth())
                        + "\n城市: " + text(response.getUser_city())
                        + "\n身高: " + text(response.getUser_height()) + "cm  体重: " + text(response.getUser_weight()) + "kg"
                        + "\n标签: " + text(response.getAnchor_label())
                        + "\n签名: " + text(response.getUser_intro()));
                // The stored phone fills the field only while it is empty, so a number typed
                // before the response arrives is kept.
                if (TextUtils.isEmpty(phoneView.getText())) {
                    phoneView.setText(response.getUser_phone());
                }
            }
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private void submit() {
        // Checks run in order: profile loaded, then phone, then photos. The first one that fails
        // shows its toast and nothing is sent.
        if (profile == null) {
            ToastUtils.show("正在获取用户信息");
            return;
        }
        // Trimmed so a phone made only of spaces counts as empty.
        String phone = phoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(idCardImages)) {
            ToastUtils.show("请上传身份证照片");
            return;
        }
        // Profile pictures and videos stay as uploaded on the profile, so they are not resent.
        ApiFactory.getInstance().certify(profile.getUser_nickname(), profile.getUser_gender(),
                profile.getUser_birth(), profile.getUser_constellation(), profile.getUser_city(),
                profile.getUser_intro(), profile.getAnchor_label(), null, null,
                profile.getUser_height(), profile.getUser_weight(), phone, idCardImages, null,
                new BaseObserver() {
                    @Override
                    protected void success() {
                        ToastUtils.show("提交成功，请等待审核");
                        Intent data = new Intent();
                        data.putExtra("0x016", "C");
                        // The profile's gender text becomes "male" or "female" under "0x039"; any
                        // other value, null included, gives a null extra.
                        data.putExtra("0x039", "男".equals(profile.getUser_gender()) ? "male"
                                : "女".equals(profile.getUser_gender()) ? "female" : null);
                        // Result 153 with "0x016" = "C" tells the opener the application is now
                        // under review.
                        setResult(153, data);
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled reply, another result code or a missing intent leaves the earlier photos and
        // row text unchanged.
        if (requestCode == REQUEST_ID_CARD && resultCode == RESULT_ID_CARD && data != null) {
            String images = data.getStringExtra("0x011");
            // An empty string is also ignored, so idCardImages stays null or keeps its last
            // non-empty value.
            if (!TextUtils.isEmpty(images)) {
                idCardImages = images;
                idCardView.setText("身份证照片: 已上传");
            }
        }
    }
}
