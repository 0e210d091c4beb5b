/*
 * Declares gift, bag, seat and message actions for a multi-player audio chat screen. The only View
 * callback receives a String message.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.presenter.fragment.MultiPlayerAudioChatPresenter;
import com.live.cc.net.response.CheckGiftResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface MultiPlayerAudioChatContract {

    interface Presenter extends BaseEggContract {

        void sendGift(CheckGiftResponse giftId, String roomId, ToUser toUser);

        /**
         * This overload of sendGift is told apart by arity. It takes a boolean flag and a List of
         * ToUser recipients instead of a single ToUser.
         */
        void sendGift(boolean all, CheckGiftResponse giftId, String roomId, List<ToUser> userId);

        void sendBag(CheckGiftResponse giftId, String roomId, ToUser toUser);

        void seatDown(String roomId, String seatIndex);

        void sendMsg(String s);

    }

    interface View extends BaseContract<MultiPlayerAudioChatPresenter> {

        void sendGiftSuccess(String msg);

    }
}
