/*
 * Shows the certification state passed in by the opener, plus the service contact. Only "Y" under
 * "0x015" reads as certified; every other value, null included, shows the under-review text. A
 * missing or empty "wechat_code" hides the contact row; otherwise a tap on the row copies the code
 * to the clipboard.
 */
package com.live.cc.mine.views.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;

import unnamed.ActivityPresenter;
import unnamed.ToastUtils;

/**
 * Anchor certification state for a user who has applied: "Y" certified, "C" under review (extra
 * "0x015"), with the service WeChat ("wechat_code") to contact, copied on tap.
 */
public class CertStatusActivity extends BaseActivity<ActivityPresenter> {

    @Override
    public int setLayoutRes() {
        return R.layout.activity_cert_status;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        TextView statusView = findViewById(R.id.tv_status_cert_status);
        TextView hintView = findViewById(R.id.tv_hint_cert_status);
        TextView wechatView = findViewById(R.id.tv_wechat_cert_status);

        String status = getIntent().getStringExtra("0x015");
        if ("Y".equals(status)) {
            statusView.setText("已认证");
            hintView.setText("你已是认证主播");
        } else {
            statusView.setText("审核中");
            hintView.setText("认证资料审核中，请耐心等待");
        }

        String wechatCode = getIntent().getStringExtra("wechat_code");
        if (TextUtils.isEmpty(wechatCode)) {
            wechatView.setVisibility(View.GONE);
        } else {
            wechatView.setText("客服微信: " + wechatCode + " (点击复制)");
            // The lambda captures wechatCode, so the copied text is the value read when the screen
            // opened.
            wechatView.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService can return null; in that case nothing is copied and no toast
                // shows.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("wechat", wechatCode));
                    ToastUtils.show("已经复制到剪切板");
                }
            });
        }
    }
}
