/*
 * Binds each sign-in, profile and config path on the given ApiServer to a handler that reads the
 * call's form (a missing field reads as an empty string) and returns the envelope's data or throws
 * an ApiException. Handlers that call call.user() end with 401 for an unknown token. A phone or
 * openid seen for the first time creates a user through store.createUser and WalletApi.signedUp,
 * and each login answers with a fresh token from store.signIn.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The API server stand-in's sign-in and profile endpoints: SMS codes (written to the log), login by
 * code, third-party and one-key login, the signed-in user's info and profile edits, and the
 * configs the app loads at start (audit, IM, Zego, version, agreement).
 */
class AccountApi {
    private AccountApi() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
        server.onUnsigned("live_login/send_msg", call -> {
            String phone = call.param("phone").trim();
            if (phone.isEmpty()) {
                throw new ApiServer.ApiException("Please enter a phone number");
            }
            server.log("SMS to " + phone + ": your code is " + store.newSmsCode(phone));
            return null;
        });
        server.on("live_login/login", call -> {
            // The app sends the SMS code under the "type" key.
            String phone = call.param("phone").trim();
            if (!store.useSmsCode(phone, call.param("type").trim())) {
                throw new ApiServer.ApiException("Wrong verification code");
            }
            Store.User user = store.userByPhone(phone);
            return login(store, user != null ? user : WalletApi.signedUp(server, store.createUser(phone), call.param("invite_code")));
        });
        server.on("live_login/auto_login", call -> {
            String type = call.param("type");
            String value = call.param("value");
            if (value.isEmpty()) {
                throw new ApiServer.ApiException("Login failed");
            }
            Store.User user;
            if ("phone".equals(type)) {
                String phone = OneKeyTokens.phoneOf(value);
                if (phone == null) {
                    throw new ApiServer.ApiException("One-key login failed");
                }
                user = store.userByPhone(phone);
                if (user == null) {
                    user = WalletApi.signedUp(server, store.createUser(phone), call.param("invite_code"));
                }
            } else {
                String key = type + "_openid:" + value;
                user = null;
                for (Store.User each : store.users()) {
                    if (key.equals(each.info.get("account_key"))) {
                        user = each;
                    }
                }
                if (user == null) {
                    user = WalletApi.signedUp(server, store.createUser(""), call.param("invite_code"));
                    user.info.put("account_key", key);
                    user.info.put("user_nickname", call.param("user_nickname"));
                    user.info.put("user_avatar", call.param("user_avatar"));
                }
            }
            return login(store, user);
        });
        server.on("live_login/bind_verify", call -> {
            Store.User user = call.user();
            String phone = call.param("phone").trim();
            if (!store.useSmsCode(phone, call.param("value").trim())) {
                throw new ApiServer.ApiException("Wrong verification code");
            }
            Store.User owner = store.userByPhone(phone);
            if (owner != null && owner != user) {
                throw new ApiServer.ApiException("This phone number is bound to another account");
            }
            user.phone = phone;
            user.info.put("user_phone", phone);
            user.info.put("is_need_bind_phone", 0);
            return null;
        });
        server.onUnsigned("live_user/get_user_info", call -> {
            Store.User self = call.user();
            // The app asks for its own user with id "all".
            String id = call.param("id");
            Store.User user = id.isEmpty() || "all".equals(id) ? self : store.userById(id);
            if (user == null) {
                throw new ApiServer.ApiException("No such user");
            }
            user.info.put("share_url", WalletApi.shareUrl(server, user));
            return user.info;
        });
        server.on("anchor/update_anchor_info", call -> {
            Store.User user = call.user();
            if (call.form.containsKey("user_nickname") && call.param("user_nickname").trim().isEmpty()) {
                throw new ApiServer.ApiException("The nickname cannot be empty");
            }
            String[] fields = {"user_nickname", "user_avatar", "user_gender", "user_birth", "user_constellation",
                    "user_city", "user_intro", "anchor_label", "user_province", "user_weight", "user_height"};
            for (String field : fields) {
                if (!call.param(field).isEmpty()) {
                    user.info.put(field, call.param(field));
                }
            }
            if (!call.param("user_nickname").isEmpty() && !call.param("user_gender").isEmpty()) {
                user.info.put("is_new_user", 0);
            }
            return null;
        });
        server.on("live_user/get_im_config", call -> {
            Store.User user = call.user();
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("app_id", "1400000001");
            config.put("user_sig", "sig-" + user.id);
            return config;
        });
        server.on("live_user/reconnectlogin", call -> {
            call.user();
            return null;
        });
        server.on("ze_go/config", call -> {
            Store.User user = call.user();
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("appSign", "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef");
            config.put("app_id", 1000001L);
            config.put("user_id", user.id);
            config.put("user_name", String.valueOf(user.info.get("user_nickname")));
            return config;
        });
        server.on("ze_go/access_token", call -> {
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("token", "zego-" + call.user().id);
            return token;
        });
        server.onUnsigned("ze_go/get_zg_config", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("dev", false);
            config.put("init_domain_name", "127.0.0.1");
            return config;
        });
        server.on("system/get_audit_config", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("type", 1);
            config.put("qqLoginFlag", 1);
            config.put("wechatLoginFlag", 1);
            config.put("videoChatStatus", 1);
            config.put("videoStatus", 1);
            return config;
        });
        server.on("index/version", call -> {
            // A newer package exists only when the server is given one (server.version.name);
            // otherwise there is nothing to update to and no data is sent.
            String name = System.getProperty("server.version.name");
            if (name == null) {
                return null;
            }
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("name", name);
            version.put("new_version", System.getProperty("server.version.code", "2"));
            version.put("content", "Bug fixes");
            version.put("is_force", System.getProperty("server.version.force", "0"));
            version.put("download_url", server.baseUrl() + "download/app-" + name + ".apk");
            return version;
        });
        server.on("live_login/agreement", call -> agreement("User agreement"));
        // The web page asks for the agreement by its title (user agreement, privacy policy, ...).
        server.onUnsigned("live_login/get_agreement", call -> agreement(call.param("title")));
    }

    private static Object login(Store store, Store.User user) {
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("token", store.signIn(user));
        login.put("user_id", user.id);
        login.put("user_number", user.number);
        return login;
    }

    private static Object agreement(String title) {
        Map<String, Object> agreement = new LinkedHashMap<>();
        agreement.put("content", "<h3>" + title + "</h3><p>By using the app you agree to these terms.</p>");
        return agreement;
    }
}
