package com.live.cc.net;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.net.rx.TransformerUtil;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.home.entity.GiftFlowBean;
import com.live.cc.message.entity.contact.RedPacketBean;
import com.live.cc.message.entity.message.ServiceMessage;
import com.live.cc.mine.entity.CommonBean;
import com.live.cc.mine.entity.LevelResponse;
import com.live.cc.mine.entity.PayAccount;
import com.live.cc.mine.entity.SetConfigResponse;
import com.live.cc.mine.entity.WithdrawConfig;
import com.live.cc.mine.entity.WithdrawRecord;
import com.live.cc.name_auth.entity.IdentityResponse;
import com.live.cc.net.response.SearchUserResponse;
import com.live.cc.net.response.UserStatusResponse;
import com.live.cc.net.response.WalletResponse;
import com.live.cc.net.service.AppURL;
import com.live.cc.room.entity.LableBgBean;
import com.live.cc.room.entity.RoomLableBean;
import com.live.cc.single.entity.PhoneRecordBean;
import com.live.cc.single.entity.SendGiftResponse;

import java.util.HashMap;
import unnamed.LogUtils;

/**
 * 说明：网络请求框架管理者
 */
public class ApiFactory {

    /**
     * 系统消息
     */
    public void sendSystemMsg(String to_user_id,String content, BaseObserver observer) {
        // Every signed request here follows the same steps: put the parameters in a map, take a
        // timestamp and a random nonce, sign the endpoint URL together with the map, then pass the
        // same values to the Retrofit call. The map must hold exactly what the call sends, under
        // the same keys. A parameter added to one side but not the other leaves the signed values
        // and the sent values out of step.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.to_user_id, to_user_id);
        map.put(DataRequest.content, content);

        // The timestamp and nonce are made fresh for each request. The same two strings go both to
        // the signer and to the call, so they must not be regenerated in between.
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        // The signer takes the nonce before the time, but the Retrofit call below takes sign,
        // time, nonce. Swapping the two strings in either place changes what is signed or what is
        // sent.
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getSendSystemMsgUrl(), gno, gtimes, map);

        LogUtils.debug("sendSystemMsg to_user_id: "+to_user_id);
        LogUtils.debug("sendSystemMsg content: "+content);
        LogUtils.debug("sendSystemMsg sign: "+gsign);

        // Subscribing here starts the request, and the method returns nothing. Success and failure
        // reach the caller only through the observer.
        getRetrofit().sendSystemMsg(to_user_id,content,gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 点对点赠送礼物
     */
    public void sendVideoChatGift(String order_no,String to_user_id,String gift_id,String gift_num,String source,BaseEntityObserver<SendGiftResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.order_no, order_no);
        map.put(DataRequest.to_user_id, to_user_id);
        map.put(DataRequest.gift_id, gift_id);
        map.put(DataRequest.gift_num, gift_num);
        map.put(DataRequest.source, source);

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getSendVideoChatGiftUrl(), gno, gtimes, map);

        getRetrofit().sendVideoChatGift(order_no,to_user_id,gift_id,gift_num,source,gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 群聊赠送礼物
     */
    public void sendVideoChatAllGift(String order_no,String to_user_id, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.order_no, order_no);
        map.put(DataRequest.to_user_id, to_user_id);

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getSendVideoChatAllGiftUrl(), gno, gtimes, map);

        getRetrofit().sendVideoChatAllGift(order_no,to_user_id,gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 删除消息
     */
    public void deleteMsg(String id, BaseObserver observer) {
        LogUtils.debug("deleteMsg msgId: "+id);
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.id, id);

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        // The message id is signed under the plain id key against the delete-dialog URL, and sent
        // through deleteDialog.
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveSendMsgDeleteDialogUrl(), gno, gtimes, map);

        getRetrofit().deleteDialog(id,gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取通话记录
     */
    public void getPhoneRecordList(BaseEntityListObserver<PhoneRecordBean> observer) {
        getRetrofit().getPhoneRecordList().compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 删除通话记录
     */
    public void deleteCall(String callId, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // The call record id goes under the same generic id key that deleteMsg uses; only the URL
        // differs.
        map.put(DataRequest.id, callId);

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraDelCallUrl(), gno, gtimes, map);


        getRetrofit().deleteCall(callId,gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 腾讯登录成功回调
     */
    public void sendTimLoginSuccess(BaseObserver observer) {
        // There are no parameters, so the map stays empty and the sign covers only URL, nonce and
        // time. getIdentity and logout do the same.
        HashMap<Object, Object> map = new HashMap<>();

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getSendTimLoginSuccessUrl(), gno, gtimes, map);

        getRetrofit().sendTimLoginSuccess(gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 提交实名认证
     * user_type 主播类型
     * realname 名字/企业名
     * id_card 身份证/营业执照号
     * top_file 上传地址:正面/营业执照
     * after_file 反面/店铺门景
     * hard_file 手持照
     */
    public void submitIdentity(String user_type,String realname,String id_card,String top_file,String after_file,String hard_file, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.user_type, user_type);
        map.put(DataRequest.realname, realname);
        map.put(DataRequest.id_card, id_card);
        map.put(DataRequest.top_file, top_file);
        map.put(DataRequest.after_file, after_file);
        map.put(DataRequest.hard_file, hard_file);

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserSubIdentityUrl(), gno, gtimes, map);

        getRetrofit().submitIdentity(user_type,realname,id_card,top_file,after_file,hard_file,gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取实名认证信息
     */
    public void getIdentity( BaseEntityObserver<IdentityResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserGetIdentityUrl(), gno, gtimes, map);

        getRetrofit().getIdentityResponse(gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 一对一私聊发送消息
     */
    public void sendOneToOneMsg(String content, String userId, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.user_id, userId);
        map.put(DataRequest.content, content);
        // module is fixed to "camera" here. It must match the literal passed to sendTextMsg below,
        // or the signed value and the sent value differ.
        map.put(DataRequest.module, "camera");
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveSendMsgSendTextMsgUrl(), gno, gtimes, map);
        getRetrofit().sendTextMsg(userId, content,"camera", gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 搜索用户
     */
    public void searchUser(int page, String value, BaseEntityListObserver<SearchUserResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // The caller's value is signed and sent as search_type. The value field itself is always
        // an empty string and follow is always 0. These constants appear twice, here and in the
        // call, and both copies must change together.
        map.put(DataRequest.page, page);
        map.put(DataRequest.value, "");
        map.put(DataRequest.follow, 0);
        map.put(DataRequest.search_type, value);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserUserSearchUrl(), gno, gtimes, map);
        getRetrofit().searchUser(page,"",0,value, gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 重绑定手机验证
     */
    public void reBindPhoneSms(String phone, String type, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.phone, phone);
        map.put(DataRequest.type, type);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserSendSmsUrl(), gno, gtimes, map);
        getRetrofit().sendSmsPhone(phone,type,gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 修改绑定手机
     */
    public void rebindVerify(String type, String phone, String code, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.phone, phone);
        map.put(DataRequest.type, type);
        // The verification code is signed under the value key, not a key of its own. The call
        // still takes it as the third argument, after type and phone.
        map.put(DataRequest.value, code);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserSmsVerifyUrl(), gno, gtimes, map);
        getRetrofit().verifySmsPhone(type, phone, code, gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 保存计费状态
     */
    public void changeConfig(String status, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.status, status);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        // changeConfig and setCoinConfig sign against the same save-config URL, but each sends
        // only its own field: status here, coin there.
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraSaveConfigUrl(), gno, gtimes, map);
        getRetrofit().changeConfig(status, gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 保存计费金币
     */
    public void setCoinConfig(int coin, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // coin stays an int in both the map and the call.
        map.put(DataRequest.coin, coin);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraSaveConfigUrl(), gno, gtimes, map);
        getRetrofit().changeCoinConfig(coin, gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }
    /**
     * 获取计费状态
     */
    public void getCoinConfig(BaseEntityObserver<SetConfigResponse> observer) {
        // Unlike the signed requests, this builds no map, time, nonce or sign here. The same holds
        // for every method that goes straight to getRetrofit().
        getRetrofit().getConfig().compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 视频超时接口调用
     */
    public void timeout(String cameraId, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.camera_id, cameraId);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraTimeOutUrl(), gno, gtimes, map);
        getRetrofit().timeout(cameraId, gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }
    /**
     * 退出登录
     */
    public void logout(BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserLogoutUrl(), gno, gtimes, map);
        getRetrofit().logout(gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 发送心跳
     */
    public void heatBeat(String room_id,BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, room_id);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraHeartBeatUrl(), gno, gtimes, map);
        getRetrofit().heatBeatChat(room_id,gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }
    /**
     * 获取直播间背景
     */
    public void lableBackground(int tree,BaseEntityObserver<LableBgBean> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.tree, tree);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomBackGroundUrl(), gno, gtimes, map);
        getRetrofit().getLableBackground(tree,gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取会员等级
     */
    public void getUserLevel(String type,BaseEntityObserver<LevelResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.type, type);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserUserLevelUrl(), gno, gtimes, map);
        getRetrofit().getUserLevel(type,gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }
    /**
     * 获取支付账号
     */
    public void getPayAccount(String role,BaseEntityObserver<PayAccount> observer) {
        getRetrofit().getAccount(role)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 申请提现
     * @param way 通道id
     * @param category 模块id
     * @param type 提现方式
     * @param value 账号
     */
    public void applyWithDrawLive(int way, String category, String type, String value,String realname,String dot,String showValue, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // way is an int in both the map and the call. The account number is sent under the account
        // key and showValue under code_value.
        map.put(DataRequest.way, way);
        map.put(DataRequest.category, category);
        map.put(DataRequest.type, type);
        map.put(DataRequest.account, value);
        map.put(DataRequest.realname, realname);
        // This is the only difference from applyWithDrawInvite: dot goes under liveDot here and
        // inviteDot there. Both sign against the same payout URL.
        map.put(DataRequest.liveDot, dot);
        map.put(DataRequest.code_value, showValue);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getWithdrawPayOutUrl(), gno, gtimes, map);
        getRetrofit().applyWithDrawLive(way, category, type, value,realname,dot,showValue, gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }
    /**
     * 申请提现
     * @param way 通道id
     * @param category 模块id
     * @param type 提现方式
     * @param value 账号
     */
    public void applyWithDrawInvite(int way, String category, String type, String value,String realname,String dot,String showValue, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.way, way);
        map.put(DataRequest.category, category);
        map.put(DataRequest.type, type);
        map.put(DataRequest.account, value);
        map.put(DataRequest.realname, realname);
        // The only difference from applyWithDrawLive is this key; everything else and the payout
        // URL are shared.
        map.put(DataRequest.inviteDot, dot);
        map.put(DataRequest.code_value, showValue);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getWithdrawPayOutUrl(), gno, gtimes, map);
        getRetrofit().applyWithDrawInvite(way, category, type, value,realname,dot,showValue, gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取提现规则
     */
    public void getWithdrawSystemConfig(BaseEntityObserver<WithdrawConfig> observer){
        // The config type is fixed to "withdraw" rather than taken from the caller, unlike
        // getCommonSystemConfig.
        getRetrofit().getWithdrawConfig("withdraw").compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取通用系统配置
     * @param type
     */
    public void getCommonSystemConfig(String type,BaseEntityObserver<CommonBean> observer){
        getRetrofit().getCommonConfig(type).compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }
    /**
     * 获取提现记录
     * @param page
     */
    public void getWithdrawRecord(int page,BaseEntityObserver<WithdrawRecord> observer){
        getRetrofit().getWithdraw(page).compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 直播间标签
     */
    public void roomLable(BaseLablebserver<RoomLableBean> observer) {
        getRetrofit().roomLableResponse().compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 发送图片视频语音等消息
     * @param to_user_id
     * @param content
     * @param type
     */
    public void sendFileMsg(String to_user_id,String content, String type,String module, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // The recipient is signed and sent as user_id, not to_user_id as in sendSystemMsg. module
        // comes from the caller instead of the fixed "camera" used for text messages.
        map.put(DataRequest.user_id, to_user_id);
        map.put(DataRequest.content, content);
        map.put(DataRequest.type, type);
        map.put(DataRequest.module, module);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveSendMsgSendFileMsgUrl(), gno, gtimes, map);
        getRetrofit().sendFileMsg(to_user_id,content,type,module, gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }
    /**
     * 获取服务消息列表
     * @param to_user_id
     */
    public void getServiceList(String to_user_id, BaseLablebserver<ServiceMessage> observer) {
        getRetrofit().getServiceList(to_user_id)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取钱包信息
     */
    public void getPurse(String type, BaseEntityObserver<WalletResponse> observer) {
        getRetrofit().getPurse(type).compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }
    /**
     * 设置收藏
     * @param action 操作
     * @param type
     * @param dataId
     */
    public void setCollectionRoom(String action, String type,String dataId, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // HashMap keeps no insertion order, so the order of these puts has no effect on the map.
        // dataId is signed under the lowercase key dataid.
        map.put(DataRequest.action, action);
        map.put(DataRequest.dataid, dataId);
        map.put(DataRequest.type, type);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserCollectionUrl(), gno, gtimes, map);
        getRetrofit().setCollection(action,type,dataId,gsign,gtimes,gno).compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 礼物流水
     * @param type
     */
    public void roomGiftLog(String dataId,String type, BaseEntityObserver<GiftFlowBean> observer) {
        // In this overload only dataId and type are sent, with no sign. The overload below adds
        // page, last and extra, all as strings.
        getRetrofit().getRoomGiftFlow(dataId,type).compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 礼物流水
     * @param page
     * @param type
     */
    public void roomGiftLog(String dataId,String type,String page ,String last,String extra, BaseEntityObserver<GiftFlowBean> observer) {
        getRetrofit().getRoomGiftFlow(dataId,type,page,last,extra).compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取用户状态
     */
    public void getUserStatus(BaseEntityObserver<UserStatusResponse> observer) {
        getRetrofit().getUserStatus().compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取红包详情
     * @param redbag_id 红包id
     * @param observer
     */
    public void getRedPacketInfo(String redbag_id,BaseEntityObserver<RedPacketBean> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // The packet id is signed under the redbag_id key and sent as the first argument.
        map.put(DataRequest.redbag_id, redbag_id);

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getRedBagRedBagInfoUrl(), gno, gtimes, map);

        getRetrofit().getRedPacketInfo(redbag_id,gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

}
