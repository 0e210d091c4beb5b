/*
 * Turns an RxJava observer into a success and error pair for responses whose data is a list.
 * onNext calls success with the data when the response reports success; otherwise it passes the
 * code and message to ErrorUtils, then calls error. onError only calls error, with no message
 * shown, so subclasses that must react to failure override error.
 */
package com.live.cc.net;

import com.live.cc.baselibrary.net.ErrorUtils;
import com.live.cc.baselibrary.net.response.BaseEntityResponse;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the anchor label call, whose "data" is a plain list of labels.
 */
public abstract class LabelListObserver<T> implements Observer<BaseEntityResponse<List<T>>> {

    protected abstract void success(List<T> labels);

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void error() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntityResponse<List<T>> response) {
        if (response.isSuccess()) {
            success(response.getData());
        } else {
            ErrorUtils.errorCode(response.getCode(), response.getMsg());
            error();
        }
    }

    @Override
    public void onError(Throwable e) {
        error();
    }

    @Override
    public void onComplete() {

    }
}
