package com.live.cc.home.presenter.fragment;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.contract.fragment.SpeedAudioChatContract;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.ValueResponse;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.ToastUtils;

/**
 * Presenter of the speed-dating room's chat page: gifts, seat-down and chat text, each through
 * ApiFactory. Only gifts report back (sendGiftSuccess); chat lines and seat changes come back to
 * the room as IM messages.
 */
public class SpeedAudioChatPresenter extends BasePresenter<SpeedAudioChatContract.View> implements SpeedAudioChatContract.Presenter {

    public SpeedAudioChatPresenter(SpeedAudioChatContract.View view) {
        super(view);
    }

    private BaseEntityObserver<ValueResponse> giftObserver() {
        return new BaseEntityObserver<ValueResponse>() {
            @Override
            protected void success(ValueResponse response) {
                view.sendGiftSuccess(response == null ? null : response.getValue());
            }
        };
    }

    @Override
    public void sendGift(CheckGiftResponse giftId, String roomId, ToUser toUser) {
        ApiFactory.getInstance().sendGift(MultiPlayerAudioLiveNewPresenter.giftId(giftId), "1", toUser.getUserId(), roomId, giftObserver());
    }

    /**
     * One gift to each picked user: one receiver through the single gift call, several through
     * the batch call.
     */
    @Override
    public void sendGift(boolean all, CheckGiftResponse giftId, String roomId, List<ToUser> userId) {
        String ids = MultiPlayerAudioLiveNewPresenter.userIds(userId);
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.show("请选择送礼对象");
            return;
        }
        String gift = MultiPlayerAudioLiveNewPresenter.giftId(giftId);
        if (ids.contains(",")) {
            ApiFactory.getInstance().sendBatchGift(gift, "1", ids, roomId, giftObserver());
        } else {
            ApiFactory.getInstance().sendGift(gift, "1", ids, roomId, giftObserver());
        }
    }

    @Override
    public void sendBag(CheckGiftResponse giftId, String roomId, ToUser toUser) {
        ApiFactory.getInstance().sendBagGift(giftId.getId(), "1", toUser.getUserId(), roomId, giftObserver());
    }

    @Override
    public void seatDown(String roomId, String seatIndex) {
        ApiFactory.getInstance().seatDown(roomId, seatIndex, new BaseObserver() {
            @Override
            protected void success() {
            }
        });
    }

    /**
     * Blank text is not sent.
     */
    @Override
    public void sendMsg(String s) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim())) {
            ToastUtils.show("请添加内容后再发送");
            return;
        }
        ApiFactory.getInstance().sendRoomMsg(RoomBaseNew.getInstance().getRoomId(), s.trim(), new BaseObserver() {
            @Override
            protected void success() {
            }
        });
    }
}
