package com.live.cc.platforms.qq;

import android.content.Context;
import android.content.Intent;

import com.live.cc.baselibrary.baseUI.BaseActivity;

import unnamed.ToastUtils;

/**
 * QQ login and share. Both go through the QQ client and its SDK, which this build does not have,
 * so the app behaves as on a device without QQ: a login starts and ends at once with a notice
 * (onStart, then onCompleted, never onSuccess), and a share only shows that notice. Nothing is
 * left waiting for an activity result.
 */
public class QQManager {
    private static final String NO_QQ = "您还未安装QQ客户端，请使用其他方式";

    private static volatile QQManager instance;

    private QQManager() {
    }

    public static QQManager getInstance() {
        if (instance == null) {
            synchronized (QQManager.class) {
                if (instance == null) {
                    instance = new QQManager();
                }
            }
        }
        return instance;
    }

    public void login(BaseActivity activity, LoginCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onStart();
        ToastUtils.show(NO_QQ);
        callback.onCompleted();
    }

    /**
     * Screens pass every activity result here for the QQ login page's answer. No QQ page is ever
     * opened, so there is no login waiting for one.
     */
    public void setLoginOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void shareMediaQQ(Context context, String url) {
        ToastUtils.show(NO_QQ);
    }
}
