package com.live.cc.home.presenter.fragment;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.contract.fragment.MultiPlayerAudioNewLiveContract;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.views.fragment.MultiPlayerAudioLiveNewFragment;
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

import java.util.List;

import unnamed.BasePresenter;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;

/**
 * Presenter of the room page. Every request goes through ApiFactory and answers through the
 * page's contract callbacks. The caller's argument order is kept where it differs from the
 * contract's parameter names: getRoomUserInfo, clearSweet and kickDown get the room first, and
 * the gift calls get the gift count where the contract says roomId (the room comes from
 * RoomBaseNew then).
 */
public class MultiPlayerAudioLiveNewPresenter extends BasePresenter<MultiPlayerAudioLiveNewFragment> implements MultiPlayerAudioNewLiveContract.Presenter {

    /**
     * Banner category of the room page (1 is the home page, 2 the friend page).
     */
    private static final int ROOM_BANNER_CATEGORY = 3;

    public MultiPlayerAudioLiveNewPresenter(MultiPlayerAudioLiveNewFragment view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // The unread dot of the bottom bar starts from the server's count.
        msgCount();
    }

    /**
     * The gift's own id; the bag entry id stands in when the gift id is missing.
     */
    static String giftId(CheckGiftResponse gift) {
        return TextUtils.isEmpty(gift.getGift_id()) ? gift.getId() : gift.getGift_id();
    }

    /**
     * Comma-joined ids of the picked users. Entries without an id (the "all seats" switch) are
     * skipped.
     */
    static String userIds(List<ToUser> users) {
        StringBuilder builder = new StringBuilder();
        if (users != null) {
            for (ToUser user : users) {
                if (user == null || TextUtils.isEmpty(user.getUserId())) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(user.getUserId());
            }
        }
        return builder.toString();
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
        ApiFactory.getInstance().sendGift(giftId(giftId), "1", toUser.getUserId(), roomId, giftObserver());
    }

    @Override
    public void sendBatchGift(CheckGiftResponse giftId, String number, String roomId) {
        // No receivers are named: the server gives the gift to everyone on a seat.
        ApiFactory.getInstance().sendBatchGift(giftId(giftId), number, "", roomId, giftObserver());
    }

    @Override
    public void sendLuckyBageGift(boolean all, CheckGiftResponse giftId, String number, List<ToUser> toUserIds) {
        String ids = userIds(toUserIds);
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.show("请选择送礼对象");
            return;
        }
        ApiFactory.getInstance().sendLuckyGift(giftId(giftId), number, ids, RoomBaseNew.getInstance().getRoomId(), new BaseEntityObserver<ValueResponse>() {
            @Override
            protected void success(ValueResponse response) {
                view.sendLuckyBageGiftSuccess(response == null ? null : response.getValue());
            }
        });
    }

    /**
     * One receiver goes through the single gift call, several through the batch call.
     */
    @Override
    public void sendGift(boolean all, CheckGiftResponse giftId, String number, List<ToUser> userId) {
        String ids = userIds(userId);
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.show("请选择送礼对象");
            return;
        }
        String roomId = RoomBaseNew.getInstance().getRoomId();
        if (!all) {
            // false: a gift from the bag, sent by its bag entry id.
            if (ids.contains(",")) {
                ApiFactory.getInstance().sendBatchBagGift(giftId.getId(), number, ids, roomId, giftObserver());
            } else {
                ApiFactory.getInstance().sendBagGift(giftId.getId(), number, ids, roomId, giftObserver());
            }
        } else if (ids.contains(",")) {
            ApiFactory.getInstance().sendBatchGift(giftId(giftId), number, ids, roomId, giftObserver());
        } else {
            ApiFactory.getInstance().sendGift(giftId(giftId), number, ids, roomId, giftObserver());
        }
    }

    @Override
    public void sendBag(CheckGiftResponse giftId, String roomId, ToUser toUser) {
        ApiFactory.getInstance().sendBagGift(giftId.getId(), "1", toUser.getUserId(), roomId, giftObserver());
    }

    @Override
    public void sendBatchBag(CheckGiftResponse giftId, String number, String roomId) {
        ApiFactory.getInstance().sendBatchBagGift(giftId.getId(), number, "", roomId, giftObserver());
    }

    /**
     * The second argument is the receiver's user id: every bag gift goes to that user.
     */
    @Override
    public void sendAllBag(String roomId, String userId) {
        ApiFactory.getInstance().getSendAllBagGift(roomId, userId, new BaseEntityObserver<ValueResponse>() {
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
    public void seatUp(String roomId, String seatindex) {
        ApiFactory.getInstance().seatUp(roomId, seatindex, new BaseObserver() {
            @Override
            protected void success() {
                view.seatUpSuccess();
            }
        });
    }

    @Override
    public void getRoomDetail(String roomId) {
        ApiFactory.getInstance().getRoomDetail(roomId, new BaseEntityObserver<RoomDetailResponse>() {
            @Override
            protected void success(RoomDetailResponse response) {
                if (response != null && response.getRoom() != null) {
                    view.getRoomDetail(response);
                }
            }
        });
    }

    /**
     * The interaction id comes first, the room second (the view's order).
     */
    @Override
    public void interaction(String id, String roomId) {
        ApiFactory.getInstance().interaction(id, roomId, new BaseEntityObserver<InteractionBean>() {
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
            protected void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(InteractionResponse response) {
                view.getInteractionSuccess(response);
            }

            @Override
            protected void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void getRoomUserInfo(String roomId, String userId) {
        ApiFactory.getInstance().getRoomUserInfo(roomId, userId, new BaseEntityObserver<RoomUserInfoResponse>() {
            @Override
            protected void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(RoomUserInfoResponse response) {
                view.getUserInfoSuccess(response);
            }

            @Override
            protected void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    /**
     * Blank text is not sent. The line itself comes back to every member of the room, the sender
     * too, as the room's "send_room_chat" IM message.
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
            protected void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(EnterRoomResponse response) {
                view.enterRoomSuccess(response);
            }

            @Override
            protected void completed() {
                super.completed();
                view.dismissLoading();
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
     * An empty user id leaves the host seat oneself; a user id moves that host down.
     */
    @Override
    public void hostSeatDown(String roomId, String userId) {
        BaseObserver observer = new BaseObserver() {
            @Override
            protected void success() {
                view.hostSeatDownSuccess();
            }
        };
        if (TextUtils.isEmpty(userId)) {
            ApiFactory.getInstance().hostSeatDown(roomId, observer);
        } else {
            ApiFactory.getInstance().hostSeatDown(roomId, userId, observer);
        }
    }

    /**
     * Called as kickDown(roomId, action, userId) (the card sends "seat" to take a user off the
     * seat). The kicked user is remembered under "kick_seat", so the activity confirms the kick
     * when that user's down_seat message arrives.
     */
    @Override
    public void kickDown(String roomId, String action, String userId) {
        ApiFactory.getInstance().kick(roomId, action, userId, new BaseObserver() {
            @Override
            protected void success() {
                PreferenceHelper.getInstance().put("kick_seat", userId);
            }
        });
    }

    @Override
    public void getRoomUserLabel(String roomId) {
        ApiFactory.getInstance().getRoomUserLabel(roomId, new BaseLablebserver<RoomUserLabelBean>() {
            @Override
            protected void success(List<RoomUserLabelBean> list) {
                view.getRoomUserLabel(list);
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
    public void clearSweet(String roomId, String userId) {
        ApiFactory.getInstance().clearSweet(roomId, userId, new BaseObserver() {
            @Override
            protected void success() {
                view.clearSweetSuccess();
            }
        });
    }
}
