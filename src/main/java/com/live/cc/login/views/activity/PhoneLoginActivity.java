/*
 * Runs login by phone number and verification code. Each edit in either field recomputes whether
 * the send-code and login buttons are enabled. The presenter performs sending and login and drives
 * the countdown label through setCountDownState. fetchUserInfo stores guide flags and a room id
 * from the user info, then opens the main screen if a gender is set, or the profile setup screen
 * otherwise. Activity results are also forwarded to QQManager, and one result code is checked for
 * a returned id.
 */
package com.live.cc.login.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.platforms.qq.QQManager;

import unnamed.IChatPresenter;
import unnamed.PhoneLoginPresenter;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;

public class PhoneLoginActivity extends BaseActivity implements IChatPresenter {
    @BindView(R.id.mobile_edt)
    EditText etPhone;
    @BindView(R.id.verify_code_edt)
    EditText etVerCode;
    @BindView(R.id.verify_code_get_tv)
    TextView tvCountDown;
    @BindView(R.id.login_tv)
    TextView tvLogin;

    private String phone;
    private String verCode;
    /**
     * Set by setCountDownState and read by onTextChanged, so typing cannot re-enable the send-code
     * button mid-countdown.
     */
    private boolean countingDown = false;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_mobile_login;
    }

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    public PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        needPopMiniRoom = false;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to QQManager before this screen's own check.
        QQManager.getInstance().setLoginOnActivityResult(requestCode, resultCode, data);
        if (resultCode == 32) {
            // A null Intent is treated like a missing id, so the error toast is shown.
            String openId = data == null ? null : data.getStringExtra("0x004");
            //判断授权是否成功
            if (TextUtils.isEmpty(openId)) {
                ToastUtils.show("微信登录出现异常，请使用其他登录方式");
            } else {
                Log.e("微信返回OpenId", openId);
            }
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.verify_code_get_tv)
    void clickGetVerCode() {
        ((PhoneLoginPresenter) presenter).sendVerCode(etPhone.getText().toString().trim());
    }

    /**
     * 验证码登录
     */
    @OnClick(R.id.login_tv)
    void clickVerCodeLogin() {
        ((PhoneLoginPresenter) presenter).loginByVerCode(etPhone.getText().toString().trim(), etVerCode.getText().toString().trim());
    }

    @OnTextChanged(value = {R.id.verify_code_edt, R.id.mobile_edt},
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        phone = etPhone.getText().toString().trim();
        verCode = etVerCode.getText().toString().trim();
        // Only a trimmed phone of exactly 11 characters enables anything. Example: 10 digits
        // disables both buttons whatever the code field holds.
        if (phone.length() == 11) {
            // Send-code is enabled only while no countdown is running.
            tvCountDown.setEnabled(!countingDown);
            if (!TextUtils.isEmpty(verCode))
                tvLogin.setEnabled(true);
            else
                tvLogin.setEnabled(false);

        } else {
            tvCountDown.setEnabled(false);
            tvLogin.setEnabled(false);
        }
    }

    public void setCountDownState(boolean enable, String text) {
        // enable=false marks a countdown as running; enable=true ends it.
        countingDown = !enable;
        tvCountDown.setClickable(enable);
        tvCountDown.setEnabled(enable);
        tvCountDown.setText(text);
    }

    public void fetchUserInfo() {
        // The "all" argument is passed straight to getUserInfo.
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver() {
            @Override
            public void success(Object dataBean) {
                onUserInfoLoaded((UserInfoResponse) dataBean);
            }

            protected void onUserInfoLoaded(UserInfoResponse userInfoResponse) {
                // Both guide keys receive the same is_new_user value as a string.
                PreferenceHelper.getInstance().put("is_new_user_home_guide", String.valueOf(userInfoResponse.getIs_new_user()));
                PreferenceHelper.getInstance().put("is_new_user_speed_guide", String.valueOf(userInfoResponse.getIs_new_user()));
                // Only the string "1" sets is_guide; any other value leaves the stored flag as it
                // was.
                if (String.valueOf(userInfoResponse.getIs_new_user()).equals("1")) {
                    PreferenceHelper.getInstance().put("is_guide", 1);
                }
                PreferenceHelper.getInstance().put("lead_room_id", String.valueOf(userInfoResponse.getLead_room_id()));
                // Only exact "male" or "female" count as a gender; any other value, including
                // null, goes to the setup screen.
                if ("male".equals(userInfoResponse.getUser_gender()) || "female".equals(userInfoResponse.getUser_gender())) {
                    // 已有性别，进入主页面
                    Intent intent = new Intent(PhoneLoginActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    PhoneLoginActivity.this.startActivity(intent);
                    PhoneLoginActivity.this.finish();
                } else {
                    // 没有性别，进入初始化userinfo页面
                    Intent intent = new Intent(PhoneLoginActivity.this, LoginInitUserInfoActivity.class);
                    // The setup screen opens without clearing the task, and finish removes this
                    // login screen beneath it.
                    PhoneLoginActivity.this.startActivity(intent);
                    PhoneLoginActivity.this.finish();
                }
            }
        }, "all");
    }
}
