package com.live.cc.platforms.wechat;

import android.content.Context;

import unnamed.ToastUtils;

/**
 * WeChat login and share. Both go through the WeChat client and its SDK, which this build does
 * not have, so the app behaves as on a device without WeChat: a login starts and ends at once
 * with a notice (onStart, then onCompleted), and a share only shows that notice.
 */
public class WeChatManager {
    private static final String NO_WECHAT = "您还未安装微信客户端，请使用其他方式";

    private static volatile WeChatManager instance;

    private WeChatManager() {
    }

    public static WeChatManager getInstance() {
        if (instance == null) {
            synchronized (WeChatManager.class) {
                if (instance == null) {
                    instance = new WeChatManager();
                }
            }
        }
        return instance;
    }

    public void login(WeChatCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onStart();
        ToastUtils.show(NO_WECHAT);
        callback.onCompleted();
    }

    /**
     * @param timeline true to share to Moments, false to a chat
     */
    public void shareMedia(Context context, String url, boolean timeline) {
        ToastUtils.show(NO_WECHAT);
    }
}
