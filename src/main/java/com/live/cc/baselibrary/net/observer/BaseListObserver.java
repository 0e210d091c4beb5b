/*
 * Adapts RxJava events for a wrapped list response into hooks. start runs on subscribe. A
 * successful onNext sends getData().getList() to success. A failed one sends the code and message
 * to errorCode, then calls error. onError shows a parse or generic toast, then calls error and
 * completed. onComplete calls completed alone.
 */
package com.live.cc.baselibrary.net.observer;

import android.annotation.SuppressLint;

import com.live.cc.baselibrary.net.ErrorUtils;
import com.live.cc.baselibrary.net.response.BaseEntityResponse;
import com.live.cc.baselibrary.net.response.BaseListResponse;

import java.util.List;

import unnamed.LogUtils;
import unnamed.ToastUtils;
import com.google.gson.JsonSyntaxException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 列表
 *
 */
public abstract class BaseListObserver<T> implements Observer<BaseEntityResponse<BaseListResponse<T>>> {

    /**
     * Receives only the list. No paging flag or other inner-response fields reach the subclass.
     */
    protected abstract void success(List<T> results);

    protected void error() {

    }

    protected void completed() {

    }

    protected void start() {
    }

    protected void errorCode(String code, String msg) {
        ErrorUtils.errorCode(code, msg);
    }

    @Override
    public void onSubscribe(Disposable d) {
        start();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNext(BaseEntityResponse<BaseListResponse<T>> response) {

        if (response.isSuccess()) {
            // Assumes getData() is non-null on success, because getList() is called without a
            // check.
            success(response.getData().getList());
        } else {
            errorCode(response.getCode(), response.getMsg());
            error();
        }

    }

    @Override
    public void onError(Throwable e) {
        // A "401" message gets no logout here. Every failure that is not a JsonSyntaxException shows the generic
        // network toast.
        if (e instanceof JsonSyntaxException) {
            ToastUtils.show("JSON数据解析失败");
            // The parse failure goes to LogUtils with the exception message, not a stack trace.
            LogUtils.error("JsonSyntaxException:" + e.getMessage());
        } else {
            ToastUtils.show("网络请求异常，请稍后重试！");
        }
        // Both hooks run in this order for every failure, so completed sees any state error()
        // changed.
        error();
        completed();
    }

    @Override
    public void onComplete() {
        completed();
    }
}
