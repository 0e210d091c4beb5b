package com.live.cc.net;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.net.rx.TransformerUtil;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.home.entity.SecretFriendResponse;
import com.live.cc.net.response.AliPayOrderResponse;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.CreateRoomResponse;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.GetWeiboUserInfoResponse;
import com.live.cc.net.response.GiftResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.net.response.PayComboResponse;
import com.live.cc.net.response.RoomDetailResponse;
import com.live.cc.net.response.SearchUserResponse;
import com.live.cc.net.response.ValueResponse;
import com.live.cc.net.response.WXPayOrderResponse;
import com.live.cc.net.response.ZegoConfigResponse;
import com.live.cc.net.response.ZegoTokenResponse;
import com.live.cc.net.service.AppURL;
import com.live.cc.single.entity.SingleEnterRoomResponse;

import java.util.HashMap;
import unnamed.ctu;

/**
 * Every signed request here follows one pattern. The fields to sign go into params under
 * DataRequest keys, a timestamp t and a random value v are taken, and sign is built from the
 * endpoint URL, v, t and params. The same t, v and field values are then passed to the Retrofit
 * call. A field added to the call but not to params is sent without being covered by sign, and a
 * value changed in only one place makes the two disagree.
 */
public class ApiFactory {

    // 取消关注
    public void cancelAttention(String anchor_id, BaseObserver observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.user_id, anchor_id);
        // t and v must exist before sign is built, and each call takes fresh ones. The Retrofit
        // call captures these fixed values, so subscribing to that Observable again resends the
        // same t, v and sign.
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        // The signed key is DataRequest.user_id even though the argument is anchor_id. The key
        // name, not the argument name, is what enters the sign.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserCancelAttentionUrl(), v, t, params);
        getRetrofit()
                .cancelAttention(anchor_id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取套餐列表
    public void getPayComboList(BaseListObserver<PayComboResponse> observer) {
        // No sign, t or v here. This request skips the AppURL signing step entirely.
        getRetrofit()
                .getPayComboList()
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 支付宝支付
    public void getAliPayOrder(String id, String describe, BaseEntityObserver<AliPayOrderResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.id, id);
        params.put(DataRequest.room_id, describe);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        // describe is signed under DataRequest.room_id, so that key is what the sign depends on.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserAliPayUrl(), v, t, params);
        getRetrofit()
                .getAliPayOrder(id, describe, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 微信支付
    public void getWXPayOrder(String id, String describe, BaseEntityObserver<WXPayOrderResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.id, id);
        params.put(DataRequest.room_id, describe);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        // Same keys as the Alipay order, but signed against getLiveUserWxPayUrl, so the two signs
        // differ even for equal arguments.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserWxPayUrl(), v, t, params);
        getRetrofit()
                .getWXPayOrder(id, describe, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 网页版支付
    public void getWebPayOrder(String type, String id, String payType, BaseObserver observer) {
        // Sent unsigned. type, id and payType go straight to the service method.
        getRetrofit()
                .getWebPayOrder(type, id, payType)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取即构账号信息
    public void getZegoConfig(BaseEntityObserver<ZegoConfigResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        // params stays empty, so sign depends only on the URL, v and t. The empty map is still
        // passed, never null.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getZeGoConfigUrl(), v, t, params);
        getRetrofit()
                .getZegoConfig(sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取即构 access token
    public void getZegoToken(BaseEntityObserver<ZegoTokenResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getZeGoAccessTokenUrl(), v, t, params);
        getRetrofit()
                .getZegoToken(sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取首页banner
    public void getHomeBannerList(int type, BaseListObserver<HomeBannerResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        // The int argument is signed as category_id. It is boxed into the Object map as an
        // Integer.
        params.put(DataRequest.category_id, type);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getIndexSlideShowUrl(), v, t, params);
        getRetrofit()
                .getHomeBannerList(type, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取首页房间列表
    public void getHomeIndexRoomList(int type, String lable, BaseEntityListObserver<HomeRoomResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        // The argument named type is signed as the page number.
        params.put(DataRequest.page, type);
        params.put(DataRequest.room_label, lable);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        // This shares getIndexRoomListUrl with getHomeRoomList, but it signs room_label instead of
        // keyword. Only the params tell the two signs apart.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getIndexRoomListUrl(), v, t, params);
        getRetrofit()
                .getHomeIndexRoomList(type, lable, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取密友圈列表
    public void getSecretFriendList(int type, BaseEntityListObserver<SecretFriendResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        // The page is signed under DataRequest.p here, not DataRequest.page as in the room lists.
        params.put(DataRequest.p, type);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSecretFriendCircleUrl(), v, t, params);
        getRetrofit()
                .getSecretFriendList(type, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取密友圈列表
    public void getSecretFriendList(BaseEntityListObserver<SecretFriendResponse> observer) {
        // This overload has no page, so params is empty and the sign covers only the URL, v and t.
        HashMap<Object, Object> params = new HashMap<>();
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSecretFriendCircleUrl(), v, t, params);
        getRetrofit()
                .getSecretFriendList(sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取首页房间列表
    public void getHomeRoomList(int type, String keyword, BaseEntityListObserver<HomeRoomResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.page, type);
        params.put(DataRequest.keyword, keyword);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getIndexRoomListUrl(), v, t, params);
        getRetrofit()
                .getHomeRoomList(type, keyword, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 搜索用户
    public void searchUser(String id, int type, BaseEntityListObserver<SearchUserResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        // page holds the int and value holds the id. The Retrofit call below takes them in (type,
        // id) order, so keep that order matched to the service method, not to the map.
        params.put(DataRequest.page, type);
        params.put(DataRequest.value, id);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserUserSearchUrl(), v, t, params);
        getRetrofit()
                .searchUser(type, id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取房间管理员列表
     * @param id              房间id
     * @param filter_user_ids 过滤用户的userId
     * @param type            获取的类型
     */
    public void getRoomManagerList(String id, String filter_user_ids, String type, int page, BaseEntityListObserver<SearchUserResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, id);
        params.put(DataRequest.value, filter_user_ids);
        params.put(DataRequest.type, type);
        params.put(DataRequest.page, page);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        // This is signed against getLiveRoomRoomDetailListUrl, and filter_user_ids goes under
        // DataRequest.value. All four fields must reach getRoomDetailList in the same order the
        // service method declares.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomDetailListUrl(), v, t, params);
        getRetrofit()
                .getRoomDetailList(id, filter_user_ids, type, page, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 检测开播权限
    public void checkCreateRoom(BaseEntityObserver<CheckCreateResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomCheckOpenRoomUrl(), v, t, params);
        getRetrofit()
                .checkCreateRoom(sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 创建房间
    public void createRoom(String name, String lable, String cover, String category, String notic,
                           String type, String background, String auth_key, BaseEntityObserver<CreateRoomResponse> observer) {
        // All eight room fields must appear both in params and in the createRoom call with
        // identical values. HashMap accepts null values, so a null field is still put into params
        // as-is.
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_name, name);
        params.put(DataRequest.room_label, lable);
        params.put(DataRequest.room_cover, cover);
        params.put(DataRequest.room_category, category);
        params.put(DataRequest.room_notice_word, notic);
        params.put(DataRequest.room_type, type);
        params.put(DataRequest.room_background, background);
        params.put(DataRequest.room_auth_key, auth_key);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomCreateRoomUrl(), v, t, params);
        getRetrofit()
                .createRoom(name, lable, cover, category, notic, type, background, auth_key, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 进入房间
    public void enterRoom(String room_id, BaseEntityObserver<EnterRoomResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomEnterRoomUrl(), v, t, params);
        getRetrofit()
                .enterRoom(room_id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 进场发消息
    public void enterRoomJoinChat(String room_id, String is_send_im, String source, BaseEntityObserver<EnterRoomResponse> observer) {
        // The plain and password enterRoom overloads, enterRoomJoinChat and enterRoomIm all sign
        // against getLiveRoomEnterRoomUrl. Only the signed params differ: is_send_im, source or
        // room_auth_key.
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.is_send_im, is_send_im);
        params.put(DataRequest.source, source);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomEnterRoomUrl(), v, t, params);
        getRetrofit()
                .enterRoomJoinChat(room_id, is_send_im, source, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 进入房间, 可指定是否发送IM消息
    public void enterRoomIm(String room_id, String is_send_im, BaseEntityObserver<EnterRoomResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.is_send_im, is_send_im);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomEnterRoomUrl(), v, t, params);
        getRetrofit()
                .enterRoomIm(room_id, is_send_im, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 进入一对一房间
    public void enterOneToOneRoom(String room_id, BaseEntityObserver<SingleEnterRoomResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        // The one-to-one room signs against getCameraEnterUrl rather than the live-room enter URL,
        // and it answers with SingleEnterRoomResponse.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraEnterUrl(), v, t, params);
        getRetrofit()
                .enterOneToOneRoom(room_id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 进入带密码的直播间
    public void enterRoom(String room_id, String room_auth_key, BaseEntityObserver<EnterRoomResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        // The auth key is part of the signed params, so the same room_id with a different key
        // gives a different sign.
        params.put(DataRequest.room_auth_key, room_auth_key);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomEnterRoomUrl(), v, t, params);
        getRetrofit()
                .enterRoom(room_id, room_auth_key, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取麦克风列表
    public void getRoomMicDetail(String room_id, BaseObserver observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomMicrophoneUrl(), v, t, params);
        getRetrofit()
                .getRoomMicDetail(room_id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Fetches room detail for room_id. It is signed against getLiveRoomRoomDetailUrl, not the
     * detail-list URL used for manager lists.
     */
    public void getRoomDetail(String room_id, BaseEntityObserver<RoomDetailResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomDetailUrl(), v, t, params);
        getRetrofit()
                .getRoomDetail(room_id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取微博用户信息
     *
     * @param uid          微博用户id
     * @param access_token 获取用户传过来的access_token
     */
    public void getWeiboUserInfo(String uid, String access_token, ctu<GetWeiboUserInfoResponse> observer) {
        // This goes through getWeiboRetrofit, not getRetrofit, and carries no sign, t or v. uid
        // and access_token are passed as given.
        getWeiboRetrofit()
                .getUserInfo(uid, access_token)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取礼物列表
    public void getGiftList(BaseListObserver<GiftResponse> observer) {
        // The gift list and the bag gift list both sign an empty params map, so they differ only
        // in the URL fed to the sign.
        HashMap<Object, Object> params = new HashMap<>();
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomGiftListUrl(), v, t, params);
        getRetrofit()
                .getGiftList(sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取背包礼物列表
    public void getBagGiftList(BaseListObserver<GiftResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomGiftBagListUrl(), v, t, params);
        getRetrofit()
                .getBagGiftList(sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取幸运包礼物列表
    public void getLuckyBagGiftList(BaseListObserver<GiftResponse> observer) {
        // The lucky-bag list is requested unsigned, unlike the other two gift lists.
        getRetrofit()
                .getLuckyBagGiftList()
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 赠送礼物
    public void sendGift(String gitf_id, String num, String user_id, String room_id, BaseEntityObserver<ValueResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        // gitf_id is signed under DataRequest.gift_id, and all four values must match the sendGift
        // call below.
        params.put(DataRequest.gift_id, gitf_id);
        params.put(DataRequest.num, num);
        params.put(DataRequest.user_id, user_id);
        params.put(DataRequest.room_id, room_id);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSendGiftUrl(), v, t, params);
        getRetrofit()
                .sendGift(gitf_id, num, user_id, room_id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //赠送全麦礼物
    public void sendBatchGift(String gitf_id, String num, String user_id, String room_id, BaseEntityObserver<ValueResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.gift_id, gitf_id);
        params.put(DataRequest.num, num);
        // The single user_id argument is signed under DataRequest.user_ids here, unlike sendGift,
        // which uses user_id. The string is passed through unchanged.
        params.put(DataRequest.user_ids, user_id);
        params.put(DataRequest.room_id, room_id);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomBatchSendGiftUrl(), v, t, params);
        getRetrofit()
                .batchSendGift(gitf_id, num, user_id, room_id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    //发幸运包礼物
    public void sendLuckyGift(String type, String num, String user_id, String room_id, BaseEntityObserver<ValueResponse> observer) {
        HashMap<Object, Object> params = new HashMap<>();
        // type takes the place of a gift id for lucky-bag sends, and recipients go under user_ids
        // as in sendBatchGift.
        params.put(DataRequest.type, type);
        params.put(DataRequest.num, num);
        params.put(DataRequest.user_ids, user_id);
        params.put(DataRequest.room_id, room_id);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSendLuckyGiftUrl(), v, t, params);
        getRetrofit()
                .batchSendLuckyBagGift(type, num, user_id, room_id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

}
