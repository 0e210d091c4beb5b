package com.live.cc.home.presenter.fragment;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.contract.fragment.SpeedAudioNewLiveContract;
import com.live.cc.home.entity.ApplyUpSeatBean;
import com.live.cc.home.entity.UpSeatListBean;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.message.entity.SessionMessage;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.MessageResponse;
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

import unnamed.BasePresenter;
import unnamed.ToastUtils;

/**
 * Presenter of the speed-dating room page. Every request goes through ApiFactory and answers
 * through the page's contract callbacks; besides the party room's calls it has the seat
 * applications, the CP select, kicking the host and the step check.
 */
public class SpeedAudioLiveNewPresenter extends BasePresenter<SpeedAudioNewLiveContract.View> implements SpeedAudioNewLiveContract.Presenter {

    /**
     * Banner category of a room page (1 is the home page, 2 the friend page).
     */
    private static final int ROOM_BANNER_CATEGORY = 3;

    public SpeedAudioLiveNewPresenter(SpeedAudioNewLiveContract.View view) {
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
     * No receivers are named: the server gives the gift to everyone on a seat.
     */
    @Override
    public void sendBatchGift(CheckGiftResponse giftId, String number, String roomId) {
        ApiFactory.getInstance().sendBatchGift(MultiPlayerAudioLiveNewPresenter.giftId(giftId), number, "", roomId, giftObserver());
    }

    @Override
    public void sendBag(CheckGiftResponse giftId, String roomId, ToUser toUser) {
        ApiFactory.getInstance().sendBagGift(giftId.getId(), "1", toUser.getUserId(), roomId, giftObserver());
    }

    @Override
    public void sendLuckyBageGift(boolean all, CheckGiftResponse giftId, String roomId, List<ToUser> toUserIds) {
        String ids = MultiPlayerAudioLiveNewPresenter.userIds(toUserIds);
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.show("请选择送礼对象");
            return;
        }
        ApiFactory.getInstance().sendLuckyGift(MultiPlayerAudioLiveNewPresenter.giftId(giftId), "1", ids, roomId, new BaseEntityObserver<ValueResponse>() {
            @Override
            protected void success(ValueResponse response) {
                view.sendLuckyBageGiftSuccess(response == null ? null : response.getValue());
            }
        });
    }

    @Override
    public void sendBatchBag(CheckGiftResponse giftId, String number, String roomId) {
        ApiFactory.getInstance().sendBatchBagGift(giftId.getId(), number, "", roomId, giftObserver());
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

    /**
     * The second argument goes as the receiver (ApiFactory's rec_uid): every bag gift goes to
     * that user.
     */
    @Override
    public void sendAllBag(String roomId, String giftId) {
        ApiFactory.getInstance().getSendAllBagGift(roomId, giftId, new BaseEntityObserver<ValueResponse>() {
            @Override
            protected void success(ValueResponse response) {
                view.sendAllBagSuccess(response == null ? null : response.getValue());
            }
        });
    }

    @Override
    public void seatDown(String roomId, String seatIndex) {
        ApiFactory.getInstance().seatDown(roomId, seatIndex, new BaseObserver() {
            @Override
            protected void success() {
                view.seatDownSuccess();
            }
        });
    }

    @Override
    public void seatUp(String roomId, String seatIndex) {
        ApiFactory.getInstance().seatUp(roomId, seatIndex, new BaseObserver() {
            @Override
            protected void success() {
                view.seatUpSuccess();
            }
        });
    }

    @Override
    public void applaySeatList(String roomId, int page) {
        ApiFactory.getInstance().applayUpSeatList(roomId, page, new BaseEntityObserver<UpSeatListBean>() {
            @Override
            protected void success(UpSeatListBean response) {
                view.applaySeatListSuccess(response);
            }
        });
    }

    @Override
    public void applyUpseat(String roomId) {
        ApiFactory.getInstance().applayUpSeat(roomId, new BaseEntityObserver<ApplyUpSeatBean>() {
            @Override
            protected void success(ApplyUpSeatBean response) {
                view.applyUpSeatSuccess(response);
            }
        });
    }

    @Override
    public void getRoomDetail(String roomId) {
        ApiFactory.getInstance().getRoomDetail(roomId, new BaseEntityObserver<RoomDetailResponse>() {
            @Override
            protected void success(RoomDetailResponse response) {
                view.getRoomDetail(response);
            }
        });
    }

    /**
     * userId is the interaction's id (the one ApiFactory.interaction sends).
     */
    @Override
    public void interaction(String roomId, String userId) {
        ApiFactory.getInstance().interaction(userId, roomId, new BaseEntityObserver<InteractionBean>() {
            @Override
            protected void success(InteractionBean bean) {
                view.interactionSuccess(bean);
            }
        });
    }

    @Override
    public void getInteraction() {
        ApiFactory.getInstance().getInteration(new BaseEntityObserver<InteractionResponse>() {
            @Override
            protected void success(InteractionResponse response) {
                view.getInteractionSuccess(response);
            }
        });
    }

    @Override
    public void getRoomUserInfo(String userId, String roomId) {
        ApiFactory.getInstance().getRoomUserInfo(roomId, userId, new BaseEntityObserver<RoomUserInfoResponse>() {
            @Override
            protected void success(RoomUserInfoResponse response) {
                view.getUserInfoSuccess(response);
            }
        });
    }

    /**
     * Blank text is not sent; the line comes back as the room's IM message.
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

    @Override
    public void getUserInfo() {
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            protected void success(UserInfoResponse response) {
                view.getShareUserInfo(response);
            }
        });
    }

    /**
     * Unread count = the unread of every chat session plus the unread system notices.
     */
    @Override
    public void msgCount() {
        ApiFactory.getInstance().getMessageList(1, new BaseEntityObserver<MessageResponse>() {
            @Override
            protected void success(MessageResponse response) {
                int count = 0;
                if (response != null) {
                    if (response.getData() != null) {
                        for (SessionMessage message : response.getData()) {
                            count += message.getMsgnum();
                        }
                    }
                    if (response.getNotificationResponse() != null) {
                        count += response.getNotificationResponse().getMsgnum();
                    }
                }
                view.msgCount(count);
            }
        });
    }

    @Override
    public void enterRoom(String roomId) {
        ApiFactory.getInstance().enterRoom(roomId, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            protected void success(EnterRoomResponse response) {
                view.enterRoomSuccess(response);
            }
        });
    }

    @Override
    public void getBannerList() {
        ApiFactory.getInstance().getHomeBannerList(ROOM_BANNER_CATEGORY, new BaseListObserver<HomeBannerResponse>() {
            @Override
            protected void success(List<HomeBannerResponse> list) {
                view.finishBannerRefresh(list);
            }
        });
    }

    @Override
    public void clearSweet(String userId, String roomId) {
        ApiFactory.getInstance().clearSweet(roomId, userId, new BaseObserver() {
            @Override
            protected void success() {
                view.clearSweetSuccess();
            }
        });
    }

    /**
     * Opens or closes another user's mic: role is the control type the server expects.
     */
    @Override
    public void userMicPhone(String roomId, String touserId, String role) {
        ApiFactory.getInstance().adminMicControl(touserId, roomId, role, new BaseObserver() {
            @Override
            protected void success() {
            }
        });
    }

    @Override
    public void hostSeatUp(String roomId) {
        ApiFactory.getInstance().hostSeatUp(roomId, new BaseObserver() {
            @Override
            protected void success() {
                view.hostSeatUpSuccess();
            }
        });
    }

    /**
     * An empty second argument leaves the host seat oneself; otherwise it is sent as the user to
     * move down.
     */
    @Override
    public void hostSeatDown(String roomId, String seatNumber) {
        BaseObserver observer = new BaseObserver() {
            @Override
            protected void success() {
                view.hostSeatDownSuccess();
            }
        };
        if (TextUtils.isEmpty(seatNumber)) {
            ApiFactory.getInstance().hostSeatDown(roomId, observer);
        } else {
            ApiFactory.getInstance().hostSeatDown(roomId, seatNumber, observer);
        }
    }

    /**
     * number is the kick action the server expects (e.g. "seat" takes the user off the seat).
     */
    @Override
    public void kickDown(String userId, String roomId, String number) {
        ApiFactory.getInstance().kick(roomId, number, userId, new BaseObserver() {
            @Override
            protected void success() {
            }
        });
    }

    /**
     * The reason goes as the report type and the room as its content.
     */
    @Override
    public void report(String userId, String roomId, String reason) {
        ApiFactory.getInstance().personalReport(userId, reason, roomId, new BaseObserver() {
            @Override
            protected void success() {
                view.reportSuccess();
            }
        });
    }

    @Override
    public void voiceCpselect(String roomId, String userId) {
        ApiFactory.getInstance().voiceCpSelect(userId, roomId, new BaseEntityObserver<Object>() {
            @Override
            protected void success(Object o) {
                view.voiceCpSelectSuccess();
            }
        });
    }

    @Override
    public void roomKickHost(String roomId) {
        ApiFactory.getInstance().roomKickHost(roomId, new BaseEntityObserver<Object>() {
            @Override
            protected void success(Object o) {
            }
        });
    }

    @Override
    public void roomStepCheck(int type, String roomId) {
        ApiFactory.getInstance().roomStepCheckout(type, roomId, new BaseEntityObserver<StepCheckBean>() {
            @Override
            protected void success(StepCheckBean response) {
                view.roomStepCheckSuccess(response, type);
            }
        });
    }
}
