/*
 * Pairs a Presenter and a View for a multi-player audio live room. The Presenter covers gift and
 * bag sending, seat up and down for guests and the host, room detail and entry, user info and
 * labels, banners, kicking, reporting and clearing. All Presenter methods return void, so outcomes
 * flow back through the View's success callbacks. Most identifiers, including seat numbers and
 * counts, are passed as Strings.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.entity.InviteBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.presenter.fragment.MultiPlayerAudioLiveNewPresenter;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.InteractionBean;
import com.live.cc.net.response.InteractionResponse;
import com.live.cc.net.response.RoomDetailResponse;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.net.response.UserInfoResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface MultiPlayerAudioNewLiveContract {

    interface Presenter extends BaseEggContract {

        void sendGift(CheckGiftResponse giftId, String roomId, ToUser toUser);
        /**
         * Unlike sendGift, this takes no recipient. The count arrives as a String named number, so
         * any parsing of it is left to the implementation.
         */
        void sendBatchGift(CheckGiftResponse giftId, String number, String roomId);

        /**
         * This has exactly the same parameter list as the four-argument sendGift, so only the
         * method name separates the two.
         */
        void sendLuckyBageGift(boolean all, CheckGiftResponse giftId, String roomId, List<ToUser> toUserIds);

        void sendGift(boolean all, CheckGiftResponse giftId, String roomId, List<ToUser> userId);

        void sendBag(CheckGiftResponse giftId, String roomId, ToUser toUser);

        void sendBatchBag(CheckGiftResponse giftId, String number, String roomId);

        /**
         * The gift is passed here as a String giftId rather than a CheckGiftResponse, unlike the
         * other send methods.
         */
        void sendAllBag(String roomId, String giftId);

        void seatDown(String roomId, String seatIndex);

        void seatUp(String roomId, String seatindex);


        void getRoomDetail(String roomId);

        /**
         * Here roomId comes before userId, while getRoomUserInfo takes userId first. All of these
         * are Strings, so swapped arguments still compile.
         */
        void interaction(String roomId, String userId);

        void getInteraction();

        void getRoomUserInfo(String userId, String roomId);

        void sendMsg(String s);

        void getUserInfo();

        void msgCount();

        void enterRoom(String roomId);

        void getBannerList();

        /**
         * The role is passed as a String, and the interface does not constrain its values.
         */
        void userMicPhone(String roomId, String touserId, String role);

        void hostSeatUp(String roomId);

        void hostSeatDown(String roomId, String seatNumber);

        /**
         * The argument order is userId, roomId, then the seat number, all as Strings.
         */
        void kickDown(String userId,String roomId,String number);

        void getRoomUserLabel(String roomId);

        void report(String userId,String roomId,String reason);

        void clearSweet(String userId,String roomId);
    }

    interface View extends BaseContract<MultiPlayerAudioLiveNewPresenter> {

        void sendGiftSuccess(String msg);

        void sendLuckyBageGiftSuccess(String msg);

        void sendAllBagSuccess(String msg);

        /**
         * This takes a RoomUserInfoResponse, while getShareUserInfo takes the different
         * UserInfoResponse type.
         */
        void getUserInfoSuccess(RoomUserInfoResponse roomUserInfoResponse);

        void interactionSuccess(InteractionBean interactionBean);

        void seatUpSuccess();

        void seatDownSuccess();

        /**
         * The name is shared with the Presenter's getRoomDetail(String). A class implementing both
         * interfaces would hold them as two legal overloads.
         */
        void getRoomDetail(RoomDetailResponse roomDetailResponse);

        void getInteractionSuccess(InteractionResponse response);

        void msgCount(int msg);

        void enterRoomSuccess(EnterRoomResponse enterRoomResponse);

        void finishBannerRefresh(List<HomeBannerResponse> list);

        void hostSeatUpSuccess();

        void hostSeatDownSuccess();

        /**
         * This is the only callback in the contract that carries an InviteBean.
         */
        void inviteSeatUpSuccess(InviteBean inviteBean);

        void getRoomUserLabel(List<RoomUserLabelBean> list);

        void getShareUserInfo(UserInfoResponse userInfoResponse);

        void reportSuccess();

        void clearSweetSuccess();

    }
}
