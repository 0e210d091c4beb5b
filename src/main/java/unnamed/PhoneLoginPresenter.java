/*
 * Handles phone-number login. sendVerCode validates the number, requests a code and starts a
 * 60-second countdown on the view. loginByVerCode validates the number and code, then logs in.
 * saveLoginUser stores the user with the phone as key and bind type "phone". Its success triggers
 * loadImConfig, which saves the IM config, logs in to IM and asks the view to fetch user info.
 */
package unnamed;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.im.ImManager;
import com.live.cc.login.views.activity.PhoneLoginActivity;
import com.live.cc.manager.user.ISaveUserCallback;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.ImConfigResponse;
import com.live.cc.net.response.LoginResponse;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginActivity> implements IPhoneLoginPresenter {


    public PhoneLoginPresenter(PhoneLoginActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
    }

    /**
     * Checks the number first: an empty number or one RegexUtils.isMobileSimple rejects shows a toast and sends
     * nothing. The code is requested with "register".
     */
    public void sendVerCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        } else {
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("手机号码不正确");
                return;
            }
        }

        ApiFactory.getInstance().getVerCode(phone, "register", new BaseObserver() {

            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void success() {
                ToastUtils.show("发送验证码成功");
                // The countdown starts only after the request reports success, so a failed send
                // leaves the view's countdown state unchanged.
                startCountDown();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    //60秒倒计时
    public void startCountDown() {
        // The total is 60000 ms in 1000 ms steps. The timer is held only in a local variable, so
        // nothing here can cancel it, and each successful send starts a new one.
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division turns, for example, 59980 ms into 59, shown as "59S". A last
                // tick under 1000 ms gives 0 and is skipped, leaving onFinish to reset the label.
                long finishTime = millisUntilFinished / 1000;
                if (finishTime != 0) {
                    view.setCountDownState(false, finishTime + "S");
                }
            }

            @Override
            public void onFinish() {
                // Passing true with the default label ends the countdown state on the view.
                view.setCountDownState(true, "获取验证码");
            }
        }.start();
    }

    public void loginByVerCode(String phone, String verCode) {
        // Uses the same number checks as sendVerCode, then rejects an empty code before any
        // request is made.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        } else {
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("手机号码不正确");
                return;
            }
        }

        if (TextUtils.isEmpty(verCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }

        ApiFactory.getInstance().loginByVerCode(phone, verCode, new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleResponse((LoginResponse) response);
            }

            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            protected void handleResponse(LoginResponse response) {
                // Loading is dismissed as soon as the response arrives, before the user save and
                // IM steps; loadImConfig dismisses it again when it completes.
                view.dismissLoading();
                // The phone number goes into the key argument of saveUser, with bind type "phone".
                saveLoginUser(response, phone, "phone");
            }

            @Override
            public void error() {
                super.error();
                view.dismissLoading();
            }

        });
    }

    //保存登录用户数据后获取IM配置并登录IM
    public void saveLoginUser(LoginResponse response, String phone, String bindType) {
        // Only failure dismisses loading. Success continues into loadImConfig, and saveCompleted
        // does nothing.
        UserManager.getInstance().saveUser(response, phone, bindType, new ISaveUserCallback() {
            @Override
            public void saveUserFailed() {
                view.dismissLoading();
            }

            @Override
            public void saveUserSuccess() {
                loadImConfig();
            }

            @Override
            public void saveCompleted() {
            }
        });

    }

    public void loadImConfig(){
        ApiFactory.getInstance().getImConfig(new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleResponse((ImConfigResponse) response);
            }

            protected void handleResponse(ImConfigResponse response){
                UserManager.getInstance().saveImConfig(response);
                // The config is stored before the IM login and the user-info fetch are started.
                ImManager.getInstance().login(context);//登录tim
                view.fetchUserInfo();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }
}
