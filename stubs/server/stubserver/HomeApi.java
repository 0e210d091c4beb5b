package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.TIMServerPush;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's home and party tabs: the hot, new and online anchor lists, the room
 * labels and the rooms filed under each (with the app's own "recommend", "collection" and "more"
 * pages), the banners, the user search, the site-wide rankings, the anchors' one-click hello, and
 * opening a room (the check, the background catalogue, the create call).
 *
 * <p>Anchors are users whose anchor certification is "Y"; a user is online while they hold a
 * session token. Rooms are the voice rooms of {@link RoomApi#rooms}, so a room created here is the
 * one the room endpoints enter. Labels, banners and backgrounds are the server's own catalogue,
 * seeded here as the real server has them in its back office.
 */
public class HomeApi {
    /** Rooms per page of a room list (the app sends no page size). */
    private static final int ROOM_PAGE = 10;
    private static final int SEARCH_PAGE = 20;
    private static final int RANK_SIZE = 50;
    /** How long an anchor waits between two hellos. */
    static final int HELLO_COOLDOWN_SECONDS = 300;
    private static final Map<ApiServer, HomeApi> ALL = Collections.synchronizedMap(new WeakHashMap<ApiServer, HomeApi>());

    /** A room label: the party tab's tabs and the chip on a room card. */
    static class Label {
        final String id;
        final String name;
        /** The chip's gradient, as the app reads it: hex colours without '#'. */
        final List<String> colors;
        /** The card's background colour. */
        final String background;

        Label(String id, String name, String background, String... colors) {
            this.id = id;
            this.name = name;
            this.background = background;
            this.colors = Arrays.asList(colors);
        }
    }

    /** One gift sent: who gave it to whom, in which room, for how many coins, when. */
    private static class Gift {
        final String roomId;
        final String fromUserId;
        final String toUserId;
        final long coins;
        final long time;

        Gift(String roomId, String fromUserId, String toUserId, long coins, long time) {
            this.roomId = roomId;
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.coins = coins;
            this.time = time;
        }
    }

    private final ApiServer server;
    private final List<Label> labels = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> banners = new LinkedHashMap<>();
    private final List<String> backgrounds = new ArrayList<>();
    private final List<Gift> gifts = Collections.synchronizedList(new ArrayList<Gift>());
    /** When each anchor last said hello (ms). */
    private final Map<String, Long> hellos = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private HomeApi(ApiServer server) {
        this.server = server;
        labels.add(new Label("1", "Chat", "#FFF1F4", "FF7A9E", "FF5A84"));
        labels.add(new Label("2", "Music", "#F3F0FF", "7B61FF", "A18BFF"));
        labels.add(new Label("3", "Games", "#EEF7FF", "35C2FF", "2B8CFF"));
        String web = server.baseUrl().replace("/api/", "/");
        String media = server.cosBaseUrl();
        // Category 1: the home and party headers; 2: the friend circle.
        banners.put(1, Arrays.asList(
                banner("Party night every Friday", media + "/banner/party-night.png", web + "h5/party-night"),
                banner("New anchors wanted", media + "/banner/anchor-join.png", web + "h5/anchor-join")));
        banners.put(2, Collections.singletonList(
                banner("Find your friends", media + "/banner/friends.png", web + "h5/friends")));
        for (String name : new String[]{"starry", "sunset", "forest"}) {
            backgrounds.add(media + "/room_bg/" + name + ".jpg");
        }
    }

    /**
     * Records a gift sent in a room (for the gift endpoints to call once a gift is paid for): the
     * room's heat and the rankings add these up.
     */
    public static void recordGift(ApiServer server, String roomId, String fromUserId, String toUserId, long coins) {
        HomeApi home = ALL.get(server);
        if (home != null && coins > 0) {
            home.gifts.add(new Gift(roomId, fromUserId, toUserId, coins, System.currentTimeMillis()));
        }
    }

    /**
     * The coins of the gifts the user received (or gave) in the period (day, week, month, total;
     * anything else is a day), by the user on the other side (for affinity lists and levels).
     */
    static Map<String, Long> giftCoins(ApiServer server, String userId, boolean received, String period) {
        HomeApi home = ALL.get(server);
        Map<String, Long> coins = new LinkedHashMap<>();
        if (home == null) {
            return coins;
        }
        long since = periodStart(period);
        synchronized (home.gifts) {
            for (Gift gift : home.gifts) {
                if (gift.time >= since && userId.equals(received ? gift.toUserId : gift.fromUserId)) {
                    String other = received ? gift.fromUserId : gift.toUserId;
                    Long sum = coins.get(other);
                    coins.put(other, (sum == null ? 0 : sum) + gift.coins);
                }
            }
        }
        return coins;
    }

    static void register(final ApiServer server) {
        final HomeApi home = new HomeApi(server);
        ALL.put(server, home);
        final Store store = server.store;
        final RoomApi.Rooms rooms = RoomApi.rooms(server);

        server.on("host/getanchorlistforindex", call -> {
            call.user();
            // Hot: online anchors first, then the most followed, then the newest.
            List<Store.User> anchors = home.anchors(false);
            Collections.sort(anchors, new Comparator<Store.User>() {
                @Override
                public int compare(Store.User a, Store.User b) {
                    int online = Boolean.compare(online(b), online(a));
                    if (online != 0) {
                        return online;
                    }
                    int fans = Integer.compare(rooms.fansCount(b.id), rooms.fansCount(a.id));
                    return fans != 0 ? fans : newestFirst(a, b);
                }
            });
            return home.anchorPage(anchors, call);
        });
        server.on("host/getnearcertanchorlist", call -> {
            call.user();
            // New: the most recently joined anchors first.
            List<Store.User> anchors = home.anchors(false);
            Collections.sort(anchors, HomeApi::newestFirst);
            return home.anchorPage(anchors, call);
        });
        server.on("host/getonlineanchorlist", call -> {
            call.user();
            List<Store.User> anchors = home.anchors(true);
            Collections.sort(anchors, HomeApi::newestFirst);
            List<Object> rows = new ArrayList<>();
            int page = Math.max(1, call.intParam("page", 1));
            int size = Math.max(1, call.intParam("page_num", 12));
            for (Store.User user : slice(anchors, page, size)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", Integer.parseInt(user.id));
                row.put("user_nickname", text(user.info.get("user_nickname")));
                row.put("user_avatar", text(user.info.get("user_avatar")));
                RoomApi.Room room = home.roomOf(user.id);
                row.put("user_enter_room_id", room == null ? 0 : Integer.parseInt(room.id));
                row.put("user_group_flg", text(user.info.get("anchor_certification_flg")));
                rows.add(row);
            }
            return listPage(rows, anchors.size() > page * size);
        });

        server.onUnsigned("live_room/room_lable", call -> {
            List<Object> list = new ArrayList<>();
            for (Label label : home.labels) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", label.id);
                row.put("name", label.name);
                list.add(row);
            }
            return list;
        });
        server.on("index/slide_show", call -> {
            List<Map<String, Object>> list = home.banners.get(call.intParam("category_id", 0));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", list == null ? new ArrayList<Object>() : list);
            return answer;
        });
        server.on("index/room_list", call -> {
            Store.User user = call.user();
            String label = call.param("room_label");
            List<RoomApi.Room> list = new ArrayList<>();
            for (RoomApi.Room room : rooms.all()) {
                if ("collection".equals(label) ? room.collectors.contains(user.id)
                        : "recommend".equals(label) || "more".equals(label) || label.equals(room.label)) {
                    list.add(room);
                }
            }
            if ("recommend".equals(label)) {
                // The liveliest rooms: most people in them, then the most gifts, then the newest.
                Collections.sort(list, new Comparator<RoomApi.Room>() {
                    @Override
                    public int compare(RoomApi.Room a, RoomApi.Room b) {
                        int people = Integer.compare(b.online.size(), a.online.size());
                        int heat = Long.compare(home.roomCoins(b.id), home.roomCoins(a.id));
                        return people != 0 ? people : heat != 0 ? heat : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id));
                    }
                });
            } else {
                Collections.reverse(list);
            }
            int page = Math.max(1, call.intParam("page", 1));
            List<Object> rows = new ArrayList<>();
            for (RoomApi.Room room : slice(list, page, ROOM_PAGE)) {
                rows.add(home.roomRow(store, room));
            }
            return listPage(rows, list.size() > page * ROOM_PAGE);
        });
        server.on("live_room/joinchat", call -> {
            call.user();
            // A room to join for a chat: the one with the most people in it.
            RoomApi.Room best = null;
            for (RoomApi.Room room : rooms.all()) {
                if (!room.isLocked() && !room.online.isEmpty() && (best == null || room.online.size() > best.online.size())) {
                    best = room;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("room_id", best == null ? "" : best.id);
            return answer;
        });

        server.on("live_user/user_search", call -> {
            call.user();
            String value = call.param("value").trim();
            if (value.isEmpty()) {
                throw new ApiServer.ApiException("Enter a nickname or ID");
            }
            String lower = value.toLowerCase(Locale.ROOT);
            List<Store.User> found = new ArrayList<>();
            for (Store.User user : store.users()) {
                String nickname = text(user.info.get("user_nickname"));
                if (value.equals(user.number) || value.equals(user.id)
                        || (!nickname.isEmpty() && nickname.toLowerCase(Locale.ROOT).contains(lower))) {
                    found.add(user);
                }
            }
            Collections.sort(found, HomeApi::newestFirst);
            int page = Math.max(1, call.intParam("page", 1));
            List<Object> rows = new ArrayList<>();
            for (Store.User user : slice(found, page, SEARCH_PAGE)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", user.id);
                row.put("user_number", user.number);
                row.put("user_nickname", text(user.info.get("user_nickname")));
                row.put("user_avatar", text(user.info.get("user_avatar")));
                RoomApi.Room room = home.roomOf(user.id);
                row.put("room_id", room == null ? "" : room.id);
                rows.add(row);
            }
            return listPage(rows, found.size() > page * SEARCH_PAGE);
        });

        server.on("live_list/contribution_list", call -> {
            call.user();
            // Charm: the coins of the gifts each user received in the period.
            return home.rank(store, call.param("type"), true);
        });
        server.on("live_list/rich_list", call -> {
            call.user();
            // Wealth: the coins of the gifts each user gave in the period.
            return home.rank(store, call.param("type"), false);
        });

        server.on("host/getsayhelloconfig", call -> {
            Store.User user = call.user();
            boolean anchor = isAnchor(user);
            int rest = anchor ? home.helloRest(user) : 0;
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("is_anchor", anchor ? 1 : 0);
            config.put("is_show_hello_btn", anchor && rest == 0 ? 1 : 0);
            config.put("rest_second", rest);
            return config;
        });
        server.on("host/sayhello", call -> {
            Store.User anchor = call.user();
            if (!isAnchor(anchor)) {
                throw new ApiServer.ApiException("Only anchors can say hello");
            }
            if (home.helloRest(anchor) > 0) {
                throw new ApiServer.ApiException("You said hello a moment ago");
            }
            home.hellos.put(anchor.id, System.currentTimeMillis());
            // The hello goes as a private chat message to every online user who is no anchor.
            for (Store.User user : store.users()) {
                if (user != anchor && online(user) && !isAnchor(user)) {
                    TIMServerPush.pushToUser(anchor.id, user.id, home.hello(anchor, user));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("rest_second", HELLO_COOLDOWN_SECONDS);
            return answer;
        });

        server.on("live_room/check_open_room", call -> {
            Store.User user = call.user();
            // Opening a room needs a filled-in profile; the app shows its "no permission" dialog.
            if (!"0".equals(text(user.info.get("is_new_user")))) {
                throw new ApiServer.ApiException("40000", "Fill in your profile before opening a room");
            }
            RoomApi.Room room = home.ownRoom(user);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("permission", true);
            answer.put("room_open_flg", room == null ? "N" : "Y");
            answer.put("room_id", room == null ? null : room.id);
            answer.put("room_category", room == null ? null : room.category);
            answer.put("room_type", room == null ? null : room.type);
            return answer;
        });
        server.on("live_room/room_background", call -> {
            call.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("background", home.backgrounds);
            return answer;
        });
        server.on("live_room/create_room", call -> {
            Store.User user = call.user();
            String name = call.param("room_name").trim();
            if (name.isEmpty()) {
                throw new ApiServer.ApiException("Enter a room name");
            }
            if (home.label(call.param("room_label")) == null) {
                throw new ApiServer.ApiException("Choose a room label");
            }
            String category = call.param("room_category");
            String type = call.param("room_type");
            boolean soloVideo = "video".equals(category) && "solo".equals(type);
            if (!soloVideo && call.param("room_cover").isEmpty()) {
                throw new ApiServer.ApiException("Add a cover picture");
            }
            synchronized (home) {
                if (home.ownRoom(user) != null) {
                    throw new ApiServer.ApiException("You already have a room");
                }
                RoomApi.Room room = rooms.create(user, name);
                synchronized (room) {
                    room.label = call.param("room_label");
                    room.cover = call.param("room_cover");
                    room.notice = call.param("room_notice_word");
                    room.background = call.param("room_background");
                    room.authKey = call.param("room_auth_key");
                    if (!category.isEmpty()) {
                        room.category = category;
                    }
                    if (!type.isEmpty()) {
                        room.type = type;
                    }
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("room_id", room.id);
                return answer;
            }
        });
    }

    // ---- the anchors ----

    static boolean isAnchor(Store.User user) {
        return "Y".equals(user.info.get("anchor_certification_flg"));
    }

    /** A user is online while they hold a session. */
    static boolean online(Store.User user) {
        return user.token != null && !user.token.isEmpty();
    }

    private static int newestFirst(Store.User a, Store.User b) {
        return Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id));
    }

    private List<Store.User> anchors(boolean onlineOnly) {
        List<Store.User> anchors = new ArrayList<>();
        for (Store.User user : server.store.users()) {
            if (isAnchor(user) && (!onlineOnly || online(user))) {
                anchors.add(user);
            }
        }
        return anchors;
    }

    private Object anchorPage(List<Store.User> anchors, ApiServer.Call call) {
        int page = Math.max(1, call.intParam("page", 1));
        int size = Math.max(1, call.intParam("page_num", 12));
        List<Object> rows = new ArrayList<>();
        for (Store.User user : slice(anchors, page, size)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", user.id);
            row.put("user_nickname", text(user.info.get("user_nickname")));
            row.put("user_avatar", text(user.info.get("user_avatar")));
            row.put("user_intro", text(user.info.get("user_intro")));
            row.put("user_status", online(user) ? 1 : 0);
            RoomApi.Room room = roomOf(user.id);
            row.put("is_in_room", room == null ? 0 : 1);
            row.put("user_enter_room_id", room == null ? 0 : Integer.parseInt(room.id));
            Label label = room == null ? null : label(room.label);
            if (label != null) {
                Map<String, Object> inRoom = new LinkedHashMap<>();
                inRoom.put("in_room_text", label.name);
                inRoom.put("in_room_bg_color", "#" + label.colors.get(label.colors.size() - 1));
                inRoom.put("in_room_image", "");
                row.put("room_label", inRoom);
            }
            rows.add(row);
        }
        return listPage(rows, anchors.size() > page * size);
    }

    // ---- the rooms ----

    private Label label(String id) {
        for (Label label : labels) {
            if (label.id.equals(id)) {
                return label;
            }
        }
        return null;
    }

    /** The room the user is in now, or null. */
    private RoomApi.Room roomOf(String userId) {
        for (RoomApi.Room room : RoomApi.rooms(server).all()) {
            if (room.online.contains(userId)) {
                return room;
            }
        }
        return null;
    }

    /** The room the user opened, or null: one room per user. */
    private RoomApi.Room ownRoom(Store.User user) {
        for (RoomApi.Room room : RoomApi.rooms(server).all()) {
            if (room.ownerId.equals(user.id)) {
                return room;
            }
        }
        return null;
    }

    private long roomCoins(String roomId) {
        long coins = 0;
        synchronized (gifts) {
            for (Gift gift : gifts) {
                if (roomId.equals(gift.roomId)) {
                    coins += gift.coins;
                }
            }
        }
        return coins;
    }

    /** A room card as the party lists show it (HomeRoomResponse). */
    private Map<String, Object> roomRow(Store store, RoomApi.Room room) {
        Map<String, Object> row = new LinkedHashMap<>();
        Store.User owner = store.userById(room.ownerId);
        String ownerAvatar = owner == null ? "" : text(owner.info.get("user_avatar"));
        synchronized (room) {
            row.put("room_id", room.id);
            row.put("room_name", room.name);
            row.put("room_cover", room.cover);
            row.put("room_label", room.label);
            Label label = label(room.label);
            row.put("room_label_text", label == null ? "" : label.name);
            row.put("room_label_colors", label == null ? new ArrayList<String>() : label.colors);
            row.put("room_bg_color", label == null ? "" : label.background);
            // The room lists mark a room with a password "0" (the room screens use "Y").
            row.put("room_auth_flg", room.isLocked() ? "0" : "1");
            row.put("gift_num", String.valueOf(roomCoins(room.id)));
            row.put("user_avatar", ownerAvatar);
            row.put("room_host_user_avatar", ownerAvatar);
            // The people on the seats.
            List<String> anchors = new ArrayList<>();
            for (String userId : room.seats.values()) {
                Store.User seated = store.userById(userId);
                anchors.add(seated == null ? "" : text(seated.info.get("user_avatar")));
            }
            row.put("anchor", anchors);
        }
        return row;
    }

    // ---- rankings and hellos ----

    /** Users by the coins of gifts received (charm) or given (wealth) in the period, most first. */
    private Object rank(Store store, String type, boolean received) {
        long since = periodStart(type);
        final Map<String, Long> coins = new LinkedHashMap<>();
        synchronized (gifts) {
            for (Gift gift : gifts) {
                if (gift.time >= since) {
                    String userId = received ? gift.toUserId : gift.fromUserId;
                    Long sum = coins.get(userId);
                    coins.put(userId, (sum == null ? 0 : sum) + gift.coins);
                }
            }
        }
        List<String> order = new ArrayList<>(coins.keySet());
        Collections.sort(order, (a, b) -> Long.compare(coins.get(b), coins.get(a)));
        List<Object> list = new ArrayList<>();
        for (String userId : order.subList(0, Math.min(RANK_SIZE, order.size()))) {
            Store.User user = store.userById(userId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", userId);
            row.put("user_nickname", user == null ? "" : text(user.info.get("user_nickname")));
            row.put("user_avatar", user == null ? "" : text(user.info.get("user_avatar")));
            row.put("coin", String.valueOf(coins.get(userId)));
            list.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        return answer;
    }

    /** The start of the period the app names (day, week, month, total); anything else is a day. */
    private static long periodStart(String type) {
        if ("total".equals(type)) {
            return 0;
        }
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if ("week".equals(type)) {
            start.setFirstDayOfWeek(Calendar.MONDAY);
            start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (start.getTimeInMillis() > System.currentTimeMillis()) {
                start.add(Calendar.DAY_OF_MONTH, -7);
            }
        } else if ("month".equals(type)) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        return start.getTimeInMillis();
    }

    /** Seconds the anchor still waits before the next hello. */
    private int helloRest(Store.User anchor) {
        Long last = hellos.get(anchor.id);
        if (last == null) {
            return 0;
        }
        long rest = HELLO_COOLDOWN_SECONDS - (System.currentTimeMillis() - last) / 1000;
        return (int) Math.max(0, rest);
    }

    /** The hello as a private chat message (send_chat, a "word"). */
    private String hello(Store.User anchor, Store.User to) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", "word");
        data.put("from_account", account(anchor));
        data.put("to_account", account(to));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", "send_chat");
        body.put("msg", "Hi, nice to meet you!");
        body.put("data", data);
        return gson.toJson(body);
    }

    private static Map<String, Object> account(Store.User user) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("user_id", user.id);
        account.put("user_nickname", text(user.info.get("user_nickname")));
        account.put("user_avatar", text(user.info.get("user_avatar")));
        return account;
    }

    // ---- answers ----

    private static Map<String, Object> banner(String title, String image, String href) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("title", title);
        banner.put("image", image);
        banner.put("href", href);
        banner.put("target_type", "1");
        return banner;
    }

    /** One page of a paged list: {data, has_more}. */
    private static Map<String, Object> listPage(List<Object> rows, boolean hasMore) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", rows);
        answer.put("has_more", hasMore);
        return answer;
    }

    private static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
