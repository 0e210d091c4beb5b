package com.live.cc.net;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.net.rx.TransformerUtil;
import com.live.cc.home.entity.CloseRoomResponse;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.net.response.GetShareBackgroundResponse;
import com.live.cc.net.response.MyCoinDotResponse;
import com.live.cc.net.response.RoomBackgroundResponse;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.net.response.SearchUserResponse;
import com.live.cc.net.response.ValueResponse;
import com.live.cc.net.service.AppURL;
import com.live.cc.smashEgg.entity.EggHomeBean;
import com.live.cc.smashEgg.entity.GiftBean;
import com.live.cc.smashEgg.entity.GiftRecordBean;

import java.util.HashMap;
import okhttp3.ResponseBody;
import unnamed.DownloadCallback;

/**
 * Each call builds a map of its request fields and signs it together with the endpoint URL, a
 * fresh timestamp and a random body. It then sends those same values plus the signature. Nothing
 * is returned, and the outcome arrives only through the observer passed in.
 */
public class ApiFactory {




    public void sendBagGift(String bagId, String num, String userId, String roomId, BaseEntityObserver<ValueResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.bag_id, bagId);
        map.put(DataRequest.num, num);
        map.put(DataRequest.user_id, userId);
        map.put(DataRequest.room_id, roomId);
        // The timestamp and random body are taken fresh per call, so two calls with equal
        // arguments still carry different signatures.
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        // The signature covers the URL, the random body, the timestamp and every map entry. The
        // request below must carry this exact timestamp and random body, and the same fields as
        // the map. Adding a field to only one side makes the two disagree.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSendBagGiftUrl(), randomParamsBody, timestamp, map);
        // compose applies the shared scheduler transformer before subscribing. This method returns
        // without waiting for the response.
        getRetrofit().sendBagGift(bagId, num, userId, roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    /**
     * userIds is a single string sent under user_ids, unlike user_id in sendBagGift. Whatever
     * separator the caller uses goes through unchanged.
     */
    public void sendBatchBagGift(String bagId, String num, String userIds, String roomId, BaseEntityObserver<ValueResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.bag_id, bagId);
        map.put(DataRequest.num, num);
        map.put(DataRequest.user_ids, userIds);
        map.put(DataRequest.room_id, roomId);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomBatchSendBagGiftUrl(), randomParamsBody, timestamp, map);
        getRetrofit().sendBatchBagGift(bagId, num, userIds, roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getMyCoinDot(BaseEntityObserver<MyCoinDotResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        // The map is empty, but a signature is still produced. It then rests only on the URL, the
        // random body and the timestamp.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserGetCoinDotUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getMyCoinDot(sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    public void sendRoomMsg(String roomId, String msg, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.msg, msg);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSendMsgUrl(), randomParamsBody, timestamp, map);
        getRetrofit().sendRoomMsg(roomId, msg, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getShareBackground(BaseEntityObserver<GetShareBackgroundResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomShareBackGroundUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getShareBackground(sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void download(String url, DownloadCallback<ResponseBody> download) {
        // A download is the one call here with no map, signature, timestamp or random body. The
        // url goes to the download client as given.
        getDownloadRetrofit().download(url).compose(TransformerUtil.applySchedulers()).subscribe(download);
    }

    public void systemMsg(BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // The literal "123" is signed here and sent again in the call below. The two occurrences
        // must stay identical, or the signature and the request will differ.
        map.put(DataRequest.msg, "123");
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveLoginSendSystemMsgUrl(), randomParamsBody, timestamp, map);
        getRetrofit().systemMsg("123", sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getRoomBackground(BaseEntityObserver<RoomBackgroundResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomBackGroundUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getRoomBackground(sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }



    public void applyMicrophone(String roomId, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomApplyMicophoneUrl(), randomParamsBody, timestamp, map);
        getRetrofit().applyMicrophone(roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    public void micControl(String roomId, String type, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.type, type);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomUserMicophoneUrl(), randomParamsBody, timestamp, map);
        getRetrofit().micControl(roomId, type, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    /**
     * The room comes first and the user second here, the reverse of the admin and ban calls.
     */
    public void getRoomUserInfo(String roomId, String user_id, BaseEntityObserver<RoomUserInfoResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomUserCardUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getRoomUserInfo(roomId, user_id, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    /**
     * The parameter order is user_id, roomId, type. All three are Strings, so a call copied from
     * operateRoomBannedMsg (user_id, type, roomId) would compile with swapped values.
     */
    public void adminMicControl(String user_id, String roomId, String type, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.type, type);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomAdminMicrophoneUrl(), randomParamsBody, timestamp, map);
        getRetrofit().adminMicControl(user_id, roomId, type, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * The order here is user_id, type, roomId, which differs from adminMicControl and
     * operateRoomAdmin.
     */
    public void operateRoomBannedMsg(String user_id, String type, String roomId, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.type, type);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomOperateRoomBannedMsgUrl(), randomParamsBody, timestamp, map);
        getRetrofit().operateRoomBannedMsg(user_id, type, roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * The order is user_id, roomId, type, matching adminMicControl but not operateRoomBannedMsg.
     */
    public void operateRoomAdmin(String user_id, String roomId, String type, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.type, type);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomOperateRoomAdminUrl(), randomParamsBody, timestamp, map);
        getRetrofit().operateRoomAdmin(user_id, roomId, type, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }



    public void kick(String roomId, String user_id, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomKickUrl(), randomParamsBody, timestamp, map);
        getRetrofit().kick(roomId, user_id, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * This overload signs against the same kick URL as the two-argument version. The only
     * difference is the action value, added both to the map and to the request.
     */
    public void kick(String roomId, String action, String user_id, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.action, action);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomKickUrl(), randomParamsBody, timestamp, map);
        getRetrofit().kick(roomId, action, user_id, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * The shorter room update has no label or cover. Its password flag is computed from
     * room_auth_key rather than passed in.
     */
    public void setRoom(String roomId, String room_name,  String room_background, boolean is_open_sweet, String room_welcome_word, String room_auth_key, BaseObserver observer) {
        // The request gets "1" for true and "0" for false, and that string form is what the server
        // receives for is_open_sweet.
        String is_open_sweet_string = is_open_sweet?"1":"0";
        // room_auth_key must not be null, because isEmpty() is called on it. An empty key sends
        // room_auth_flg "N" and any other key sends "Y", so the flag is derived from the key and
        // cannot be set separately in this overload.
        String room_auth_flg = room_auth_key.isEmpty()?"N":"Y";
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.room_name, room_name);
        map.put(DataRequest.room_background, room_background);
        map.put(DataRequest.is_open_sweet, is_open_sweet);
        map.put(DataRequest.room_welcome_word, room_welcome_word);
        map.put(DataRequest.room_auth_key, room_auth_key);
        map.put(DataRequest.room_auth_flg, room_auth_flg);

        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSetRoomUrl(), randomParamsBody, timestamp, map);
        getRetrofit().setRoom(roomId,room_name,room_background,is_open_sweet_string,room_welcome_word,room_auth_flg,room_auth_key,sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    /**
     * This is the fuller room update. It adds label and cover and takes the password flag as its
     * own boolean. It uses the same set-room URL for signing as the shorter overload.
     */
    public void setRoom(String roomId, String room_name, String room_label, String room_cover, String room_background, boolean is_open_sweet, String room_welcome_word, boolean auth_check, String room_auth_key, BaseObserver observer) {
        String is_open_sweet_string = is_open_sweet?"1":"0";
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.room_name, room_name);
        map.put(DataRequest.room_label, room_label);
        map.put(DataRequest.room_cover, room_cover);
        map.put(DataRequest.room_background, room_background);
        map.put(DataRequest.is_open_sweet, is_open_sweet_string);
        // In this overload the flag follows auth_check alone. A non-empty key can therefore go out
        // with "N", and an empty key with "Y".
        String room_auth_flg = auth_check?"Y":"N";
        map.put(DataRequest.room_auth_flg, room_auth_flg);
        // room_auth_key must be non-null here as well. An empty key is left out of the signed map,
        // but it is still passed to the request as an empty string.
        if (!room_auth_key.isEmpty())
            map.put(DataRequest.room_auth_key, room_auth_key);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSetRoomUrl(), randomParamsBody, timestamp, map);
        getRetrofit().setRoom(roomId, room_name, room_label, room_cover, room_background, is_open_sweet_string,room_welcome_word, room_auth_flg, room_auth_key, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * The blacklist and admin list calls share one shape and differ only in the signed URL and the
     * endpoint invoked.
     */
    public void getBlackList(int page, String roomId, BaseEntityListObserver<SearchUserResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        // page goes into the map as a boxed Integer rather than a String. The signing step
        // receives it in that form.
        map.put(DataRequest.page, page);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomBlackListUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getBlackList(page, roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getAdminList(int page, String roomId, BaseEntityListObserver<SearchUserResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.page, page);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomAdminListUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getAdminList(page, roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void bindAccount(String type, String value, String unid, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.type, type);
        map.put(DataRequest.value, value);
        map.put(DataRequest.unid, unid);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserBindAccountUrl(), randomParamsBody, timestamp, map);
        getRetrofit().bindAccount(type, value, unid, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);

    }

    /**
     * The order is user_id, type, roomId, the same as operateRoomBannedMsg.
     */
    public void blackAccount(String user_id, String type, String roomId, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.type, type);
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.room_id, roomId);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomOperateRoomBlackUrl(), randomParamsBody, timestamp, map);
        getRetrofit().blackAccount(user_id, type, roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void closeRoom(String room_id, BaseEntityObserver<CloseRoomResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, room_id);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomCloseRoomUrl(), randomParamsBody, timestamp, map);
        getRetrofit().closeRoom(room_id, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void smashEgg(int num, int mode, BaseEntityObserver<GiftBean> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // num and mode are stored as boxed ints, the same values that smashEgg passes to the
        // request.
        map.put(DataRequest.num, num);
        map.put(DataRequest.mode, mode);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomBreakUpEggUrl(), randomParamsBody, timestamp, map);
        getRetrofit().smashEgg(num,mode,sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void purchaseHammer(int num, String roomId, int mode, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // num and mode are ints and roomId is a String. All three are signed and sent in the same
        // order as the request arguments.
        map.put(DataRequest.num, num);
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.mode, mode);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomBuyEggNumUrl(), randomParamsBody, timestamp, map);
        getRetrofit().purchaseHammer(num,roomId,mode,sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void eggDetail(BaseEntityObserver<EggHomeBean> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomEggDetailUrl(), randomParamsBody, timestamp, map);
        getRetrofit().eggDetail(sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void eggConfig(int config, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // The config int is signed under egg_config and sent through configEgg.
        map.put(DataRequest.egg_config, config);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSetEggConfigUrl(), randomParamsBody, timestamp, map);
        getRetrofit().configEgg(config,sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void eggRecord(int page,int mode, BaseEntityListObserver<GiftRecordBean> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // page and mode are boxed ints here, and the same ints are passed to aggRecord.
        map.put(DataRequest.page, page);
        map.put(DataRequest.mode, mode);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomEggWinningLogUrl(), randomParamsBody, timestamp, map);
        getRetrofit().aggRecord(page,mode,sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
}
