/*
 * Drives the one-key login flow through a process-wide singleton: init sets up the SDK,
 * getPhoneInfo pre-fetches the local number, and login opens the authorization page. Two flags
 * shared by these methods record whether init and the pre-fetch succeeded. Login refuses to open
 * the page until both flags are true, so getPhoneInfo has to run first. Status code 1022 is the
 * only value these SDK callbacks treat as success.
 */
package com.live.cc.platforms.shanyan;

import android.content.Context;
import android.util.Log;

import com.live.cc.App;

import unnamed.Analytics;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.blankj.utilcode.util.PhoneUtils;
import unnamed.ToastUtils;

public class ShanYanLoginManager {
    /**
     * volatile so that the double-checked lock in getInstance sees a fully built instance.
     */
    private volatile static ShanYanLoginManager instance;
    /**
     * Once true, init reports success at once without calling the SDK again.
     */
    private boolean isInitSuccess = false;
    private boolean isGetPhoneInfoSuccess = false;
    /**
     * Shown when login is tried before init and the pre-fetch have both succeeded.
     */
    private final String errorTip = "请检查sim卡状态信息或更换其他登录方式";

    public static ShanYanLoginManager getInstance() {
        if (instance == null) {
            synchronized (ShanYanLoginManager.class) {
                if (instance == null) {
                    instance = new ShanYanLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化闪验SDK，已初始化成功则直接回调成功
     */
    public synchronized void init(final InitCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("初始化接口为空");
        }
        if (isInitSuccess) {
            callback.success();
            return;
        }
        OneKeyLoginManager.getInstance().init(App.getContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {

                Analytics.report("code" + code + "result" + result);
                // On failure the flag is cleared, so the next init call retries the SDK.
                if (1022 == code) {
                    isInitSuccess = true;
                    callback.success();
                } else {
                    isInitSuccess = false;
                    callback.error();
                }
            }
        });
    }

    /**
     * 获取本机号码信息 预取号
     * 如果初始化没有成功，会先初始化，然后再预取号
     */
    public void getPhoneInfo() {
        // An init failure ends here: the error hook is empty, so no pre-fetch runs and no message
        // is shown.
        if (!isInitSuccess) {
            init(new InitCallback() {
                @Override
                public void success() {
                    getShanYanPhoneInfo();
                }

                @Override
                public void error() {
                }
            });
        } else {
            getShanYanPhoneInfo();
        }

    }

    private void getShanYanPhoneInfo() {
        if (isGetPhoneInfoSuccess) {
            return;
        }
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                Log.d("getPhoneInfoStatus()", code + "=coderesult=" + result);
                // Only 1022 sets the flag. Code 1023 also shows a toast. Any other code leaves the
                // flag false, so a later call tries again.
                if (1022 == code) {
                    isGetPhoneInfoSuccess = true;
                } else {
                    isGetPhoneInfoSuccess = false;
                    if (1023 == code) {
                        ToastUtils.show("移动网络未开启");
                    }
                }
            }
        });
    }

    public void login(Context context, final LoginCallback callback) {
        if (callback == null) {
            throw new NullPointerException("传入的回调接口为空");
        }

        // With no SIM, login stops before any callback method is called.
        if (!PhoneUtils.isSimCardReady()) {
            ToastUtils.show("未检测到sim卡信息");
            return;
        }

        // On this path the callback gets no call at all. A fresh pre-fetch is started so that a
        // later login attempt can pass this check.
        if (!isInitSuccess || !isGetPhoneInfoSuccess) {
            ToastUtils.show(errorTip);
            getShanYanPhoneInfo();
            return;
        }

        // onStart is called only after all checks pass. After it, failure in either listener calls
        // onCompleted, while success calls only onSuccess.
        callback.onStart();

        // 在调用登录授权页面前，首先对授权页面进行设置
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getShanYanConfig(context));
        // 拉起授权页
        OneKeyLoginManager.getInstance().openLoginAuth(true, new ShanYanAuthListener() {
            @Override
            protected void error() {
                callback.onCompleted();
            }
        }, new ShanYanLoginListener() {
            @Override
            protected void loginSuccess(OneKeyLoginToken data) {
                callback.onSuccess(data);
            }

            @Override
            protected void error() {
                callback.onCompleted();
            }
        });
    }

}
