package com.live.cc.net;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.rx.TransformerUtil;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.home.entity.GoodGetGoodsBean;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.ManureLogBean;
import com.live.cc.home.entity.NearLogBean;
import com.live.cc.home.entity.PlatFormUserBean;
import com.live.cc.home.entity.SayHelloConfigResponse;
import com.live.cc.home.entity.SayHelloResponse;
import com.live.cc.home.entity.ServerMusicBean;
import com.live.cc.home.entity.SpreadManureBean;
import com.live.cc.home.entity.SystemGiftListBean;
import com.live.cc.home.entity.WelFareBuyAliBean;
import com.live.cc.home.entity.WelFareBuyBean;
import com.live.cc.home.entity.WelFareIndexBean;
import com.live.cc.home.entity.WelFareRecordsBean;
import com.live.cc.message.entity.CallHistoryBean;
import com.live.cc.mine.entity.GoodsBuyBean;
import com.live.cc.mine.entity.InviteUserBean;
import com.live.cc.mine.entity.UserBubbleBean;
import com.live.cc.mine.entity.UserCarBean;
import com.live.cc.mine.entity.UserHeadWearBean;
import com.live.cc.net.service.AppURL;
import com.live.cc.room.entity.ExplodeGiftBean;
import com.live.cc.room.entity.PriceListBean;
import com.live.cc.room.entity.UserManureBean;
import com.live.cc.room.entity.WaterCoinBean;
import com.live.cc.single.entity.StartVideoChatResponse;

import java.util.HashMap;
import java.util.Map;
import unnamed.AuditConfig;

/**
 * Thin wrapper over the service returned by getRetrofit(). Each signed request follows one
 * pattern: collect the parameters in a map, read one timestamp and one nonce, compute sign from
 * the endpoint URL, nonce, timestamp and map, then send the same parameter values together with
 * sign, timestamp and nonce. No method returns a value, so results and errors reach the caller
 * only through the observer.
 */
public class ApiFactory {

    /**
     * 获取商城道具列表
     *
     * @param type      道具类型
     * @param category  分类
     */
    public void getGoodGetGoods(String type,String category, BaseEntityObserver<GoodGetGoodsBean> observer) {
        // The map must hold exactly the values passed to the service call below, because a
        // parameter that is sent but not put here is not covered by sign. The raw Map lets String
        // and Integer values share one map. HashMap accepts null values, so a null type or
        // category reaches the sign step as a null entry.
        Map map = new HashMap();
        map.put(DataRequest.type, type);
        map.put(DataRequest.category, category);

        // Timestamp and nonce are read once and reused for both the sign and the request, so the
        // request carries the values that were signed. Calling these helpers again for the request
        // would not guarantee the same values.
        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        // The URL getter is part of the signed input, so it has to name the same endpoint that the
        // service method below calls.
        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getGoodsGetGoodsUrl(),nonceStr,timestamp,map);

        getRetrofit().getGoodsGetGoods(type,category,sign,timestamp,nonceStr)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 购买头饰
     * @param id  商品id
     * @param num 数量
     * @param priceid  价格id
     */
    public void getGoodsBuyHeadWear(String id, String num,String priceid, BaseEntityObserver<GoodsBuyBean> observer) {
        // All five item purchases sign the same three keys (id, num, priceid). Only the URL getter
        // and the service method differ between head wear, car, bubble, wave and effect.
        Map map = new HashMap();
        map.put(DataRequest.id, id);
        map.put(DataRequest.num, num);
        map.put(DataRequest.priceid, priceid);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getGoodsBuyHeadWearUrl(),nonceStr,timestamp,map);

        getRetrofit().getGoodsBuyHeadWear(id,num,priceid,sign,timestamp,nonceStr)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 购买座驾
     * @param id  商品id
     * @param num 数量
     * @param priceid  价格id
     */
    public void getGoodsBuyCar(String id, String num,String priceid, BaseEntityObserver<GoodsBuyBean> observer) {
        Map map = new HashMap();
        map.put(DataRequest.id, id);
        map.put(DataRequest.num, num);
        map.put(DataRequest.priceid, priceid);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getGoodsBuyCarUrl(),nonceStr,timestamp,map);

        getRetrofit().getGoodsBuyCar(id,num,priceid,sign,timestamp,nonceStr)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 购买气泡
     * @param id  商品id
     * @param num 数量
     * @param priceid  价格id
     */
    public void getGoodsBuyBubble(String id, String num,String priceid, BaseEntityObserver<GoodsBuyBean> observer) {
        Map map = new HashMap();
        map.put(DataRequest.id, id);
        map.put(DataRequest.num, num);
        map.put(DataRequest.priceid, priceid);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getGoodsBuyBubbleUrl(),nonceStr,timestamp,map);

        getRetrofit().getGoodsBuyBubble(id,num,priceid,sign,timestamp,nonceStr)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 购买麦浪
     * @param id  商品id
     * @param num 数量
     * @param priceid  价格id
     */
    public void getGoodsBuyWave(String id, String num,String priceid, BaseEntityObserver<GoodsBuyBean> observer) {
        Map map = new HashMap();
        map.put(DataRequest.id, id);
        map.put(DataRequest.num, num);
        map.put(DataRequest.priceid, priceid);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getGoodsBuyWaveUrl(),nonceStr,timestamp,map);

        getRetrofit().getGoodsBuyWave(id,num,priceid,sign,timestamp,nonceStr)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 购买动效
     * @param id  商品id
     * @param num 数量
     * @param priceid  价格id
     */
    public void getGoodsBuyEffect(String id, String num,String priceid, BaseEntityObserver<GoodsBuyBean> observer) {
        Map map = new HashMap();
        map.put(DataRequest.id, id);
        map.put(DataRequest.num, num);
        map.put(DataRequest.priceid, priceid);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getGoodsBuyEffectUrl(),nonceStr,timestamp,map);

        getRetrofit().getGoodsBuyEffect(id,num,priceid,sign,timestamp,nonceStr)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 用戶擁有的頭飾列表
     */
    public void getLiveUSerGetHeadWear(BaseEntityObserver<UserHeadWearBean> observer) {
        // This request has no parameters and is not signed, so no map, timestamp or nonce is
        // produced.
        getRetrofit().getLiveUSerGetHeadWear().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 用戶擁有的座驾列表
     */
    public void getLiveUSerGetCar(BaseEntityObserver<UserCarBean> observer) {
        getRetrofit().getLiveUSerGetCar().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 用戶擁有的氣泡列表
     */
    public void getLiveUSerGetBubble(BaseEntityObserver<UserBubbleBean> observer) {
        getRetrofit().getLiveUSerGetBubble().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 用戶擁有的麥浪列表
     */
    public void getLiveUSerGetWave(BaseEntityObserver<UserBubbleBean> observer) {
        getRetrofit().getLiveUSerGetWave().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 用戶擁有的動效列表
     */
    public void getLiveUSerGetEffect(BaseEntityObserver<UserBubbleBean> observer) {
        getRetrofit().getLiveUSerGetEffect().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 使用用戶道具
     *
     * @param id    用戶道具id
     * @param type  類型
     * @param action  操作
     */
    public void getLiveUserUseGoods(String id, String type, String action, BaseEntityObserver observer) {
        // The observer is a raw BaseEntityObserver, so the response body type is not checked at
        // compile time here.
        Map map = new HashMap();
        map.put(DataRequest.id, id);
        map.put(DataRequest.type, type);
        map.put(DataRequest.action, action);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserUseGoodsUrl(),nonceStr,timestamp,map);

        getRetrofit().getLiveUserUseGoods(id,type,action,sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取套餐列表
     */
    public void getWelFareIndexList( BaseEntityObserver<WelFareIndexBean> observer){
        getRetrofit().getWelFareIndexList().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 购买套餐
     * @param id   套餐id
     * @param paytype  支付方式
     */
    public void  getWelFareBuy(String id, String paytype, BaseEntityObserver<WelFareBuyBean> observer){
        // paytype is both signed and sent, so the signature depends on the payment method as well
        // as on the package id.
        Map map = new HashMap();
        map.put(DataRequest.id, id);
        map.put(DataRequest.paytype, paytype);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getWelFareBuyUrl(),nonceStr,timestamp,map);

        getRetrofit().getWelFareBuy(id,paytype,sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 购买套餐   支付宝支付
     * @param id   套餐id
     * @param paytype  支付方式
     */
    public void  getWelFareBuyAli(String id, String paytype, BaseEntityObserver<WelFareBuyAliBean> observer){
        // These are the same signed fields as in getWelFareBuy. Only the service method and the
        // response type differ.
        Map map = new HashMap();
        map.put(DataRequest.id, id);
        map.put(DataRequest.paytype, paytype);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getWelFareBuyUrl(),nonceStr,timestamp,map);

        getRetrofit().getWelFareBuyAli(id,paytype,sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取套餐购买记录
     */
    public void getWelFareRecordsList( BaseEntityObserver<WelFareRecordsBean> observer){
        getRetrofit().getWelFareRecordsList().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取用户的肥料信息
     */
    public void getTusermanure(BaseEntityObserver<UserManureBean> observer){
        getRetrofit().getTusermanure().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取价格列表
     */
    public void getTusermanureList( BaseLablebserver<PriceListBean> observer){
        // This unsigned price list goes to a BaseLablebserver rather than to an entity observer.
        getRetrofit().getTusermanureList().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 购买水
     */
    public void buyWater(String money,String roomId, BaseEntityObserver<WaterCoinBean> observer){
        Map map = new HashMap();
        map.put(DataRequest.manureId, money);
        map.put(DataRequest.roomId, roomId);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getBuyWaterUrl(),nonceStr,timestamp,map);

        getRetrofit().buyWater(money,roomId,sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取爆炸礼物
     */
    public void getExplodeGift(String type, BaseLablebserver<ExplodeGiftBean> observer){
        Map map = new HashMap();
        map.put(DataRequest.type, type);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getBuyWaterUrl(),nonceStr,timestamp,map);

        getRetrofit().getExplodeGift(type,sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取系统提供的礼物列表
     */
    public void getSystemGiftsList(BaseEntityObserver<SystemGiftListBean> observer){
        getRetrofit().getSystemGiftsList().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 花费肥料
     */
    public void getSpreadManure(String money,String roomId, BaseEntityObserver<SpreadManureBean> observer){
        Map map = new HashMap();
        map.put(DataRequest.type, money);
        map.put(DataRequest.roomId, roomId);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getManure(),nonceStr,timestamp,map);

        getRetrofit().getSpreadManure(money,roomId,sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);

    }

    /**
     * 获取肥料记录
     */
    public void getManurelog(int page, BaseEntityListObserver<ManureLogBean.DataBean> observer){
        Map map = new HashMap();
        // page is stored as an int (autoboxed to Integer) and is also passed to the service as an
        // int. How it appears inside the sign depends on AppURL.getParamsSerializeString.
        map.put(DataRequest.page, page);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getManureLog(),nonceStr,timestamp,map);

        getRetrofit().getManurelog(page,sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * This unsigned list request delivers its results through a BaseLablebserver.
     */
    public void getNearlog(BaseLablebserver<NearLogBean> observer){
        getRetrofit().getNearlog().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getOnlineAnchorList(int page, int pageNum, BaseEntityListObserver<PlatFormUserBean> observer) {
        // page and pageNum go into the map as Integer but are sent as strings through
        // String.valueOf. For page 2 and pageNum 20, the map holds 2 and 20 and the request
        // carries "2" and "20". Changing the type on one side needs the same change on the other.
        Map map = new HashMap();
        map.put(DataRequest.page, page);
        map.put(DataRequest.page_num, pageNum);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getOnlineAnchorListUrl(),nonceStr,timestamp,map);

        getRetrofit().getOnlineAnchorList(String.valueOf(page),String.valueOf(pageNum),sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取新人主播列表
     */
    public void getHomeNewAnchorList(int page, int pageNum, BaseEntityListObserver<HomeAnchorBean> observer){
        // This method signs and sends page and page_num the same way as getOnlineAnchorList; only
        // the URL getter and the service method differ.
        Map map = new HashMap();
        map.put(DataRequest.page, page);
        map.put(DataRequest.page_num, pageNum);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getHomeNewAnchorListUrl(),nonceStr,timestamp,map);

        getRetrofit().getHomeNewAnchorList(String.valueOf(page),String.valueOf(pageNum),sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);

    }

    /**
     * 获取热门推荐列表
     */
    public void getHomeHotAnchorList(int page, int pageNum, BaseEntityListObserver<HomeAnchorBean> observer){
        // This method signs and sends page and page_num the same way as getOnlineAnchorList; only
        // the URL getter and the service method differ.
        Map map = new HashMap();
        map.put(DataRequest.page, page);
        map.put(DataRequest.page_num, pageNum);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getHomeHotAnchorListUrl(),nonceStr,timestamp,map);

        getRetrofit().getHomeHotAnchorList(String.valueOf(page),String.valueOf(pageNum),sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取通话记录列表
     */
    public void getCallHistoryList(int page, int pageNum, BaseEntityListObserver<CallHistoryBean> observer){
        // This method signs and sends page and page_num the same way as getOnlineAnchorList; only
        // the URL getter and the service method differ.
        Map map = new HashMap();
        map.put(DataRequest.page, page);
        map.put(DataRequest.page_num, pageNum);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getCallHistoryListUrl(),nonceStr,timestamp,map);

        getRetrofit().getCallHistoryList(String.valueOf(page),String.valueOf(pageNum),sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取音乐列表
     * @param type   音乐类型
     */
    public void getMusicList(String type,int page, int num, BaseLablebserver<ServerMusicBean> observer){
        Map map = new HashMap();
        map.put(DataRequest.type, type);
        // This endpoint keys the page under DataRequest.p rather than DataRequest.page, and the
        // page size under DataRequest.num rather than page_num. Copying keys from the other paged
        // calls would change what is signed here.
        map.put(DataRequest.p, page);
        map.put(DataRequest.num, num);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getMusicListUrl(),nonceStr,timestamp,map);

        getRetrofit().getMusicList(type,String.valueOf(page),String.valueOf(num),sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);

    }

    /**
     * 获取邀请列表
     */
    public void getInviteUserList(int page, int pageNum, BaseEntityListObserver<InviteUserBean> observer){
        // This method signs and sends page and page_num the same way as getOnlineAnchorList; only
        // the URL getter and the service method differ.
        Map map = new HashMap();
        map.put(DataRequest.page, page);
        map.put(DataRequest.page_num, pageNum);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getInviteUserListUrl(),nonceStr,timestamp,map);

        getRetrofit().getInviteUserList(String.valueOf(page),String.valueOf(pageNum),sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * This method takes no parameters, but the request is still signed. With an empty map, sign
     * covers only the URL, nonce and timestamp.
     */
    public void sayHello(BaseEntityObserver<SayHelloResponse> observer){
        Map map = new HashMap();

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getSayHelloUrl(),nonceStr,timestamp,map);

        getRetrofit().sayHello(sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);

    }
    /**
     * This request is signed with an empty map, the same way as sayHello, so sign covers only the
     * URL, nonce and timestamp.
     */
    public void getSayHelloConfig(BaseEntityObserver<SayHelloConfigResponse> observer){
        Map map = new HashMap();

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getSayHelloConfigUrl(),nonceStr,timestamp,map);

        getRetrofit().getSayHelloConfig(sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    /**
     * This request is signed with an empty map, the same way as sayHello, so sign covers only the
     * URL, nonce and timestamp.
     */
    public void startFreeVideo(BaseEntityObserver<StartVideoChatResponse> observer){
        Map map = new HashMap();

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getStartFreeVideoUrl(),nonceStr,timestamp,map);

        getRetrofit().startFreeVideo(sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    /**
     * This request is signed with an empty map, the same way as sayHello, so sign covers only the
     * URL, nonce and timestamp.
     */
    public void getAuditConfig(BaseEntityObserver<AuditConfig> observer){
        Map map = new HashMap();
        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getAuditConfigUrl(),nonceStr,timestamp,map);

        getRetrofit().getAuditConfig(sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getLiveRoomMsgLog(String uid, BaseEntityObserver<LiveRoomMsgLogBean> baseEntityObserver) {

    }
}
