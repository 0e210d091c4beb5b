/*
 * Adapts RxJava events for a label-list response into a success list callback and an error hook.
 * It is the smallest variant, with no start or completed hooks. onSubscribe and onComplete do
 * nothing, and a failure only prints JSON parse stack traces.
 */
package com.live.cc.baselibrary.net.observer;

import android.annotation.SuppressLint;

import com.live.cc.baselibrary.net.ErrorUtils;
import com.live.cc.baselibrary.net.response.BaseLableponse;

import java.util.List;

import com.google.gson.JsonSyntaxException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseLablebserver<T> implements Observer<BaseLableponse<T>> {

    /**
     * Receives response.getData() directly, which is already a List<T> here rather than a nested
     * wrapper.
     */
    protected abstract void success(List<T> t);

    protected void error() {

    }

    protected void errorCode(String code, String msg) {
        ErrorUtils.errorCode(code, msg);
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own request.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void onNext(BaseLableponse<T> response) {

        if (response.isSuccess()) {
            success(response.getData());
        } else {
            errorCode(response.getCode(), response.getMsg());
            // Runs after errorCode, which by default delegates to ErrorUtils.errorCode.
            error();
        }

    }

    @Override
    public void onError(Throwable e) {
        // Only JsonSyntaxException failures are printed. Every failure is passed on to error().
        if (e instanceof JsonSyntaxException) {
            e.printStackTrace();
        }
        error();
    }

    @Override
    public void onComplete() {

    }

}
