package com.live.cc.home.presenter.fragment;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.contract.fragment.MultiPlayerAudioChatContract;
import com.live.cc.home.views.fragment.MultiPlayerAudioChatFragment;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.ValueResponse;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.ToastUtils;

/**
 * Presenter of the room's chat page: gifts, seat-down and chat text, each through ApiFactory.
 * Only gifts report back (sendGiftSuccess); chat lines return to the page as IM messages.
 */
public class MultiPlayerAudioChatPresenter extends BasePresenter<MultiPlayerAudioChatFragment> implements MultiPlayerAudioChatContract.Presenter {

    public MultiPlayerAudioChatPresenter(MultiPlayerAudioChatFragment view) {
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
     * The third argument is the gift count (what the gift dialog hands over); the room comes from
     * RoomBaseNew. One receiver goes through the single gift call, several through the batch call.
     */
    @Override
    public void sendGift(boolean all, CheckGiftResponse giftId, String number, List<ToUser> userId) {
        String ids = MultiPlayerAudioLiveNewPresenter.userIds(userId);
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.show("请选择送礼对象");
            return;
        }
        String roomId = RoomBaseNew.getInstance().getRoomId();
        String gift = MultiPlayerAudioLiveNewPresenter.giftId(giftId);
        if (!all) {
            // false: a gift from the bag, sent by its bag entry id.
            if (ids.contains(",")) {
                ApiFactory.getInstance().sendBatchBagGift(giftId.getId(), number, ids, roomId, giftObserver());
            } else {
                ApiFactory.getInstance().sendBagGift(giftId.getId(), number, ids, roomId, giftObserver());
            }
        } else if (ids.contains(",")) {
            ApiFactory.getInstance().sendBatchGift(gift, number, ids, roomId, giftObserver());
        } else {
            ApiFactory.getInstance().sendGift(gift, number, ids, roomId, giftObserver());
        }
    }

    @Override
    public void sendBag(CheckGiftResponse giftId, String roomId, ToUser toUser) {
        ApiFactory.getInstance().sendBagGift(giftId.getId(), "1", toUser.getUserId(), roomId, giftObserver());
    }

    /**
     * The seat change reaches the page through the room's down_seat IM message.
     */
    @Override
    public void seatDown(String roomId, String seatIndex) {
        ApiFactory.getInstance().seatDown(roomId, seatIndex, new BaseObserver() {
            @Override
            protected void success() {
            }
        });
    }

    /**
     * Blank text is not sent; the line comes back as the room's "send_room_chat" IM message.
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
