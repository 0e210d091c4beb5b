package unnamed;

import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.net.response.CheckGiftResponse;

/**
 * Presenter contract of the one-to-one video call. Every call is keyed by the call's order number.
 */
public interface OneToOneChatContract extends BaseEggContract {

    /**
     * type is "coin" (paid from coins) or "bag" (from the bag).
     */
    void sendGift(CheckGiftResponse giftResponse, String count, ToUser toUser, String orderNO, String type);

    void sendAllGift(ToUser toUser, String orderNo);

    void closeChat(String orderNo);

    void sendMessage(String orderNo, String message);

    void prepareChat(String orderNo);

    void follow(String userId);

    void sendHeartBeat(String orderNo);
}
