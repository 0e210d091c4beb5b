/*
 * Adapts RxJava events for a response that wraps a single typed payload into hooks. onSubscribe
 * calls start. onNext sends successful responses to success with getData(), and failures to
 * errorCode and then error. errorCode routes two server codes to their own hooks, roomLock and
 * noPermission, and sends the rest to ErrorUtils. onError toasts or logs the user out, then calls
 * error and completed. onComplete calls completed.
 */
package com.live.cc.baselibrary.net.observer;

import android.annotation.SuppressLint;
import android.util.Log;

import com.live.cc.baselibrary.net.ErrorUtils;
import com.live.cc.baselibrary.net.response.BaseEntityResponse;
import com.live.cc.im.ImManager;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.manager.user.UserManager;

import unnamed.ActivityStack;
import unnamed.HeartBeatUtil;
import unnamed.LogUtils;
import unnamed.ToastUtils;
import com.google.gson.JsonSyntaxException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseEntityObserver<T> implements Observer<BaseEntityResponse<T>> {

    /**
     * Receives response.getData() exactly as returned, with no null check here.
     */
    protected abstract void success(T t);

    protected void error() {

    }

    protected void completed() {

    }

    protected void start(){

    }
    protected void noPermission(){}//权限不足
    protected void roomLock(){}

    /**
     * Code "40001" goes to roomLock, "40000" goes to noPermission, and anything else goes to
     * ErrorUtils.errorCode. A switch on a String throws NullPointerException when code is null, so
     * the response code must be set.
     */
    protected void errorCode(String code, String msg) {
        switch (code) {
            case "40001":
                roomLock();
                break;
            case "40000":
                noPermission();
                break;
            default:
                ErrorUtils.errorCode(code, msg);
        }

    }

    @Override
    public void onSubscribe(Disposable d) {
        start();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNext(BaseEntityResponse<T> response) {

        if (response.isSuccess()){
            // Logs the server code under the tag "success" before the payload is handed on.
            Log.d("success", response.getCode()+"=code");
            success(response.getData());

        }else {
            Log.d("onNext()", response.getCode()+"=code");
            errorCode(response.getCode(),response.getMsg());
            // Runs after errorCode even when the code went to roomLock or noPermission, so those
            // hooks and error() both fire.
            error();
        }

    }

    @Override
    public void onError(Throwable e) {
        // Same three-way split as the list observers, with no Analytics report. In the "401"
        // branch the user is cleared before the heartbeat stops.
        if (e instanceof JsonSyntaxException) {
            ToastUtils.show("JSON数据解析失败");
            LogUtils.error("JsonSyntaxException:" + e.getMessage());
        } else if (e.getMessage() != null) {
            if (e.getMessage().contains("401")) {
                UserManager.getInstance().clean();
                HeartBeatUtil.stopHeart();
                ToastUtils.show("账号验证错误,请重新登录!");
                ActivityStack.startActivity(LoginActivity.class);
                ActivityStack.finishActivity(LoginActivity.class);
                ImManager.getInstance().logout();
            }
        } else {
            ToastUtils.show("网络请求异常，请稍后重试！");
        }
        // Called after any toast or logout, then completed closes the request exactly once for
        // this terminal event.
        error();
        completed();
    }

    @Override
    public void onComplete() {
        completed();
    }
}
