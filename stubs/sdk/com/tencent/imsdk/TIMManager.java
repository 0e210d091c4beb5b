// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
// The real SDK needs its native libraries and the vendor's cloud; this one is an in-memory IM
// service inside the app's JVM. TIMServerPush is how the API server stand-in sends through it.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM service. Its state is static because one JVM is one app process: the message listeners
 * registered by the process, the one logged-in user (several app users may use the JVM, one after
 * another), the groups with their members, and the one-to-one messages kept for users who are not
 * logged in, handed over at their next login. Results and messages reach the app on the main
 * thread.
 */
public class TIMManager {

    public static final int TIM_STATUS_LOGINED = 1;
    public static final int TIM_STATUS_LOGOUT = 3;

    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private static final Object LOCK = new Object();
    private static final List<TIMMessageListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<String, List<TIMMessage>> OFFLINE = new HashMap<>();
    private static final Map<String, Set<String>> GROUPS = new HashMap<>();
    private static boolean inited;
    private static TIMUserConfig userConfig;
    private static String loginUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        synchronized (LOCK) {
            inited = true;
        }
        return true;
    }

    public boolean isInited() {
        synchronized (LOCK) {
            return inited;
        }
    }

    public void setUserConfig(TIMUserConfig config) {
        synchronized (LOCK) {
            userConfig = config;
        }
    }

    /** Each registration receives every message, so a listener added twice gets them twice. */
    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    /**
     * Logs the user in, replacing whoever was logged in, then hands over the one-to-one messages
     * kept for this user.
     */
    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        synchronized (LOCK) {
            if (!inited) {
                fail(callBack, ERR_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                fail(callBack, ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
                return;
            }
            loginUser = identifier;
            // Posted under the lock, so the success comes first and the kept messages follow in
            // their order, ahead of anything sent after this login.
            post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }
            });
            List<TIMMessage> kept = OFFLINE.remove(identifier);
            if (kept != null) {
                for (TIMMessage message : kept) {
                    deliverToUser(identifier, message);
                }
            }
        }
    }

    /** The logged-in user's id, or null when nobody is logged in. */
    public String getLoginUser() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    public int getLoginStatus() {
        return getLoginUser() != null ? TIM_STATUS_LOGINED : TIM_STATUS_LOGOUT;
    }

    /** The link is up exactly while a user is logged in. */
    public TIMNetworkStatus getNetworkStatus() {
        return getLoginUser() != null ? TIMNetworkStatus.TIM_NETWORK_STATUS_CONNECTED
                : TIMNetworkStatus.TIM_NETWORK_STATUS_DISCONNECTED;
    }

    public void logout(final TIMCallBack callBack) {
        synchronized (LOCK) {
            loginUser = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    // ------------------------------------------------------------ the service behind the API

    /**
     * Hands the message to the message listeners when the user is logged in at delivery time;
     * otherwise keeps it for the user's next login. True when the user was logged in at the call.
     */
    static boolean deliverToUser(final String userId, final TIMMessage message) {
        synchronized (LOCK) {
            if (!userId.equals(loginUser)) {
                keep(userId, message);
                return false;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (!userId.equals(loginUser)) {
                        keep(userId, message);
                        return;
                    }
                }
                dispatch(message);
            }
        });
        return true;
    }

    /**
     * Hands the message to the logged-in user when that user is a member of the group. Group
     * messages are not kept for members who are not logged in. Returns how many members it reached.
     */
    static int deliverToGroup(final String groupId, final TIMMessage message) {
        final String member;
        synchronized (LOCK) {
            Set<String> members = GROUPS.get(groupId);
            if (loginUser == null || members == null || !members.contains(loginUser)) {
                return 0;
            }
            member = loginUser;
        }
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    Set<String> members = GROUPS.get(groupId);
                    if (!member.equals(loginUser) || members == null || !members.contains(member)) {
                        return;
                    }
                }
                dispatch(message);
            }
        });
        return 1;
    }

    /** Adds the user to the group, creating the group on its first member. */
    static void addMember(String groupId, String userId) {
        synchronized (LOCK) {
            Set<String> members = GROUPS.get(groupId);
            if (members == null) {
                members = new HashSet<>();
                GROUPS.put(groupId, members);
            }
            members.add(userId);
        }
    }

    static void removeMember(String groupId, String userId) {
        synchronized (LOCK) {
            Set<String> members = GROUPS.get(groupId);
            if (members != null) {
                members.remove(userId);
            }
        }
    }

    /** On the main thread: a listener returning true keeps the message from the later ones. */
    private static void dispatch(TIMMessage message) {
        List<TIMMessage> messages = Collections.singletonList(message);
        for (TIMMessageListener listener : LISTENERS) {
            if (listener.onNewMessages(messages)) {
                break;
            }
        }
    }

    private static void keep(String userId, TIMMessage message) {
        List<TIMMessage> kept = OFFLINE.get(userId);
        if (kept == null) {
            kept = new ArrayList<>();
            OFFLINE.put(userId, kept);
        }
        kept.add(message);
    }

    static void fail(final TIMCallBack callBack, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
