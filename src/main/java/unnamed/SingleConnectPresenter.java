/*
 * Sends the outcome of a pending one-to-one call to the server by order number (refuse, accept,
 * time out or cancel) and tells the connect screen the result. Refuse and cancel both report
 * onCallCancelled on success. Refuse, accept and cancel all report onCallRejected when the request
 * fails, and a timeout reports only success.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.single.views.SingleConnectActivity;

public class SingleConnectPresenter extends BasePresenter<SingleConnectActivity> implements SingleConnectContract {

    public SingleConnectPresenter(SingleConnectActivity view) {
        super(view);
    }

    @Override
    public void refuseCall(String orderNo) {
        ApiFactory.getInstance()
                .refuseVideoChat(orderNo, new BaseObserver() {
                    @Override
                    public void success() {
                        // A successful refusal uses the same callback as a successful cancel, so
                        // the screen can't tell the two apart from this presenter.
                        view.onCallCancelled();
                    }

                    @Override
                    public void error() {
                        super.error();
                        view.onCallRejected();
                    }
                });
    }

    @Override
    public void acceptCall(String orderNo) {
        ApiFactory.getInstance()
                .acceptVideoChat(orderNo, new BaseObserver() {
                    @Override
                    public void success() {
                        view.onAccepted();
                    }

                    // A failed accept is reported with onCallRejected, the same callback used for
                    // a failed refusal or cancel.
                    @Override
                    public void error() {
                        super.error();
                        view.onCallRejected();
                    }
                });
    }

    @Override
    public void handleTimeout(String orderNo) {
        // If the timeout request fails, no callback reaches the screen. Only BaseObserver's own
        // error handling runs.
        ApiFactory.getInstance().timeout(orderNo, new BaseObserver() {
            @Override
            public void success() {
                view.onRequestTimeout();
            }
        });
    }

    @Override
    public void cancelCall(String orderNo) {
        ApiFactory.getInstance()
                .cancelVideoChat(orderNo, new BaseObserver() {
                    @Override
                    public void success() {
                        view.onCallCancelled();
                    }

                    @Override
                    public void error() {
                        super.error();
                        view.onCallRejected();
                    }
                });
    }
}
