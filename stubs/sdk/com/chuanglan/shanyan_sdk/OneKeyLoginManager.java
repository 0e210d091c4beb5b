// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which is not served here.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.security.SecureRandom;

/**
 * One-key login: the carrier tells the app this device's phone number through a token that the
 * app's server exchanges for the number. Here there is no carrier: this device's number is the
 * system property {@code shanyan.phone} (default {@value #DEFAULT_PHONE}), and the login token
 * carries it in the clear as {@code shanyan-<phone>-<16 hex digits>} so that the API server
 * stand-in can read the number back from it.
 * <p>
 * Status codes as the SDK gives them: init and the number pre-fetch answer 1022 on success,
 * opening the authorisation page and the login answer 1000. Failures: 1003 when init has not
 * succeeded, 1009 when the device has no usable number. The page itself is not drawn: opening it
 * answers "opened" and the user's tap on the login button follows at once. Every answer comes
 * on the main thread, after the call returns.
 */
public class OneKeyLoginManager {
    private static final String TAG = "OneKeyLoginManager";
    static final String DEFAULT_PHONE = "13800138000";
    private static final int CODE_INIT_OK = 1022;
    private static final int CODE_PHONE_INFO_OK = 1022;
    private static final int CODE_OK = 1000;
    private static final int CODE_NOT_INITIALISED = 1003;
    private static final int CODE_NO_NUMBER = 1009;

    private static volatile OneKeyLoginManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private volatile boolean initialised;
    private volatile String prefetchedPhone;
    private volatile ShanYanUIConfig uiConfig;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager();
                }
            }
        }
        return instance;
    }

    public void init(final Context context, final String appId, final InitListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (context == null || TextUtils.isEmpty(appId)) {
                    initialised = false;
                    answer(listener, CODE_NOT_INITIALISED, "init failed: no context or app id");
                } else {
                    initialised = true;
                    answer(listener, CODE_INIT_OK, "init success");
                }
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                int code = prefetch();
                if (code == CODE_PHONE_INFO_OK) {
                    listener.getPhoneInfoStatus(code, "{\"number\":\"" + mask(prefetchedPhone) + "\"}");
                } else {
                    listener.getPhoneInfoStatus(code, message(code));
                }
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.uiConfig = config;
    }

    /**
     * @param finishAfterLogin whether the page closes itself after the login; there is no page here
     */
    public void openLoginAuth(boolean finishAfterLogin, final OpenLoginAuthListener openListener,
                              final OneKeyLoginListener loginListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // The number is read again at login: the SIM in the device may have changed since the pre-fetch.
                int code = prefetch();
                if (code != CODE_PHONE_INFO_OK) {
                    openListener.getOpenLoginAuthStatus(code, message(code));
                    return;
                }
                Log.d(TAG, "auth page opened with " + uiConfig);
                openListener.getOpenLoginAuthStatus(CODE_OK, "{\"message\":\"auth page opened\"}");
                final String token = "shanyan-" + prefetchedPhone + "-" + nonce();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        loginListener.getOneKeyLoginStatus(CODE_OK, "{\"token\":\"" + token + "\"}");
                    }
                });
            }
        });
    }

    /** Reads this device's number; 1022 when it is usable. */
    private int prefetch() {
        if (!initialised) {
            return CODE_NOT_INITIALISED;
        }
        String phone = System.getProperty("shanyan.phone", DEFAULT_PHONE).trim();
        if (!phone.matches("1\\d{10}")) {
            prefetchedPhone = null;
            return CODE_NO_NUMBER;
        }
        prefetchedPhone = phone;
        return CODE_PHONE_INFO_OK;
    }

    private static void answer(InitListener listener, int code, String message) {
        listener.getInitStatus(code, "{\"message\":\"" + message + "\"}");
    }

    private static String message(int code) {
        return code == CODE_NOT_INITIALISED
                ? "{\"message\":\"not initialised\"}"
                : "{\"message\":\"no phone number on this device\"}";
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private String nonce() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }
}
