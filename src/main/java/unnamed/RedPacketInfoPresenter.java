/*
 * Loads a red packet's details for the view and claims it. receiveRedPacket ignores the claim
 * response. On success it reloads the same packet through loadRedPacketInfo, so the view shows the
 * state the server reports afterwards.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.message.entity.contact.RedPacketBean;
import com.live.cc.message.views.activity.RedPecketInfoActivity;
import com.live.cc.net.ApiFactory;

public class RedPacketInfoPresenter extends BasePresenter<RedPecketInfoActivity> implements IRedPacketInfoPresenter{
    public RedPacketInfoPresenter(RedPecketInfoActivity view) {
        super(view);
    }

    public void loadRedPacketInfo(String redPacketId) {
        ApiFactory.getInstance().getRedPacketInfo(redPacketId, new BaseEntityObserver<RedPacketBean>() {
            @Override
            public void success(RedPacketBean redPacketBean) {
               handleRedPacketInfo(redPacketBean);
            }

            protected void handleRedPacketInfo(RedPacketBean redPacketBean) {
                view.showRedPacketInfo(redPacketBean);
            }
        });
    }

    public void receiveRedPacket(String redPacketId) {
        ApiFactory.getInstance().receiveRedPecket(redPacketId, new BaseEntityObserver<Object>() {
            @Override
            public void success(Object result) {
                // The claim result is unused; a fresh detail request gives the view the data after
                // the claim. A failed claim triggers no reload.
                loadRedPacketInfo(redPacketId);
            }
        });
    }
}
