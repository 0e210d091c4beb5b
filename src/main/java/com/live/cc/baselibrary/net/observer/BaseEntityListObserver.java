/*
 * Turns each RxJava event for a wrapped, paged list response into overridable hooks. onSubscribe
 * calls start. onNext checks isSuccess on the outer response. On success it passes the inner list
 * and a more-pages flag to success, then the whole inner response to successSup. On failure it
 * passes code and message to errorCode, then calls error. onError reports the message, then runs a
 * toast or a full logout based on the exception. Every path ends in error and completed. completed
 * is also reached from onComplete, and under the RxJava contract a stream delivers only one of the
 * two terminal events.
 */
package com.live.cc.baselibrary.net.observer;

import android.annotation.SuppressLint;

import com.live.cc.baselibrary.net.ErrorUtils;
import com.live.cc.baselibrary.net.response.BaseEntityListResponse;
import com.live.cc.baselibrary.net.response.BaseEntityResponse;
import com.live.cc.im.ImManager;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.manager.user.UserManager;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.Analytics;
import unnamed.HeartBeatUtil;
import unnamed.LogUtils;
import unnamed.ToastUtils;
import com.google.gson.JsonSyntaxException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseEntityListObserver<T> implements Observer<BaseEntityResponse<BaseEntityListResponse<T>>> {

    /**
     * The one required hook. The list is the inner response's getData(), and hasMore merges the
     * response's two more-data flags.
     */
    protected abstract void success(List<T> results, boolean hasMore);

    protected void successSup(BaseEntityListResponse<T> response){

    }

    protected void error() {

    }

    protected void completed() {

    }

    protected void start(){

    }

    /**
     * Default delegates to ErrorUtils.errorCode. Subclasses can override to handle specific server
     * codes before error() runs.
     */
    protected void errorCode(String code, String msg) {
        ErrorUtils.errorCode(code, msg);
    }

    @Override
    public void onSubscribe(Disposable d) {
        start();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNext(BaseEntityResponse<BaseEntityListResponse<T>> response) {

        if (response.isSuccess()) {
            // Either flag is enough. For example, isHasMore() false and hasMoreData() true gives
            // hasMore true. getData() must be non-null whenever isSuccess() is true.
            success(response.getData().getData(), response.getData().isHasMore() || response.getData().hasMoreData());
            // Runs only after success has seen the list, so an override can read extra paging
            // fields from the same response.
            successSup(response.getData());
        } else {
            errorCode(response.getCode(), response.getMsg());
            // error() runs for server-reported failures as well as transport failures, so
            // subclasses can reset UI state in one place.
            error();
        }

    }

    @Override
    public void onError(Throwable e) {
        // The message is reported before any branching, so every failure is recorded, including
        // ones that show no toast.
        Analytics.report(e.getMessage());
        // Failures split three ways: a JsonSyntaxException, a message containing "401", or a null message. A
        // non-null message without "401" shows no toast but still reaches error().
        if (e instanceof JsonSyntaxException) {
            ToastUtils.show("JSON数据解析失败");
            LogUtils.error("JsonSyntaxException:" + e.getMessage());
        } else if (e.getMessage() != null) {
            if (e.getMessage().contains("401")) {
                // The logout sequence stops the heartbeat, shows a toast, clears the user, opens
                // the login screen and finally logs out of IM.
                HeartBeatUtil.stopHeart();
                ToastUtils.show("账号验证错误,请重新登录!");
                UserManager.getInstance().clean();
                ActivityStack.startActivity(LoginActivity.class);
                ActivityStack.finishActivity(LoginActivity.class);
                ImManager.getInstance().logout();
            }
        } else {
            ToastUtils.show("网络请求异常，请稍后重试！");
        }
        error();
        completed();
    }

    @Override
    public void onComplete() {
        completed();
    }
}
