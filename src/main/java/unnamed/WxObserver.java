package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the WeChat open API calls (access token, user info), which answer plain JSON
 * rather than the app server's envelope: subclasses take the result in onNext; a failed call is
 * logged.
 */
public abstract class WxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("WeChat request failed: " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
