package com.live.cc.net;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.net.rx.TransformerUtil;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.mine.entity.EWalletDetailType;
import com.live.cc.net.response.BeforeUrlResponse;
import com.live.cc.net.response.BlackResponse;
import com.live.cc.net.response.CertifyResponse;
import com.live.cc.net.response.CosConfigResponse;
import com.live.cc.net.response.DiamondToMoneyRecordResponse;
import com.live.cc.net.response.DiamondToMoneyResponse;
import com.live.cc.net.response.EditResponse;
import com.live.cc.net.response.ImConfigResponse;
import com.live.cc.net.response.InviteDetailResponse;
import com.live.cc.net.response.InviteResponse;
import com.live.cc.net.response.MessageNotificationResponse;
import com.live.cc.net.response.MessageSessionResponse;
import com.live.cc.net.response.TempCredentialsResponse;
import com.live.cc.net.response.UploadVideoImgResponse;
import com.live.cc.net.response.WalletDetailResponse;
import com.live.cc.net.service.AppURL;
import com.live.cc.platforms.wechat.WxAccessToken;
import com.live.cc.platforms.wechat.WxUserInfo;

import java.util.HashMap;
import unnamed.WxObserver;

/**
 * Builds and sends the app's signed requests. Nearly every method follows the same steps: copy the
 * request values into a map under DataRequest keys, take a fresh time and nonce, sign the endpoint
 * URL together with them, then send the values plus sign, time and nonce. The result goes through
 * the shared scheduler transformer to the given observer.
 */
public class ApiFactory {

    /**
     * Maps the wallet detail type to the string the request carries, and signs it together with
     * the page.
     */
    public void getWalletDetail(EWalletDetailType type, int page, BaseEntityListObserver<WalletDetailResponse> baseObserver) {
        String typeStr;
        // Only the two named types get their own string. Any other value, including null, is sent
        // as "coin". The == checks on the enum never throw on null.
        if (type == EWalletDetailType.WALLET_DETAIL_DIAMOND_TYPE) {
            typeStr = "dot";
        } else if (type == EWalletDetailType.WALLET_DETAIL_BAG_TYP) {
            typeStr = "bag";
        } else {
            typeStr = "coin";
        }
        // The map must hold the same type string and page that are passed to getWalletDetailList.
        // The sign is computed from the map, but the request sends the separate arguments.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.type, typeStr);
        map.put(DataRequest.page, page);
        // The time and nonce are each read exactly once. The request must carry the same two
        // values that went into the sign.
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        // This sign is built from getLiveUserDetailUrl. Keep the endpoint URL and the map paired
        // as they are when changing either one.
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserDetailUrl(),
                nonce, currentTime, map);
        // The sign, time and nonce go last, after the request's own values, matching the order
        // used by every other call here.
        getRetrofit().getWalletDetailList(typeStr, page, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * Requests with no parameters still sign an empty map. The sign then covers only the URL,
     * nonce and time.
     */
    public void getInvite(BaseEntityObserver<InviteResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserInviteDotUrl(),
                nonce, currentTime, map);
        getRetrofit().getInvite(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getInviteDetail(int page, BaseEntityListObserver<InviteDetailResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.page, page);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserInviteDotDetailUrl(),
                nonce, currentTime, map);
        getRetrofit().getInviteDetailList(page, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getComboList(BaseEntityObserver<ComboListResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserDotToCoinComboUrl(),
                nonce, currentTime, map);
        getRetrofit().getComboList(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * The id is both signed and sent. If a different id is passed to diamondToMoney than the one
     * put in the map, the sign and the request will no longer match.
     */
    public void diamondToMoney(String id, BaseEntityObserver<DiamondToMoneyResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.id, id);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserDotToCoinUrl(),
                nonce, currentTime, map);
        getRetrofit().diamondToMoney(id, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getDiamondToMoneyRecordList(int page, BaseEntityListObserver<DiamondToMoneyRecordResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.page, page);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserDotToCoinLogUrl(),
                nonce, currentTime, map);
        getRetrofit().getDiamondToMoneyRecordList(page, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getLabelList(LabelListObserver<String> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorGetAnchorLabelUrl(),
                nonce, currentTime, map);
        getRetrofit().getLabelList(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getEdit(BaseEntityObserver<EditResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorGetAnchorInfoUrl(),
                nonce, currentTime, map);
        getRetrofit().getEdit(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * Sends the certification form. Every field is both signed and sent, so a field added to one
     * side must also be added to the other.
     */
    public void certify(String user_nickname, //姓名
                        String user_gender,  //性别
                        String user_birth,  //生日
                        String user_constellation, //星座
                        String user_city, //城市
                        String user_intro, //个人说明
                        String anchor_label, //标签
                        String images, //照片
                        String video, //视频
                        String user_height,
                        String user_weight,
                        String phone,//手机号
                        String imgs,//证件照
                        String user_province,//省级城市
                        BaseObserver baseObserver) {
        // HashMap keeps no insertion order, so these puts being in a different order from the
        // arguments does not change how the map iterates. HashMap also accepts null values, so a
        // null field is stored rather than rejected here.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.user_nickname, user_nickname);
        map.put(DataRequest.user_gender, user_gender);
        map.put(DataRequest.user_birth, user_birth);
        map.put(DataRequest.user_constellation, user_constellation);
        map.put(DataRequest.user_city, user_city);
        map.put(DataRequest.user_intro, user_intro);
        map.put(DataRequest.anchor_label, anchor_label);
        map.put(DataRequest.user_province, user_province);
        map.put(DataRequest.images, images);
        map.put(DataRequest.video, video);
        map.put(DataRequest.phone, phone);
        // The imgs argument is signed under the DataRequest.card key, not under a key named after
        // the argument.
        map.put(DataRequest.card, imgs);
        map.put(DataRequest.user_weight, user_weight);
        map.put(DataRequest.user_height, user_height);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserAddCertifyUrl(),
                nonce, currentTime, map);
        // These arguments follow the method's parameter order, which differs from the order of the
        // puts above. Keep each value in the same slot as in the certify parameter list.
        getRetrofit().certify(
                user_nickname,
                user_gender,
                user_birth,
                user_constellation,
                user_city,
                user_intro,
                anchor_label,
                images,
                video,
                user_height,
                user_weight,
                phone,
                imgs,
                user_province,
                sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * Sends the profile edit. The parameter order differs from certify: here user_province comes
     * before phone, and weight comes before height.
     */
    public void edit(String user_nickname, //姓名
                     String user_avatar,
                     String user_gender,  //性别
                     String user_birth,  //生日
                     String user_constellation, //星座
                     String user_city, //城市
                     String user_intro, //个人说明
                     String anchor_label, //标签
                     String user_province,//省级城市
                     String phone,
                     String user_weight,
                     String user_height,
                     BaseObserver baseObserver) {
        // The map must list exactly the twelve values passed to edit below, each under its own
        // key, so the sign covers what is sent.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.user_nickname, user_nickname);
        map.put(DataRequest.user_avatar, user_avatar);
        map.put(DataRequest.user_gender, user_gender);
        map.put(DataRequest.user_birth, user_birth);
        map.put(DataRequest.user_constellation, user_constellation);
        map.put(DataRequest.user_city, user_city);
        map.put(DataRequest.user_intro, user_intro);
        map.put(DataRequest.anchor_label, anchor_label);
        map.put(DataRequest.user_province, user_province);
        map.put(DataRequest.phone, phone);
        map.put(DataRequest.user_weight, user_weight);
        map.put(DataRequest.user_height, user_height);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorUpdateAnchorInfoUrl(),
                nonce, currentTime, map);
        // The positional order must match edit's parameter list. Swapping user_weight and
        // user_height here would send each value in the other's place while the sign still pairs
        // them correctly.
        getRetrofit().edit(
                user_nickname,
                user_avatar,
                user_gender,
                user_birth,
                user_constellation,
                user_city,
                user_intro,
                anchor_label,
                user_province,
                phone,
                user_weight,
                user_height,
                sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getCertify(BaseEntityObserver<CertifyResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserGetCertifyInfoUrl(),
                nonce, currentTime, map);
        getRetrofit().getCertify(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * Signs and sends the phone together with the value that belongs to it. Both must reach the
     * request unchanged.
     */
    public void bindingPhone(String phone, String value, BaseObserver baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.phone, phone);
        map.put(DataRequest.value, value);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveLoginBindVerifyUrl(),
                nonce, currentTime, map);
        getRetrofit().bindingPhone(phone, value, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getBeforeUrl(String file_name, BaseEntityObserver<BeforeUrlResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.file_name, file_name);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserGetBeforeUrl(),
                nonce, currentTime, map);
        getRetrofit().getBeforeUrl(file_name, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getTempCredentials(BaseEntityObserver<TempCredentialsResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserGetTempCredentialsUrl(),
                nonce, currentTime, map);
        getRetrofit().getTempCredentials(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getCosConfig(BaseEntityObserver<CosConfigResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserGetCosConfigUrl(),
                nonce, currentTime, map);
        getRetrofit().getCosConfig(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * The url and type are signed and sent as given. Nothing here checks them, so empty strings
     * are signed and sent just like any other value.
     */
    public void uploadVideoImg(String url, String type, BaseEntityObserver<UploadVideoImgResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.url, url);
        map.put(DataRequest.type, type);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorUploadVideoImgUrl(),
                nonce, currentTime, map);
        getRetrofit().uploadVideoImg(url, type, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void deleteVideoImg(String id, BaseObserver baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.id, id);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorDeleteVideoImgUrl(),
                nonce, currentTime, map);
        getRetrofit().deleteVideoImg(id, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * The up value is passed through as a string. It is signed under DataRequest.up.
     */
    public void rankVideoImg(String up, BaseObserver baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.up, up);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorRankVideoImgUrl(),
                nonce, currentTime, map);
        getRetrofit().rankVideoImg(up, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * Signs both the user id and the page. The page is autoboxed into the map as an Integer, while
     * the request receives the raw int.
     */
    public void getSessionDetail(String user_id, int page, BaseEntityListObserver<MessageSessionResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.page, page);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserMessageDetailUrl(),
                nonce, currentTime, map);
        getRetrofit().getSessionDetail(user_id, page, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void clearSessionUnread(String user_id, BaseObserver baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.user_id, user_id);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserClearUnreadUrl(),
                nonce, currentTime, map);
        getRetrofit().clearSessionUnread(user_id, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getNotificationDetail(int page, BaseEntityListObserver<MessageNotificationResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.page, page);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserSystemMessageDetailUrl(),
                nonce, currentTime, map);
        getRetrofit().getNotificationDetail(page, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * There is no parameter to sign, so the map stays empty and the sign depends only on the URL,
     * time and nonce.
     */
    public void clearNotificationUnread(BaseObserver baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserClearSystemUnreadUrl(),
                nonce, currentTime, map);
        getRetrofit().clearNotificationUnread(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getImConfig(BaseEntityObserver<ImConfigResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserGetImConfigUrl(),
                nonce, currentTime, map);
        getRetrofit().getImConfig(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void sendTextMsg(String user_id, String content, BaseObserver baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.content, content);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveSendMsgSendMsgUrl(),
                nonce, currentTime, map);
        getRetrofit().sendTextMsg(user_id, content, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void sendAutoMsg(String user_id, String auto_id, BaseObserver baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.auto_id, auto_id);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveSendMsgSendAutoUrl(),
                nonce, currentTime, map);
        getRetrofit().sendAutoMsg(user_id, auto_id, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * The WeChat calls go through getWxRetrofit and use a WxObserver. Unlike the other methods,
     * they carry no sign, time or nonce. The app id and secret are passed as the first two
     * arguments, followed by the code from the caller.
     */
    public void getWxAccessToken(String code, WxObserver<WxAccessToken> baseObserver) {
        getWxRetrofit().getWxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * Passes the token and openid as given. Both usually come from the access token result.
     */
    public void getWxUserInfo(String token, String openid, WxObserver<WxUserInfo> baseObserver) {
        getWxRetrofit().getWxUserInfo(token, openid).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * The page is sent as the caller gives it. No lower bound is checked here, so zero or a
     * negative page is signed and sent unchanged.
     */
    public void getBlackList(int page, BaseEntityListObserver<BlackResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.page, page);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserBlackListUrl(),
                nonce, currentTime, map);
        getRetrofit().getBlackList(page, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    /**
     * Signs and sends only the user id. Every call with the same user id sends the same request,
     * apart from the fresh time and nonce.
     */
    public void attention(String user_id, BaseObserver baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.user_id, user_id);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserAttentionUrl(),
                nonce, currentTime, map);
        getRetrofit().attention(user_id, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }
}
