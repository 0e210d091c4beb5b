/*
 * Sends a red packet to a user and runs a send check, each as a single server request whose parsed
 * result goes straight to the view. checkRedPacket takes no arguments and reports a SendCheckBean,
 * while sendRedPacket reports a CoinBean. Nothing in this class links the two calls, so their
 * order is up to the view.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.message.entity.contact.CoinBean;
import com.live.cc.message.entity.contact.SendCheckBean;
import com.live.cc.message.views.activity.SendRedPacketActivity;
import com.live.cc.net.ApiFactory;

public class SendRedPacketPresenter extends BasePresenter<SendRedPacketActivity> implements ISendRedPacketPresenter{
    public SendRedPacketPresenter(SendRedPacketActivity view) {
        super(view);
    }

    /**
     * toUserId and coin are passed to the server unchanged. The view receives the returned
     * CoinBean.
     */
    public void sendRedPacket(String toUserId, String coin) {
        ApiFactory.getInstance().sendRedPacket(toUserId, coin, new BaseEntityObserver<CoinBean>() {
            @Override
            public void success(CoinBean coinBean) {
               handleRedPacket(coinBean);
            }

            protected void handleRedPacket(CoinBean coinBean) {
                view.onRedPacketSent(coinBean);
            }
        });
    }

    public void checkRedPacket() {
        // Only a successful check response reaches the view. A failure goes to the base observer's
        // handling and gives the view no call.
        ApiFactory.getInstance().sendRedCheck(new BaseEntityObserver<SendCheckBean>() {
            @Override
            public void success(SendCheckBean sendCheckBean) {
                handleRedCheck(sendCheckBean);
            }

            protected void handleRedCheck(SendCheckBean sendCheckBean) {
                view.onRedPacketChecked(sendCheckBean);
            }
        });
    }
}
