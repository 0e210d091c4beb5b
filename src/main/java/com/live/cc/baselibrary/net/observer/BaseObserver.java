/*
 * Handles responses that carry no payload, turning RxJava events into hooks. onSubscribe calls
 * start. onNext calls success or, on failure, errorCode then error. onError reports the message,
 * then branches on the exception. A JsonSyntaxException gets a parse toast, and a null message
 * gets the generic network toast. Messages containing "401" log the user out. Messages containing
 * "50003" or "40003" open a popup over the top activity. Every failure ends in error and
 * completed.
 */
package com.live.cc.baselibrary.net.observer;

import android.annotation.SuppressLint;

import com.live.cc.baselibrary.net.ErrorUtils;
import com.live.cc.baselibrary.net.response.BaseResponse;
import com.live.cc.home.views.ui.SameDevicesPupop;
import com.live.cc.home.views.ui.VerifiedInfoPupop;
import com.live.cc.im.ImManager;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.manager.user.UserManager;

import unnamed.ActivityStack;
import unnamed.Analytics;
import unnamed.LogUtils;
import unnamed.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.lxj.xpopup.XPopup;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver implements Observer<BaseResponse> {

    /**
     * Takes no arguments, because BaseResponse is only checked for success.
     */
    protected abstract void success();

    protected void error() {

    }

    protected void noRealName() {

    }

    protected void completed() {

    }

    protected void start() {

    }

    protected void errorCode(String code, String msg) {
        // Default delegates to ErrorUtils.errorCode. Overrides can intercept specific codes before
        // error() runs.
        ErrorUtils.errorCode(code, msg);
    }

    @Override
    public void onSubscribe(Disposable d) {
        start();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNext(BaseResponse response) {

        if (response.isSuccess()) {
            success();
        } else {
            errorCode(response.getCode(), response.getMsg());
            error();
        }

    }

    @Override
    public void onError(Throwable e) {
        // This stays false and is passed to dismissOnTouchOutside for both popups.
        Boolean isCancellable = false;
        // Reported first, so every failure is recorded whatever branch follows.
        Analytics.report(e.getMessage());
        if (e instanceof JsonSyntaxException) {
            ToastUtils.show("JSON数据解析失败");
            LogUtils.error("JsonSyntaxException:" + e.getMessage());
        } else if (e.getMessage() != null) {
            // Order matters. A message containing both "401" and "50003" takes only the logout
            // branch, and "50003" is checked before "40003".
            if (e.getMessage().contains("401")) {
                ToastUtils.show("账号验证错误,请重新登录!");
                UserManager.getInstance().clean();
                ActivityStack.startActivity(LoginActivity.class);
                ActivityStack.finishActivity(LoginActivity.class);
                ImManager.getInstance().logout();
            } else if (e.getMessage().contains("50003")) {
                // Both popups are built on ActivityStack.getTopActivity(), so a current
                // activity must exist when this runs.
                SameDevicesPupop sameDevicesPupop = new SameDevicesPupop(ActivityStack.getTopActivity());
                // The popup takes focus, closes on back press and is destroyed when dismissed.
                new XPopup.Builder(ActivityStack.getTopActivity())
                        .isRequestFocus(true)
                        .dismissOnTouchOutside(isCancellable)
                        .dismissOnBackPressed(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(sameDevicesPupop).
                        show();
            } else if (e.getMessage().contains("40003")) {
                VerifiedInfoPupop pupop = new VerifiedInfoPupop(ActivityStack.getTopActivity());
                // Sets the popup's state to "N" before it is shown.
                pupop.setUserInfostates("N");
                new XPopup.Builder(ActivityStack.getTopActivity())
                        .isRequestFocus(true)
                        .dismissOnTouchOutside(isCancellable)
                        .dismissOnBackPressed(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(pupop)
                        .show();
            }
        } else {
            ToastUtils.show("网络请求异常，请稍后重试！");
        }
        // Runs after any toast, logout or popup. A non-null message matching none of the checks
        // shows nothing, but still reaches these hooks.
        error();
        completed();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onComplete() {
        completed();
    }


}
