/*
 * Turns the status code from opening the one-key login authorization page into a toast for the
 * user and a single error() call for subclasses. Code 1000 is ignored. Every other code, listed or
 * not, ends in error(), so a subclass only has to handle failure.
 */
package com.live.cc.platforms.shanyan;

import unnamed.ToastUtils;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

public abstract class ShanYanAuthListener implements OpenLoginAuthListener {

    @Override
    public void getOpenLoginAuthStatus(int code, String result) {
        switch (code) {
            case 1000:
                // 拉起成功，不做处理
                break;
            case 1001:
                ToastUtils.show("运营商通道关闭");
                error();
                break;
            case 1002:
                ToastUtils.show("运营商信息获取失败");
                error();
                break;
            case 1006:
                ToastUtils.show("请先开启移动数据网络");
                error();
                break;
            case 1007:
                ToastUtils.show("网络请求失败");
                error();
                break;
            case 1008:
                ToastUtils.show("请先开启网络");
                error();
                break;
            case 1009:
                ToastUtils.show("未检测到sim卡");
                error();
                break;
            // These two codes fail silently: error() runs without any toast.
            case 1011:
            case 1022:
                error();
                break;
            case 1018:
                ToastUtils.show("未检测到网络");
                error();
                break;
            case 1020:
                ToastUtils.show("非三大运营商，无法使用一键登录功能");
                error();
                break;
            case 1025:
                ToastUtils.show("目前仅支持联通号段 46001 46006 46009");
                error();
                break;
            case 1031:
                ToastUtils.show("请求过于频繁");
                error();
                break;
            // Codes not listed above fall through to here, so they still reach error(), with a
            // generic message.
            default:
                ToastUtils.show("一键登录出现异常，请使用其它登录方式");
                error();
                break;
        }
    }

    /**
     * Runs at most once per status callback, and only on failure. ShanYanLoginManager maps it to
     * LoginCallback.onCompleted.
     */
    protected abstract void error();
}
