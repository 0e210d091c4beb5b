package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The API server stand-in's "mine" area: the profile as the edit screen reads it, the offered
 * labels, the profile's pictures and videos, a user's page, anchor certification and real-name
 * identity, the user blacklist, account binding and cancellation, the anchor's price and camera
 * switch, logout and the common config (customer service account).
 */
class MineApi {
    /** The labels a profile may carry (anchor_label holds the chosen ones as "a|b"). */
    static final List<String> LABELS = Collections.unmodifiableList(Arrays.asList(
            "温柔", "可爱", "幽默", "高冷", "御姐", "萝莉", "大叔", "暖男", "阳光", "文艺", "运动", "吃货"));
    static final int MAX_PICTURES = 9;
    static final int MIN_PRICE = 10;
    static final int MAX_PRICE = 100;
    static final int PRICE_STEP = 5;
    static final int PAGE_SIZE = 20;

    /** One picture ("1") or video ("2") of a profile. */
    static class Media {
        final String id;
        final String url;
        final String type;

        Media(String id, String url, String type) {
            this.id = id;
            this.url = url;
            this.type = type;
        }
    }

    /** This area's data on one server. */
    static class Data {
        final Map<String, List<Media>> media = new LinkedHashMap<>();
        final Map<String, Set<String>> blacklist = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> identities = new LinkedHashMap<>();
        final Map<String, Integer> prices = new LinkedHashMap<>();
        final Set<String> cancelled = new LinkedHashSet<>();
        int nextMediaId = 1;
        Store.User service;
    }

    private static final Map<ApiServer, Data> DATA = new WeakHashMap<>();

    private MineApi() {
    }

    static synchronized Data data(ApiServer server) {
        Data data = DATA.get(server);
        if (data == null) {
            data = new Data();
            DATA.put(server, data);
        }
        return data;
    }

    /** The ids the user has blacklisted, oldest first (a copy). */
    static List<String> blacklist(ApiServer server, String userId) {
        Data data = data(server);
        synchronized (data) {
            Set<String> ids = data.blacklist.get(userId);
            return ids == null ? new ArrayList<String>() : new ArrayList<>(ids);
        }
    }

    /** True when {@code userId} has blacklisted {@code otherId}. */
    static boolean isBlacklisted(ApiServer server, String userId, String otherId) {
        return blacklist(server, userId).contains(otherId);
    }

    /** The customer service account, made on first use. */
    static Store.User serviceUser(ApiServer server) {
        Data data = data(server);
        synchronized (data) {
            if (data.service == null) {
                data.service = server.store.createUser("");
                data.service.info.put("user_nickname", "客服");
                data.service.info.put("user_gender", "female");
                // The group flag "K" makes the app open the service's chat as a service chat.
                data.service.info.put("user_group_flg", "K");
                data.service.info.put("is_new_user", 0);
                data.service.info.put("is_need_bind_phone", 0);
            }
            return data.service;
        }
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
        final Data data = data(server);
        server.on("anchor/get_anchor_info", call -> {
            Store.User user = call.user();
            Map<String, Object> edit = new LinkedHashMap<>();
            for (String field : new String[]{"anchor_label", "user_avatar", "user_birth", "user_city",
                    "user_constellation", "user_height", "user_intro", "user_nickname", "user_phone", "user_weight"}) {
                edit.put(field, text(user.info.get(field)));
            }
            edit.put("user_gender", genderLabel(text(user.info.get("user_gender"))));
            synchronized (data) {
                edit.put("images", files(data, user.id, "1"));
                edit.put("video", files(data, user.id, "2"));
            }
            return edit;
        });
        server.on("anchor/get_anchor_label", call -> {
            call.user();
            return LABELS;
        });
        server.on("anchor/upload_video_img", call -> {
            Store.User user = call.user();
            String url = call.param("url").trim();
            String type = call.param("type");
            if (url.isEmpty()) {
                throw new ApiServer.ApiException("Nothing was uploaded");
            }
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new ApiServer.ApiException("Unknown upload type");
            }
            synchronized (data) {
                if (files(data, user.id, type).size() >= MAX_PICTURES) {
                    throw new ApiServer.ApiException("At most " + MAX_PICTURES + " may be uploaded");
                }
                Media media = new Media(String.valueOf(data.nextMediaId++), url, type);
                mediaOf(data, user.id).add(media);
                return file(media);
            }
        });
        server.on("anchor/delete_video_img", call -> {
            Store.User user = call.user();
            synchronized (data) {
                for (java.util.Iterator<Media> it = mediaOf(data, user.id).iterator(); it.hasNext(); ) {
                    if (it.next().id.equals(call.param("id"))) {
                        it.remove();
                        return null;
                    }
                }
            }
            throw new ApiServer.ApiException("No such picture");
        });
        server.on("anchor/homepage", call -> {
            Store.User self = call.user();
            Store.User user = store.userById(call.param("user_id"));
            if (user == null || cancelled(data, user.id)) {
                throw new ApiServer.ApiException("No such user");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            for (String field : new String[]{"anchor_certification_flg", "anchor_label", "user_avatar", "user_gender",
                    "user_intro", "user_nickname", "user_number"}) {
                detail.put(field, text(user.info.get(field)));
            }
            // Follows are kept with the rooms (RoomApi).
            RoomApi.Rooms rooms = RoomApi.rooms(server);
            detail.put("attention", String.valueOf(rooms.followingCount(user.id)));
            detail.put("fans", String.valueOf(rooms.fansCount(user.id)));
            detail.put("status", rooms.follows(self.id, user.id) ? "1" : "0");
            detail.put("consume", "0");
            RoomApi.Room room = null;
            for (RoomApi.Room each : rooms.all()) {
                if (each.online.contains(user.id)) {
                    room = each;
                }
            }
            detail.put("user_enter_room_id", room == null ? "0" : room.id);
            List<String> images = new ArrayList<>();
            synchronized (data) {
                for (Map<String, Object> picture : files(data, user.id, "1")) {
                    images.add((String) picture.get("url"));
                }
            }
            detail.put("images", images);
            Map<String, Object> giftWall = new LinkedHashMap<>();
            giftWall.put("list", PersonalApi.giftWall(server, user.id));
            Map<String, Object> below = new LinkedHashMap<>();
            below.put("gift_wall", giftWall);
            if (room != null) {
                below.put("enter_room", Collections.singletonMap("room_name", room.name));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("detail", detail);
            page.put("below_detail", below);
            return page;
        });
        server.on("live_user/get_certify_info", call -> {
            Map<String, Object> certify = new LinkedHashMap<>();
            certify.put("status", text(call.user().info.get("anchor_certification_flg")));
            return certify;
        });
        server.on("live_user/add_certify", call -> {
            Store.User user = call.user();
            String status = text(user.info.get("anchor_certification_flg"));
            if ("C".equals(status) || "Y".equals(status)) {
                throw new ApiServer.ApiException("C".equals(status) ? "Your application is being reviewed" : "You are already certified");
            }
            if (call.param("user_nickname").trim().isEmpty() || call.param("phone").trim().isEmpty()) {
                throw new ApiServer.ApiException("Please complete your profile and phone number");
            }
            if (call.param("card").split("\\|").length != 3) {
                throw new ApiServer.ApiException("Please upload the three ID card photos");
            }
            user.info.put("anchor_certification_flg", "C");
            return null;
        });
        server.on("live_user/sub_identity", call -> {
            Store.User user = call.user();
            String status = text(user.info.get("user_certification_flg"));
            if ("C".equals(status) || "Y".equals(status)) {
                throw new ApiServer.ApiException("C".equals(status) ? "Your identity is being reviewed" : "Your identity is already verified");
            }
            String realname = call.param("realname").trim();
            String idCard = call.param("id_card").trim();
            if (realname.isEmpty()) {
                throw new ApiServer.ApiException("Please enter your real name");
            }
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                throw new ApiServer.ApiException("Invalid ID card number");
            }
            for (String photo : new String[]{"top_file", "after_file", "hard_file"}) {
                if (call.param(photo).trim().isEmpty()) {
                    throw new ApiServer.ApiException("Please upload the three ID card photos");
                }
            }
            Map<String, Object> identity = new LinkedHashMap<>();
            identity.put("realname", realname);
            identity.put("id_card", idCard);
            identity.put("status", "C");
            synchronized (data) {
                data.identities.put(user.id, identity);
            }
            user.info.put("user_certification_flg", "C");
            return null;
        });
        server.on("live_user/get_identity", call -> {
            Store.User user = call.user();
            synchronized (data) {
                Map<String, Object> identity = data.identities.get(user.id);
                if (identity != null) {
                    identity.put("status", text(user.info.get("user_certification_flg")));
                }
                return identity;
            }
        });
        server.on("live_user/black_list", call -> {
            Store.User user = call.user();
            int page = Math.max(1, call.intParam("page", 1));
            List<String> ids = blacklist(server, user.id);
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
                Store.User other = store.userById(ids.get(i));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", other.id);
                row.put("user_nickname", text(other.info.get("user_nickname")));
                row.put("user_avatar", text(other.info.get("user_avatar")));
                row.put("affinity", "0");
                rows.add(row);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("data", rows);
            list.put("has_more", ids.size() > page * PAGE_SIZE);
            return list;
        });
        server.on("live_user/operate_user_black", call -> {
            Store.User user = call.user();
            String otherId = call.param("user_id");
            String type = call.param("type");
            if (!"add".equals(type) && !"del".equals(type)) {
                throw new ApiServer.ApiException("Unknown operation");
            }
            synchronized (data) {
                Set<String> ids = data.blacklist.get(user.id);
                if ("del".equals(type)) {
                    if (ids == null || !ids.remove(otherId)) {
                        throw new ApiServer.ApiException("This user is not on your blacklist");
                    }
                    return null;
                }
                if (store.userById(otherId) == null || data.cancelled.contains(otherId)) {
                    throw new ApiServer.ApiException("No such user");
                }
                if (otherId.equals(user.id)) {
                    throw new ApiServer.ApiException("You cannot blacklist yourself");
                }
                if (ids == null) {
                    ids = new LinkedHashSet<>();
                    data.blacklist.put(user.id, ids);
                }
                ids.add(otherId);
            }
            return null;
        });
        server.on("live_user/bind_account", call -> {
            Store.User user = call.user();
            String type = call.param("type");
            String value = call.param("value").trim();
            String field = "qq".equals(type) ? "user_qq_openid" : "wechat".equals(type) ? "user_wx_openid" : null;
            if (field == null) {
                throw new ApiServer.ApiException("Unknown account type");
            }
            if (value.isEmpty()) {
                throw new ApiServer.ApiException("Authorization failed");
            }
            for (Store.User other : store.users()) {
                if (other != user && value.equals(other.info.get(field))) {
                    throw new ApiServer.ApiException("This account is bound to another user");
                }
            }
            user.info.put(field, value);
            return null;
        });
        server.onUnsigned("live_user/cancel_account", call -> {
            // The account ends: its session, its phone and its third-party links go, so signing
            // in with them again makes a new account.
            Store.User user = call.user();
            synchronized (data) {
                data.cancelled.add(user.id);
            }
            user.token = null;
            user.phone = null;
            user.info.put("user_phone", "");
            user.info.remove("account_key");
            user.info.remove("user_wx_openid");
            user.info.remove("user_qq_openid");
            server.log("account " + user.id + " cancelled");
            return null;
        });
        server.onUnsigned("host/get_config", call -> {
            Store.User user = call.user();
            Map<String, Object> config = new LinkedHashMap<>();
            synchronized (data) {
                Integer price = data.prices.get(user.id);
                config.put("coin", price == null ? "" : String.valueOf(price));
            }
            config.put("minCoin", String.valueOf(MIN_PRICE));
            config.put("maxCoin", String.valueOf(MAX_PRICE));
            return config;
        });
        server.on("host/anchoreditcoin", call -> {
            // One path for both settings: the camera switch sends "status", the price "coin".
            Store.User user = call.user();
            if (call.form.containsKey("status")) {
                String status = call.param("status");
                if (!"D".equals(status) && !"N".equals(status)) {
                    throw new ApiServer.ApiException("Unknown camera status");
                }
                Map<String, Object> camera = new LinkedHashMap<>();
                camera.put("status", status);
                user.info.put("camera", camera);
                return null;
            }
            if (!"Y".equals(user.info.get("anchor_certification_flg"))) {
                throw new ApiServer.ApiException("Only certified anchors can set a price");
            }
            int coin = call.intParam("coin", -1);
            if (coin < MIN_PRICE || coin > MAX_PRICE || (coin - MIN_PRICE) % PRICE_STEP != 0) {
                throw new ApiServer.ApiException("Invalid price");
            }
            synchronized (data) {
                data.prices.put(user.id, coin);
            }
            return null;
        });
        server.on("live_user/logout", call -> {
            call.user().token = null;
            return null;
        });
        server.onUnsigned("system/get_common_config", call -> {
            Map<String, Object> kefu = new LinkedHashMap<>();
            kefu.put("user_id", serviceUser(server).id);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("kefu", Collections.singletonList(kefu));
            config.put("wechat", System.getProperty("server.service.wechat", "cc_service"));
            return config;
        });
    }

    private static boolean cancelled(Data data, String userId) {
        synchronized (data) {
            return data.cancelled.contains(userId);
        }
    }

    private static List<Media> mediaOf(Data data, String userId) {
        List<Media> media = data.media.get(userId);
        if (media == null) {
            media = new ArrayList<>();
            data.media.put(userId, media);
        }
        return media;
    }

    /** The user's uploads of one type as the app reads them: {id, url}. */
    private static List<Map<String, Object>> files(Data data, String userId, String type) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (Media media : mediaOf(data, userId)) {
            if (media.type.equals(type)) {
                files.add(file(media));
            }
        }
        return files;
    }

    private static Map<String, Object> file(Media media) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("id", media.id);
        file.put("url", media.url);
        return file;
    }

    /** The edit screen shows the gender as 男/女 and offers the picker only for "未设置". */
    private static String genderLabel(String gender) {
        if ("male".equals(gender) || "男".equals(gender)) {
            return "男";
        }
        if ("female".equals(gender) || "女".equals(gender)) {
            return "女";
        }
        return "未设置";
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
