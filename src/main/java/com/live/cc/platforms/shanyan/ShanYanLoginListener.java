package com.live.cc.platforms.shanyan;

import unnamed.Analytics;
import unnamed.GsonUtils;
import unnamed.MessageUtils;
import unnamed.OneKeyLoginListener;

/**
 * Maps one-key login result codes. 1000 parses the JSON result into a token for loginSuccess.
 * Every other code calls error(), most after a toast.
 */
public abstract class ShanYanLoginListener implements OneKeyLoginListener {

    @Override
    public void getOneKeyLoginStatus(int code, String result) {
        // The code is always logged, for every outcome.
        Analytics.log("code" + code);
        // 成功时的结果含登录令牌，不写入日志
        if (code != 1000) {
            Analytics.log("result" + result);
        }
        switch (code) {
            case 1000:
                // The token passed on is whatever GsonUtils returns for the result string.
                loginSuccess(GsonUtils.fromJson(result, OneKeyLoginToken.class));
                break;
            case 1001:
                MessageUtils.showErrorToast("运营商通道关闭");
                error();
                break;
            case 1002:
                MessageUtils.showErrorToast("运营商信息获取失败");
                error();
                break;
            case 1006:
                MessageUtils.showErrorToast("请先开启移动数据网络");
                error();
                break;
            case 1007:
                MessageUtils.showErrorToast("网络请求失败");
                error();
                break;
            case 1008:
                MessageUtils.showErrorToast("请先开启网络");
                error();
                break;
            case 1009:
                MessageUtils.showErrorToast("未检测到sim卡");
                error();
                break;
            // These two codes end the flow with no toast.
            case 1011:
            case 1022:
                error();
                break;
            case 1018:
                MessageUtils.showErrorToast("未检测到网络");
                error();
                break;
            case 1020:
                MessageUtils.showErrorToast("非三大运营商，无法使用一键登录功能");
                error();
                break;
            case 1025:
                MessageUtils.showErrorToast("目前仅支持联通号段 46001 46006 46009");
                error();
                break;
            case 1031:
                MessageUtils.showErrorToast("请求过于频繁");
                error();
                break;
            // Any unlisted code still reaches error(), so every call ends in exactly one of
            // loginSuccess or error.
            default:
                MessageUtils.showErrorToast("一键登录出现错误，请使用其它登录方式");
                error();
                break;
        }
    }

    protected abstract void loginSuccess(OneKeyLoginToken result);

    /**
     * Runs for every code except 1000.
     */
    protected abstract void error();
}
