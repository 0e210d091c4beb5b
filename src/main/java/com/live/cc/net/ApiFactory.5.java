package com.live.cc.net;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.net.rx.TransformerUtil;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.home.entity.OnlineBean;
import com.live.cc.home.entity.Protocol;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.response.AgreementResponse;
import com.live.cc.net.response.InteractionBean;
import com.live.cc.net.response.InteractionResponse;
import com.live.cc.net.response.ZegoResponse;
import com.live.cc.net.service.AppURL;
import com.live.cc.single.entity.ApplyConnect;
import com.live.cc.single.entity.PrepareVideoChatResponse;
import com.live.cc.single.entity.SingleConnect;
import com.live.cc.single.entity.StartVideoChatResponse;
import com.live.cc.widget.entity.ComboBean;

import java.util.HashMap;
import java.util.Map;
import unnamed.EventMessage;
import unnamed.EventBusUtil;

/**
 * Each signed call follows one pattern. It builds a map of the request fields and takes a fresh
 * time and random string. It signs the endpoint URL with those and the map, then passes the same
 * time, random string and sign to the request. HashMap has no fixed order, so any ordering of the
 * fields in the sign is left to getParamsSerializeString.
 */
public class ApiFactory {
    /**
     * 上麦
     *
     */
    public void seatUp(String room_id, String seat_num, BaseObserver subscriber) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.seat_num, seat_num);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        // The sign is built from this map, not from the arguments given to upSeat. A field added
        // to or removed from the request must be changed in the map too, or the sign no longer
        // covers what is sent.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomUpSeatUrl(), randomstr, time, params);
        // time and randomstr must be the same values used in the sign above. Taking new ones here
        // would send a sign built from different inputs.
        getRetrofit().upSeat(room_id, seat_num, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(subscriber);
    }

    public void inViteSeatUp(String user_id, String room_id, String seat_num, BaseObserver subscriber) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.user_id, user_id);
        params.put(DataRequest.seat_num, seat_num);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        // Signed with the invite URL. Unlike seatUp, user_id is in both the map and the request.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomInviteUpSeatUrl(), randomstr, time, params);
        getRetrofit().inviteSeatUp(user_id, room_id, seat_num, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * 下麦
     *
     */
    public void seatDown(String room_id, String seat_num, BaseObserver subscriber) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.seat_num, seat_num);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomDownSeatUrl(), randomstr, time, params);
        getRetrofit().downSeat(room_id, seat_num, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(subscriber);
    }

    public void hostSeatUp(String room_id, BaseObserver callback) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomUpHostSeatUrl(), randomstr, time, params);
        getRetrofit().hostSeat(room_id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Both hostSeatDown overloads sign against the same down-host-seat URL. This one adds user_id
     * to the map and the request, while the one below sends only room_id through hoseSeatDown.
     */
    public void hostSeatDown(String room_id, String user_id, BaseObserver callback) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.user_id, user_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomDownHostSeatUrl(), randomstr, time, params);
        getRetrofit().hostSeatDown(room_id, user_id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Same URL as the overload above, but without user_id, so its sign covers room_id alone.
     */
    public void hostSeatDown(String room_id, BaseObserver callback) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomDownHostSeatUrl(), randomstr, time, params);
        getRetrofit().hoseSeatDown(room_id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    public void noticeSet(String room_id, String room_notice_word, BaseObserver callback) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.room_notice_word, room_notice_word);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSetRoomUrl(), randomstr, time, params);
        getRetrofit().setRoomNotice(room_id, room_notice_word, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    public void getOnline(String room_id, int page, BaseEntityListObserver<OnlineBean> callback) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        // page goes in as an int, so the map holds an Integer rather than a String. Its text form
        // in the sign depends on getParamsSerializeString.
        params.put(DataRequest.page, page);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomOnLineUserUrl(), randomstr, time, params);
        getRetrofit().getOnline(room_id, page, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    public void getProtocol(BaseEntityObserver<Protocol> callback) {
        // The map stays empty, so the sign covers only the agreement URL, the random string and
        // the time.
        Map<Object, Object> params = new HashMap<>();
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveLoginAgreementUrl(), randomstr, time, params);
        getRetrofit().getProtocol(sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Sent with no sign, time or random string, unlike the signed calls.
     */
    public void getZgConfig(BaseEntityObserver<ZegoResponse> callback) {
        getRetrofit().getZgConfig()
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    public void getInteration(BaseEntityObserver<InteractionResponse> object) {
        // Fixed arguments and no sign. Nothing here comes from the caller.
        getRetrofit().getInteraction(0, 100, "Y")
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void interaction(String id, String room_id, BaseEntityObserver<InteractionBean> object) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.id, id.trim());
        params.put(DataRequest.room_id, room_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomInteractionUrl(), randomstr, time, params);
        getRetrofit().interaction(id, room_id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void leaveRoom(String room_id, BaseObserver object) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomLeaveRoomUrl(), randomstr, time, params);
        getRetrofit().leaveRoom(room_id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    /**
     * The caller builds the whole parameter map. Nothing is added to it or signed here.
     */
    public void getAgreement(Map<String,String> params, BaseEntityObserver<AgreementResponse> object) {
        getRetrofit().getAgreement(params)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void anchorSendMsg(String user_id, BaseObserver object) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.user_id, user_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveSendMsgAnchorSendMsgUrl(), randomstr, time, params);
        getRetrofit().anchorSendMsg(user_id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    /**
     * seat is an int in both the map and the request, while the seat-up and seat-down calls pass
     * seat_num as a String.
     */
    public void blockMic(String room_id,int seat,String action, BaseObserver object) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.seat, seat);
        params.put(DataRequest.action, action);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomLockSeatUrl(), randomstr, time, params);
        getRetrofit().blockSeat(room_id, seat,action,sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void countDown(String p_text,int seat,String room_id,String action, BaseObserver object) {
        Map<Object, Object> params = new HashMap<>();
        // p_text goes under the DataRequest.time key. It is a separate value from the local time
        // below, which is the request timestamp used in the sign.
        params.put(DataRequest.time, p_text);
        params.put(DataRequest.seat, seat);
        params.put(DataRequest.action, action);
        params.put(DataRequest.room_id, room_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomCountDownUrl(), randomstr, time, params);
        // The request takes p_text, seat, room_id, action in this order; the order of puts into
        // the map has no bearing on it.
        getRetrofit().countDown(p_text, seat,room_id,action,sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void clearSweet(String room_id,String user_id, BaseObserver object) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.user_id, user_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomClearSweetUrl(), randomstr, time, params);
        getRetrofit().clearLove(room_id, user_id,sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    // Only builds the signature; no request is sent.
    public void heartBeat(String roomId, BaseEntityObserver<ComboBean> object) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, roomId);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserHeartBeatUrl(), randomstr, time, params);
    }

    public void videoToUser(String type, String userId, BaseEntityObserver<SingleConnect> objectBaseEntityObserver) {
        // A non-null room id means a room is still held, and it is left before the camera apply is
        // sent.
        if (RoomBaseNew.getInstance().getRoomId() != null) {
            // The apply request is sent only from success. If leaving fails, cameraApply is never
            // called and objectBaseEntityObserver is never subscribed.
            ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                @Override
                public void success() {
                    // Local room state is cleared only after the leave succeeds. Publishing is
                    // stopped before the Zego room logout.
                    ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                    ZGManager.getInstance().loginOutRoom();
                    RoomBaseNew.getInstance().setMinimize(false);
                    RoomBaseNew.getInstance().setRoomId();
                    // Posted after the room id is reset, so anything reacting to it sees the room
                    // as already left.
                    EventBusUtil.post(new EventMessage(11114));
                    Map<Object, Object> params = new HashMap<>();
                    params.put(DataRequest.to_user_id, userId);
                    params.put(DataRequest.room_category, type);
                    // Time and random string are taken here, once the leave completes, not when
                    // videoToUser was called.
                    String time = AppURL.getCurrentime();
                    String randomstr = AppURL.getRandomParamsBody();
                    String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraApplyUrl(), randomstr, time, params);
                    // cameraApply takes type before userId, while the map holds them under
                    // room_category and to_user_id.
                    getRetrofit().cameraApply(type, userId, sign, time, randomstr)
                            .compose(TransformerUtil.applySchedulers())
                            .subscribe(objectBaseEntityObserver);
                }
            });

        } else {
            // Same camera-apply request as in the success branch. The two copies must be kept in
            // step so both paths sign and send the same fields.
            Map<Object, Object> params = new HashMap<>();
            params.put(DataRequest.to_user_id, userId);
            params.put(DataRequest.room_category, type);
            String time = AppURL.getCurrentime();
            String randomstr = AppURL.getRandomParamsBody();
            String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraApplyUrl(), randomstr, time, params);
            getRetrofit().cameraApply(type, userId, sign, time, randomstr)
                    .compose(TransformerUtil.applySchedulers())
                    .subscribe(objectBaseEntityObserver);
        }
    }

    public void refuse(String id, BaseObserver refuse) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.camera_id, id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraRefuseUrl(), randomstr, time, params);
        getRetrofit().refuseCamera(id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(refuse);
    }

    public void cancel(String id, BaseObserver cancel) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.camera_id, id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraCancelUrl(), randomstr, time, params);
        getRetrofit().cancelCall(id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(cancel);
    }

    /**
     * Signed with the receive URL and sent through receiveApply, keyed by camera_id like refuse
     * and cancel.
     */
    public void applyCamera(String id, BaseEntityObserver<ApplyConnect> object) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.camera_id, id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraReceiveUrl(), randomstr, time, params);
        getRetrofit().receiveApply(id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    /**
     * Starts a chat by target user. The video-chat calls below identify the chat by order_no
     * instead.
     */
    public void startVideoChat(String toId, BaseEntityObserver<StartVideoChatResponse> observer) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.to_user_id, toId);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getStartVideoChatUrl(), randomstr, time, params);
        getRetrofit().startVideoChat(toId, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void acceptVideoChat(String orderNo, BaseObserver observer) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.order_no, orderNo);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getAcceptVideoChatUrl(), randomstr, time, params);
        getRetrofit().acceptVideoChat(orderNo, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void refuseVideoChat(String orderNo, BaseObserver observer) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.order_no, orderNo);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getRefuseVideoChatUrl(), randomstr, time, params);
        getRetrofit().refuseVideoChat(orderNo, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void cancelVideoChat(String orderNo, BaseObserver observer) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.order_no, orderNo);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCancelVideoChatUrl(), randomstr, time, params);
        getRetrofit().cancelVideoChat(orderNo, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void prepareVideoChat(String orderNo, BaseEntityObserver<PrepareVideoChatResponse> observer) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.order_no, orderNo);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getPrepareVideoChatUrl(), randomstr, time, params);
        getRetrofit().prepareVideoChat(orderNo, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void closeVideoChat(String orderNo, BaseObserver observer) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.order_no, orderNo);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCloseVideoChatUrl(), randomstr, time, params);
        getRetrofit().closeVideoChat(orderNo, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void sendVideoChatHeartBeat(String orderNo, BaseObserver observer) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.order_no, orderNo);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getSendVideoChatHeartBeatUrl(), randomstr, time, params);
        getRetrofit().sendVideoChatHeartBeat(orderNo, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Both order_no and content are signed. Because the sign is rebuilt on every call, each
     * message gets its own sign.
     */
    public void sendVideoChatMsg(String orderNo, String content, BaseObserver observer) {
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.order_no, orderNo);
        params.put(DataRequest.content, content);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getSendVideoChatMsgUrl(), randomstr, time, params);
        getRetrofit().sendVideoChatMsg(orderNo, content, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }
}
