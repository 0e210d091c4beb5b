/*
 * Edits the signature. init wires the save button, then asks the server for the profile and fills
 * the field if it is still blank. save trims the text and refuses it when empty, so this screen
 * cannot clear a signature. It then sends the text through ApiFactory's edit call, with a saving
 * flag that blocks repeat taps until completed resets it. Unlike the nickname screen, no local
 * user cache is updated here; the caller learns the new text only from the result.
 */
package com.live.cc.mine.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EditResponse;

import unnamed.ActivityPresenter;
import unnamed.ToastUtils;

/**
 * Changes the personal signature (the profile's intro). The current one is loaded from the
 * profile; the saved one goes back to the profile edit screen as result 259 with "0x008".
 */
public class EditSignatureActivity extends BaseActivity<ActivityPresenter> {
    public static final int RESULT_SIGNATURE = 259;

    private EditText etSignature;
    private boolean saving;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_edit_signature;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        etSignature = findViewById(R.id.et_signature_edit_signature);
        // The button is live before the profile arrives, so a signature can be saved without
        // waiting for the load.
        findViewById(R.id.tv_save_edit_signature).setOnClickListener(v -> save());
        // No callback other than success is overridden here, so a failed load leaves the field as
        // the user left it.
        ApiFactory.getInstance().getEdit(new BaseEntityObserver<EditResponse>() {
            @Override
            protected void success(EditResponse response) {
                // Text typed before the profile arrived is kept.
                if (response != null && !TextUtils.isEmpty(response.getUser_intro())
                        && etSignature.getText().length() == 0) {
                    etSignature.setText(response.getUser_intro());
                    etSignature.setSelection(etSignature.getText().length());
                }
            }
        });
    }

    private void save() {
        final String signature = etSignature.getText().toString().trim();
        if (TextUtils.isEmpty(signature)) {
            ToastUtils.show("请输入个性签名");
            return;
        }
        if (saving) {
            return;
        }
        saving = true;
        // The signature is the seventh of the twelve value arguments; all the others are null.
        ApiFactory.getInstance().edit(null, null, null, null, null, null, signature, null,
                null, null, null, null, new BaseObserver() {
                    @Override
                    protected void start() {
                        showLoading();
                    }

                    @Override
                    protected void success() {
                        dismissLoading();
                        ToastUtils.show("签名保存成功");
                        setResult(RESULT_SIGNATURE, new Intent().putExtra("0x008", signature));
                        finish();
                    }

                    @Override
                    protected void completed() {
                        // The flag is reset here rather than in success, since success closes the
                        // screen and only a request that ends otherwise needs the button back.
                        saving = false;
                        dismissLoading();
                    }
                });
    }
}
