/*
 * Handles the final result of a one-key login. Each status code is reported to Analytics. Code
 * 1000 has its JSON result parsed into a OneKeyLoginToken and passed to loginSuccess. Every other
 * code shows a toast, except 1011 and 1022, and then calls error(). Exactly one of the two
 * abstract hooks runs per status callback.
 */
package com.live.cc.platforms.shanyan;

import unnamed.Analytics;
import com.blankj.utilcode.util.GsonUtils;
import unnamed.ToastUtils;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

public abstract class ShanYanLoginListener implements OneKeyLoginListener {

    @Override
    public void getOneKeyLoginStatus(int code, String result) {
        // Every code is reported. For example, status 1009 produces "code1009" and then "result"
        // followed by the raw result string.
        Analytics.report("code" + code);
        // 成功时的结果含登录令牌，不写入日志
        if (code != 1000) {
            Analytics.report("result" + result);
        }
        switch (code) {
            case 1000:
                // The result string must be JSON that matches OneKeyLoginToken's fields; GsonUtils
                // does the mapping.
                loginSuccess(GsonUtils.fromJson(result, OneKeyLoginToken.class));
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
            // Any code not listed above still reaches error(), with a generic toast.
            default:
                ToastUtils.show("一键登录出现错误，请使用其它登录方式");
                error();
                break;
        }
    }

    /**
     * Receives the parsed token. ShanYanLoginManager forwards it unchanged to
     * LoginCallback.onSuccess.
     */
    protected abstract void loginSuccess(OneKeyLoginToken result);

    protected abstract void error();
}
