/*
 * Receives every event from the IM SDK for the whole app and turns the JSON text messages it
 * carries into callbacks, floating windows, notifications, event-bus posts and screen changes. A
 * single shared instance registers itself with the SDK in init() as its user-status, connection,
 * group, refresh and message listener, so all of those callbacks arrive here. login() signs in
 * with the credentials held by UserManager, joins group "999" and reports success to the server.
 * Each incoming text element is read for its "type" field and sent through one large switch in
 * parseSessionMessage(). Screens register per-class callbacks in two concurrent maps, and the
 * dispatch loops read them. A coarse connection state is kept in IMStates for getIMStates().
 */
package com.live.cc.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.live.cc.App;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.FloatWindowBean;
import com.live.cc.home.entity.SystemGiftListBean;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.home.views.activity.SinglePlayerLiveVideoActivity;
import com.live.cc.home.views.activity.SpeedAudioLiveActivity;
import com.live.cc.manager.download.database.GiftInfoDbHelper;
import com.live.cc.manager.float_window.FloatWindowManager;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.room.VideoMicManager;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.single.views.OneToOneChatActivity;
import com.live.cc.single.views.SingleConnectActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.session.SessionWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStack;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import unnamed.EventMessage;
import unnamed.EventBusUtils;
import unnamed.BaseEggContract;
import unnamed.NotificationHelper;
import unnamed.ToastUtils;
import unnamed.VideoChatManager;
import unnamed.LogUtils;
import unnamed.FloatWindowHelper;
import unnamed.FloatWindowDisplay;

/**
 * IM管理类
 */
public class ImManager implements TIMConnListener, TIMGroupEventListener, TIMMessageListener,
        TIMRefreshListener, TIMUserStatusListener {

    /**
     * The IM account the server sends its one-to-one messages from (system notices, calls).
     */
    private static final String SERVER_ACCOUNT = "administrator";

    /**
     * Set only when login() gets a non-null context, so it keeps the last one given. The recharge
     * and screen float windows and the accept_chat fallback activity start use it.
     */
    private Context mContext;

    /**
     * Keyed by the simple class name of the registering contract, so each class holds one slot:
     * registering a second instance of the same class replaces the first. The ConcurrentHashMap
     * lets screens register and unregister on their own threads while a dispatch loop walks the
     * keys.
     */
    private ConcurrentHashMap<String, iMessageCallback> messageCallbackMap = new ConcurrentHashMap<>();
    /**
     * Takes chat-type messages (text, unread counts, welfare, lucky bag, video chat). Keyed the
     * same way as messageCallbackMap, so the same one-per-class rule holds.
     */
    private ConcurrentHashMap<String, iChatMessageCallback> chatCallbackMap = new ConcurrentHashMap<>();

    /**
     * volatile, so the double-checked locking in getInstance() never hands out a reference to a
     * half-built object to another thread.
     */
    private static volatile ImManager instance;

    /**
     * Guard against overlapping logins. It is set true before the SDK login call and cleared only
     * in that call's onError or onSuccess, so a second login() made while one is in flight returns
     * at once.
     */
    private boolean isInTheLogin;
    /**
     * Incremented by every login() that gets past the guard. logout() captures it so that a logout
     * finishing after a newer login has started does not reset the state to disconnected.
     */
    private volatile int loginSerial;
    /**
     * One slot, not a map: each call to the setter replaces the previous listener, and null turns
     * the callback off. Only the open_microphone branch reads it.
     */
    private SinglePlayerLiveVideoCallback singlePlayerLiveVideoCallback;
    /**
     * Starts as disconnected. It becomes IMCONECTED in onConnected(), IMEVENT once login has
     * joined group "999", and IMDISCONECTED on forced offline, expired signature, disconnection or
     * a logout that is still current.
     */
    private int IMStates = IMDISCONECTED;

    /**
     * Whatever is registered here receives micOpen() only for microphone openings addressed to the
     * current user.
     */
    public void setSinglePlayerLiveVideoCallback(SinglePlayerLiveVideoCallback singlePlayerLiveVideoCallback) {
        this.singlePlayerLiveVideoCallback = singlePlayerLiveVideoCallback;
    }

    /**
     * The first check skips the lock once the instance exists, and the second check inside the
     * lock stops two threads that both saw null from each building an instance.
     */
    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化函数
     */
    public void init(int imAppId) {
        //仅在主进程中初始化
        if (SessionWrapper.isMainProcess(App.getContext())) {
            // The SDK log is printed, and it is written under a folder in external storage at log
            // level 3. Only the main process reaches this code, because
            // SessionWrapper.isMainProcess() gates it.
            TIMSdkConfig config = new TIMSdkConfig(imAppId)
                    .enableLogPrint(true)
                    .setLogLevel(3)
                    .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/justfortest/");
            // Local name shadows the static field; inside this block it means the SDK's
            // TIMManager, not this class's singleton.
            TIMManager instance = TIMManager.getInstance();
            // The SDK must be initialised before setUserConfig and addMessageListener. login()
            // checks isInited() and calls this method first when needed.
            instance.init(App.getContext(), config);
            // Every listener points back at this object, so all status, connection, group and
            // refresh events end up in the override methods below. Local storage is disabled, so
            // conversations are not kept on the device by the SDK.
            TIMUserConfig userConfig = new TIMUserConfig()
                    .setUserStatusListener(this)                //设置用户状态变更事件监听器
                    .setConnectionListener(this)                //设置链接状态事件监听器
                    .setGroupEventListener(this)                //设置群组事件监听器
                    .setRefreshListener(this)                   //设置会话刷新监听器
                    .disableStorage()                           //禁止本地会话存储
                    .setReadReceiptEnabled(true);               //消息已读回执能力
            // The user config is applied before login() runs, so the listeners are already in
            // place when the first connection events come in.
            instance.setUserConfig(userConfig);
            // Adds this object as a message listener; onNewMessages() receives every batch of
            // incoming messages.
            instance.addMessageListener(this);
        }
    }


    /**
     * 登入IM
     */
    public synchronized void login(Context context) {
        // A call made while isInTheLogin is true leaves the context, the serial and the SDK
        // untouched.
        if (isInTheLogin) {
            LogUtils.info("ImManager login isInTheLogin returned");
            return;
        }
        // The flag and serial are written inside this synchronized method, so two callers cannot
        // both pass the guard.
        isInTheLogin = true;
        // Bumping the serial marks any logout() started before this point as stale; see the serial
        // check in logout().
        loginSerial++;
        // A null context keeps the previously stored mContext. onConnected() passes the
        // application context.
        if (context != null) {
            mContext = context;
        }
        TIMManager instance = TIMManager.getInstance();
        UserManager userManager = UserManager.getInstance();
        // Lazy init: the SDK is set up from UserManager's app id if init() has not already run in
        // this process.
        if (!instance.isInited()) {
            init(userManager.getImAppId());
        }

        // Only whether the signature is empty is logged, never its value.
        LogUtils.info("ImManager login userManager.getImSig() isEmpty:" + TextUtils.isEmpty(userManager.getImSig()));
        LogUtils.info("ImManager login userManager.getImAppId():" + userManager.getImAppId());

        // Signs in as the UserManager user id with its IM signature. Both results come back
        // through the callback below, and each path clears isInTheLogin.
        instance.login(userManager.getUserId(),
                userManager.getImSig(),
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {   //错误码code和错误描述desc，可用于定位请求失败原因
                        // Clearing the flag on failure lets the next onConnected() or a manual
                        // call try again.
                        isInTheLogin = false;
                        LogUtils.info("ImManager login failed, code:" + code + "  desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {     //登录成功
                        // The flag is cleared before the group join, so a new login() can start
                        // while the join is still pending.
                        isInTheLogin = false;
                        String myLogin = TIMManager.getInstance().getLoginUser();
                        LogUtils.info("ImManager login loginUser:" + myLogin);
                        // If the SDK reports no logged-in user even after success, the group join
                        // and the server notice are skipped.
                        if (myLogin == null) {
                            return;
                        }
                        // Joins group "999" with "systemMsg" as the request text. Messages whose
                        // conversation peer is "999" take the floating-window path in the
                        // send_gift branch.
                        TIMGroupManager.getInstance().applyJoinGroup("999", "systemMsg", new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.info("ImManager login join group failed, code:" + code + "  desc:" + desc);
                            }

                            @Override
                            public void onSuccess() {   //入群成功。
                                LogUtils.info("ImManager login join group onSuccess");
                                // IMEVENT is set only after both the login and the group join
                                // succeed. A failed join leaves the state as onConnected() set it.
                                IMStates = IMEVENT;
                                //通知服务端
                                ApiFactory.getInstance().sendTimLoginSuccess(new BaseObserver() {
                                    @Override
                                    public void success() {
                                        LogUtils.info("ImManager login sendTimLoginSuccess onSuccess");
                                    }
                                });
                            }
                        });
                    }
                });

    }

    /**
     * Unsynchronized read of the in-flight flag. It can change as soon as an SDK callback runs.
     */
    public boolean getIsInTheLogin() {
        return isInTheLogin;
    }


    /**
     * 添加会话监听回调
     */
    public void addMessageCallback(BaseEggContract contact, iMessageCallback iMessageListener) {
        // A null listener is refused with an exception here, while addChatMessageCallback()
        // ignores null without error. contact must be non-null because its class name is the key.
        if (iMessageListener == null) {
            throw new IllegalArgumentException("传入消息监听接口为空");
        }
        // put() replaces any callback already registered under the same simple class name. For
        // example, two open instances of one screen class share one entry, and only the later one
        // receives messages.
        messageCallbackMap.put(contact.getClass().getSimpleName(), iMessageListener);
    }

    /**
     * 添加聊天消息监听回调
     */
    public void addChatMessageCallback(BaseEggContract contact, iChatMessageCallback callback) {
        // Unlike addMessageCallback(), a null callback is dropped without error.
        if (callback == null) {
            return;
        }
        // Same key rule as the message map, so a second instance of the same contract class takes
        // over the slot.
        chatCallbackMap.put(contact.getClass().getSimpleName(), callback);
    }

    /**
     * 清除监听回调
     */
    public void removeMessageCallback(BaseEggContract contact) {
        // Removal goes through the entry iterator, which a ConcurrentHashMap allows while other
        // threads read or write the map.
        Iterator<Map.Entry<String, iMessageCallback>> iterator = messageCallbackMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, iMessageCallback> entry = iterator.next();
            String key = entry.getKey();
            // Matching is by class name only, so removal from any instance of a class drops the
            // callback registered by whichever instance of that class registered last.
            if (contact.getClass().getSimpleName().equals(key)) {
                iterator.remove();
            }
        }
    }

    /**
     * 清除聊天消息监听回调
     */
    public void removeChatCallback(BaseEggContract contact) {
        // Same class-name matching as removeMessageCallback(), applied to the chat map.
        Iterator<Map.Entry<String, iChatMessageCallback>> iterator = chatCallbackMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, iChatMessageCallback> entry = iterator.next();
            String key = entry.getKey();
            if (contact.getClass().getSimpleName().equals(key)) {
                iterator.remove();
            }
        }
    }


    /**
     * 登出IM
     */
    public void logout() {
        // Snapshot of loginSerial taken when the logout starts. A login() made before the SDK
        // reports success increments the field, and the check below then keeps the newer state.
        final int serial = loginSerial;
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int p1, String p2) {

            }

            @Override
            public void onSuccess() {
                LogUtils.info("ImManager IMDISCONECTED");
                // For example, logout captures serial 4, onConnected() runs login() making it 5,
                // and logout's onSuccess then sees 4 != 5 and leaves IMStates as the new session
                // set it.
                if (serial == loginSerial) {
                    IMStates = IMDISCONECTED;
                }
            }
        });
    }


    //----------------------------------------------------------TIMUserStatusListener----------------------------------------------------------
    @Override
    public void onForceOffline() {
        LogUtils.info("ImManager onForceOffline");
        // Only the state changes here. No new login is started from this callback.
        IMStates = IMDISCONECTED;
    }

    @Override
    public void onUserSigExpired() {
        LogUtils.info("ImManager onUserSigExpired");
        // Only the state changes here. No new login is started from this callback.
        IMStates = IMDISCONECTED;
    }


    //----------------------------------------------------------TIMUserStatusListener----------------------------------------------------------

    //----------------------------------------------------------TIMConnListener----------------------------------------------------------
    @Override
    public void onConnected() {
        // Each connection from the SDK starts a login. If one is already in flight, the
        // isInTheLogin guard makes this call return at once.
        getInstance().login(App.getContext());
        LogUtils.info("ImManager IMCONECTED");
        // Written after login() is called. The state moves on to IMEVENT only when the group join
        // in login's callback succeeds.
        IMStates = IMCONECTED;
    }

    @Override
    public void onDisconnected(int code, String desc) {
        // logout() is asynchronous. Its onSuccess sets IMDISCONECTED again later, unless a new
        // login has started in the meantime.
        logout();
        LogUtils.info("ImManager IMDISCONECTED");
        // Set at once so getIMStates() reports disconnected without waiting for the asynchronous
        // logout.
        IMStates = IMDISCONECTED;
        LogUtils.info("ImManager onDisconnected");
    }

    @Override
    public void onWifiNeedAuth(String s) {
        // Only logged; no state changes.
        LogUtils.info("ImManager onWifiNeedAuth");
    }


    //----------------------------------------------------------TIMConnListener----------------------------------------------------------

    //----------------------------------------------------------TIMGroupEventListener----------------------------------------------------------
    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
        // Group tip events are only logged; they never reach the callback maps.
        LogUtils.info("ImManager onGroupTipsEvent");
    }

    //----------------------------------------------------------TIMGroupEventListener----------------------------------------------------------

    //----------------------------------------------------------TIMRefreshListener----------------------------------------------------------
    @Override
    public void onRefreshConversation(List<TIMConversation> list) {

    }

    /**
     * Only logged; no state changes.
     */
    @Override
    public void onRefresh() {
        LogUtils.info("ImManager onRefresh");
    }

    //----------------------------------------------------------TIMRefreshListener----------------------------------------------------------

    //----------------------------------------------------------TIMMessageListener----------------------------------------------------------
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Each message can hold several elements. Only text elements are parsed, and each one is
        // handled on its own.
        for (TIMMessage msg : list) {
            // The peer is the other user's id for one-to-one chats and the group id for group
            // messages. Later branches compare it with "999" and with the current room id.
            String hxId = msg.getConversation().getPeer();//会话对象id
            // For example, a one-to-one message from "administrator" gives false, as does any
            // group message, while a one-to-one message from any other peer gives true and is
            // limited to chat and red-packet types in parseSessionMessage().
            boolean fromUser = msg.getConversation().getType() == TIMConversationType.C2C && !SERVER_ACCOUNT.equals(hxId);
            // Element indexes run from 0 to getElementCount() - 1.
            for (int i = 0; i < msg.getElementCount(); ++i) {
                TIMElem elem = msg.getElement(i);
                // Only elements whose type is TIMElemType.Text are cast to TIMTextElem in
                // parseSessionMessage(), so only text elements are passed on.
                if (elem.getType() == TIMElemType.Text) {
                    //处理文本消息
                    parseSessionMessage(elem, hxId, fromUser);
                } else if (elem.getType() == TIMElemType.Image) {
                    //图片消息暂不处理
                }

            }
        }

        // Returning false leaves the batch for any other message listeners registered with the
        // SDK.
        return false;
    }


    /**
     * 解析IM消息
     */
    private void parseSessionMessage(TIMElem elem, String hxId, boolean fromUser) {
        // The cast is safe only because onNewMessages() calls this method for Text elements alone.
        TIMTextElem textElem = (TIMTextElem) elem;
        String imTextJson = textElem.getText();

        // The shared Gson from GsonUtils is used for the first pass and passed on to the
        // video-chat and big-gift parsers.
        Gson gson = GsonUtils.getGson();
        String typeValue = "";
        LogUtils.info("ImManager jsonValue: " + imTextJson);

        // First pass: only the "type" field matters here. Each case then parses the same text
        // again into its own model class.
        ObserveBaseMessage baseMessage = null;
        try {
            // Malformed JSON throws JsonSyntaxException, which is logged as a warning and ends
            // handling of this element.
            baseMessage = gson.fromJson(imTextJson, ObserveBaseMessage.class);
            typeValue = baseMessage == null ? null : baseMessage.getType();
            LogUtils.info("ImManager typeValue: " + typeValue);
        } catch (JsonSyntaxException e) {

            LogUtils.warn("ImManager e.message: " + e.getMessage());
            return;
        }
        // An empty text or one without "type" is no app message (the switch can't take null).
        if (typeValue == null) {
            return;
        }
        // Another user's one-to-one message may only be a chat or a red-packet claim; every other
        // type comes from the server's account or a group.
        if (fromUser && !"send_chat".equals(typeValue) && !"receive_redbag".equals(typeValue)) {
            // The message is dropped without logging.
            return;
        }
        LogUtils.info("ImManager parseJson: " + imTextJson);

        // Plain string switch on the type. Any type not listed below falls through to default and
        // is handled as a chat text.
        switch (typeValue) {
            case ("send_chat"):

                // The second parse builds the chat model from the same raw text.
                SessionMessageEntity sessionMessage = null;
                try {
                    sessionMessage = gson.fromJson(imTextJson, SessionMessageEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Keys are read from the concurrent map while callbacks run. A callback removed in
                // the meantime makes get() return null, which the null check skips.
                for (String key : messageCallbackMap.keySet()) {
                    iMessageCallback callback = messageCallbackMap.get(key);
                    // Each registered message callback receives the same parsed object.
                    if (callback != null) {
                        callback.sessionMessage(sessionMessage);
                    }
                }
                // While the app is in the background, one notification is shown per message,
                // whether or not any callback is registered.
                if (!App.isForeground) {
                    // The notification body is the message's msg field.
                    NotificationHelper.getInstance().show("收到新消息", sessionMessage.getMsg());
                }
                break;
                // 会话界面 红包消息 更新
            case ("receive_redbag"):
                // Reuses the variable declared in the send_chat case, because both cases share one
                // switch scope.
                sessionMessage = null;
                try {
                    sessionMessage = gson.fromJson(imTextJson, SessionMessageEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                for (String key : messageCallbackMap.keySet()) {
                    iMessageCallback callback = messageCallbackMap.get(key);
                    if (callback != null) {
                        callback.redPacdketMessage(sessionMessage);
                    }
                }
                break;
            // Parsed into SendGiftMessage, which holds the sender, the recipients, the gift and
            // the room.
            case ("send_gift"): //送礼物
                SendGiftMessage messageEntity = null;
                try {
                    messageEntity = gson.fromJson(imTextJson, SendGiftMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Messages on group "999" become a floating window and an event-bus post. Gift
                // messages from any other peer go to the message callbacks, but only for the room
                // the user is in now.
                if (hxId.equals("999")) {
                    FloatWindowBean floatWindowBean = new FloatWindowBean();
                    floatWindowBean.floatType = 3;
                    floatWindowBean.fromUserAvatarUrl = messageEntity.getData().getFrom_account().getUser_avatar();
                    floatWindowBean.fromUserNickName = messageEntity.getData().getFrom_account().getUser_nickname();

                    // Only the first recipient, index 0, appears in this window. The
                    // "screen"/"gift" branch instead builds one window per recipient.
                    floatWindowBean.toUserAvatarUrl = messageEntity.getData().getTo_account().get(0).getUser_avatar();
                    floatWindowBean.toUserNickName = "赠予 " + messageEntity.getData().getTo_account().get(0).getUser_nickname();
                    floatWindowBean.giftLog = messageEntity.getData().getGift().getLogo();
                    floatWindowBean.content = "x" + messageEntity.getData().getGift().getNum();
                    floatWindowBean.giftSvg = messageEntity.getData().getGift().getSvga();
                    floatWindowBean.roomId = messageEntity.getData().getRoom().getRoom_id();

                    // mContext is the context stored by the last login().
                    FloatWindowManager.getInstance().sendFloat(mContext, floatWindowBean);
                    // The same bean is also posted on the event bus with event code 998 for any
                    // subscribers.
                    EventBusUtils.post(new EventMessage(998, floatWindowBean));
                } else {
                    // Gift messages for a room other than the current one are dropped. For
                    // example, with room "123" open, a gift whose peer is "456" ends here.
                    if (!hxId.equals(RoomBaseNew.getInstance().getRoomId())) {
                        return;
                    }
                    for (String key : messageCallbackMap.keySet()) {
                        iMessageCallback callback = messageCallbackMap.get(key);
                        if (callback != null) {
                            callback.giftMessage(messageEntity);
                        }
                    }
                }
                break;
            // Broadcast bag gifts have no room check; every message callback gets them.
            case ("screen_bag_all_send"): //全服派发的福袋礼物
                SendBagGiftMessage sendBagGiftMessage = null;
                try {
                    sendBagGiftMessage = gson.fromJson(imTextJson, SendBagGiftMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                for (String key : messageCallbackMap.keySet()) {
                    iMessageCallback callback = messageCallbackMap.get(key);
                    if (callback != null) {
                        callback.allSendBagGiftMessage(sendBagGiftMessage);
                    }
                }
                break;
            // System notices go to every message callback, with no peer or room check.
            case ("system_msg"): //系统公告 消息
                SystemMessageEntity systemMessage = null;
                try {
                    systemMessage = gson.fromJson(imTextJson, SystemMessageEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                for (String key : messageCallbackMap.keySet()) {
                    iMessageCallback callback = messageCallbackMap.get(key);
                    if (callback != null) {
                        callback.systemMessage(systemMessage);
                    }
                }
                break;
            //麦序 消息
            case ("microphone_change"):
                // Microphone updates apply only to the current room, so a message for any other
                // peer is ignored.
                if (!hxId.equals(RoomBaseNew.getInstance().getRoomId())) {
                    return;
                }
                VideoMicChangeMessage videoMicChangeMessage = null;
                try {
                    videoMicChangeMessage = gson.fromJson(imTextJson, VideoMicChangeMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Hands the new microphone list to VideoMicManager, which owns the seat state. No
                // callback map is involved.
                VideoMicManager.getInstance().updateMicData(videoMicChangeMessage.getData().getMicrophone());
                break;
            //麦序：申请上麦
            case ("apply_microphone"):
                if (!hxId.equals(RoomBaseNew.getInstance().getRoomId())) {
                    return;
                }
                ApplyMicrophone applyMicrophone = null;
                try {
                    applyMicrophone = gson.fromJson(imTextJson, ApplyMicrophone.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Handing off goes to VideoMicManager, not to the callback maps.
                VideoMicManager.getInstance().applyMicrophone(applyMicrophone);
                break;
            //麦序：同意 和 拒绝 上麦
            case ("open_microphone"):
                if (!hxId.equals(RoomBaseNew.getInstance().getRoomId())) {
                    return;
                }
                OpenMicrophone openMicrophone = null;
                try {
                    openMicrophone = gson.fromJson(imTextJson, OpenMicrophone.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The manager is always told, whoever the target is. The single-player callback
                // gets an extra call only when the current user is the one being opened.
                VideoMicManager.getInstance().openMicrophone(openMicrophone);
                // 仅当上麦对象是自己时通知回调
                if (singlePlayerLiveVideoCallback != null
                        && openMicrophone.getData().getTo_account() != null
                        && openMicrophone.getData().getTo_account().getUser_id().equals(UserManager.getInstance().getUserId())) {
                    // The to_account check above stops the user-id lookup from running on a
                    // missing recipient.
                    singlePlayerLiveVideoCallback.micOpen(openMicrophone);
                }
                break;
            // 砸到了稀有和彩蛋
            case "egg_rare":
            // egg_rare and egg_big share this case, and the check below tells them apart.
            case "egg_big":
                // egg_big builds a big-gift event with giftType 1, and egg_rare builds one with
                // giftType 2.
                if (typeValue.equals("egg_big")) {
                    setBigGift(imTextJson, gson, 1);
                } else {
                    // A rare egg also shows up as a chat text, so it is parsed again as
                    // ChatTextMessage for the chat callbacks below.
                    setBigGift(imTextJson, gson, 2);
                    ChatTextMessage chatTextMessage = null;
                    try {
                        chatTextMessage = gson.fromJson(imTextJson, ChatTextMessage.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // The chat callbacks get textMessage() for a rare egg, as they do for unknown
                    // types in default.
                    for (String key : chatCallbackMap.keySet()) {
                        iChatMessageCallback callback = chatCallbackMap.get(key);
                        if (callback != null) {
                            callback.textMessage(chatTextMessage);
                        }
                    }
                }
                break;
            case "recharge": //充值
                ChatTextMessage rechargeMessage = null;
                try {
                    rechargeMessage = gson.fromJson(imTextJson, ChatTextMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // floatType 1 is used for recharge notices, both here and in the
                // "screen"/"recharge" module.
                FloatWindowBean rechargeFloatBean = new FloatWindowBean();
                rechargeFloatBean.floatType = 1;
                rechargeFloatBean.fromUserAvatarUrl = rechargeMessage.getData().getFrom_account().getUser_avatar();
                rechargeFloatBean.fromUserNickName = rechargeMessage.getData().getFrom_account().getUser_nickname();
                // For example, a coin value of 100 gives the content "成功充值了100金币".
                rechargeFloatBean.content = "成功充值了" + rechargeMessage.getData().getDetail().getCoin() + "金币";
                FloatWindowManager.getInstance().sendFloat(mContext, rechargeFloatBean);
                break;
            case "refuse_camera":
                // Closes SingleConnectActivity only if it is on the activity stack; with none
                // open, the message has no effect.
                if (ActivityStack.hasActivity(SingleConnectActivity.class)) { //拒绝连麦邀请
                    ActivityStack.finishActivity(SingleConnectActivity.class);
                }
                break;
            case "video_chat":
                // All video-chat handling is done in parseVideoChatMessage(), which chooses by the
                // inner tag.
                parseVideoChatMessage(imTextJson, gson);
                break;
            case "refresh_gifts": // 刷新礼物
                // Posts event code 111263 with no payload.
                EventBusUtils.post(new EventMessage(111263));
                break;
            // The event is posted only when one of the three live activities is on the stack. The
            // branches are tried in order, and each posts the same code, so at most one event goes
            // out.
            case "login_success":
                LogUtils.info("ImManager login_success");
                ChatTextMessage chatTextMessage = null;
                try {
                    chatTextMessage = gson.fromJson(imTextJson, ChatTextMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // If the parsed message is null, nothing is posted.
                if (chatTextMessage != null) {
                    chatTextMessage.getData();

                    Activity topActivity = ActivityStack.getTopActivity();
                    if (topActivity != null) {
                        LogUtils.debug("ImManager parseMessage login_success topActivity:" + topActivity.getClass().getSimpleName());
                    }
                    // Event code 131412 goes to subscribers in whichever of these live screens is
                    // open.
                    if (ActivityStack.hasActivity(SinglePlayerLiveVideoActivity.class)) {
                        EventBusUtils.post(new EventMessage(131412));
                    } else if (ActivityStack.hasActivity(MultiPlayerAudioLiveActivity.class)) {
                        EventBusUtils.post(new EventMessage(131412));
                    } else if (ActivityStack.hasActivity(SpeedAudioLiveActivity.class)) {
                        EventBusUtils.post(new EventMessage(131412));
                    }
                }
                break;
            case "screen":
                ChatGiftMessage _messageEntity = null;
                try {
                    _messageEntity = gson.fromJson(imTextJson, ChatGiftMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The module field picks the floating-window style for a "screen" message.
                Log.d("module1", _messageEntity.getData().getModule() + "=module");
                // A module value that is not listed falls to default, which shows a floatType 4
                // window with the content text.
                switch (_messageEntity.getData().getModule()) {
                    case "gift":   //gift 侧边飘屏消息

                        List<SendGiftMessage.DataBean.ToAccountBean> to_account = _messageEntity.getData().getTo_account();

                        // One bean is built for each recipient, and every bean is then shown
                        // through its own FloatWindowDisplay.
                        List<FloatWindowBean> floatWindowBeans = new ArrayList<>();

                        // For example, a gift to three users gives three windows, and each one
                        // shares the sender, gift and room but names a different recipient.
                        for (int i = 0; i < to_account.size(); i++) {
                            FloatWindowBean floatWindowBean1 = new FloatWindowBean();
                            floatWindowBean1.floatType = 3;
                            floatWindowBean1.fromUserAvatarUrl = _messageEntity.getData().getFrom_account().getUser_avatar();
                            floatWindowBean1.fromUserNickName = _messageEntity.getData().getFrom_account().getUser_nickname();
                            floatWindowBean1.toUserAvatarUrl = _messageEntity.getData().getTo_account().get(i).getUser_avatar();
                            floatWindowBean1.toUserNickName = "赠予 " + _messageEntity.getData().getTo_account().get(i).getUser_nickname();

                            // An empty or null logo falls back to the gift's logo in the local
                            // gift database, looked up by gift id as a string. If the gift is not
                            // in the database, giftLog stays unset.
                            if (_messageEntity.getData().getGift().getLogo() != null && !TextUtils.isEmpty(_messageEntity.getData().getGift().getLogo())) {
                                floatWindowBean1.giftLog = _messageEntity.getData().getGift().getLogo();
                            } else {
                                SystemGiftListBean.ListBean info = GiftInfoDbHelper.getInstance().
                                        getInfo(String.valueOf(_messageEntity.getData().getGift().getId()));
                                if (info != null) {
                                    floatWindowBean1.giftLog = info.getLogo();
                                }
                            }
                            floatWindowBean1.content = "x" + _messageEntity.getData().getGift().getNum();
                            floatWindowBean1.giftSvg = _messageEntity.getData().getGift().getSvga();
                            floatWindowBean1.roomId = _messageEntity.getData().getRoom().getRoom_id();

                            floatWindowBeans.add(floatWindowBean1);
                        }
                        for (FloatWindowBean floatWindowBean : floatWindowBeans) {
                            FloatWindowDisplay giftFloatWindowDisplay = new FloatWindowDisplay();
                            // Each window is built on the application context and shown for 6500
                            // ms.
                            giftFloatWindowDisplay.setup(App.getContext().getApplicationContext(),
                                    floatWindowBean, 6500L);
                            FloatWindowHelper.show(floatWindowBean, giftFloatWindowDisplay);
                        }
                        break;
                    case "tree":  // 树
                        // The tree module shows a floatType 7 window and also posts a second bean
                        // on the event bus.
                        FloatWindowBean floatWindowBean2 = new FloatWindowBean();
                        floatWindowBean2.floatType = 7;
                        floatWindowBean2.fromUserAvatarUrl = _messageEntity.getData().getFrom_account().getUser_avatar();
                        floatWindowBean2.fromUserNickName = _messageEntity.getData().getFrom_account().getUser_nickname();
                        floatWindowBean2.content = _messageEntity.getData().getContent();
                        floatWindowBean2.name = _messageEntity.getData().getGift().getName();
                        // reward_gift_num must hold a decimal integer, because Integer.parseInt
                        // accepts no other text.
                        floatWindowBean2.num = Integer.parseInt(_messageEntity.getData().getGift().getReward_gift_num());

                        if (_messageEntity.getData().getGift().getLogo() != null && !TextUtils.isEmpty(_messageEntity.getData().getGift().getLogo())) {
                            floatWindowBean2.giftLog = _messageEntity.getData().getGift().getLogo();
                        } else {
                            SystemGiftListBean.ListBean info = GiftInfoDbHelper.getInstance().
                                    getInfo(String.valueOf(_messageEntity.getData().getGift().getId()));
                            if (info != null) {
                                floatWindowBean2.giftLog = info.getLogo();
                            }
                        }
                        // The first bean goes to the float-window manager. The one built below
                        // goes only to the event bus.
                        FloatWindowManager.getInstance().sendFloat(mContext, floatWindowBean2);
                        ChatGiftMessage _messageEntity2;
                        try {
                            // The same JSON is parsed a second time into a new object with the
                            // same content.
                            _messageEntity2 = gson.fromJson(imTextJson, ChatGiftMessage.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        FloatWindowBean floatWindowBean3 = new FloatWindowBean();
                        floatWindowBean3.floatType = 7;
                        // giftType 2 marks the event-bus bean. Its count is read from the first
                        // parse's reward_gift_num.
                        floatWindowBean3.giftType = 2;
                        floatWindowBean3.fromUserAvatarUrl = _messageEntity2.getData().getFrom_account().getUser_avatar();
                        floatWindowBean3.fromUserNickName = _messageEntity2.getData().getFrom_account().getUser_nickname();
                        floatWindowBean3.giftLog = _messageEntity2.getData().getGift().getLogo();
                        floatWindowBean3.content = _messageEntity2.getData().getContent();
                        floatWindowBean3.num = Integer.parseInt(_messageEntity.getData().getGift().getReward_gift_num());//礼物数量
                        floatWindowBean3.name = _messageEntity2.getData().getGift().getName();
                        // Posted with event code 125638.
                        EventBusUtils.post(new EventMessage(125638, floatWindowBean3));
                        break;
                    case "recharge"://公屏充值信息
                        // Unlike the top-level recharge type, the window text is the message's
                        // content as given, not built from the coin amount.
                        FloatWindowBean rechargeBean = new FloatWindowBean();
                        rechargeBean.floatType = 1;
                        rechargeBean.fromUserAvatarUrl = _messageEntity.getData().getFrom_account().getUser_avatar();
                        rechargeBean.fromUserNickName = _messageEntity.getData().getFrom_account().getUser_nickname();
                        rechargeBean.content = _messageEntity.getData().getContent();
                        FloatWindowManager.getInstance().sendFloat(mContext, rechargeBean);
                        break;
                    case "lucky_bag": //福袋彩蛋中奖
                        // Lucky-bag wins use floatType 6, one window per recipient, and the count
                        // comes from gift_num instead of num.
                        List<SendGiftMessage.DataBean.ToAccountBean> to_account2 = _messageEntity.getData().getTo_account();
                        List<FloatWindowBean> floatWindowBeans2 = new ArrayList<>();

                        for (int i = 0; i < to_account2.size(); i++) {
                            FloatWindowBean floatWindowBean1 = new FloatWindowBean();
                            floatWindowBean1.floatType = 6;
                            floatWindowBean1.fromUserAvatarUrl = _messageEntity.getData().getFrom_account().getUser_avatar();
                            floatWindowBean1.fromUserNickName = _messageEntity.getData().getFrom_account().getUser_nickname();
                            floatWindowBean1.toUserAvatarUrl = _messageEntity.getData().getTo_account().get(i).getUser_avatar();
                            // For example, the nickname "A" becomes "赠予 A的福袋开出".
                            floatWindowBean1.toUserNickName = "赠予 " + _messageEntity.getData().getTo_account().get(i).getUser_nickname() + "的福袋开出";

                            if (_messageEntity.getData().getGift().getLogo() != null && !TextUtils.isEmpty(_messageEntity.getData().getGift().getLogo())) {
                                floatWindowBean1.giftLog = _messageEntity.getData().getGift().getLogo();
                            } else {
                                SystemGiftListBean.ListBean info = GiftInfoDbHelper.getInstance().
                                        getInfo(String.valueOf(_messageEntity.getData().getGift().getId()));
                                if (info != null) {
                                    floatWindowBean1.giftLog = info.getLogo();
                                }
                            }
                            // gift_num is used here, where the gift branch reads num.
                            floatWindowBean1.content = "x" + _messageEntity.getData().getGift().getGift_num();
                            floatWindowBeans2.add(floatWindowBean1);
                        }
                        for (FloatWindowBean floatWindowBean : floatWindowBeans2) {
                            FloatWindowDisplay giftFloatWindowDisplay = new FloatWindowDisplay();
                            giftFloatWindowDisplay.setup(App.getContext().getApplicationContext(),
                                    floatWindowBean, 6500L);
                            FloatWindowHelper.show(floatWindowBean, giftFloatWindowDisplay);
                        }
                        break;
                    case "egg_gift":  //砸蛋
                    case "egg":  //砸蛋
                        FloatWindowBean floatWindowBean1 = new FloatWindowBean();
                        // egg and egg_gift both show a floatType 2 window. The count is parsed
                        // only when num is present, so a missing num leaves the bean's default.
                        floatWindowBean1.floatType = 2;
                        floatWindowBean1.fromUserAvatarUrl = _messageEntity.getData().getFrom_account().getUser_avatar();
                        floatWindowBean1.fromUserNickName = _messageEntity.getData().getFrom_account().getUser_nickname();
                        floatWindowBean1.content = _messageEntity.getData().getContent();
                        floatWindowBean1.name = _messageEntity.getData().getGift().getName();
                        // The count is parsed with Integer.parseInt, so a present num must be a
                        // decimal integer.
                        if (_messageEntity.getData().getGift().getNum()!=null) {
                            floatWindowBean1.num = Integer.parseInt(_messageEntity.getData().getGift().getNum());//礼物数量
                        }

                        if (_messageEntity.getData().getGift().getLogo() != null && !TextUtils.isEmpty(_messageEntity.getData().getGift().getLogo())) {
                            floatWindowBean1.giftLog = _messageEntity.getData().getGift().getLogo();
                        } else {
                            SystemGiftListBean.ListBean info = GiftInfoDbHelper.getInstance().
                                    getInfo(String.valueOf(_messageEntity.getData().getGift().getId()));
                            if (info != null) {
                                floatWindowBean1.giftLog = info.getLogo();
                            }
                        }

                        FloatWindowManager.getInstance().sendFloat(mContext, floatWindowBean1);
                        break;
                    case "unread_msg_num"://unread_msg_num 未读消息
                        UnReadMsgNumMessage unReadMsgNumMessage = null;
                        try {
                            unReadMsgNumMessage = gson.fromJson(imTextJson, UnReadMsgNumMessage.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        // Unread counts go only to chat callbacks; no window is shown.
                        for (String key : chatCallbackMap.keySet()) {
                            iChatMessageCallback callback = chatCallbackMap.get(key);
                            if (callback != null) {
                                callback.unreadMsgNum(unReadMsgNumMessage);
                            }
                        }
                        break;
                    case "bag": //福袋爆出
                        // Bag bursts use floatType 5, one window per recipient, carrying the
                        // message content and room id.
                        List<SendGiftMessage.DataBean.ToAccountBean> to_account1 = _messageEntity.getData().getTo_account();
                        List<FloatWindowBean> floatWindowBeans1 = new ArrayList<>();

                        for (int i = 0; i < to_account1.size(); i++) {
                            FloatWindowBean floatWindowBean4 = new FloatWindowBean();
                            floatWindowBean4.floatType = 5;
                            floatWindowBean4.fromUserAvatarUrl = _messageEntity.getData().getFrom_account().getUser_avatar();
                            floatWindowBean4.fromUserNickName = _messageEntity.getData().getFrom_account().getUser_nickname();
                            floatWindowBean4.toUserNickName = _messageEntity.getData().getTo_account().get(i).getUser_nickname();
                            floatWindowBean4.toUserAvatarUrl = _messageEntity.getData().getTo_account().get(i).getUser_avatar();
                            floatWindowBean4.content = _messageEntity.getData().getContent();
                            // Each window keeps the room id of the bag burst.
                            floatWindowBean4.roomId = _messageEntity.getData().getRoom().getRoom_id();
                            floatWindowBeans1.add(floatWindowBean4);
                        }
                        for (FloatWindowBean floatWindowBean : floatWindowBeans1) {
                            FloatWindowDisplay giftFloatWindowDisplay = new FloatWindowDisplay();
                            giftFloatWindowDisplay.setup(App.getContext().getApplicationContext(),
                                    floatWindowBean, 6500L);
                            FloatWindowHelper.show(floatWindowBean, giftFloatWindowDisplay);
                        }
                        break;
                    default:
                        // Any other module shows a plain floatType 4 window with the sender and
                        // content.
                        FloatWindowBean floatWindowBean = new FloatWindowBean();
                        floatWindowBean.floatType = 4;
                        floatWindowBean.fromUserAvatarUrl = _messageEntity.getData().getFrom_account().getUser_avatar();
                        floatWindowBean.fromUserNickName = _messageEntity.getData().getFrom_account().getUser_nickname();
                        floatWindowBean.content = _messageEntity.getData().getContent();
                        FloatWindowManager.getInstance().sendFloat(mContext, floatWindowBean);
                        break;
                }
                break;

            // First-recharge welfare is both posted on the event bus with code 111262 and passed
            // to every chat callback.
            case "recharge_welfare": //首冲福利
                RechargeWelFareMessage welFareMessage = null;
                try {
                    welFareMessage = gson.fromJson(imTextJson, RechargeWelFareMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                EventMessage eventMessage = new EventMessage(111262);
                eventMessage.setData(welFareMessage);
                EventBusUtils.post(eventMessage);

                // The chat callbacks get the same object that the event carries.
                for (String key : chatCallbackMap.keySet()) {
                    iChatMessageCallback callback = chatCallbackMap.get(key);
                    if (callback != null) {
                        callback.rechargewelfare(welFareMessage);
                    }
                }
                break;
            // The top-level lucky_bag type is separate from the "screen" module of that name. It
            // goes to the chat callbacks as a LuckyBagMessage and shows no window.
            case "lucky_bag":
                Log.d("parseSession()333", imTextJson + "=typeValue");
                LuckyBagMessage luckyBagMessage = null;
                try {
                    luckyBagMessage = gson.fromJson(imTextJson, LuckyBagMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                for (String key : chatCallbackMap.keySet()) {
                    iChatMessageCallback callback = chatCallbackMap.get(key);
                    if (callback != null) {
                        callback.luckyBagMessage(luckyBagMessage);
                    }
                }
                break;

            // Any type not matched above, group chat text included, is parsed as ChatTextMessage
            // for the chat callbacks.
            default:

                LogUtils.debug("ImManager parseJson default");
                ChatTextMessage _chatTextMessage = null;
                try {
                    _chatTextMessage = gson.fromJson(imTextJson, ChatTextMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // With no chat callback registered, the message is dropped.
                for (String key : chatCallbackMap.keySet()) {
                    iChatMessageCallback callback = chatCallbackMap.get(key);
                    if (callback != null) {
                        callback.textMessage(_chatTextMessage);
                    }
                }
                // 聊天消息
                break;
        }
    }


    /**
     * 解析视频聊天消息
     */
    private void parseVideoChatMessage(String imTextJson, Gson gson) {
        // The video-chat JSON carries a tag inside data that picks the action below.
        VideoChatMessage videoChatMessage = null;
        try {
            videoChatMessage = gson.fromJson(imTextJson, VideoChatMessage.class);
            // The log line reads data, fromAccount and toAccount inside the try, so a message
            // missing any of them throws here, is caught below, and goes no further.
            LogUtils.info("ImManager oneToOneChat: " + videoChatMessage.getMsg()
                    + " | tag: " + videoChatMessage.getData().getTag()
                    + " | my userId: " + UserManager.getInstance().getUserId()
                    + " | from user: " + videoChatMessage.getData().getFromAccount().getUserId()
                    + " | to user: " + videoChatMessage.getData().getToAccount().getUserId());
        } catch (Exception e) {
            LogUtils.error("ImManager oneToOneChat:" + e.getMessage());
            return;
        }
        // Gson returns null for empty input, and this check skips that case.
        if (videoChatMessage != null) {
            String eventType = videoChatMessage.getData().getTag();
            // An empty or missing tag stops here, before the switch, which cannot take null.
            if (TextUtils.isEmpty(eventType)) {
                LogUtils.info("ImManager oneToOneChat eventType empty");
                return;
            }
            // Tags not listed go to every chat callback through notifyVideoChatCallBack().
            switch (eventType) {
                case "wait_connect":
                    // An incoming call is handed to VideoChatManager.
                    VideoChatManager.getInstance().showStartCall(videoChatMessage);
                    break;
                case "hang_up":
                    // The toast shows only when the current user is the callee. The event below is
                    // posted either way.
                    if (UserManager.getInstance().getUserId().equals(videoChatMessage.getData().getToAccount().getUserId())) {
                        ToastUtils.show("对方拒绝了通话请求");
                    }
                    // Event code 33299 is posted for hang_up, accept_chat and no_one_answering.
                    EventBusUtils.post(new EventMessage(33299));
                    break;
                case "cancel_call":
                    VideoChatManager.getInstance().cancelCall(videoChatMessage);
                    break;
                case "accept_chat": //开启1对1聊天
                    if (ActivityStack.getTopActivity() != null) {
                        // Starting from the top activity keeps the chat screen in that activity's
                        // task. The order number is passed as the "room_id" extra.
                        Intent intent = new Intent(ActivityStack.getTopActivity(), OneToOneChatActivity.class);
                        intent.putExtra("room_id", videoChatMessage.getData().getOrderNo());
                        ActivityStack.getTopActivity().startActivity(intent);
                    } else {
                        // With no activity on the stack, the stored mContext is used instead.
                        Intent intent = new Intent(mContext, OneToOneChatActivity.class);
                        intent.putExtra("room_id", videoChatMessage.getData().getOrderNo());
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                    EventBusUtils.post(new EventMessage(33299));
                    break;
                case "no_one_answering":
                    ToastUtils.show("无人接听，通话已取消");
                    EventBusUtils.post(new EventMessage(33299));
                    break;
                case "send_all_bag_gift":// 1对1发送福袋礼物
                    // finalMessage refers to the same object as videoChatMessage, so the gift list
                    // set below is visible through it.
                    VideoChatMessage finalMessage = videoChatMessage;
                    try {
                        JSONObject jsonObject = new JSONObject(imTextJson);
                        // The gift list is read from the raw text with org.json and attached as a
                        // JSONObject to the parsed message. A JSONException is printed, and the
                        // callbacks still get the message without it.
                        videoChatMessage.getData().setGiftList(jsonObject.optJSONObject("data").optJSONObject("gift_list"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The callbacks get the message whether or not the gift list was attached.
                    notifyVideoChatCallBack(finalMessage);
                    break;
                default:
                    // Unknown tags reach the chat callbacks unchanged.
                    notifyVideoChatCallBack(videoChatMessage);
                    break;
            }
        }
    }

    /**
     * Same null-checked walk over the concurrent chat map as the other dispatch loops.
     */
    private void notifyVideoChatCallBack(VideoChatMessage message) {
        for (String key : chatCallbackMap.keySet()) {
            iChatMessageCallback callback = chatCallbackMap.get(key);
            if (callback != null) {
                callback.videoChatMessage(message);
            }
        }
    }

    /**
     * Builds the big-gift event bean for the egg_big (type 1) and egg_rare (type 2) messages and
     * posts it. No float window is shown directly.
     */
    private void setBigGift(String imTextJson, Gson gson, int type) {
        ChatGiftMessage _messageEntity = null;
        try {
            _messageEntity = gson.fromJson(imTextJson, ChatGiftMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        FloatWindowBean floatWindowBean1 = new FloatWindowBean();
        // floatType 2 is also used by the "screen" egg window, and giftType sets the two egg kinds
        // apart.
        floatWindowBean1.floatType = 2;
        // The type argument is either 1 or 2, as passed from the egg case.
        floatWindowBean1.giftType = type;
        floatWindowBean1.fromUserAvatarUrl = _messageEntity.getData().getFrom_account().getUser_avatar();
        floatWindowBean1.fromUserNickName = _messageEntity.getData().getFrom_account().getUser_nickname();
        floatWindowBean1.giftLog = _messageEntity.getData().getGift().getLogo();
        floatWindowBean1.content = _messageEntity.getData().getContent();
        // The count is parsed only when num is present, so a missing num leaves the bean's
        // default.
        if (_messageEntity.getData().getGift().getNum() != null) {
            floatWindowBean1.num = Integer.parseInt(_messageEntity.getData().getGift().getNum());//礼物数量
        }
        floatWindowBean1.name = _messageEntity.getData().getGift().getName();
        // Posted with event code 103108.
        EventBusUtils.post(new EventMessage(103108, floatWindowBean1));
    }

//----------------------------------------------------------TIMMessageListener----------------------------------------------------------

    private static final int IMCONECTED = 295;
    /**
     * The three connection states stored in IMStates and returned by getIMStates(). Only equality
     * with these constants is meaningful.
     */
    private static final int IMDISCONECTED = 296;
    private static final int IMEVENT = 297;

    /**
     * Returns the last state written, which can lag behind the SDK because the updates happen in
     * asynchronous callbacks.
     */
    public int getIMStates() {
        return IMStates;
    }

    /**
     * Implemented by the screen passed to setSinglePlayerLiveVideoCallback(). micOpen() is called
     * from the open_microphone branch only when the current user is the target.
     */
    public interface SinglePlayerLiveVideoCallback {

        void micOpen(OpenMicrophone openMicrophone);
    }

}
