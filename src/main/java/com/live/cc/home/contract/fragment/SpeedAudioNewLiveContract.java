/*
 * Pairs a Presenter and a View for a speed audio live room. Beyond the gift, bag, seat, room
 * detail, user info, banner, kick and report actions of the multi-player room, it adds a paged
 * seat-application list, applying for a seat, selecting a user for a room, kicking the host and a
 * step check keyed by an int type. Every Presenter method returns void, so results return through
 * the View callbacks.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.entity.ApplyUpSeatBean;
import com.live.cc.home.entity.InviteBean;
import com.live.cc.home.entity.UpSeatListBean;
import com.live.cc.home.presenter.fragment.SpeedAudioLiveNewPresenter;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.InteractionBean;
import com.live.cc.net.response.InteractionResponse;
import com.live.cc.net.response.RoomDetailResponse;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.net.response.ValueResponse;
import com.live.cc.room.entity.StepCheckBean;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface SpeedAudioNewLiveContract {

    interface Presenter extends BaseEggContract {

        void sendGift(CheckGiftResponse giftId, String roomId, ToUser toUser);

        /**
         * This takes no recipient, and the count is a String named number.
         */
        void sendBatchGift(CheckGiftResponse giftId, String number, String roomId);

        void sendBag(CheckGiftResponse giftId, String roomId, ToUser toUser);

        void sendLuckyBageGift(boolean all, CheckGiftResponse giftId, String roomId, List<ToUser> toUserIds);

        void sendBatchBag(CheckGiftResponse giftId, String number, String roomId);

        void sendGift(boolean all, CheckGiftResponse giftId, String roomId, List<ToUser> userId);

        void sendAllBag(String roomId, String giftId);

        void seatDown(String roomId, String seatIndex);

        void seatUp(String roomId, String seatIndex);

        /**
         * Unlike most paging here, this takes the page as an int alongside the roomId.
         */
        void applaySeatList(String roomId, int page);

        /**
         * Only the roomId is passed; the applicant is not an argument.
         */
        void applyUpseat(String roomId);

        void getRoomDetail(String roomId);

        void interaction(String roomId, String userId);

        void getInteraction();

        void getRoomUserInfo(String userId, String roomId);

        void sendMsg(String s);

        void getUserInfo();

        void msgCount();

        void enterRoom(String roomId);

        void getBannerList();

        void clearSweet(String userId,String roomId);

        void userMicPhone(String roomId, String touserId, String role);

        void hostSeatUp(String roomId);

        void hostSeatDown(String roomId, String seatNumber);

        void kickDown(String userId, String roomId, String number);

        void report(String userId,String roomId,String reason);

        /**
         * The order is roomId first, then userId.
         */
        void voiceCpselect(String roomId, String userId);

        void roomKickHost(String roomId);

        /**
         * The int type passed here also appears as the second argument of roomStepCheckSuccess. An
         * implementation can therefore hand the same value back to the View with the StepCheckBean
         * result.
         */
        void roomStepCheck(int type, String roomId);
    }

    interface View extends BaseContract<SpeedAudioLiveNewPresenter> {

        void clearSweetSuccess();

        void sendGiftSuccess(String msg);

        void sendLuckyBageGiftSuccess(String msg);

        void sendAllBagSuccess(String msg);

        /**
         * This takes a RoomUserInfoResponse, which differs from the UserInfoResponse passed to
         * getShareUserInfo.
         */
        void getUserInfoSuccess(RoomUserInfoResponse roomUserInfoResponse);

        void interactionSuccess(InteractionBean interactionBean);

        void seatUpSuccess();

        void seatDownSuccess();

        void getRoomDetail(RoomDetailResponse roomDetailResponse);

        void getInteractionSuccess(InteractionResponse response);

        void msgCount(int msg);

        void enterRoomSuccess(EnterRoomResponse enterRoomResponse);

        void finishBannerRefresh(List<HomeBannerResponse> list);

        void hostSeatUpSuccess();

        void hostSeatDownSuccess();

        void inviteSeatUpSuccess(InviteBean inviteBean);

        void getShareUserInfo(UserInfoResponse userInfoResponse);

        /**
         * Despite its send-style name, this is a View callback, and it receives a ValueResponse.
         */
        void sendLuckyGift(ValueResponse response);

        /**
         * The seat-application list arrives as a single UpSeatListBean rather than a List.
         */
        void applaySeatListSuccess(UpSeatListBean response);

        void applyUpSeatSuccess(ApplyUpSeatBean response);

        void reportSuccess();

        void voiceCpSelectSuccess();

        void roomStepCheckSuccess(StepCheckBean response,int type);

    }
}
