package unnamed;

import com.live.cc.net.response.GiftResponse;
import com.live.cc.single.entity.PrepareVideoChatResponse;

/**
 * View contract of the one-to-one video call: the results OneToOneChatPresenter reports.
 */
public interface OneToOneChatView extends BaseContract {

    void showLoading();

    void dismissLoading();

    void onPrepareVideoChatSuccess(PrepareVideoChatResponse response);

    /**
     * The server closed the call that this side hung up.
     */
    void onCallEnded();

    /**
     * The call is lost: the close failed or the heartbeat failed three times in a row.
     */
    void onRemoteHangUp();

    /**
     * balance is the bag value for "bag" gifts and the coins left otherwise.
     */
    void onGiftSent(String type, GiftResponse gift, String balance);

    void onGiftSentDismiss();

    void onAttentionSuccess();
}
