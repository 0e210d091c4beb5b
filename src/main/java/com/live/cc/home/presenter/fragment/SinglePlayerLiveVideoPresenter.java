package com.live.cc.home.presenter.fragment;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.contract.fragment.SinglePlayerLiveVideoContract;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.manager.zego.ZGPublishHelper;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.InteractionBean;
import com.live.cc.net.response.InteractionResponse;
import com.live.cc.net.response.RoomDetailResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.net.response.ValueResponse;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;
import java.util.List;

import unnamed.BasePresenter;
import unnamed.ToastUtils;

/**
 * Presenter of the single video room's page: gifts, follow, room detail, interactions, chat text,
 * reports, and the room engine's callbacks (stream changes and the own publishing result).
 */
public class SinglePlayerLiveVideoPresenter extends BasePresenter<SinglePlayerLiveVideoContract.View> implements SinglePlayerLiveVideoContract.Presenter {

    /** setRole: the user publishes (goes on camera). */
    public static final int ROLE_PUBLISHER = 1;
    /** setRole: the user only watches. */
    public static final int ROLE_AUDIENCE = 2;

    public SinglePlayerLiveVideoPresenter(SinglePlayerLiveVideoContract.View view) {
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
    public void sendGift(CheckGiftResponse s, String roomId, ToUser toUserIds) {
        ApiFactory.getInstance().sendGift(MultiPlayerAudioLiveNewPresenter.giftId(s), "1", toUserIds.getUserId(), roomId, giftObserver());
    }

    /**
     * One gift to each picked user: one receiver through the single gift call, several through
     * the batch call.
     */
    @Override
    public void sendGift(boolean all, CheckGiftResponse s, String roomId, List<ToUser> toUser) {
        String ids = MultiPlayerAudioLiveNewPresenter.userIds(toUser);
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.show("请选择送礼对象");
            return;
        }
        String gift = MultiPlayerAudioLiveNewPresenter.giftId(s);
        if (ids.contains(",")) {
            ApiFactory.getInstance().sendBatchGift(gift, "1", ids, roomId, giftObserver());
        } else {
            ApiFactory.getInstance().sendGift(gift, "1", ids, roomId, giftObserver());
        }
    }

    @Override
    public void sendBag(CheckGiftResponse s, String roomId, ToUser toUser) {
        ApiFactory.getInstance().sendBagGift(s.getId(), "1", toUser.getUserId(), roomId, giftObserver());
    }

    @Override
    public void attention(String userId) {
        ApiFactory.getInstance().attention(userId, new BaseObserver() {
            @Override
            protected void success() {
                view.attentionSuccess();
            }
        });
    }

    @Override
    public void unAttention(String userId) {
        ApiFactory.getInstance().cancelAttention(userId, new BaseObserver() {
            @Override
            protected void success() {
                view.unAttentionSuccess();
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
     * userId is the interaction's id (the one ApiFactory.interaction sends), roomId the room.
     */
    @Override
    public void interaction(String userId, String roomId) {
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
     * ROLE_PUBLISHER publishes the user's own stream (its id is the user id) in the room the
     * engine is in; the result comes through setZegoLivePublisherCallback. Any other role stops it.
     */
    @Override
    public void setRole(int type) {
        if (type == ROLE_PUBLISHER) {
            ZGPublishHelper.sharedInstance().startPublishing(UserManager.getInstance().getUserId(), "", 0);
        } else {
            ZGPublishHelper.sharedInstance().stopPublishing();
        }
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

    /**
     * A successful publish of the own stream (state 0) is reported as audiencePublishSuccess.
     */
    @Override
    public void setZegoLivePublisherCallback() {
        ZGManager.getInstance().getZegoLiveRoom().setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
                if (stateCode == 0) {
                    view.audiencePublishSuccess();
                }
            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
            }

            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {
            }

            @Override
            public void onCaptureVideoFirstFrame() {
            }

            @Override
            public void onCaptureAudioFirstFrame() {
            }
        });
    }

    /**
     * Streams added (2001) and deleted (2002) in the room go to the view's onStreamUpdated.
     */
    @Override
    public void setZegoRoomCallback() {
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
                view.onStreamUpdated(type, streamList, roomID);
            }

            @Override
            public void onKickOut(int reason, String roomID, String customReason) {
            }

            @Override
            public void onDisconnect(int errorCode, String roomID) {
            }

            @Override
            public void onReconnect(int errorCode, String roomID) {
            }

            @Override
            public void onTempBroken(int errorCode, String roomID) {
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {
            }

            @Override
            public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomID) {
            }

            @Override
            public void onNetworkQuality(String userID, int txQuality, int rxQuality) {
            }

            @Override
            public void onCustomTokenWillExpired(String roomID, int remainTimeInSecond) {
            }
        });
    }
}
