package com.live.cc.net;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.net.response.MessageGiftResponse;
import com.live.cc.baselibrary.net.rx.TransformerUtil;
import com.live.cc.broadcaster.entity.EBroadcasterType;
import com.live.cc.broadcaster.entity.ECloseListType;
import com.live.cc.home.entity.BillBoardBean;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.message.entity.contact.EContactType;
import com.live.cc.net.interceptor.HeadInterceptor;
import com.live.cc.net.response.BagResponse;
import com.live.cc.net.response.BroadcasterResponse;
import com.live.cc.net.response.CloseResponse;
import com.live.cc.net.response.ContactResponse;
import com.live.cc.net.response.LoginResponse;
import com.live.cc.net.response.PayConfigResponse;
import com.live.cc.net.response.PersonalResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.net.response.WalletResponse;
import com.live.cc.net.service.ApiService;
import com.live.cc.net.service.AppURL;
import com.live.cc.net.service.WeiboApiService;
import com.live.cc.net.service.WxApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.AppConfig;
import unnamed.InviteManager;
import unnamed.LogUtils;

public class ApiFactory {
    private static final String BASE_URL_WEBVIEW = "https://cc.example/";
    public static final String BASE_URL = "https://cc.example/api/";
    public static final String HEARWEAR_URL = "https://cc.example//index/index/nationalday";
    public static final String INTRODUCE = "https://cc.example//index/index/play_introduce";
    public static final String PLAY_INTRODUCTOR = "https://cc.example//index/index/agreement?title=\u9b54\u6cd5\u7403\u73a9\u6cd5";
    public static final String PRIVACY = "https://cc.example//index/index/agreement?title=\u9690\u79c1\u6743\u653f\u7b56";
    public static final String PROTOCOL = "https://cc.example//index/index/agreement?title=\u7528\u6237\u6ce8\u518c\u534f\u8bae";
    public static final String SPECIAL_URL = "https://cc.example/index/index/welfare";
    private static final String WEIBO_URL = "https://api.weibo.com/";
    private static final String WX_URL = "https://api.weixin.qq.com/sns/";
    /**
     * volatile is required for the double-checked locking in getInstance; without it another
     * thread could see a non-null instance before its constructor has finished.
     */
    private static volatile ApiFactory instance = null;//APIFactory api单例管理工具
    private static final int PAGE_SIZE = 10;//Api加载每页请求数量
    private static final int MAX_PAGE_SIZE = 100;//Api加载最大每页数量获取
    private Gson gson = new GsonBuilder().b().c().create();
    public static int TIMEOUT_SECOND = 15;

    public static ApiFactory getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ApiFactory.class) {
                if (instance == null) {
                    instance = new ApiFactory();
                }
            }
        }
        return instance;
    }

    private ApiFactory() {}

    /**
     * HeadInterceptor and the 15-second timeouts are applied only when isNeedHead is true. Clients
     * built with false use OkHttp's default timeouts and send none of HeadInterceptor's headers.
     */
    private OkHttpClient.Builder getClientBuilder(boolean isNeedHead) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (isNeedHead) {
            clientBuilder.addInterceptor(new HeadInterceptor());
            // TIMEOUT_SECOND is read each time a builder is made. Because every request builds a
            // new client, a change to it applies from the next call on.
            clientBuilder.connectTimeout(TIMEOUT_SECOND, TimeUnit.SECONDS);
            clientBuilder.readTimeout(TIMEOUT_SECOND, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(TIMEOUT_SECOND, TimeUnit.SECONDS);
        }
        // The logging interceptor is added after HeadInterceptor, so the logged request already
        // carries the headers that interceptor added. Level BODY reads whole bodies into the log,
        // which is why it is limited to debug builds.
        if (AppConfig.isDebug()) {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtils.log("httpLog: " + message);
                }
            });
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logInterceptor);
        }
        return clientBuilder;
    }

    /**
     * 创建retrofit对象
     */
    private ApiService getRetrofit() {
        // A new OkHttpClient and Retrofit are built on every call. Retrofit requires BASE_URL to
        // end in "/", or baseUrl() throws.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getClientBuilder(true).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * 不带请求头拦截器和Gson转换器的retrofit对象
     */
    private ApiService getDownloadRetrofit() {
        // With no converter factory, the service methods used through this instance can only
        // return raw types such as ResponseBody.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getClientBuilder(false).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private WxApiService getWxRetrofit() {
        // Weixin and Weibo hosts get a client without HeadInterceptor, but they still use the
        // shared Gson for parsing.
        return new Retrofit.Builder()
                .baseUrl(WX_URL)
                .client(getClientBuilder(false).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(WxApiService.class);
    }

    private WeiboApiService getWeiboRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(WEIBO_URL)
                .client(getClientBuilder(false).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(WeiboApiService.class);
    }

    public void getVerCode(String phone, String operate, BaseObserver observer) {
        getRetrofit().getVerCode(phone, operate)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void loginByVerCode(String phone, String veryCode, BaseEntityObserver<LoginResponse> observer) {
        // The signed map must hold the same values that are sent in the request. The invite code
        // is fetched twice, once for the sign and once for the call, so both reads must return the
        // same value.
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.phone, phone);
        // The verification code is signed under the type key, not under a key of its own.
        param.put(DataRequest.type, veryCode);
        param.put(DataRequest.invite_code, InviteManager.getInstance().getInviteCode());
        //规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        // The URL getter given to the signer is specific to this endpoint. Signing with another
        // endpoint's getter produces a sign for the wrong path.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveLoginLogin(), randomNumber, timeStamp, param);
        getRetrofit().loginByVerCode(phone, veryCode, InviteManager.getInstance().getInviteCode(), sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void autoLogin(String type, String cardNumber, String nickName, String avatarContent, String inviteCode, String unid, BaseEntityObserver<LoginResponse> observer) {
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.type, type);
        param.put(DataRequest.value, cardNumber);
        param.put(DataRequest.user_nickname, nickName);
        param.put(DataRequest.user_avatar, avatarContent);
        param.put(DataRequest.invite_code, inviteCode);
        param.put(DataRequest.unid, unid);
        //规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveLoginAutoLogin(), randomNumber, timeStamp, param);
        getRetrofit().autoLogin(type, cardNumber, nickName, avatarContent, inviteCode, unid, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*主播列表*/
    public void getBroadcasterList(EBroadcasterType eType, int page, String search_character, BaseEntityListObserver<BroadcasterResponse> observer) {
        // Every type other than BROADCASTER_NEW, including null, is sent as "is_recommend".
        String type = eType == EBroadcasterType.BROADCASTER_NEW ? "is_new" : "is_recommend";
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.page, page);
        param.put(DataRequest.value, search_character);
        param.put(DataRequest.type, type);
        //规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getAnchorAnchorListUrl(), randomNumber, timeStamp, param);
        getRetrofit().getBroadcasterList(type, page, search_character, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*获取主播资料*/
    public void getPersonalData(String userId, BaseEntityObserver<PersonalResponse> observer) {
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.user_id, userId);
        //规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getAnchorHomePageUrl(), randomNumber, timeStamp, param);
        getRetrofit().getPersonalData(userId, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }


    /**
     * 获取亲密度榜数据
     */
    public void getCloseList(String userId, ECloseListType closeType, BaseListObserver<CloseResponse> observer) {
        // WEEK→"week", TOTAL→"total", CURRENT→"this", MONTH→"month". Anything else, including DAY
        // or null, falls through to "day".
        String type = closeType == ECloseListType.CLOSE_LIST_TYPE_WEEK ? "week" : (closeType == ECloseListType.CLOSE_LIST_TYPE_TOTAL ? "total" : closeType == ECloseListType.CLOSE_LIST_TYPE_CURRENT ? "this" : closeType == ECloseListType.CLOSE_LIST_TYPE_MONTH ? "month" : "day");
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.user_id, userId);
        param.put(DataRequest.type, type);
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getAnchorAffinityUrl(), randomNumber, timeStamp, param);
        getRetrofit().getCloseList(userId, type, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*获取贡献榜数据*/
    public void getContributeList(int page, String roomId, ECloseListType closeType, BaseListObserver<BillBoardBean> observer) {
        // Unlike getCloseList, this chain has no MONTH case, so CLOSE_LIST_TYPE_MONTH is sent as
        // "day" here, and so is null.
        String type = closeType == ECloseListType.CLOSE_LIST_TYPE_WEEK ? "week" : (closeType == ECloseListType.CLOSE_LIST_TYPE_TOTAL ? "total" : closeType == ECloseListType.CLOSE_LIST_TYPE_CURRENT ? "this" : "day");
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.room_id, roomId);
        param.put(DataRequest.page, page);
        param.put(DataRequest.type, type);
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomContributeUrl(), randomNumber, timeStamp, param);
        getRetrofit().getContribute(page, roomId, type, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*贡献榜排行*/
    public void getContributeRanking(int page, String roomId, ECloseListType closeType, BaseListObserver<BillBoardBean> observer) {
        // The mapping is the same as in getContributeList; MONTH and null become "day".
        String type = closeType == ECloseListType.CLOSE_LIST_TYPE_WEEK ? "week" : (closeType == ECloseListType.CLOSE_LIST_TYPE_TOTAL ? "total" : closeType == ECloseListType.CLOSE_LIST_TYPE_CURRENT ? "this" : "day");
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.room_id, roomId);
        param.put(DataRequest.page, page);
        param.put(DataRequest.type, type);
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomContributeRankingUrl(), randomNumber, timeStamp, param);
        getRetrofit().getContributeRanking(page, roomId, type, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }


    /*富豪榜*/
    public void getRoomRichRanking(int page, String roomId, ECloseListType closeType, BaseListObserver<BillBoardBean> observer) {
        // The mapping is the same as in getContributeList; MONTH and null become "day".
        String type = closeType == ECloseListType.CLOSE_LIST_TYPE_WEEK ? "week" : (closeType == ECloseListType.CLOSE_LIST_TYPE_TOTAL ? "total" : closeType == ECloseListType.CLOSE_LIST_TYPE_CURRENT ? "this" : "day");
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.room_id, roomId);
        param.put(DataRequest.page, page);
        param.put(DataRequest.type, type);
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRichRankingUrl(), randomNumber, timeStamp, param);
        getRetrofit().getRoomRichRanking(page, roomId, type, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }


    /*加入黑名单*/
    public void addToBlackList(String userId, BaseObserver observer) {
        // Adding and removing share one endpoint and one signing URL. Only the type value, "add"
        // or "del", tells them apart, and it must match in both the map and the call.
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.user_id, userId);
        param.put(DataRequest.type, "add");
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserOperateUserBlackUrl(), randomNumber, timeStamp, param);
        getRetrofit().blacklist(userId, "add", sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 移出黑名单
     */
    public void removeFromBlackList(String userId, BaseObserver observer) {
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.user_id, userId);
        param.put(DataRequest.type, "del");
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserOperateUserBlackUrl(), randomNumber, timeStamp, param);
        getRetrofit().blacklist(userId, "del", sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 举报某人
     */
    public void personalReport(String user_id, String type, String user_link, BaseObserver observer) {
        // user_link is signed under the content key. The null second argument to report() is not
        // part of the signed map.
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.user_id, user_id);
        param.put(DataRequest.type, type);
        param.put(DataRequest.content, user_link);
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserReportUrl(), randomNumber, timeStamp, param);
        getRetrofit().report(user_id, null, type, user_link, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 反馈和截图
     */
    public void feedback(String content, String user_link, String strImage, BaseObserver observer) {
        // strImage is sent and signed as a single string under the images key.
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.content, content);
        param.put(DataRequest.user_link, user_link);
        param.put(DataRequest.images, strImage);
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserFeedBackUrl(), randomNumber, timeStamp, param);
        getRetrofit().feedback(content, user_link, strImage, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*消息中心*/
    public void getMessageList(int pageIndex, BaseEntityObserver<MessageResponse> observer) {
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.page, pageIndex);
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getMessageUrl(), randomNumber, timeStamp, param);
        getRetrofit().getMessageList(pageIndex, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*礼物消息*/
    public void getMessageGiftList(int pageIndex, BaseEntityListObserver<MessageGiftResponse> observer) {
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.page, pageIndex);
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserGiftLogUrl(), randomNumber, timeStamp, param);
        getRetrofit().getMessageGiftList(pageIndex, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*通信录*/
    public void getContactList(String user_nickname, EContactType contactType, int pageIndex, BaseEntityListObserver<ContactResponse> observer) {
        // CONTACT_ATTENTION→"attention" and CONTACT_FANS→"fans". Any other value, including null,
        // is sent as "friend".
        String type = contactType == EContactType.CONTACT_ATTENTION ? "attention" : (contactType == EContactType.CONTACT_FANS ? "fans" : "friend");
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.page, pageIndex);
        param.put(DataRequest.user_nickname, user_nickname);
        param.put(DataRequest.type, type);
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserAddressListUrl(), randomNumber, timeStamp, param);
        getRetrofit().getContactList(user_nickname, type, pageIndex, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*获取用户信息*/
    public void getUserInfo(BaseEntityObserver<UserInfoResponse> observer) {
        // This overload sends no sign, timestamp or random value.
        getRetrofit().getUserInfo()
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * The id is passed straight through and nothing is signed here either.
     */
    public void getUserInfo(BaseEntityObserver<UserInfoResponse> observer, String id) {
        getRetrofit().getUserInfo(id)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }


    public void getBagList(int pageIndex, BaseEntityListObserver<BagResponse> observer) {
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.page, pageIndex);
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserGetBagUrl(), randomNumber, timeStamp, param);
        getRetrofit().getBagList(pageIndex, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }


    /*获取余额信息*/
    public void getWallet(BaseEntityObserver<WalletResponse> observer) {
        // The map stays empty, so the sign covers only the endpoint URL, the random value and the
        // timestamp.
        HashMap<Object, Object> param = new HashMap<>();
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserGetBurseUrl(), randomNumber, timeStamp, param);
        getRetrofit().getWallet(sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*获取充值配置*/
    public void getPayConfig(BaseEntityObserver<PayConfigResponse> observer) {
        // As in getWallet, an empty map is signed, so only the URL, the random value and the
        // timestamp go into the sign.
        HashMap<Object, Object> param = new HashMap<>();
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserGetPayConfigUrl(), randomNumber, timeStamp, param);
        getRetrofit().getPayConfig(sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }


}
