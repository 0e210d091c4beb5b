package com.live.cc.manager.user;

import android.text.TextUtils;

import com.live.cc.mine.entity.WithdrawConfig;
import com.live.cc.net.response.ImConfigResponse;
import com.live.cc.net.response.LoginResponse;
import com.live.cc.net.response.UserInfoResponse;

import unnamed.PreferenceHelper;

/**
 * The logged-in user, kept in PreferenceHelper so it survives restarts. "Logged in" for the
 * splash screen means a token and a user id (key "0x00001") are stored; the nickname ("0x00003")
 * and phone ("0x000012") keys are read by the profile setup screen.
 */
public class UserManager {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "0x00001";
    private static final String KEY_NICKNAME = "0x00003";
    private static final String KEY_PHONE = "0x000012";
    private static final String KEY_USER_NUMBER = "user_number";
    private static final String KEY_AVATAR = "user_avatar";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_ANCHOR_FLAG = "anchor_certification_flg";
    private static final String KEY_IM_APP_ID = "im_app_id";
    private static final String KEY_IM_SIG = "im_sig";
    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_COMMON_CONFIG = "common_config";
    private static final String KEY_WITHDRAW_CONFIG = "withdraw_config";

    private static final String[] USER_KEYS = {KEY_TOKEN, KEY_USER_ID, KEY_NICKNAME, KEY_PHONE,
            KEY_USER_NUMBER, KEY_AVATAR, KEY_LOGIN_TYPE, KEY_ANCHOR_FLAG, KEY_IM_SIG, KEY_ROOM_ID};

    private static volatile UserManager instance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance();
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Stores the login answer. It fails when the answer has no token or no user id. bindType is
     * the login channel ("phone", "qq", "wechat"); apiKey is what was sent with it, the phone
     * number for a phone-code login, which is then kept as the user's phone.
     */
    public void saveUser(LoginResponse response, String apiKey, String bindType, ISaveUserCallback callback) {
        boolean saved = false;
        if (response != null) {
            String token = text(response.getToken());
            String userId = text(response.getUser_id());
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
                prefs().put(KEY_TOKEN, token);
                prefs().put(KEY_USER_ID, userId);
                prefs().put(KEY_USER_NUMBER, text(response.getUser_number()));
                prefs().put(KEY_LOGIN_TYPE, bindType == null ? "" : bindType);
                if (apiKey != null && apiKey.matches("1\\d{10}")) {
                    prefs().put(KEY_PHONE, apiKey);
                }
                saved = true;
            }
        }
        if (callback != null) {
            if (saved) {
                callback.saveUserSuccess();
            } else {
                callback.saveUserFailed();
            }
            callback.saveCompleted();
        }
    }

    /**
     * Stores the IM app id and the user's IM signature used by ImManager.login.
     */
    public void saveImConfig(ImConfigResponse response) {
        if (response == null) {
            return;
        }
        prefs().put(KEY_IM_APP_ID, response.getApp_id());
        prefs().put(KEY_IM_SIG, text(response.getUser_sig()));
    }

    /**
     * Updates the stored profile from the user-info answer.
     */
    public void saveUserInfo(UserInfoResponse info) {
        if (info == null) {
            return;
        }
        prefs().put(KEY_NICKNAME, text(info.getUser_nickname()));
        prefs().put(KEY_AVATAR, text(info.getUser_avatar()));
        prefs().put(KEY_USER_NUMBER, text(info.getUser_number()));
        prefs().put(KEY_ANCHOR_FLAG, text(info.getAnchor_certification_flg()));
        String phone = text(info.getUser_phone());
        if (!TextUtils.isEmpty(phone)) {
            prefs().put(KEY_PHONE, phone);
        }
    }

    public void saveConfig(WithdrawConfig config) {
        prefs().putObject(KEY_WITHDRAW_CONFIG, config);
    }

    /**
     * Stores the customer-service user id from the common system config.
     */
    public void saveCommonConfig(String serviceUserId) {
        prefs().put(KEY_COMMON_CONFIG, serviceUserId == null ? "" : serviceUserId);
    }

    public String getCommonConfig() {
        return prefs().getString(KEY_COMMON_CONFIG, "");
    }

    public void saveRoomId(String roomId) {
        prefs().put(KEY_ROOM_ID, roomId == null ? "" : roomId);
    }

    public void removeRoomId() {
        prefs().remove(KEY_ROOM_ID);
    }

    /**
     * Forgets the logged-in user (token, ids, profile, IM signature, room).
     */
    public void clean() {
        for (String key : USER_KEYS) {
            prefs().remove(key);
        }
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public String getUserNum() {
        return prefs().getString(KEY_USER_NUMBER, "");
    }

    public String getNickName() {
        return prefs().getString(KEY_NICKNAME, "");
    }

    public void setNickName(String nickName) {
        prefs().put(KEY_NICKNAME, nickName == null ? "" : nickName);
    }

    public String getAvatar() {
        return prefs().getString(KEY_AVATAR, "");
    }

    public void setAvatar(String avatar) {
        prefs().put(KEY_AVATAR, avatar == null ? "" : avatar);
    }

    public String getLoginType() {
        return prefs().getString(KEY_LOGIN_TYPE, "");
    }

    /**
     * True when the stored anchor certification flag is "Y".
     */
    public boolean isAnchor() {
        return "Y".equals(prefs().getString(KEY_ANCHOR_FLAG, ""));
    }

    public int getImAppId() {
        return prefs().getInt(KEY_IM_APP_ID, 0);
    }

    public String getImSig() {
        return prefs().getString(KEY_IM_SIG, "");
    }
}
