/*
 * Singleton gateway between the app's screens and its HTTP backends: each public method turns its
 * arguments into one Retrofit request and subscribes the caller's RxJava observer to it. Most
 * methods follow one recipe. They put the request values into a map, take a timestamp and a random
 * string from AppURL, and sign the map against that endpoint's path with
 * AppURL.getParamsSerializeString. They then pass the same values, plus sign, timestamp and random
 * string, to the matching ApiService method. Each request builds a fresh OkHttpClient and Retrofit
 * through one of four private factories, which share the lenient Gson instance and the static
 * timeout. A few methods skip signing, call the WeChat or Weibo services, or chain a leave-room
 * call ahead of the real request.
 */
package com.live.cc.net;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.net.response.MessageGiftResponse;
import com.live.cc.baselibrary.net.rx.TransformerUtil;
import com.live.cc.broadcaster.entity.EBroadcasterType;
import com.live.cc.broadcaster.entity.ECloseListType;
import com.live.cc.broadcaster.entity.RecommedBean;
import com.live.cc.broadcaster.entity.SkillBean;
import com.live.cc.find.FindVoiceGetOptionBean;
import com.live.cc.find.FindVoiceOptionBean;
import com.live.cc.home.entity.ApplyUpSeatBean;
import com.live.cc.home.entity.BillBoardBean;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.CloseRoomResponse;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.home.entity.GiftFlowBean;
import com.live.cc.home.entity.GoodGetGoodsBean;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.ManureLogBean;
import com.live.cc.home.entity.MorePartyJoinBean;
import com.live.cc.home.entity.NearLogBean;
import com.live.cc.home.entity.OnlineBean;
import com.live.cc.home.entity.PlatFormUserBean;
import com.live.cc.home.entity.Protocol;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.entity.SayHelloConfigResponse;
import com.live.cc.home.entity.SayHelloResponse;
import com.live.cc.home.entity.SecretFriendResponse;
import com.live.cc.home.entity.ServerMusicBean;
import com.live.cc.home.entity.SpreadManureBean;
import com.live.cc.home.entity.SystemGiftListBean;
import com.live.cc.home.entity.UpSeatListBean;
import com.live.cc.home.entity.UpdateVersionBean;
import com.live.cc.home.entity.VoiceSignGetOptionBean;
import com.live.cc.home.entity.WelFareBuyAliBean;
import com.live.cc.home.entity.WelFareBuyBean;
import com.live.cc.home.entity.WelFareIndexBean;
import com.live.cc.home.entity.WelFareRecordsBean;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.message.entity.CallHistoryBean;
import com.live.cc.message.entity.contact.CoinBean;
import com.live.cc.message.entity.contact.EContactType;
import com.live.cc.message.entity.contact.RedPacketBean;
import com.live.cc.message.entity.contact.SendCheckBean;
import com.live.cc.message.entity.message.ServiceMessage;
import com.live.cc.mine.entity.CommonBean;
import com.live.cc.mine.entity.EWalletDetailType;
import com.live.cc.mine.entity.GoodsBuyBean;
import com.live.cc.mine.entity.InviteUserBean;
import com.live.cc.mine.entity.LevelResponse;
import com.live.cc.mine.entity.PayAccount;
import com.live.cc.mine.entity.SetConfigResponse;
import com.live.cc.mine.entity.UserBubbleBean;
import com.live.cc.mine.entity.UserCarBean;
import com.live.cc.mine.entity.UserHeadWearBean;
import com.live.cc.mine.entity.WithdrawConfig;
import com.live.cc.mine.entity.WithdrawRecord;
import com.live.cc.name_auth.entity.IdentityResponse;
import com.live.cc.net.interceptor.HeadInterceptor;
import com.live.cc.net.response.AgreementResponse;
import com.live.cc.net.response.AliPayOrderResponse;
import com.live.cc.net.response.BagResponse;
import com.live.cc.net.response.BeforeUrlResponse;
import com.live.cc.net.response.BlackResponse;
import com.live.cc.net.response.BroadcasterResponse;
import com.live.cc.net.response.CertifyResponse;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.CloseResponse;
import com.live.cc.net.response.ContactResponse;
import com.live.cc.net.response.CosConfigResponse;
import com.live.cc.net.response.CreateRoomResponse;
import com.live.cc.net.response.DiamondToMoneyRecordResponse;
import com.live.cc.net.response.DiamondToMoneyResponse;
import com.live.cc.net.response.EditResponse;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.GetShareBackgroundResponse;
import com.live.cc.net.response.GetWeiboUserInfoResponse;
import com.live.cc.net.response.GiftResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.net.response.ImConfigResponse;
import com.live.cc.net.response.InteractionBean;
import com.live.cc.net.response.InteractionResponse;
import com.live.cc.net.response.InviteDetailResponse;
import com.live.cc.net.response.InviteResponse;
import com.live.cc.net.response.LoginResponse;
import com.live.cc.net.response.MessageNotificationResponse;
import com.live.cc.net.response.MessageSessionResponse;
import com.live.cc.net.response.MyCoinDotResponse;
import com.live.cc.net.response.PayComboResponse;
import com.live.cc.net.response.PayConfigResponse;
import com.live.cc.net.response.PersonalResponse;
import com.live.cc.net.response.RoomBackgroundResponse;
import com.live.cc.net.response.RoomDetailResponse;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.net.response.SearchUserResponse;
import com.live.cc.net.response.TempCredentialsResponse;
import com.live.cc.net.response.UploadVideoImgResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.net.response.UserStatusResponse;
import com.live.cc.net.response.ValueResponse;
import com.live.cc.net.response.WXPayOrderResponse;
import com.live.cc.net.response.WalletDetailResponse;
import com.live.cc.net.response.WalletResponse;
import com.live.cc.net.response.ZegoConfigResponse;
import com.live.cc.net.response.ZegoResponse;
import com.live.cc.net.response.ZegoTokenResponse;
import com.live.cc.net.service.ApiService;
import com.live.cc.net.service.AppURL;
import com.live.cc.net.service.WeiboApiService;
import com.live.cc.net.service.WxApiService;
import com.live.cc.platforms.wechat.WxAccessToken;
import com.live.cc.platforms.wechat.WxUserInfo;
import com.live.cc.room.entity.ExplodeGiftBean;
import com.live.cc.room.entity.LableBgBean;
import com.live.cc.room.entity.PriceListBean;
import com.live.cc.room.entity.RoomHeartBean;
import com.live.cc.room.entity.RoomLableBean;
import com.live.cc.room.entity.RowsBean;
import com.live.cc.room.entity.StepCheckBean;
import com.live.cc.room.entity.UserManureBean;
import com.live.cc.room.entity.WaterCoinBean;
import com.live.cc.single.entity.ApplyConnect;
import com.live.cc.single.entity.PhoneRecordBean;
import com.live.cc.single.entity.PrepareVideoChatResponse;
import com.live.cc.single.entity.SendGiftResponse;
import com.live.cc.single.entity.SingleConnect;
import com.live.cc.single.entity.SingleEnterRoomResponse;
import com.live.cc.single.entity.StartVideoChatResponse;
import com.live.cc.smashEgg.entity.EggHomeBean;
import com.live.cc.smashEgg.entity.GiftBean;
import com.live.cc.smashEgg.entity.GiftRecordBean;
import com.live.cc.widget.entity.ComboBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.AppConfig;
import unnamed.AuditConfig;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.InviteCodeManager;
import unnamed.LogUtils;
import unnamed.WxObserver;

public class ApiFactory {
    /**
     * Read once, when the class loads, from the cc.web.base system property. The web page
     * constants below join this value to their paths by plain string concatenation, so any slash
     * between base and path is kept exactly as written and is never normalised.
     */
    private static final String BASE_URL_WEBVIEW = System.getProperty("cc.web.base", "https://cc.example/");
    /**
     * API root, also read once from the cc.api.base system property at class load. Retrofit's
     * baseUrl rejects a URL that does not end in a slash, so an override must keep the trailing
     * slash or the first request through getRetrofit or getDownloadRetrofit throws.
     */
    public static final String BASE_URL = System.getProperty("cc.api.base", "https://cc.example/api/");
    /**
     * Fixed when the class loads, so later changes to the cc.web.base property do not reach this
     * or the other page constants.
     */
    public static final String HEARWEAR_URL = BASE_URL_WEBVIEW + "/index/index/nationalday";
    public static final String INTRODUCE = BASE_URL_WEBVIEW + "/index/index/play_introduce";
    /**
     * The title parameter is written with Unicode escapes, which Java turns into characters at
     * compile time. No URL encoding is applied by this concatenation, so whatever opens the link
     * sees the raw characters.
     */
    public static final String PLAY_INTRODUCTOR = BASE_URL_WEBVIEW + "/index/index/agreement?title=\u9b54\u6cd5\u7403\u73a9\u6cd5";
    public static final String PRIVACY = BASE_URL_WEBVIEW + "/index/index/agreement?title=\u9690\u79c1\u6743\u653f\u7b56";
    public static final String PROTOCOL = BASE_URL_WEBVIEW + "/index/index/agreement?title=\u7528\u6237\u6ce8\u518c\u534f\u8bae";
    /**
     * Unlike the paths above, this one has no leading slash, so the joined result depends on
     * whether the web base ends in a slash.
     */
    public static final String SPECIAL_URL = BASE_URL_WEBVIEW + "index/index/welfare";
    /**
     * Third-party roots, each used by one factory only: this one by getWeiboRetrofit and the next
     * by getWxRetrofit. Both end in a slash, as Retrofit's baseUrl requires.
     */
    private static final String WEIBO_URL = "https://api.weibo.com/";
    private static final String WX_URL = "https://api.weixin.qq.com/sns/";
    /**
     * Holds the single instance. The field is volatile, which lets the double-checked locking in
     * getInstance publish a fully constructed object to other threads.
     */
    private static volatile ApiFactory instance = null;//APIFactory api单例管理工具
    private static final int PAGE_SIZE = 10;//Api加载每页请求数量
    private static final int MAX_PAGE_SIZE = 100;//Api加载最大每页数量获取
    /**
     * Shared by every JSON-converting Retrofit built here. With serializeNulls, null fields are
     * written when a body is encoded, and setLenient lets Gson accept loosely formed JSON, such as
     * unquoted names, when it decodes responses.
     */
    private Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
    /**
     * Public and mutable. getClientBuilder reads it each time it builds a client that carries
     * headers, so a new value applies from the next request onward, and calls already in flight
     * keep their old timeouts.
     */
    public static int TIMEOUT_SECOND = 15;

    public static ApiFactory getInstance() {
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ApiFactory.class) {
                if (instance == null) {
                    instance = new ApiFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the factory.
     */
    private ApiFactory() {}

    /**
     * Returns a new OkHttp builder on every call, with no shared connection settings. When
     * isNeedHead is true it adds HeadInterceptor and sets connect, read and write timeouts to
     * TIMEOUT_SECOND. When it is false no header interceptor is added and OkHttp's own default
     * timeouts apply.
     */
    private OkHttpClient.Builder getClientBuilder(boolean isNeedHead) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (isNeedHead) {
            clientBuilder.addInterceptor(new HeadInterceptor());
            clientBuilder.connectTimeout(TIMEOUT_SECOND, TimeUnit.SECONDS);
            clientBuilder.readTimeout(TIMEOUT_SECOND, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(TIMEOUT_SECOND, TimeUnit.SECONDS);
        }
        // Debug builds also log every exchange. The logger is added after HeadInterceptor, and
        // application interceptors run in the order they are added, so the logged request already
        // carries the headers HeadInterceptor set.
        if (AppConfig.isDebug()) {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtils.log("httpLog: " + message);
                }
            });
            // BODY level writes headers and full request and response bodies to LogUtils,
            // including the sign, timestamp and random values that the signed methods send.
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logInterceptor);
        }
        return clientBuilder;
    }

    /**
     * 创建retrofit对象
     */
    private ApiService getRetrofit() {
        // Builds a new client and Retrofit on every call instead of caching them. Each public
        // method therefore gets a service that serves one request only, and timeout changes take
        // effect at once.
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
        // Plain client with no HeadInterceptor, no custom timeouts and no Gson converter. Only
        // Retrofit's built-in converters apply, and these can hand a raw ResponseBody to the
        // download observer.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getClientBuilder(false).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private WxApiService getWxRetrofit() {
        // WeChat root with the plain client, so HeadInterceptor's headers are never attached to
        // this third-party call, and the Gson converter decodes the replies.
        return new Retrofit.Builder()
                .baseUrl(WX_URL)
                .client(getClientBuilder(false).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(WxApiService.class);
    }

    private WeiboApiService getWeiboRetrofit() {
        // Same plain-client, Gson-converting setup as the WeChat factory, aimed at the Weibo root.
        return new Retrofit.Builder()
                .baseUrl(WEIBO_URL)
                .client(getClientBuilder(false).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(WeiboApiService.class);
    }

    public void getVerCode(String phone, String operate, BaseObserver observer) {
        // One of several unsigned requests: phone and operation are sent with no timestamp, random
        // string or sign, and the observer receives only a success or failure.
        getRetrofit().getVerCode(phone, operate)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void loginByVerCode(String phone, String veryCode, BaseEntityObserver<LoginResponse> observer) {
        // The map only feeds the signature. The service call takes the same values as separate
        // arguments, so the two must always carry the same data. Note that the verification code
        // is signed under the type key.
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.phone, phone);
        param.put(DataRequest.type, veryCode);
        // The invite code is read from InviteCodeManager here and read again for the call below.
        // Both reads come from the same manager, so the value that is signed and the value that is
        // sent match as long as it does not change between them.
        param.put(DataRequest.invite_code, InviteCodeManager.getInstance().getInviteCode());
        //规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        // The signer takes path, random string, timestamp and map in that order, while the service
        // call takes sign, timestamp and random string last. Every signed method in this class has
        // to keep these two orders straight.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveLoginLogin(), randomNumber, timeStamp, param);
        getRetrofit().loginByVerCode(phone, veryCode, InviteCodeManager.getInstance().getInviteCode(), sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void autoLogin(String type, String cardNumber, String nickName, String avatarContent, String inviteCode, String unid, BaseEntityObserver<LoginResponse> observer) {
        // All six login and profile values go into the signed map. The card number is signed under
        // the value key, and the same six values are passed to the call in the order the method
        // receives them.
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
        // Signed against the auto-login path. If the map is given a different path getter, its
        // signature no longer matches the endpoint the request reaches.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveLoginAutoLogin(), randomNumber, timeStamp, param);
        getRetrofit().autoLogin(type, cardNumber, nickName, avatarContent, inviteCode, unid, sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*主播列表*/
    public void getBroadcasterList(EBroadcasterType eType, int page, String search_character, BaseEntityListObserver<BroadcasterResponse> observer) {
        // Only BROADCASTER_NEW maps to is_new. Every other value, null included, falls through to
        // is_recommend, so a new enum constant would silently ask for the recommended list.
        String type = eType == EBroadcasterType.BROADCASTER_NEW ? "is_new" : "is_recommend";
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.page, page);
        // The search text is signed under the value key, and the call receives it as its third
        // argument after type and page.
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
        // Signs only the user id, against the anchor home page path. The response is one
        // PersonalResponse entity, not a list.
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
        // Maps the enum to the server's period word: WEEK gives week, TOTAL gives total, CURRENT
        // gives this, MONTH gives month, and anything else, null included, gives day. For example,
        // CLOSE_LIST_TYPE_MONTH produces month here.
        String type = closeType == ECloseListType.CLOSE_LIST_TYPE_WEEK ? "week" : (closeType == ECloseListType.CLOSE_LIST_TYPE_TOTAL ? "total" : closeType == ECloseListType.CLOSE_LIST_TYPE_CURRENT ? "this" : closeType == ECloseListType.CLOSE_LIST_TYPE_MONTH ? "month" : "day");
        HashMap<Object, Object> param = new HashMap<>();
        // User id and the derived period word are the two signed fields. The same period string is
        // then passed to the service, so the signed and sent values match.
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
        // Same mapping as getCloseList but without the month branch. Here CLOSE_LIST_TYPE_MONTH,
        // like null, becomes day.
        String type = closeType == ECloseListType.CLOSE_LIST_TYPE_WEEK ? "week" : (closeType == ECloseListType.CLOSE_LIST_TYPE_TOTAL ? "total" : closeType == ECloseListType.CLOSE_LIST_TYPE_CURRENT ? "this" : "day");
        HashMap<Object, Object> param = new HashMap<>();
        // Room, page and the derived period are signed. The service takes page first and room
        // second, the same order as this method's own parameters.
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
        // Same week, total, this or day mapping as getContributeList. Only the signed path and the
        // service method differ, so the two rankings can be changed on their own.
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
        // Third copy of the week, total, this or day mapping. A change to the periods of one room
        // ranking has to be repeated in each copy by hand.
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
        // Adding to and removing from the blacklist share one endpoint and one signing path. The
        // literal add under type selects the operation, and it appears both in the signed map and
        // in the call.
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
        // The literal del must match the string passed to blacklist below, because the server
        // receives the call's value while the signature was built from the map's value.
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
        // The report detail, user_link, is signed under the content key. The service call receives
        // null as its second argument, and that null is not part of the signed map.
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
        // Content, contact link and image string are signed under content, user_link and images,
        // and are passed to the call in that order. The image string is sent as one value, so any
        // joining of several images happens before this method.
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
        // Signs only the page number against the message path. The observer receives a single
        // MessageResponse entity.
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
        // Signs the page against the gift log path. The list observer receives MessageGiftResponse
        // items.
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
        // ATTENTION gives attention, FANS gives fans, and any other value, null included, gives
        // friend.
        String type = contactType == EContactType.CONTACT_ATTENTION ? "attention" : (contactType == EContactType.CONTACT_FANS ? "fans" : "friend");
        HashMap<Object, Object> param = new HashMap<>();
        param.put(DataRequest.page, pageIndex);
        // The nickname filter is signed even when it is null or empty, so whatever the caller
        // passes is both signed and sent.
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
        // Unsigned request for the current user's info, sent through the header-carrying client.
        getRetrofit().getUserInfo()
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Overload taking an explicit id, also unsigned. Unlike most methods here it takes the
     * observer before the id, so the argument order at call sites differs.
     */
    public void getUserInfo(BaseEntityObserver<UserInfoResponse> observer, String id) {
        getRetrofit().getUserInfo(id)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }


    public void getBagList(int pageIndex, BaseEntityListObserver<BagResponse> observer) {
        // Signs the page against the bag path; the list observer receives BagResponse items.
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
        // An empty map is still signed, so the signature covers only the path, the timestamp and
        // the random string. The empty map must still be created, because the signer is handed a
        // map.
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
        // Empty signed map, as in getWallet, against the pay config path.
        HashMap<Object, Object> param = new HashMap<>();
        // 规定接口加密
        String timeStamp = AppURL.getCurrentime();
        String randomNumber = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserGetPayConfigUrl(), randomNumber, timeStamp, param);
        getRetrofit().getPayConfig(sign, timeStamp, randomNumber)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }


    public void getWalletDetail(EWalletDetailType type, int page, BaseEntityListObserver<WalletDetailResponse> baseObserver) {
        // DIAMOND gives dot, BAG_TYP gives bag, and anything else, null included, gives coin. The
        // same string is signed and then sent.
        String typeStr;
        if (type == EWalletDetailType.WALLET_DETAIL_DIAMOND_TYPE) {
            typeStr = "dot";
        } else if (type == EWalletDetailType.WALLET_DETAIL_BAG_TYP) {
            typeStr = "bag";
        } else {
            typeStr = "coin";
        }
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.type, typeStr);
        map.put(DataRequest.page, page);
        // Here the timestamp and random string are named currentTime and nonce; they play the same
        // roles as timeStamp and randomNumber in the methods above.
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserDetailUrl(),
                nonce, currentTime, map);
        // The service receives sign, currentTime and nonce in that order, which is the reverse of
        // how nonce and currentTime were handed to the signer.
        getRetrofit().getWalletDetailList(typeStr, page, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getInvite(BaseEntityObserver<InviteResponse> baseObserver) {
        // Nothing is signed but the path and the generated values. The observer gets one
        // InviteResponse entity.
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
        // Page is the only signed field for the invite detail list.
        map.put(DataRequest.page, page);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserInviteDotDetailUrl(),
                nonce, currentTime, map);
        getRetrofit().getInviteDetailList(page, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getComboList(BaseEntityObserver<ComboListResponse> baseObserver) {
        // Signed with an empty map against the dot-to-coin combo path.
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserDotToCoinComboUrl(),
                nonce, currentTime, map);
        getRetrofit().getComboList(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void diamondToMoney(String id, BaseEntityObserver<DiamondToMoneyResponse> baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        // The chosen combo id is the only signed field. It is passed as a string and sent
        // unchanged.
        map.put(DataRequest.id, id);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserDotToCoinUrl(),
                nonce, currentTime, map);
        getRetrofit().diamondToMoney(id, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getDiamondToMoneyRecordList(int page, BaseEntityListObserver<DiamondToMoneyRecordResponse> baseObserver) {
        // Signs one page of conversion records against the dot-to-coin log path.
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
        // Empty map against the anchor label path. The observer is typed on String items.
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorGetAnchorLabelUrl(),
                nonce, currentTime, map);
        getRetrofit().getLabelList(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getEdit(BaseEntityObserver<EditResponse> baseObserver) {
        // Empty map against the anchor info path. The returned EditResponse is what the edit
        // method below later writes back.
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorGetAnchorInfoUrl(),
                nonce, currentTime, map);
        getRetrofit().getEdit(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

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
        // Fourteen fields are signed. The ID photo arrives as imgs but is stored under the card
        // key. The call below passes the same values in the service's own order, which differs
        // from the map's: height and weight come before phone there, and province comes last.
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
        map.put(DataRequest.card, imgs);
        map.put(DataRequest.user_weight, user_weight);
        map.put(DataRequest.user_height, user_height);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserAddCertifyUrl(),
                nonce, currentTime, map);
        // Every value placed in the map above is also passed here. Removing a field from only one
        // of the two places makes the signed set and the sent set differ.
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
        // Twelve signed fields. The method's parameter order puts province, phone, weight and
        // height after the label, and the call forwards them in that same order before the three
        // signing values.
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
        // Signed against the anchor update path, not the certify path used by certify, even though
        // most keys are shared.
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorUpdateAnchorInfoUrl(),
                nonce, currentTime, map);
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
        // Empty map against the certify info path. The response reflects what certify last
        // submitted.
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserGetCertifyInfoUrl(),
                nonce, currentTime, map);
        getRetrofit().getCertify(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void bindingPhone(String phone, String value, BaseObserver baseObserver) {
        // Phone and value are the only signed fields. They are passed in the same order to
        // bindingPhone.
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
        // The file name is the only signed value. The response is a BeforeUrlResponse entity.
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
        // Empty map against the temp credentials path.
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserGetTempCredentialsUrl(),
                nonce, currentTime, map);
        getRetrofit().getTempCredentials(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getCosConfig(BaseEntityObserver<CosConfigResponse> baseObserver) {
        // Empty map against the COS config path.
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserGetCosConfigUrl(),
                nonce, currentTime, map);
        getRetrofit().getCosConfig(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void uploadVideoImg(String url, String type, BaseEntityObserver<UploadVideoImgResponse> baseObserver) {
        // Both url and type are signed, and they are passed to the call in the same order.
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
        // Only the id is signed, against the anchor delete path.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.id, id);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorDeleteVideoImgUrl(),
                nonce, currentTime, map);
        getRetrofit().deleteVideoImg(id, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void rankVideoImg(String up, BaseObserver baseObserver) {
        // The single up string is signed as given; any joining of several ids happens in the
        // caller.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.up, up);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getAnchorRankVideoImgUrl(),
                nonce, currentTime, map);
        getRetrofit().rankVideoImg(up, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getSessionDetail(String user_id, int page, BaseEntityListObserver<MessageSessionResponse> baseObserver) {
        // Signs the peer user id and the page, so each page of one conversation's history needs
        // its own signature.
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
        // Clears the unread count for one peer. getClearUnread, further down, signs the same path
        // with the same key but expects a typed entity back.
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
        // One page of system notifications is signed against the system message detail path.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.page, page);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserSystemMessageDetailUrl(),
                nonce, currentTime, map);
        getRetrofit().getNotificationDetail(page, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void clearNotificationUnread(BaseObserver baseObserver) {
        // Empty map. getClearSystemUnread signs the same path but returns a ClearSystemUnreadBean.
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserClearSystemUnreadUrl(),
                nonce, currentTime, map);
        getRetrofit().clearNotificationUnread(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getImConfig(BaseEntityObserver<ImConfigResponse> baseObserver) {
        // Empty map for the IM configuration.
        HashMap<Object, Object> map = new HashMap<>();
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserGetImConfigUrl(),
                nonce, currentTime, map);
        getRetrofit().getImConfig(sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void sendTextMsg(String user_id, String content, BaseObserver baseObserver) {
        // User id and content are signed. sendOneToOneMsg reuses the sendTextMsg service name with
        // an extra module argument, but it signs a different path.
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
        // Both the target user and auto_id are signed and then passed in the same order.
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

    public void getWxAccessToken(String code, WxObserver<WxAccessToken> baseObserver) {
        // No AppURL signing is applied. The two fixed literals and the code go straight to the
        // WeChat service through the plain client, and a WxObserver receives the result.
        getWxRetrofit().getWxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getWxUserInfo(String token, String openid, WxObserver<WxUserInfo> baseObserver) {
        // Token and openid are forwarded exactly as received, unsigned, through the plain WeChat
        // client.
        getWxRetrofit().getWxUserInfo(token, openid).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void getBlackList(int page, BaseEntityListObserver<BlackResponse> baseObserver) {
        // Personal blacklist page. An overload further down that takes a room id signs a different
        // path and returns SearchUserResponse items.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.page, page);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserBlackListUrl(),
                nonce, currentTime, map);
        getRetrofit().getBlackList(page, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }

    public void attention(String user_id, BaseObserver baseObserver) {
        HashMap<Object, Object> map = new HashMap<>();
        // Signs the user id against the attention path. cancelAttention signs the same key against
        // the cancel path.
        map.put(DataRequest.user_id, user_id);
        String currentTime = AppURL.getCurrentime();
        String nonce = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(
                AppURL.getInstans().getLiveUserAttentionUrl(),
                nonce, currentTime, map);
        getRetrofit().attention(user_id, sign, currentTime, nonce).compose(TransformerUtil.applySchedulers()).subscribe(baseObserver);
    }


    // 取消关注
    public void cancelAttention(String anchor_id, BaseObserver observer) {
        // anchor_id is signed under the user_id key, so the server sees it as an ordinary user id.
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.user_id, anchor_id);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserCancelAttentionUrl(), v, t, params);
        getRetrofit()
                .cancelAttention(anchor_id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取套餐列表
    public void getPayComboList(BaseListObserver<PayComboResponse> observer) {
        // Unsigned list request; the observer receives PayComboResponse items.
        getRetrofit()
                .getPayComboList()
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 支付宝支付
    public void getAliPayOrder(String id, String describe, BaseEntityObserver<AliPayOrderResponse> observer) {
        // describe is signed under the room_id key and passed second to the service. getWXPayOrder
        // uses the same layout.
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.id, id);
        params.put(DataRequest.room_id, describe);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserAliPayUrl(), v, t, params);
        getRetrofit()
                .getAliPayOrder(id, describe, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 微信支付
    public void getWXPayOrder(String id, String describe, BaseEntityObserver<WXPayOrderResponse> observer) {
        // Mirror of getAliPayOrder, against the WeChat pay path with a WXPayOrderResponse result.
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.id, id);
        params.put(DataRequest.room_id, describe);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserWxPayUrl(), v, t, params);
        getRetrofit()
                .getWXPayOrder(id, describe, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 网页版支付
    public void getWebPayOrder(String type, String id, String payType, BaseObserver observer) {
        // Unsigned; the three strings go to the service as given.
        getRetrofit()
                .getWebPayOrder(type, id, payType)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取即构账号信息
    public void getZegoConfig(BaseEntityObserver<ZegoConfigResponse> observer) {
        // Empty map against the Zego config path. getZgConfig further down fetches a ZegoResponse
        // unsigned.
        HashMap<Object, Object> params = new HashMap<>();
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getZeGoConfigUrl(), v, t, params);
        getRetrofit()
                .getZegoConfig(sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取即构 access token
    public void getZegoToken(BaseEntityObserver<ZegoTokenResponse> observer) {
        // Empty map against the Zego access token path.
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
        // The int parameter is signed under category_id, not type, and passed first to the
        // service.
        HashMap<Object, Object> params = new HashMap<>();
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
        // The first int is signed under the page key despite being named type, and the label is
        // signed under room_label.
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.page, type);
        params.put(DataRequest.room_label, lable);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getIndexRoomListUrl(), v, t, params);
        getRetrofit()
                .getHomeIndexRoomList(type, lable, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取密友圈列表
    public void getSecretFriendList(int type, BaseEntityListObserver<SecretFriendResponse> observer) {
        // The int is signed under the p key, not page.
        HashMap<Object, Object> params = new HashMap<>();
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
        // Overload with no page: an empty map is signed against the same secret-friend path, and
        // the service overload without a page is called.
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
        // type is the page and is signed under page, with the keyword beside it. This signs the
        // same room list path as getHomeIndexRoomList, which filters by label instead.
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
        // The int is the page and id is the search value. The call takes them in the reverse
        // order, page first.
        HashMap<Object, Object> params = new HashMap<>();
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
        // filter_user_ids is signed under the value key and type selects the list kind. The
        // service takes id, filter, type and page in the same order as the method.
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, id);
        params.put(DataRequest.value, filter_user_ids);
        params.put(DataRequest.type, type);
        params.put(DataRequest.page, page);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomDetailListUrl(), v, t, params);
        getRetrofit()
                .getRoomDetailList(id, filter_user_ids, type, page, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 检测开播权限
    public void checkCreateRoom(BaseEntityObserver<CheckCreateResponse> observer) {
        // Empty map; the result tells the caller whether a room may be opened.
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
        // Eight room fields are each signed under their own room_ key. auth_key is signed even
        // when it is empty or null.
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
        // Only the room id is signed. The three other enterRoom variants sign the same path with
        // more keys.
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
        // Adds is_send_im and source to the signed set, still against the enter room path.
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
        // Like enterRoomJoinChat without source. Only room id and is_send_im are signed.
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
        // Signs against the camera enter path rather than the live room path, and returns a
        // SingleEnterRoomResponse.
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        String t = AppURL.getCurrentime();
        String v = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraEnterUrl(), v, t, params);
        getRetrofit()
                .enterOneToOneRoom(room_id, sign, t, v)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 进入带密码的直播间
    public void enterRoom(String room_id, String room_auth_key, BaseEntityObserver<EnterRoomResponse> observer) {
        // Overload with a room password: room_auth_key is signed beside the room id, against the
        // same enter room path.
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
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
        // Room id only; the observer gets a plain success or failure.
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

    public void getRoomDetail(String room_id, BaseEntityObserver<RoomDetailResponse> observer) {
        // Room id only, against the room detail path.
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
    public void getWeiboUserInfo(String uid, String access_token, Observer<GetWeiboUserInfoResponse> observer) {
        // Unsigned Weibo call on the plain client. It accepts a bare RxJava Observer rather than
        // one of the app's base observers.
        getWeiboRetrofit()
                .getUserInfo(uid, access_token)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 获取礼物列表
    public void getGiftList(BaseListObserver<GiftResponse> observer) {
        // Empty map against the gift list path.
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
        // Empty map against the bag gift list path.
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
        // Unsigned request for the lucky bag gift list.
        getRetrofit()
                .getLuckyBagGiftList()
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    // 赠送礼物
    public void sendGift(String gitf_id, String num, String user_id, String room_id, BaseEntityObserver<ValueResponse> observer) {
        // Single recipient: the user id is signed under user_id. The gift id is passed through as
        // given.
        HashMap<Object, Object> params = new HashMap<>();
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
        // Batch variant: the recipient string is signed under user_ids instead of user_id. The
        // caller decides the format of that string.
        HashMap<Object, Object> params = new HashMap<>();
        params.put(DataRequest.gift_id, gitf_id);
        params.put(DataRequest.num, num);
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
        // type takes the place of gift_id as the selector, and recipients go under user_ids as in
        // sendBatchGift.
        HashMap<Object, Object> params = new HashMap<>();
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





    public void sendBagGift(String bagId, String num, String userId, String roomId, BaseEntityObserver<ValueResponse> observer) {
        // bag_id takes the place of gift_id for gifts drawn from the user's bag. There is one
        // recipient, under user_id.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.bag_id, bagId);
        map.put(DataRequest.num, num);
        map.put(DataRequest.user_id, userId);
        map.put(DataRequest.room_id, roomId);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSendBagGiftUrl(), randomParamsBody, timestamp, map);
        getRetrofit().sendBagGift(bagId, num, userId, roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    public void sendBatchBagGift(String bagId, String num, String userIds, String roomId, BaseEntityObserver<ValueResponse> observer) {
        // Bag batch: bag_id plus user_ids, against the batch bag gift path.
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
        // Empty map against the coin-and-dot path.
        HashMap<Object, Object> map = new HashMap<>();
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserGetCoinDotUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getMyCoinDot(sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    public void sendRoomMsg(String roomId, String msg, BaseObserver observer) {
        // Room id and message are both signed.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.msg, msg);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSendMsgUrl(), randomParamsBody, timestamp, map);
        getRetrofit().sendRoomMsg(roomId, msg, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getShareBackground(BaseEntityObserver<GetShareBackgroundResponse> observer) {
        // Empty map against the share background path.
        HashMap<Object, Object> map = new HashMap<>();
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomShareBackGroundUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getShareBackground(sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void download(String url, Observer<ResponseBody> download) {
        // Unsigned. It uses the plain client with no Gson converter, so the raw body reaches the
        // observer.
        getDownloadRetrofit().download(url).compose(TransformerUtil.applySchedulers()).subscribe(download);
    }

    public void systemMsg(BaseObserver observer) {
        // A fixed msg value of 123 is both signed and sent, so callers cannot change it.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.msg, "123");
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveLoginSendSystemMsgUrl(), randomParamsBody, timestamp, map);
        getRetrofit().systemMsg("123", sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getRoomBackground(BaseEntityObserver<RoomBackgroundResponse> observer) {
        // Empty map against the room background path. lableBackground signs the same path with a
        // tree value.
        HashMap<Object, Object> map = new HashMap<>();
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomBackGroundUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getRoomBackground(sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }



    public void applyMicrophone(String roomId, BaseObserver observer) {
        // Room id only, against the apply microphone path.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomApplyMicophoneUrl(), randomParamsBody, timestamp, map);
        getRetrofit().applyMicrophone(roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    public void micControl(String roomId, String type, BaseObserver observer) {
        // Room and type are signed; the type string is passed on as given.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.type, type);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomUserMicophoneUrl(), randomParamsBody, timestamp, map);
        getRetrofit().micControl(roomId, type, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    public void getRoomUserInfo(String roomId, String user_id, BaseEntityObserver<RoomUserInfoResponse> observer) {
        // Room and user are signed against the user card path.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomUserCardUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getRoomUserInfo(roomId, user_id, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    public void adminMicControl(String user_id, String roomId, String type, BaseObserver observer) {
        // Three signed keys; the call takes the user id first, then room, then type.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.type, type);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomAdminMicrophoneUrl(), randomParamsBody, timestamp, map);
        getRetrofit().adminMicControl(user_id, roomId, type, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void operateRoomBannedMsg(String user_id, String type, String roomId, BaseObserver observer) {
        // The service takes user, type and room in that order, unlike adminMicControl and
        // operateRoomAdmin, which put the room before the type.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.type, type);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomOperateRoomBannedMsgUrl(), randomParamsBody, timestamp, map);
        getRetrofit().operateRoomBannedMsg(user_id, type, roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void operateRoomAdmin(String user_id, String roomId, String type, BaseObserver observer) {
        // Signed against the room admin path. The service takes user, room and type.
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
        // Kick with two keys. The four-argument overload below adds action and signs the same
        // path.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomKickUrl(), randomParamsBody, timestamp, map);
        getRetrofit().kick(roomId, user_id, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void kick(String roomId, String action, String user_id, BaseObserver observer) {
        // action is added to the signed set, and the service order is room, action, user.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.user_id, user_id);
        map.put(DataRequest.action, action);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomKickUrl(), randomParamsBody, timestamp, map);
        getRetrofit().kick(roomId, action, user_id, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void setRoom(String roomId, String room_name,  String room_background, boolean is_open_sweet, String room_welcome_word, String room_auth_key, BaseObserver observer) {
        // The boolean becomes 1 or 0, so the string form is what gets signed and sent.
        String is_open_sweet_string = is_open_sweet?"1":"0";
        // room_auth_key must not be null, because isEmpty is called on it. An empty key gives N
        // and is still signed as an empty string; a key such as abc gives Y.
        String room_auth_flg = room_auth_key.isEmpty()?"N":"Y";
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.room_name, room_name);
        map.put(DataRequest.room_background, room_background);
        map.put(DataRequest.is_open_sweet, is_open_sweet_string);
        map.put(DataRequest.room_welcome_word, room_welcome_word);
        map.put(DataRequest.room_auth_key, room_auth_key);
        map.put(DataRequest.room_auth_flg, room_auth_flg);

        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSetRoomUrl(), randomParamsBody, timestamp, map);
        // The service receives the flag before the key, both after the welcome word.
        getRetrofit().setRoom(roomId,room_name,room_background,is_open_sweet_string,room_welcome_word,room_auth_flg,room_auth_key,sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }


    public void setRoom(String roomId, String room_name, String room_label, String room_cover, String room_background, boolean is_open_sweet, String room_welcome_word, boolean auth_check, String room_auth_key, BaseObserver observer) {
        // The other setRoom overload also sends label and cover. Here the password flag comes from
        // auth_check rather than from whether the key is empty.
        String is_open_sweet_string = is_open_sweet?"1":"0";
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.room_name, room_name);
        map.put(DataRequest.room_label, room_label);
        map.put(DataRequest.room_cover, room_cover);
        map.put(DataRequest.room_background, room_background);
        map.put(DataRequest.is_open_sweet, is_open_sweet_string);
        map.put(DataRequest.room_welcome_word, room_welcome_word);
        String room_auth_flg = auth_check?"Y":"N";
        map.put(DataRequest.room_auth_flg, room_auth_flg);
        // An empty key is left out of the signed map, yet the call below still passes it.
        // room_auth_key must not be null, because isEmpty is called on it.
        if (!room_auth_key.isEmpty())
            map.put(DataRequest.room_auth_key, room_auth_key);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSetRoomUrl(), randomParamsBody, timestamp, map);
        getRetrofit().setRoom(roomId, room_name, room_label, room_cover, room_background, is_open_sweet_string,room_welcome_word, room_auth_flg, room_auth_key, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getBlackList(int page, String roomId, BaseEntityListObserver<SearchUserResponse> observer) {
        // Room blacklist overload: room id plus page, against the room black list path.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.page, page);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomBlackListUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getBlackList(page, roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getAdminList(int page, String roomId, BaseEntityListObserver<SearchUserResponse> observer) {
        // One page of the room's admins, keyed by room id.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.page, page);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomRoomAdminListUrl(), randomParamsBody, timestamp, map);
        getRetrofit().getAdminList(page, roomId, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void bindAccount(String type, String value, String unid, BaseObserver observer) {
        // type, value and unid are signed and passed in that order.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.type, type);
        map.put(DataRequest.value, value);
        map.put(DataRequest.unid, unid);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserBindAccountUrl(), randomParamsBody, timestamp, map);
        getRetrofit().bindAccount(type, value, unid, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);

    }

    public void blackAccount(String user_id, String type, String roomId, BaseObserver observer) {
        // Room-level black operation: type chooses the operation, and user and room identify the
        // target.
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
        // Room id only; the response is a CloseRoomResponse entity.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.room_id, room_id);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomCloseRoomUrl(), randomParamsBody, timestamp, map);
        getRetrofit().closeRoom(room_id, sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void smashEgg(int num, int mode, BaseEntityObserver<GiftBean> observer) {
        // Both ints are signed as Integer values under num and mode.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.num, num);
        map.put(DataRequest.mode, mode);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomBreakUpEggUrl(), randomParamsBody, timestamp, map);
        getRetrofit().smashEgg(num,mode,sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void purchaseHammer(int num, String roomId, int mode, BaseObserver observer) {
        // Three values are signed; the service order is num, room, mode.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.num, num);
        map.put(DataRequest.room_id, roomId);
        map.put(DataRequest.mode, mode);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomBuyEggNumUrl(), randomParamsBody, timestamp, map);
        getRetrofit().purchaseHammer(num,roomId,mode,sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void eggDetail(BaseEntityObserver<EggHomeBean> observer) {
        // Empty map against the egg detail path.
        HashMap<Object, Object> map = new HashMap<>();
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomEggDetailUrl(), randomParamsBody, timestamp, map);
        getRetrofit().eggDetail(sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void eggConfig(int config, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // The config int is signed under egg_config and passed to configEgg.
        map.put(DataRequest.egg_config, config);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSetEggConfigUrl(), randomParamsBody, timestamp, map);
        getRetrofit().configEgg(config,sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void eggRecord(int page,int mode, BaseEntityListObserver<GiftRecordBean> observer) {
        // Page and mode are signed as ints against the winning log path.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.page, page);
        map.put(DataRequest.mode, mode);
        String timestamp = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomEggWinningLogUrl(), randomParamsBody, timestamp, map);
        getRetrofit().aggRecord(page,mode,sign, timestamp, randomParamsBody).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 上麦
     *
     */
    public void seatUp(String room_id, String seat_num, BaseObserver subscriber) {
        // Declares a Map rather than a HashMap but follows the same signing recipe. Room and seat
        // number are signed.
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.seat_num, seat_num);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomUpSeatUrl(), randomstr, time, params);
        getRetrofit().upSeat(room_id, seat_num, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(subscriber);
    }

    public void inViteSeatUp(String user_id, String room_id, String seat_num, BaseObserver subscriber) {
        // Invite to a seat: target user, room and seat are signed. The service takes the user
        // first.
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.user_id, user_id);
        params.put(DataRequest.seat_num, seat_num);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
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
        // Same keys as seatUp, signed against the down-seat path.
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
        // Host seat: only the room is signed.
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomUpHostSeatUrl(), randomstr, time, params);
        getRetrofit().hostSeat(room_id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    public void hostSeatDown(String room_id, String user_id, BaseObserver callback) {
        // Two overloads share the down-host-seat path. This one names a user and calls
        // hostSeatDown.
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

    public void hostSeatDown(String room_id, BaseObserver callback) {
        // Room-only overload; it calls the service method spelled hoseSeatDown.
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
        // Signed against the set-room path, the same path setRoom uses, but with only the room and
        // notice keys.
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
        // Room and page are signed against the online user path.
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        params.put(DataRequest.page, page);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomOnLineUserUrl(), randomstr, time, params);
        getRetrofit().getOnline(room_id, page, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    public void getProtocol(BaseEntityObserver<Protocol> callback) {
        // Empty map against the agreement path.
        Map<Object, Object> params = new HashMap<>();
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveLoginAgreementUrl(), randomstr, time, params);
        getRetrofit().getProtocol(sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    public void getZgConfig(BaseEntityObserver<ZegoResponse> callback) {
        // Unsigned request for the Zego settings.
        getRetrofit().getZgConfig()
                .compose(TransformerUtil.applySchedulers())
                .subscribe(callback);
    }

    public void getInteration(BaseEntityObserver<InteractionResponse> object) {
        // Unsigned, with the fixed arguments 0, 100 and Y, so callers cannot page or filter this
        // list.
        getRetrofit().getInteraction(0, 100, "Y")
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void interaction(String id, String room_id, BaseEntityObserver<InteractionBean> object) {
        Map<Object, Object> params = new HashMap<>();
        // id.trim() is used in both the map and the call, so the signed and sent ids match. A null
        // id throws NullPointerException here, before any request is made.
        params.put(DataRequest.id, id.trim());
        params.put(DataRequest.room_id, room_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomInteractionUrl(), randomstr, time, params);
        getRetrofit().interaction(id.trim(), room_id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void leaveRoom(String room_id, BaseObserver object) {
        // Room only. videoToUser also calls this before a camera apply when a room is open.
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.room_id, room_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomLeaveRoomUrl(), randomstr, time, params);
        getRetrofit().leaveRoom(room_id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void getAgreement(Map<String,String> params, BaseEntityObserver<AgreementResponse> object) {
        // The caller's map goes straight to the service, unsigned. What it must contain is left to
        // the caller.
        getRetrofit().getAgreement(params)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void anchorSendMsg(String user_id, BaseObserver object) {
        // User id only, against the anchor send message path.
        Map<Object, Object> params = new HashMap<>();
        params.put(DataRequest.user_id, user_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveSendMsgAnchorSendMsgUrl(), randomstr, time, params);
        getRetrofit().anchorSendMsg(user_id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void blockMic(String room_id,int seat,String action, BaseObserver object) {
        // The seat is signed as an Integer beside the room and action.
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
        // p_text is signed under the time key. This is separate from the local time variable,
        // which holds the request timestamp used for signing.
        params.put(DataRequest.time, p_text);
        params.put(DataRequest.seat, seat);
        params.put(DataRequest.action, action);
        params.put(DataRequest.room_id, room_id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomCountDownUrl(), randomstr, time, params);
        getRetrofit().countDown(p_text, seat,room_id,action,sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void clearSweet(String room_id,String user_id, BaseObserver object) {
        // Room and user are signed; the service method is clearLove.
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
        // If a room is open it must be left first. The camera apply is sent only from leaveRoom's
        // success callback, so if that callback never runs, no apply goes out. With no stored room
        // id, the apply is sent directly.
        if (RoomBaseNew.getInstance().getRoomId() != null) {
            ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                @Override
                public void success() {
                    // Tear-down order: stop publishing, log out of the Zego room, clear minimize
                    // and the stored room id, post an event, and only then build the apply.
                    ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                    ZGManager.getInstance().loginOutRoom();
                    RoomBaseNew.getInstance().setMinimize(false);
                    RoomBaseNew.getInstance().setRoomId();
                    EventBusUtils.post(new EventMessage(11114));
                    // The target user is signed under to_user_id and the type under room_category.
                    // The service takes the type first.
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
            });

        } else {
            // Same signing as the success branch above; the two copies have to be kept in step by
            // hand.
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
        // The camera request id is signed under camera_id.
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
        // camera_id, signed against the cancel path.
        params.put(DataRequest.camera_id, id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraCancelUrl(), randomstr, time, params);
        getRetrofit().cancelCall(id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(cancel);
    }

    public void applyCamera(String id, BaseEntityObserver<ApplyConnect> object) {
        Map<Object, Object> params = new HashMap<>();
        // Accepts a camera request by signing camera_id against the receive path; the result is an
        // ApplyConnect entity.
        params.put(DataRequest.camera_id, id);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraReceiveUrl(), randomstr, time, params);
        getRetrofit().receiveApply(id, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(object);
    }

    public void startVideoChat(String toId, BaseEntityObserver<StartVideoChatResponse> observer) {
        Map<Object, Object> params = new HashMap<>();
        // The target user is signed under to_user_id. Each of the video chat methods after this
        // one signs an order_no key instead.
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
        // Order number only, against the accept path.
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
        // Order number only, against the refuse path.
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
        // Order number only, against the cancel path.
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
        // Order number only; the response is a PrepareVideoChatResponse.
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
        // Order number only, against the close path.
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
        // Order number only. Each beat gets a fresh timestamp and random string, so each has its
        // own signature.
        params.put(DataRequest.order_no, orderNo);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getSendVideoChatHeartBeatUrl(), randomstr, time, params);
        getRetrofit().sendVideoChatHeartBeat(orderNo, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    public void sendVideoChatMsg(String orderNo, String content, BaseObserver observer) {
        Map<Object, Object> params = new HashMap<>();
        // Order number and message content are both signed.
        params.put(DataRequest.order_no, orderNo);
        params.put(DataRequest.content, content);
        String time = AppURL.getCurrentime();
        String randomstr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getSendVideoChatMsgUrl(), randomstr, time, params);
        getRetrofit().sendVideoChatMsg(orderNo, content, sign, time, randomstr)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /*
     * 说明：网络请求框架管理者
     */

    /**
     * 系统消息
     */
    public void sendSystemMsg(String to_user_id,String content, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // Target user and content are signed against the send system message path.
        map.put(DataRequest.to_user_id, to_user_id);
        map.put(DataRequest.content, content);

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getSendSystemMsgUrl(), gno, gtimes, map);

        // These debug lines go through LogUtils.debug, separately from the HTTP logging
        // interceptor, and they include the computed sign.
        LogUtils.debug("sendSystemMsg to_user_id: "+to_user_id);
        LogUtils.debug("sendSystemMsg content: "+content);
        LogUtils.debug("sendSystemMsg sign: "+gsign);

        getRetrofit().sendSystemMsg(to_user_id,content,gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 点对点赠送礼物
     */
    public void sendVideoChatGift(String order_no,String to_user_id,String gift_id,String gift_num,String source,BaseEntityObserver<SendGiftResponse> observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // Five signed values. The gift count uses its own gift_num key, whereas room gifts use
        // num.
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
        // Only the order number and recipient are signed.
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
        // The id is logged before signing, and then signed under id against the delete dialog
        // path.
        LogUtils.debug("deleteMsg msgId: "+id);
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.id, id);

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveSendMsgDeleteDialogUrl(), gno, gtimes, map);

        getRetrofit().deleteDialog(id,gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取通话记录
     */
    public void getPhoneRecordList(BaseEntityListObserver<PhoneRecordBean> observer) {
        // Unsigned list request for phone records.
        getRetrofit().getPhoneRecordList().compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 删除通话记录
     */
    public void deleteCall(String callId, BaseObserver observer) {
        HashMap<Object, Object> map = new HashMap<>();
        // The call id is signed under the generic id key.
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
        // Empty map against the login-success path.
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
        // Each of the six identity values is signed under its own key and passed to the call in
        // the same order.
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
        // Empty map against the get identity path.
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
        // module is fixed to camera in both the map and the call, so the signed and sent values
        // stay equal.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.user_id, userId);
        map.put(DataRequest.content, content);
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
        // The search text goes under search_type, while value is fixed to an empty string and
        // follow to 0. The call mirrors these as page, empty string, 0, value.
        HashMap<Object, Object> map = new HashMap<>();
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
        // Phone and type are signed against the send SMS path.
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
        // The code is signed under value, and the service takes type, phone and code in that
        // order.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.phone, phone);
        map.put(DataRequest.type, type);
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
        // Status only. setCoinConfig signs the same save-config path with coin instead.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.status, status);
        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getCameraSaveConfigUrl(), gno, gtimes, map);
        getRetrofit().changeConfig(status, gsign, gtimes, gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 保存计费金币
     */
    public void setCoinConfig(int coin, BaseObserver observer) {
        // The coin amount is signed as an Integer and passed as an int.
        HashMap<Object, Object> map = new HashMap<>();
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
        // Unsigned read of the billing settings.
        getRetrofit().getConfig().compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 视频超时接口调用
     */
    public void timeout(String cameraId, BaseObserver observer) {
        // camera_id is signed against the camera timeout path.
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
        // Empty map against the logout path.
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
        // The room id is signed against the camera heartbeat path. heartBeat, by contrast, sends
        // nothing.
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
        // tree is an int signed against the room background path, which getRoomBackground also
        // uses.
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
        // Type only, against the user level path.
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
        // Unsigned; the role is forwarded as given.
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
        // The amount is signed under liveDot. value and showValue go under account and code_value.
        // applyWithDrawInvite differs only in signing the amount under inviteDot and calling its
        // own service method.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.way, way);
        map.put(DataRequest.category, category);
        map.put(DataRequest.type, type);
        map.put(DataRequest.account, value);
        map.put(DataRequest.realname, realname);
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
        // Same as applyWithDrawLive except that the amount goes under inviteDot. Both sign the
        // payout path.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.way, way);
        map.put(DataRequest.category, category);
        map.put(DataRequest.type, type);
        map.put(DataRequest.account, value);
        map.put(DataRequest.realname, realname);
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
        // Unsigned, with the fixed config type withdraw.
        getRetrofit().getWithdrawConfig("withdraw").compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取通用系统配置
     * @param type
     */
    public void getCommonSystemConfig(String type,BaseEntityObserver<CommonBean> observer){
        // Unsigned; the type is forwarded as given.
        getRetrofit().getCommonConfig(type).compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }
    /**
     * 获取提现记录
     * @param page
     */
    public void getWithdrawRecord(int page,BaseEntityObserver<WithdrawRecord> observer){
        // Unsigned request for one page of records.
        getRetrofit().getWithdraw(page).compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 直播间标签
     */
    public void roomLable(BaseLablebserver<RoomLableBean> observer) {
        // Unsigned request for the room label list.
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
        // The recipient is signed under user_id even though the parameter is named to_user_id.
        // type and module are signed beside the content.
        HashMap<Object, Object> map = new HashMap<>();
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
        // Unsigned; the recipient id is forwarded.
        getRetrofit().getServiceList(to_user_id)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取钱包信息
     */
    public void getPurse(String type, BaseEntityObserver<WalletResponse> observer) {
        // Unsigned; the type is forwarded.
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
        // dataId is signed under the dataid key, beside action and type.
        HashMap<Object, Object> map = new HashMap<>();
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
        // Unsigned; the id and type are forwarded.
        getRetrofit().getRoomGiftFlow(dataId,type).compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 礼物流水
     * @param page
     * @param type
     */
    public void roomGiftLog(String dataId,String type,String page ,String last,String extra, BaseEntityObserver<GiftFlowBean> observer) {
        // Unsigned overload that also forwards the page, last and extra strings.
        getRetrofit().getRoomGiftFlow(dataId,type,page,last,extra).compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取用户状态
     */
    public void getUserStatus(BaseEntityObserver<UserStatusResponse> observer) {
        // Unsigned request for the user status.
        getRetrofit().getUserStatus().compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取红包详情
     * @param redbag_id 红包id
     * @param observer
     */
    public void getRedPacketInfo(String redbag_id,BaseEntityObserver<RedPacketBean> observer) {
        // The red packet id is the only signed field.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(DataRequest.redbag_id, redbag_id);

        String gtimes = AppURL.getCurrentime();
        String gno = AppURL.getRandomParamsBody();
        String gsign = AppURL.getParamsSerializeString(AppURL.getInstans().getRedBagRedBagInfoUrl(), gno, gtimes, map);

        getRetrofit().getRedPacketInfo(redbag_id,gsign,gtimes,gno)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }


    //发红包
    public void sendRedPacket(String userId, String coin, BaseEntityObserver<CoinBean> observer) {
        // The coin amount stays a String here, unlike the int that setCoinConfig signs.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.user_id, userId);
        objectHashMap.put(DataRequest.coin, coin);
        String currtenTime = AppURL.getCurrentime();
        String randomStr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getRedBagSendRedBagUrl(), randomStr, currtenTime, objectHashMap);
        getRetrofit().sendRedPacket(userId, coin, sign, currtenTime, randomStr)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //发红包检测
    public void sendRedCheck(BaseEntityObserver<SendCheckBean> observer) {
        // Unsigned check made before sending a red packet.
        getRetrofit().redPacketCheck().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //领取红包
    public void receiveRedPecket(String redbagId, BaseEntityObserver observer) {
        // The red packet id is signed against the receive path, and a raw BaseEntityObserver
        // receives the result.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.redbag_id, redbagId);
        String currtenTime = AppURL.getCurrentime();
        String randomStr = AppURL.getRandomParamsBody();
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getRedBagReceiveRedBagUrl(), randomStr, currtenTime, objectHashMap);
        getRetrofit().receiveRedPecket(redbagId, sign, currtenTime, randomStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //主播技能列表
    public void skillList(String userId, BaseEntityObserver<SkillBean> observer) {
        // User id only, against the skill path.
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
        // Unsigned request for recommended rooms.
        getRetrofit().roomRecommend().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //申请上麦
    public void applayUpSeat(String roomId, BaseEntityObserver<ApplyUpSeatBean> observer) {
        // Room only, against the voice CP apply seat path.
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
        // Room and page, with the page under the p key.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        objectHashMap.put(DataRequest.p, p);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomVoiceCpGetApplyListUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().applaySeatList(roomId, p, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //主播拉用户上麦
    public void hostTakeUpSeat(String roomId, String touserId, BaseObserver observer) {
        // The target user is signed under user_id.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, roomId);
        objectHashMap.put(DataRequest.user_id, touserId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomVoiceCpPullSeatUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().setHostUpSeat(roomId, touserId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //注销
    public void cancelAccount(BaseObserver observer) {
        // Unsigned.
        getRetrofit().cancelAccount().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //房间步骤检测
    public void roomStepCheckout(int step, String roomId, BaseEntityObserver<StepCheckBean> observer) {
        // step is signed as an Integer beside the room.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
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
        // Room only, against the cancel apply path.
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
        // Room and user are signed; the service order is user, then room.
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
        // Room only, against the reconnect path. The response is the same EnterRoomResponse that
        // enterRoom returns.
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
        // Room only, against the user-kick-host path.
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
        // The same five-way mapping as getCloseList, written as if-else: WEEK gives week, TOTAL
        // total, CURRENT this, MONTH month, and anything else, null included, day.
        String setType;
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
        // Only the period word is signed.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.type, setType);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveListContributionListUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().rankContributionList(setType, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //财富榜
    public void rankRichList(ECloseListType eCloseListType, BaseListObserver<CloseResponse> observer) {
        // Same mapping as rankContributionList; only the path and the service method differ.
        String setType;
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
        getRetrofit().rankRichList(setType, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //获取麦上用户的礼物记录
    public void roomSeatGiftList(String roomId, BaseLablebserver<RoomHeartBean> observer) {
        // Room only, against the seat gift log path.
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
        // Unsigned request for the latest winning records.
        getRetrofit().roomLatestWinning().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    //获取房间用户标签
    public void getRoomUserLabel(String roomId, BaseLablebserver<RoomUserLabelBean> observer) {
        // Room only, against the room user label path.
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
        // The recipient is signed under user_id beside the room.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.room_id, room_id);
        objectHashMap.put(DataRequest.user_id, rec_uid);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomSendAllBagGiftUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getSendAllBagGift(room_id, rec_uid, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getUpdateVersion(BaseEntityObserver<UpdateVersionBean> observer) {
        // Empty map against the version path.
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
        // Empty map against the voice-sign option path, the same path that getVoiceSignOption
        // signs.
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
        // limit is signed as an Integer.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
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
        // toUserId is an int here and is signed as an Integer under to_user_id.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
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
        // Same path as getFindVoiceGetOption; only the observer item type differs.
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
        // url, duration and sign_id are signed. sign_id is a request field, separate from the
        // computed signature passed after it.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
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
        // The page goes under p and the count under num; both are ints in the map.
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
        // Empty map against the join chat path.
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
        // Empty map against the same clear-system-unread path used by clearNotificationUnread.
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
        // Same path and key as clearSessionUnread, with a typed entity result.
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(DataRequest.user_id, otherUserId);
        String currentime = AppURL.getCurrentime();
        String randomParamsBody = AppURL.getRandomParamsBody();
        String paramsSerializeString = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveUserClearUnreadUrl(), randomParamsBody, currentime, objectHashMap);
        getRetrofit().getClearUnread(otherUserId, paramsSerializeString, currentime, randomParamsBody)
                .compose(TransformerUtil.applySchedulers())
                .subscribe(observer);
    }


    /**
     * 获取商城道具列表
     *
     * @param type      道具类型
     * @param category  分类
     */
    public void getGoodGetGoods(String type,String category, BaseEntityObserver<GoodGetGoodsBean> observer) {
        // Raw Map with type and category signed under their own keys.
        Map map = new HashMap();
        map.put(DataRequest.type, type);
        map.put(DataRequest.category, category);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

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
        // id, num and priceid are signed. The next four purchase methods repeat this layout, each
        // with its own path and service method.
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
        // Same three keys as the headwear purchase, signed against the car path.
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
        // Same three keys, signed against the bubble path.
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
        // Same three keys, signed against the wave path.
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
        // Same three keys, signed against the effect path.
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
        // Unsigned request for the owned headwear list.
        getRetrofit().getLiveUSerGetHeadWear().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 用戶擁有的座驾列表
     */
    public void getLiveUSerGetCar(BaseEntityObserver<UserCarBean> observer) {
        // Unsigned request for the owned car list.
        getRetrofit().getLiveUSerGetCar().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 用戶擁有的氣泡列表
     */
    public void getLiveUSerGetBubble(BaseEntityObserver<UserBubbleBean> observer) {
        // Unsigned request for the owned bubble list.
        getRetrofit().getLiveUSerGetBubble().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 用戶擁有的麥浪列表
     */
    public void getLiveUSerGetWave(BaseEntityObserver<UserBubbleBean> observer) {
        // Unsigned; the result is typed as UserBubbleBean, as in the bubble list.
        getRetrofit().getLiveUSerGetWave().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 用戶擁有的動效列表
     */
    public void getLiveUSerGetEffect(BaseEntityObserver<UserBubbleBean> observer) {
        // Unsigned; the result is also typed as UserBubbleBean.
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
        // id, type and action are signed and passed in the same order.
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
        // Unsigned request for the welfare package list.
        getRetrofit().getWelFareIndexList().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 购买套餐
     * @param id   套餐id
     * @param paytype  支付方式
     */
    public void  getWelFareBuy(String id, String paytype, BaseEntityObserver<WelFareBuyBean> observer){
        // id and paytype are signed against the welfare buy path.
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
        // Signed against the same welfare buy path as getWelFareBuy; only the service method and
        // the response type differ.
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
        // Unsigned request for purchase records.
        getRetrofit().getWelFareRecordsList().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取用户的肥料信息
     */
    public void getTusermanure(BaseEntityObserver<UserManureBean> observer){
        // Unsigned request for the user's manure information.
        getRetrofit().getTusermanure().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取价格列表
     */
    public void getTusermanureList( BaseLablebserver<PriceListBean> observer){
        // Unsigned request for the price list.
        getRetrofit().getTusermanureList().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 购买水
     */
    public void buyWater(String money,String roomId, BaseEntityObserver<WaterCoinBean> observer){
        // money is signed under manureId, and roomId under the roomId key rather than room_id.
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
        // Type only, against the explode gift path.
        Map map = new HashMap();
        map.put(DataRequest.type, type);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getExplodeGiftUrl(),nonceStr,timestamp,map);

        getRetrofit().getExplodeGift(type,sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取系统提供的礼物列表
     */
    public void getSystemGiftsList(BaseEntityObserver<SystemGiftListBean> observer){
        // Unsigned request for the system gift list.
        getRetrofit().getSystemGiftsList().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    /**
     * 花费肥料
     */
    public void getSpreadManure(String money,String roomId, BaseEntityObserver<SpreadManureBean> observer){
        // money is signed under the type key here, beside roomId, against the manure path.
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
        // The page is signed as an int against the manure log path.
        Map map = new HashMap();
        map.put(DataRequest.page, page);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getManureLog(),nonceStr,timestamp,map);

        getRetrofit().getManurelog(page,sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getNearlog(BaseLablebserver<NearLogBean> observer){
        // Unsigned request.
        getRetrofit().getNearlog().compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getOnlineAnchorList(int page, int pageNum, BaseEntityListObserver<PlatFormUserBean> observer) {
        // The map holds ints while the call sends String.valueOf. Page 2 is signed as Integer 2
        // and sent as the text 2, and the list methods below do the same.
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
        // Page and page_num are signed as ints and sent as strings, against the new-anchor path.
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
        // Same int-signed, string-sent paging, against the hot-anchor path.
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
        // Same paging pattern, against the call history path.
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
        // The page is signed under p and the count under num, both as ints in the map and as
        // strings in the call.
        Map map = new HashMap();
        map.put(DataRequest.type, type);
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
        // Same int-signed, string-sent paging, against the invite user path.
        Map map = new HashMap();
        map.put(DataRequest.page, page);
        map.put(DataRequest.page_num, pageNum);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getInviteUserListUrl(),nonceStr,timestamp,map);

        getRetrofit().getInviteUserList(String.valueOf(page),String.valueOf(pageNum),sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void sayHello(BaseEntityObserver<SayHelloResponse> observer){
        // Empty map against the say-hello path.
        Map map = new HashMap();

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getSayHelloUrl(),nonceStr,timestamp,map);

        getRetrofit().sayHello(sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);

    }
    public void getSayHelloConfig(BaseEntityObserver<SayHelloConfigResponse> observer){
        // Empty map against the say-hello config path.
        Map map = new HashMap();

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getSayHelloConfigUrl(),nonceStr,timestamp,map);

        getRetrofit().getSayHelloConfig(sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void startFreeVideo(BaseEntityObserver<StartVideoChatResponse> observer){
        // Empty map; the response type is the same StartVideoChatResponse that startVideoChat
        // returns.
        Map map = new HashMap();

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getStartFreeVideoUrl(),nonceStr,timestamp,map);

        getRetrofit().startFreeVideo(sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }
    public void getAuditConfig(BaseEntityObserver<AuditConfig> observer){
        // Empty map against the audit config path.
        Map map = new HashMap();
        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getAuditConfigUrl(),nonceStr,timestamp,map);

        getRetrofit().getAuditConfig(sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(observer);
    }

    public void getLiveRoomMsgLog(String uid, BaseEntityObserver<LiveRoomMsgLogBean> baseEntityObserver) {
        Map map = new HashMap();
        // The uid parameter is signed under the room_id key and is sent as the room id.
        map.put(DataRequest.room_id, uid);

        String timestamp=AppURL.getCurrentime();
        String nonceStr=AppURL.getRandomParamsBody();

        String sign=AppURL.getParamsSerializeString(AppURL.getInstans().getLiveRoomGetMsgLogUrl(),nonceStr,timestamp,map);

        getRetrofit().getLiveRoomMsgLog(uid,sign,timestamp,nonceStr).compose(TransformerUtil.applySchedulers()).subscribe(baseEntityObserver);
    }
}
