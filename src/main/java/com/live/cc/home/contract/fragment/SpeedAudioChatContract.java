/*
 * Declares gift, bag, seat and message actions for a speed audio chat screen. Its single View
 * callback receives a String message.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.presenter.fragment.SpeedAudioChatPresenter;
import com.live.cc.net.response.CheckGiftResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface SpeedAudioChatContract {

    interface Presenter extends BaseEggContract {

        void sendGift(CheckGiftResponse giftId, String roomId, ToUser toUser);

        /**
         * This overload of sendGift is chosen by arity. It takes a boolean flag and a List of
         * ToUser recipients in place of a single ToUser.
         */
        void sendGift(boolean all, CheckGiftResponse giftId, String roomId, List<ToUser> userId);

        void sendBag(CheckGiftResponse giftId, String roomId, ToUser toUser);

        void seatDown(String roomId, String seatIndex);

        void sendMsg(String s);

    }

    interface View extends BaseContract<SpeedAudioChatPresenter> {

        void sendGiftSuccess(String msg);

    }
}
