/*
 * The three bound values live in fields seeded from the intent, and showStatus redraws all three
 * rows from them after each change. WeChat and QQ rows that are already bound only show a toast,
 * while the phone row always opens the phone screen. A successful QQ login feeds bind, and the
 * server's success then updates the matching field. The WeChat login answers through
 * onActivityResult, not through its callback.
 */
package com.live.cc.mine.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.platforms.qq.LoginCallback;
import com.live.cc.platforms.qq.QQManager;
import com.live.cc.platforms.qq.QQUserInfo;
import com.live.cc.platforms.wechat.WeChatCallback;
import com.live.cc.platforms.wechat.WeChatManager;

import unnamed.ActivityPresenter;
import unnamed.ToastUtils;

/**
 * Account binding: the phone, WeChat and QQ bound to the account, as passed by the settings
 * screen ("0x028" phone, "0x029" WeChat openid, "0x030" QQ openid). An unbound row binds: the
 * phone through BindingPhoneActivity (request 275, result 276 with "0x010"), WeChat and QQ
 * through their logins and then the server's bind_account.
 */
public class AccountBindingActivity extends BaseActivity<ActivityPresenter> {
    private static final int REQUEST_PHONE = 275;

    private TextView tvPhone;
    private TextView tvWeChat;
    private TextView tvQQ;
    private String phone;
    private String wxOpenid;
    private String qqOpenid;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_account_binding;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        tvPhone = findViewById(R.id.tv_phone_account_binding);
        tvWeChat = findViewById(R.id.tv_wechat_account_binding);
        tvQQ = findViewById(R.id.tv_qq_account_binding);
        // Extras may be absent, and a null field reads as unbound.
        phone = getIntent().getStringExtra("0x028");
        wxOpenid = getIntent().getStringExtra("0x029");
        qqOpenid = getIntent().getStringExtra("0x030");
        showStatus();

        findViewById(R.id.ll_phone_account_binding).setOnClickListener(v ->
                startActivityForResult(new Intent(this, BindingPhoneActivity.class), REQUEST_PHONE));
        findViewById(R.id.ll_wechat_account_binding).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(wxOpenid)) {
                ToastUtils.show("已绑定微信");
                return;
            }
            // This callback handles only the loading indicator; no bind starts from it.
            WeChatManager.getInstance().login(new WeChatCallback() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onCompleted() {
                    dismissLoading();
                }
            });
        });
        findViewById(R.id.ll_qq_account_binding).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(qqOpenid)) {
                ToastUtils.show("已绑定QQ");
                return;
            }
            QQManager.getInstance().login(this, new LoginCallback() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(String token, QQUserInfo user) {
                    // The QQ token is what bind sends as the value, and what it then keeps as
                    // qqOpenid.
                    bind("qq", token);
                }

                @Override
                public void onCompleted() {
                    dismissLoading();
                }
            });
        });
    }

    /**
     * Any empty or null value counts as unbound. The phone row shows the number itself, the other
     * two rows only a bound label.
     */
    private void showStatus() {
        tvPhone.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
        tvWeChat.setText(TextUtils.isEmpty(wxOpenid) ? "未绑定" : "已绑定");
        tvQQ.setText(TextUtils.isEmpty(qqOpenid) ? "未绑定" : "已绑定");
    }

    private void bind(final String type, final String value) {
        ApiFactory.getInstance().bindAccount(type, value, null, new BaseObserver() {
            @Override
            protected void success() {
                // Any type other than "qq" is stored as the WeChat openid, so the type must be
                // exactly "qq" for QQ.
                if ("qq".equals(type)) {
                    qqOpenid = value;
                } else {
                    wxOpenid = value;
                }
                showStatus();
                ToastUtils.show("绑定成功");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to QQManager first, whatever the request code, so that the QQ
        // login callback can get its answer.
        QQManager.getInstance().setLoginOnActivityResult(requestCode, resultCode, data);
        // The phone branch needs the request code, result 276 and data, and an empty number leaves
        // the row as it was. The else branch matches result 32 whatever the request code.
        if (requestCode == REQUEST_PHONE && resultCode == BindingPhoneActivity.RESULT_BOUND && data != null) {
            String boundPhone = data.getStringExtra("0x010");
            if (!TextUtils.isEmpty(boundPhone)) {
                phone = boundPhone;
                showStatus();
            }
        } else if (resultCode == 32) {
            // The WeChat login page answers 32 with the openid in "0x004".
            String openId = data == null ? null : data.getStringExtra("0x004");
            // A missing intent and a missing openid both end in the failure toast.
            if (TextUtils.isEmpty(openId)) {
                ToastUtils.show("微信授权失败，请稍后重试");
            } else {
                bind("wechat", openId);
            }
        }
    }
}
