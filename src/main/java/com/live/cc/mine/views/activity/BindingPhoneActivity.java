package com.live.cc.mine.views.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.login.views.activity.LoginInitUserInfoActivity;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.UserInfoResponse;

import unnamed.ActivityPresenter;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;
import unnamed.ViewContract;

/**
 * Binds a phone number to the account: the user asks for an SMS code for the number (operate
 * "bind"; the button then counts down 60 s) and sends number and code. On success the number is
 * kept as the user's phone and the screen answers result 276 with the number in "0x010", which
 * the profile screens that start it for a result read.
 * Started with "first_bind_phoe" = 1 by the sign-in (the account has no phone yet): when nobody
 * waits for its result, it then goes on as sign-in does, to the main screen when the user has a
 * gender, else to the first-time profile screen.
 */
public class BindingPhoneActivity extends BaseActivity<ActivityPresenter> implements ViewContract<ActivityPresenter> {
    public static final int RESULT_BOUND = 276;
    private static final String EXTRA_PHONE = "0x010";
    private static final String KEY_PHONE = "0x000012";

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private CountDownTimer countDownTimer;
    private boolean firstBind;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        firstBind = getIntent().getIntExtra("first_bind_phoe", 0) == 1;
        etPhone = findViewById(R.id.et_binding_phone);
        etCode = findViewById(R.id.et_binding_code);
        tvGetCode = findViewById(R.id.tv_binding_get_code);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerCode(etPhone.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_binding_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
            }
        });
    }

    /**
     * Shows a toast and answers false for an empty or malformed number.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return false;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show("手机号码不正确");
            return false;
        }
        return true;
    }

    private void sendVerCode(String phone) {
        if (!checkPhone(phone)) {
            return;
        }
        ApiFactory.getInstance().getVerCode(phone, "bind", new BaseObserver() {
            @Override
            protected void start() {
                super.start();
                showLoading();
            }

            @Override
            protected void success() {
                ToastUtils.show("发送验证码成功");
                startCountDown();
            }

            @Override
            protected void completed() {
                super.completed();
                dismissLoading();
            }
        });
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tvGetCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                if (seconds != 0) {
                    tvGetCode.setText(seconds + "S");
                }
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }.start();
    }

    private void bindPhone(final String phone, String code) {
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        ApiFactory.getInstance().bindingPhone(phone, code, new BaseObserver() {
            @Override
            protected void start() {
                super.start();
                showLoading();
            }

            @Override
            protected void success() {
                ToastUtils.show("绑定成功");
                PreferenceHelper.getInstance().put(KEY_PHONE, phone);
                setResult(RESULT_BOUND, new Intent().putExtra(EXTRA_PHONE, phone));
                if (firstBind && getCallingActivity() == null) {
                    goOnAfterFirstBind();
                } else {
                    finish();
                }
            }

            @Override
            protected void completed() {
                super.completed();
                dismissLoading();
            }
        });
    }

    /**
     * Leaves for the main screen when the user already has a gender, else for the first-time
     * profile screen, as the sign-in does.
     */
    private void goOnAfterFirstBind() {
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            protected void success(UserInfoResponse info) {
                String gender = info.getUser_gender();
                Intent intent;
                if ("male".equals(gender) || "female".equals(gender)) {
                    intent = new Intent(BindingPhoneActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent = new Intent(BindingPhoneActivity.this, LoginInitUserInfoActivity.class);
                }
                startActivity(intent);
                finish();
            }

            @Override
            protected void error() {
                super.error();
                finish();
            }
        }, "all");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
