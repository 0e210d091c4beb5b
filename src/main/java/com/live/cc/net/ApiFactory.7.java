package com.live.cc.net;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.net.rx.TransformerUtil;
import com.live.cc.broadcaster.entity.ECloseListType;
import com.live.cc.broadcaster.entity.RecommedBean;
import com.live.cc.broadcaster.entity.SkillBean;
import com.live.cc.find.FindVoiceGetOptionBean;
import com.live.cc.find.FindVoiceOptionBean;
import com.live.cc.home.entity.ApplyUpSeatBean;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.home.entity.MorePartyJoinBean;
import com.live.cc.home.entity.PlatFormUserBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.entity.UpSeatListBean;
import com.live.cc.home.entity.UpdateVersionBean;
import com.live.cc.home.entity.VoiceSignGetOptionBean;
import com.live.cc.message.entity.contact.CoinBean;
import com.live.cc.message.entity.contact.SendCheckBean;
import com.live.cc.net.response.CloseResponse;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.ValueResponse;
import com.live.cc.net.service.AppURL;
import com.live.cc.room.entity.RoomHeartBean;
import com.live.cc.room.entity.RowsBean;
import com.live.cc.room.entity.StepCheckBean;

import java.util.HashMap;

/**
 * Builds and starts the app's API requests. Most methods follow the same steps: collect the
 * parameters in a map, take a current time and a random string, sign them together with the
 * endpoint URL, then pass the values plus sign, time and random string to the request. Schedulers
 * are applied before the caller's observer subscribes. The methods return nothing, so results and
 * errors reach the caller only through that observer.
 */
public class ApiFactory {

    //发红包
    public void sendRedPacket(String userId, String coin, BaseEntityObserver<CoinBean> observer) {
        // Parameters are keyed by DataRequest names. This map feeds only the signature; the values
        // reach the request as separate arguments.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.user_id, userId);
        objectHashMap.put(DataRequest.coin, coin);
        // The time and random string are read once and handed to both the signer and the request,
        // so the two carry identical values. Reading them again for the call could give a
        // different time or string from the one that was signed.
        String currtenTime = AppURL.getCurrentime();
        String randomStr = AppURL.getRandomParamsBody();
        // The signature is built from the endpoint URL, the random string, the time and this map.
        // The map must hold exactly the parameters sent below, with the same values. A parameter
        // added to the call but not to the map is left out of the signature.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getRedBagSendRedBagUrl(), randomStr, currtenTime, objectHashMap);
        // The arguments follow the request method's order: the parameters first, then sign, time
        // and random string.
        getRetrofit().sendRedPacket(userId, coin, sign, currtenTime, randomStr)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //发红包检测
    public void sendRedCheck(BaseEntityObserver<SendCheckBean> observer) {
        // Unlike the signed calls, this request carries no parameters, signature, time or random
        // string.
        getRetrofit().redPacketCheck().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //领取红包
    public void receiveRedPecket(String redbagId, BaseEntityObserver observer) {
        // The red packet id is the only signed parameter, and it is sent again as the first
        // request argument.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.redbag_id, redbagId);
        String currtenTime = AppURL.getCurrentime();
        String randomStr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getRedBagReceiveRedBagUrl(), randomStr, currtenTime, objectHashMap);
        getRetrofit().receiveRedPecket(redbagId, sign, currtenTime, randomStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //主播技能列表
    public void skillList(String userId, BaseEntityObserver<SkillBean> observer) {
        // The anchor's user id is signed and sent as the only parameter.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.user_id, userId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getAnchorAnchorSkillUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().skillList(userId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //获取推荐房间
    public void roomRecommend(BaseEntityObserver<RecommedBean> observer) {
        // Like the red packet check, this request carries no parameters and no signature.
        getRetrofit().roomRecommend().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //申请上麦
    public void applayUpSeat(String roomId, BaseEntityObserver<ApplyUpSeatBean> observer) {
        // The room id is the only signed parameter for the seat application.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomVoiceCpApplySeatUpUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().applayUpSeat(roomId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //申请列表
    public void applayUpSeatList(String roomId, int p, BaseEntityObserver<UpSeatListBean> observer) {
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        // The page number is signed together with the room id. Any change to the page argument of
        // the request must be made here too.
        objectHashMap.put(DataRequest.p, p);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomVoiceCpGetApplyListUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().applaySeatList(roomId, p, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //主播拉用户上麦
    public void hostTakeUpSeat(String roomId, String touserId, BaseObserver observer) {
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        // The target user is signed under the user_id key, with the same value sent as touserId.
        objectHashMap.put(DataRequest.user_id, touserId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomVoiceCpPullSeatUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().setHostUpSeat(roomId, touserId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //注销
    public void cancelAccount(BaseObserver observer) {
        // This request carries no parameters and no signature.
        getRetrofit().cancelAccount().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //房间步骤检测
    public void roomStepCheckout(int step, String roomId, BaseEntityObserver<StepCheckBean> observer) {
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        // Step and room id are both signed. Their order in the request arguments differs from the
        // map, but the signer receives the whole map.
        objectHashMap.put(DataRequest.step, step);
        objectHashMap.put(DataRequest.room_id, roomId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomVoiceCpStepCheckOutUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().roomStepCheckout(step, roomId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //取消申请上麦
    public void cancelApply(String roomId, BaseEntityObserver observer) {
        // Only the room id is signed. The same value is sent to cancel the application.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomVoiceCpCancelApplyUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().cancelApply(roomId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //选择一个麦上用户
    public void voiceCpSelect(String userId, String roomId, BaseEntityObserver observer) {
        // Room and user id are both signed. The request takes the user id first, while the map
        // holds both regardless of order.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        objectHashMap.put(DataRequest.user_id, userId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomVoiceCpSelectUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().voiceCpSelect(userId, roomId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //重新链接
    public void reconnect(String roomId, BaseEntityObserver<EnterRoomResponse> observer) {
        // The reconnect request signs only the room id. Its result comes back as an
        // EnterRoomResponse.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRecounnectUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().reconnect(roomId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //用户被房主踢出房间
    public void roomKickHost(String roomId, BaseEntityObserver observer) {
        // Only the room id is signed for the kick request.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomUserKickHostUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().roomKickHost(roomId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //贡献榜
    public void rankContributionList(ECloseListType eCloseListType, BaseListObserver<CloseResponse> observer) {
        String setType;
        // Any value not matched below falls through to "day", including null. Comparing enum
        // constants with == cannot throw on null. The chosen string is both signed and sent, so
        // both uses must keep reading the same variable.
        if (eCloseListType == ECloseListType.CLOSE_LIST_TYPE_WEEK)
            setType = "week";
        else if (eCloseListType == ECloseListType.CLOSE_LIST_TYPE_TOTAL)
            setType = "total";
        else if (eCloseListType == ECloseListType.CLOSE_LIST_TYPE_CURRENT)
            setType = "this";
        else if (eCloseListType == ECloseListType.CLOSE_LIST_TYPE_MONTH)
            setType = "month";
        else
            setType = "day";
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.type, setType);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveListRichListUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().rankContributionList(setType, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //财富榜
    public void rankRichList(ECloseListType eCloseListType, BaseListObserver<CloseResponse> observer) {
        String setType;
        // This uses the same mapping as the contribution list: week, total, this and month, with
        // "day" for anything else, including null.
        if (eCloseListType == ECloseListType.CLOSE_LIST_TYPE_WEEK)
            setType = "week";
        else if (eCloseListType == ECloseListType.CLOSE_LIST_TYPE_TOTAL)
            setType = "total";
        else if (eCloseListType == ECloseListType.CLOSE_LIST_TYPE_CURRENT)
            setType = "this";
        else if (eCloseListType == ECloseListType.CLOSE_LIST_TYPE_MONTH)
            setType = "month";
        else
            setType = "day";
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.type, setType);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveListContributionListUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().rankRichList(setType, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //获取麦上用户的礼物记录
    public void roomSeatGiftList(String roomId, BaseLablebserver<RoomHeartBean> observer) {
        // Only the room id is signed. The result goes to a BaseLablebserver rather than an entity
        // observer.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomGetRoomSeatGiftLogUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().roomSeatGiftList(roomId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //最新中奖纪录
    public void roomLatestWinning(BaseEntityObserver<RowsBean> observer) {
        // This request carries no parameters and no signature.
        getRetrofit().roomLatestWinning().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //获取房间用户标签
    public void getRoomUserLabel(String roomId, BaseLablebserver<RoomUserLabelBean> observer) {
        // Only the room id is signed for the label request.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomGetRoomUserLabelUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getRoomUserLabel(roomId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 背包礼物全部送出
     */
    public void getSendAllBagGift(String room_id, String rec_uid, BaseEntityObserver<ValueResponse> observer) {
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, room_id);
        // The receiving user is signed under the user_id key, with the same value sent as rec_uid.
        objectHashMap.put(DataRequest.user_id, rec_uid);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSendAllBagGiftUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getSendAllBagGift(room_id, rec_uid, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getUpdateVersion(BaseEntityObserver<UpdateVersionBean> observer) {
        // No parameters are sent, but the empty map still goes to the signer, so the URL, time and
        // random string are signed anyway.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getIndexVersionUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getUpdateVersion(paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //发现-->获取筛选选项
    public void getFindVoiceGetOption(BaseLablebserver<FindVoiceGetOptionBean> observer) {
        // No parameters are sent. The empty map is still signed with the URL, time and random
        // string.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getVoiceSignGetOptionUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getFindVoiceGetOption(paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //发现-->声鉴
    public void getFindVoice(int limit, BaseLablebserver<FindVoiceOptionBean> observer) {
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        // The limit is signed as an int and sent as the same int.
        objectHashMap.put(DataRequest.limit, limit);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getVoiceSignFoundUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getFindVoice(limit, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //发现-->点赞
    public void getVoiceSignLike(int toUserId, String type, BaseEntityObserver observer) {
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        // The liked user's id is an int here, unlike the String ids in other calls, and is signed
        // and sent as that int.
        objectHashMap.put(DataRequest.to_user_id, toUserId);
        objectHashMap.put(DataRequest.type, type);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getVoiceSignLikeUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getVoiceSignLike(toUserId, type, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //声鉴获取选项
    public void getVoiceSignOption(BaseLablebserver<VoiceSignGetOptionBean> observer) {
        // No parameters are sent, so only the URL, time and random string are signed.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getVoiceSignGetOptionUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getVoiceSignOption(paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //发表(声鉴)
    public void getVoiceSignPublish(String url, int duration, int sign_id, BaseEntityObserver observer) {
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        // All three publish values are signed: url, duration and sign_id. The request must receive
        // the same three.
        objectHashMap.put(DataRequest.url, url);
        objectHashMap.put(DataRequest.duration, duration);
        objectHashMap.put(DataRequest.sign_id, sign_id);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getVoiceSignPublishUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getVoiceSignPublish(url, duration, sign_id, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //获取平台用户列表
    public void getPlatFormUser(String type, int p, int num, BaseEntityListObserver<PlatFormUserBean> observer) {
        // Type, page and page size are all signed. Each must match the value passed to the
        // request.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.type, type);
        objectHashMap.put(DataRequest.p, p);
        objectHashMap.put(DataRequest.num, num);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserGetPlatformUserUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getPlatFormUser(type, p, num, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //加入聊天房间
    public void getLiveRoomJoinChat(BaseEntityObserver<MorePartyJoinBean> observer) {
        // No parameters are sent, so only the URL, time and random string are signed.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomJoinChatUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getLiveRoomJoinChat(paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //重置系统消息未读数
    public void getClearSystemUnread(BaseEntityObserver<ClearSystemUnreadBean> observer) {
        // No parameters are sent, so only the URL, time and random string are signed.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserClearSystemUnreadUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getClearSystemUnread(paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //重置与某用户的消息未读数
    public void getClearUnread(String otherUserId, BaseEntityObserver<ClearSystemUnreadBean> observer) {
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        // The other user's id goes under the user_id key. That is the same key used for the
        // current target in other calls.
        objectHashMap.put(DataRequest.user_id, otherUserId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserClearUnreadUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getClearUnread(otherUserId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

}
