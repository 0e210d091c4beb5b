/*
 * Pairs a Presenter and a View for a single-host live video room. The Presenter covers gifts,
 * bags, following, room detail, interaction, reporting, role setting and registering Zego room and
 * publisher callbacks. The View receives success notifications, along with stream updates as
 * ZegoStreamInfo arrays from the Zego live room library. All Presenter methods return void.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.presenter.fragment.SinglePlayerLiveVideoPresenter;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.InteractionBean;
import com.live.cc.net.response.InteractionResponse;
import com.live.cc.net.response.RoomDetailResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface SinglePlayerLiveVideoContract {

    interface Presenter extends BaseEggContract {

        void sendGift(CheckGiftResponse s, String roomId, ToUser toUserIds);

        void attention(String userId);

        void unAttention(String userId);

        void getRoomDetail(String roomId);

        /**
         * Here userId comes before roomId, the reverse of the interaction order used in the audio
         * live contracts.
         */
        void interaction(String userId, String roomId);

        void getInteraction();

        void sendMsg(String s);

        void getUserInfo();

        /**
         * The role is passed as an int type, and no range is fixed here.
         */
        void setRole(int type);

        void sendGift(boolean all, CheckGiftResponse s, String roomId, List<ToUser> toUser);

        void sendBag(CheckGiftResponse s, String roomId, ToUser toUser);

        void report(String userId, String roomId, String reason);

        /**
         * The two Zego setters take no arguments. Any callback objects they register must come
         * from the implementation itself.
         */
        void setZegoLivePublisherCallback();

        void setZegoRoomCallback();

    }

    interface View extends BaseContract<SinglePlayerLiveVideoPresenter> {

        void sendGiftSuccess(String msg);

        void attentionSuccess();

        void unAttentionSuccess();

        void getRoomDetail(RoomDetailResponse roomDetailResponse);

        void interactionSuccess(InteractionBean interactionBean);

        void getInteractionSuccess(InteractionResponse interactionResponse);

        void getShareUserInfo(UserInfoResponse userInfoResponse);

        void reportSuccess();

        /**
         * The public modifier here is redundant, since interface methods are implicitly public.
         */
        public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId);

        void audiencePublishSuccess();
    }
}
