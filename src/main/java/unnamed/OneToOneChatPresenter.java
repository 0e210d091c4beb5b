/*
 * Passes the actions of a one-to-one video chat screen to the server through the shared ApiFactory
 * instance, and reports most results back to that screen through its callbacks. closeChat and
 * follow show the view's loading indicator on start and hide it on completion. The only state kept
 * is a count of heartbeat failures in a row, shared by every heartbeat request of one presenter.
 * After three failures it asks the view to treat the call as hung up by the far side.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.single.entity.PrepareVideoChatResponse;
import com.live.cc.single.entity.SendGiftResponse;
import com.live.cc.single.views.OneToOneChatActivity;

public class OneToOneChatPresenter extends BasePresenter<OneToOneChatActivity> implements OneToOneChatContract {

    // 心跳计数器
    private int missedHeartbeats = 0;

    public OneToOneChatPresenter(OneToOneChatActivity view) {
        super(view);
    }

    @Override
    public void sendGift(CheckGiftResponse giftResponse, String count, ToUser toUser, String orderNO, String type) {
        // Bag gifts are identified by gift_id and all other gifts by id. The same response object
        // also supplies the gift passed to the view after sending.
        String giftId = giftResponse.getId();
        if ("bag".equals(type)) {
            giftId = giftResponse.getGift_id();
        }

        ApiFactory.getInstance()
                .sendVideoChatGift(orderNO, toUser.getUserId(), giftId, count, type, new BaseEntityObserver<SendGiftResponse>() {
                    @Override
                    public void success(SendGiftResponse sendGiftResponse) {
                        // For a bag gift the view gets the response's value. For any other type it
                        // gets the remaining coin balance as text, so the meaning of the third
                        // argument depends on type.
                        if ("bag".equals(type)) {
                            view.onGiftSent(type, giftResponse.getGiftResponse(), sendGiftResponse.getValue());
                        } else {
                            view.onGiftSent(type, giftResponse.getGiftResponse(), String.valueOf(sendGiftResponse.getRestCoin()));
                        }
                    }
                });
    }

    @Override
    public void sendAllGift(ToUser toUser, String orderNo) {
        // Only success is handled, by calling onGiftSentDismiss. No response data reaches the
        // view.
        ApiFactory.getInstance()
                .sendVideoChatAllGift(orderNo, toUser.getUserId(), new BaseObserver() {
                    @Override
                    public void success() {
                        view.onGiftSentDismiss();
                    }
                });
    }

    @Override
    public void closeChat(String orderNo) {
        ApiFactory.getInstance()
                .closeVideoChat(orderNo, new BaseObserver() {
                    @Override
                    public void start() {
                        super.start();
                        view.showLoading();
                    }

                    @Override
                    public void success() {
                        view.onCallEnded();
                    }

                    @Override
                    public void completed() {
                        super.completed();
                        view.dismissLoading();
                    }

                    // A failed close is passed on as a remote hang-up, not as an error. This is
                    // the same callback the heartbeat uses after three misses.
                    @Override
                    public void error() {
                        super.error();
                        view.onRemoteHangUp();
                    }
                });
    }

    @Override
    public void sendMessage(String orderNo, String message) {
        ApiFactory.getInstance()
                .sendVideoChatMsg(orderNo, message, new BaseObserver() {
                    // The reply to a sent chat message is ignored. On failure, only BaseObserver's
                    // own error handling runs.
                    @Override
                    public void success() {
                    }
                });
    }

    @Override
    public void prepareChat(String orderNo) {
        ApiFactory.getInstance()
                .prepareVideoChat(orderNo, new BaseEntityObserver<PrepareVideoChatResponse>() {
                    @Override
                    public void success(PrepareVideoChatResponse prepareVideoChatResponse) {
                        view.onPrepareVideoChatSuccess(prepareVideoChatResponse);
                    }
                });
    }

    @Override
    public void follow(String userId) {
        ApiFactory.getInstance()
                .attention(userId, new BaseObserver() {
                    @Override
                    public void start() {
                        super.start();
                        view.showLoading();
                    }

                    @Override
                    public void success() {
                        view.onAttentionSuccess();
                    }

                    @Override
                    public void completed() {
                        super.completed();
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void sendHeartBeat(String orderNo) {
        ApiFactory.getInstance()
                .sendVideoChatHeartBeat(orderNo, new BaseObserver() {
                    @Override
                    public void success() {
                        // 重置计数器
                        missedHeartbeats = 0;
                        LogUtils.debug("OneToOne sendHeartBeat success");
                    }

                    // Misses add up across calls. The hang-up fires on the third failure and again
                    // on every later failure, until a success resets the counter to zero and the
                    // count starts over.
                    @Override
                    public void error() {
                        super.error();
                        // 累加错过次数
                        missedHeartbeats++;
                        // 达到3次触发挂机
                        if (missedHeartbeats >= 3) {
                            view.onRemoteHangUp();
                        }
                    }
                });
    }
}
