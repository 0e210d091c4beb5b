/*
 * Parses the catalogue once at construction into in-memory maps, and keeps all per-user state
 * (bags, hammers, fertiliser, draws, orders and the gift log) in this instance's fields; register
 * keeps one instance per ApiServer in a weak map, which the static entry points find through of().
 * Most endpoints lock the instance, and they also lock the room wherever they read its seats or
 * online users. A gift is first paid for by pay or taken out by takeFromBag, then record appends
 * it to the log, from which room totals, seat values, rankings and the gift flow are later summed.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMServerPush;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The API server stand-in's gifts: the catalogue (read from the data file gifts.json beside this
 * class: gifts, lucky bags, interactions, egg and tree prizes, welfare offers), the users' bags,
 * sending gifts, bag gifts and lucky bags in a room (paid with the sender's coins, user.info
 * "coin"), the room's gift log (gift flow, seat values, room rankings), the interactions (dice,
 * emoji), smashing eggs, the tree and the welfare offers (an order is made and stays unpaid: no
 * payment service answers here).
 *
 * <p>What the room sees goes to the room's IM group through {@link TIMServerPush} as the app's
 * ImManager reads it: "send_gift", "lucky_bag", "screen_bag_all_send", "start_interaction". Each
 * gift also counts for the site rankings ({@link HomeApi#recordGift}) and the receiver's gift
 * records ({@link MessageApi#addGiftLog}).
 */
public class GiftApi {
    /** The catalogue data file, from the project directory when it is not on the class path. */
    static final String DATA_FILE = "stubs/server/stubserver/gifts.json";
    public static final String TOO_FEW_COINS = "金币不足，请先充值";
    private static final int PAGE_SIZE = 20;
    private static final Map<ApiServer, GiftApi> ALL = Collections.synchronizedMap(new WeakHashMap<ApiServer, GiftApi>());

    /** A gift of the catalogue. */
    static class Gift {
        final int id;
        final String name;
        final long coin;
        final String logo;
        final String svga;

        Gift(int id, String name, long coin, String logo, String svga) {
            this.id = id;
            this.name = name;
            this.coin = coin;
            this.logo = logo;
            this.svga = svga;
        }
    }

    /** A lucky bag: bought with coins, it opens into gifts drawn from its prizes. */
    static class LuckyBag {
        final int id;
        final String name;
        final long coin;
        final String logo;
        final Map<Integer, Integer> prizes;

        LuckyBag(int id, String name, long coin, String logo, Map<Integer, Integer> prizes) {
            this.id = id;
            this.name = name;
            this.coin = coin;
            this.logo = logo;
            this.prizes = prizes;
        }
    }

    /** An interaction of the room's panel: an emoji, or a random result (dice). */
    static class Interaction {
        final String id;
        final String name;
        final String ruleType;
        final String isScreen;
        final List<String> values;
        final String image;
        final String svga;

        Interaction(String id, String name, String ruleType, String isScreen, List<String> values, String image, String svga) {
            this.id = id;
            this.name = name;
            this.ruleType = ruleType;
            this.isScreen = isScreen;
            this.values = values;
            this.image = image;
            this.svga = svga;
        }
    }

    /** One gift given: who gave how many of which gift to whom, in which room ("" for none). */
    static class Sent {
        final String roomId;
        final String fromUserId;
        final String toUserId;
        final Gift gift;
        final int num;
        final long coins;
        final long time;

        Sent(String roomId, String fromUserId, String toUserId, Gift gift, int num, long time) {
            this.roomId = roomId;
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.gift = gift;
            this.num = num;
            this.coins = gift.coin * num;
            this.time = time;
        }
    }

    /** One bag entry: a gift the user holds, under its own entry id. */
    static class BagEntry {
        final String id;
        final Gift gift;
        int num;

        BagEntry(String id, Gift gift) {
            this.id = id;
            this.gift = gift;
        }
    }

    /** One smash of eggs or one fertilising of the tree: when, how many, what it won. */
    static class Draw {
        final long time;
        final int mode;
        final int count;
        final Map<Gift, Integer> won;

        Draw(long time, int mode, int count, Map<Gift, Integer> won) {
            this.time = time;
            this.mode = mode;
            this.count = count;
            this.won = won;
        }
    }

    /** A welfare order: made, never paid here. */
    static class Order {
        final String orderNo;
        final String userId;
        final String offerId;
        final String money;
        final String payType;
        boolean paid;

        Order(String orderNo, String userId, String offerId, String money, String payType) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.offerId = offerId;
            this.money = money;
            this.payType = payType;
        }
    }

    private final ApiServer server;
    private final String media;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();

    private final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    private final Map<Integer, LuckyBag> luckyBags = new LinkedHashMap<>();
    private final List<Interaction> interactions = new ArrayList<>();
    private long hammerCoin;
    private final Map<Integer, Map<Integer, Integer>> eggPools = new LinkedHashMap<>();
    private final List<Map<String, Object>> treePrices = new ArrayList<>();
    private final Map<Integer, Integer> treePrizes = new LinkedHashMap<>();
    private final List<JsonObject> offers = new ArrayList<>();

    private final List<Sent> log = new ArrayList<>();
    private final Map<String, Map<String, BagEntry>> bags = new LinkedHashMap<>();
    private int nextBagId = 1;
    private final Map<String, Integer> hammers = new LinkedHashMap<>();
    private final Map<String, Integer> eggConfigs = new LinkedHashMap<>();
    private final Map<String, List<Draw>> eggDraws = new LinkedHashMap<>();
    private final Map<String, Integer> manure = new LinkedHashMap<>();
    private final Map<String, List<Draw>> treeDraws = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextOrder = 1;

    private GiftApi(ApiServer server) {
        this.server = server;
        this.media = server.cosBaseUrl() + "/";
        load(readCatalogue());
    }

    // ---- the catalogue ----

    private static JsonObject readCatalogue() {
        try (InputStream in = GiftApi.class.getResourceAsStream("gifts.json")) {
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return new JsonParser().parse(reader).getAsJsonObject();
                }
            }
            File file = new File(DATA_FILE);
            return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("gift catalogue " + DATA_FILE, e);
        }
    }

    private void load(JsonObject data) {
        for (JsonElement each : data.getAsJsonArray("gifts")) {
            JsonObject gift = each.getAsJsonObject();
            int id = gift.get("id").getAsInt();
            gifts.put(id, new Gift(id, gift.get("name").getAsString(), gift.get("coin").getAsLong(),
                    url(gift.get("logo").getAsString()), url(gift.get("svga").getAsString())));
        }
        for (JsonElement each : data.getAsJsonArray("lucky_bags")) {
            JsonObject bag = each.getAsJsonObject();
            int id = bag.get("id").getAsInt();
            luckyBags.put(id, new LuckyBag(id, bag.get("name").getAsString(), bag.get("coin").getAsLong(),
                    url(bag.get("logo").getAsString()), prizes(bag.getAsJsonArray("prizes"))));
        }
        for (JsonElement each : data.getAsJsonArray("interactions")) {
            JsonObject item = each.getAsJsonObject();
            List<String> values = new ArrayList<>();
            for (JsonElement value : item.getAsJsonArray("values")) {
                values.add(value.getAsString());
            }
            interactions.add(new Interaction(item.get("id").getAsString(), item.get("name").getAsString(),
                    item.get("rule_type").getAsString(), item.get("is_screen").getAsString(), values,
                    item.get("image").getAsString(), url(item.get("svga").getAsString())));
        }
        JsonObject eggs = data.getAsJsonObject("eggs");
        hammerCoin = eggs.get("hammer_coin").getAsLong();
        for (JsonElement each : eggs.getAsJsonArray("pools")) {
            JsonObject pool = each.getAsJsonObject();
            eggPools.put(pool.get("mode").getAsInt(), prizes(pool.getAsJsonArray("prizes")));
        }
        JsonObject tree = data.getAsJsonObject("tree");
        for (JsonElement each : tree.getAsJsonArray("prices")) {
            JsonObject price = each.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", price.get("id").getAsString());
            row.put("money", price.get("money").getAsString());
            row.put("num", price.get("num").getAsInt());
            treePrices.add(row);
        }
        treePrizes.putAll(prizes(tree.getAsJsonArray("prizes")));
        for (JsonElement each : data.getAsJsonArray("welfare")) {
            offers.add(each.getAsJsonObject());
        }
    }

    /** Gift id to weight; every prize must be a gift of the catalogue. */
    private Map<Integer, Integer> prizes(JsonArray list) {
        Map<Integer, Integer> prizes = new LinkedHashMap<>();
        for (JsonElement each : list) {
            JsonObject prize = each.getAsJsonObject();
            int giftId = prize.get("gift_id").getAsInt();
            if (!gifts.containsKey(giftId)) {
                throw new IllegalStateException("prize is no gift of the catalogue: " + giftId);
            }
            prizes.put(giftId, prize.get("weight").getAsInt());
        }
        return prizes;
    }

    /** A media path of the catalogue as the app loads it; "" stays "". */
    private String url(String path) {
        return path == null || path.isEmpty() ? "" : media + path;
    }

    private Gift gift(String id) throws ApiServer.ApiException {
        Gift gift = null;
        try {
            gift = gifts.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            // no such gift
        }
        if (gift == null) {
            throw new ApiServer.ApiException("礼物不存在");
        }
        return gift;
    }

    // ---- other areas' entry points ----

    private static GiftApi of(ApiServer server) {
        GiftApi gifts = ALL.get(server);
        if (gifts == null) {
            throw new IllegalStateException("GiftApi is not registered on this server");
        }
        return gifts;
    }

    /** Puts gifts of the catalogue into the user's bag (prizes, rewards, a tester's data). */
    public static void addToBag(ApiServer server, String userId, int giftId, int num) {
        GiftApi api = of(server);
        synchronized (api) {
            Gift gift = api.gifts.get(giftId);
            if (gift == null) {
                throw new IllegalArgumentException("no gift " + giftId);
            }
            api.bagAdd(userId, gift, num);
        }
    }

    /** The coins of gifts the user received in the room ("" for gifts given outside rooms). */
    public static long received(ApiServer server, String roomId, String userId) {
        GiftApi api = of(server);
        synchronized (api) {
            return api.receivedIn(roomId, userId);
        }
    }

    /** The gifts the user received, anywhere, each gift with how many, in the order first received. */
    static Map<Gift, Integer> receivedGifts(ApiServer server, String userId) {
        GiftApi api = of(server);
        synchronized (api) {
            Map<Gift, Integer> counts = new LinkedHashMap<>();
            for (Sent sent : api.log) {
                if (sent.toUserId.equals(userId)) {
                    Integer sum = counts.get(sent.gift);
                    counts.put(sent.gift, (sum == null ? 0 : sum) + sent.num);
                }
            }
            return counts;
        }
    }

    /**
     * Gives num of a gift outside rooms (a one-to-one call, {@link CallApi}): paid with the
     * sender's coins, or taken from the sender's bag; recorded as any gift. Answers the gift.
     */
    static Gift giveOutsideRoom(ApiServer server, Store.User from, Store.User to, String giftId, int num, boolean fromBag) throws ApiServer.ApiException {
        GiftApi api = of(server);
        synchronized (api) {
            Gift gift = api.gift(giftId);
            if (fromBag) {
                BagEntry held = null;
                for (BagEntry entry : api.bag(from.id).values()) {
                    held = entry.gift == gift ? entry : held;
                }
                if (held == null) {
                    throw new ApiServer.ApiException("背包里没有这个礼物");
                }
                api.takeFromBag(from, held, num);
            } else {
                api.pay(from, gift.coin * num);
            }
            api.give(null, from, Collections.singletonList(to), gift, num);
            return gift;
        }
    }

    // ---- the endpoints ----

    static void register(final ApiServer server) {
        final GiftApi api = new GiftApi(server);
        ALL.put(server, api);
        final Store store = server.store;
        final RoomApi.Rooms rooms = RoomApi.rooms(server);

        // The catalogue and the bag.
        server.on("live_room/gift_list", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            for (Gift gift : api.gifts.values()) {
                list.add(api.giftRow(gift));
            }
            return listOf(list);
        });
        server.onUnsigned("live_room/get_lucky_bag_gift_list", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            for (LuckyBag bag : api.luckyBags.values()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(bag.id));
                row.put("name", bag.name);
                row.put("logo", bag.logo);
                row.put("coin", String.valueOf(bag.coin));
                list.add(row);
            }
            return listOf(list);
        });
        server.onUnsigned("system/get_gifts_list", call -> {
            List<Object> list = new ArrayList<>();
            for (Gift gift : api.gifts.values()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", gift.id);
                row.put("name", gift.name);
                row.put("coin", String.valueOf(gift.coin));
                row.put("logo", gift.logo);
                row.put("svga", gift.svga);
                list.add(row);
            }
            return listOf(list);
        });
        server.on("live_room/gift_bag_list", call -> {
            Store.User user = call.user();
            synchronized (api) {
                List<Object> list = new ArrayList<>();
                for (BagEntry entry : api.bag(user.id).values()) {
                    Map<String, Object> row = api.giftRow(entry.gift);
                    row.put("id", entry.id);
                    row.put("gift_id", String.valueOf(entry.gift.id));
                    row.put("gift_num", String.valueOf(entry.num));
                    list.add(row);
                }
                return listOf(list);
            }
        });
        server.on("live_user/get_bag", call -> {
            Store.User user = call.user();
            synchronized (api) {
                List<Object> rows = new ArrayList<>();
                for (BagEntry entry : api.bag(user.id).values()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("gift_id", String.valueOf(entry.gift.id));
                    row.put("name", entry.gift.name);
                    row.put("logo", entry.gift.logo);
                    row.put("gift_num", String.valueOf(entry.num));
                    rows.add(row);
                }
                return page(rows, call.intParam("page", 1));
            }
        });

        // Sending gifts: paid with coins, or taken from the bag.
        server.on("live_room/send_gift", call -> {
            Store.User user = call.user();
            synchronized (api) {
                RoomApi.Room room = api.roomOf(rooms, call);
                Gift gift = api.gift(call.param("gift_id"));
                int num = count(call);
                List<Store.User> to = api.receivers(store, room, user, call.param("user_id"), false);
                api.pay(user, gift.coin * num * to.size());
                api.give(room, user, to, gift, num);
                return value(user);
            }
        });
        server.on("live_room/batch_send_gift", call -> {
            Store.User user = call.user();
            synchronized (api) {
                RoomApi.Room room = api.roomOf(rooms, call);
                Gift gift = api.gift(call.param("gift_id"));
                int num = count(call);
                List<Store.User> to = api.receivers(store, room, user, call.param("user_ids"), true);
                api.pay(user, gift.coin * num * to.size());
                api.give(room, user, to, gift, num);
                return value(user);
            }
        });
        server.on("live_room/send_bag_gift", call -> {
            Store.User user = call.user();
            synchronized (api) {
                RoomApi.Room room = api.roomOf(rooms, call);
                BagEntry entry = api.bagEntry(user, call.param("bag_id"));
                int num = count(call);
                List<Store.User> to = api.receivers(store, room, user, call.param("user_id"), false);
                api.takeFromBag(user, entry, num * to.size());
                api.give(room, user, to, entry.gift, num);
                return value(user);
            }
        });
        server.on("live_room/batch_send_bag_gift", call -> {
            Store.User user = call.user();
            synchronized (api) {
                RoomApi.Room room = api.roomOf(rooms, call);
                BagEntry entry = api.bagEntry(user, call.param("bag_id"));
                int num = count(call);
                List<Store.User> to = api.receivers(store, room, user, call.param("user_ids"), true);
                api.takeFromBag(user, entry, num * to.size());
                api.give(room, user, to, entry.gift, num);
                return value(user);
            }
        });
        server.on("live_room/send_all_bag_gift", call -> {
            Store.User user = call.user();
            synchronized (api) {
                RoomApi.Room room = api.roomOf(rooms, call);
                List<Store.User> to = api.receivers(store, room, user, call.param("user_id"), false);
                if (to.size() != 1) {
                    throw new ApiServer.ApiException("只能选择一位收礼人");
                }
                List<BagEntry> entries = new ArrayList<>(api.bag(user.id).values());
                if (entries.isEmpty()) {
                    throw new ApiServer.ApiException("背包是空的");
                }
                api.bags.remove(user.id);
                Store.User receiver = to.get(0);
                List<Object> bagList = new ArrayList<>();
                for (BagEntry entry : entries) {
                    api.record(room, user, receiver, entry.gift, entry.num);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("gift_id", entry.gift.id);
                    row.put("name", entry.gift.name);
                    row.put("logo", entry.gift.logo);
                    row.put("svga", entry.gift.svga);
                    row.put("num", entry.num);
                    row.put("coin", String.valueOf(entry.gift.coin));
                    bagList.add(row);
                }
                if (room != null) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("content", nickname(user) + " 倾囊相送于 " + nickname(receiver));
                    data.put("from_account", fromAccount(user));
                    data.put("to_account", api.toAccount(room, receiver));
                    data.put("bag_list", bagList);
                    data.put("room", api.roomData(room));
                    api.push(room, "screen_bag_all_send", "倾囊相送", data);
                }
                return value(user);
            }
        });
        server.on("live_room/luckyBag", call -> {
            Store.User user = call.user();
            synchronized (api) {
                RoomApi.Room room = api.roomOf(rooms, call);
                if (room == null) {
                    throw new ApiServer.ApiException("福袋只能在房间内赠送");
                }
                LuckyBag bag = null;
                try {
                    bag = api.luckyBags.get(Integer.parseInt(call.param("type").trim()));
                } catch (NumberFormatException e) {
                    // no such bag
                }
                if (bag == null) {
                    throw new ApiServer.ApiException("福袋不存在");
                }
                int num = count(call);
                List<Store.User> to = api.receivers(store, room, user, call.param("user_ids"), true);
                api.pay(user, bag.coin * num * to.size());
                for (Store.User receiver : to) {
                    Map<Gift, Integer> won = api.draw(bag.prizes, num);
                    List<Object> prizes = new ArrayList<>();
                    for (Map.Entry<Gift, Integer> prize : won.entrySet()) {
                        api.record(room, user, receiver, prize.getKey(), prize.getValue());
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", prize.getKey().id);
                        row.put("name", prize.getKey().name);
                        row.put("logo", prize.getKey().logo);
                        row.put("gift_logo", prize.getKey().logo);
                        row.put("svga", prize.getKey().svga);
                        row.put("num", String.valueOf(prize.getValue()));
                        row.put("gift_num", String.valueOf(prize.getValue()));
                        row.put("coin", String.valueOf(prize.getKey().coin));
                        prizes.add(row);
                    }
                    Map<String, Object> luckyBag = new LinkedHashMap<>();
                    luckyBag.put("name", bag.name);
                    luckyBag.put("logo", bag.logo);
                    luckyBag.put("num", String.valueOf(num));
                    Map<String, Object> data = new LinkedHashMap<>();
                    Map<String, Object> from = fromAccount(user);
                    from.put("user_id", user.id);
                    data.put("from_account", from);
                    data.put("to_account", api.toAccount(room, receiver));
                    data.put("lucky_bag", luckyBag);
                    data.put("gift_", prizes);
                    api.push(room, "lucky_bag", "打开了福袋", data);
                }
                return value(user);
            }
        });

        // The room's gift values.
        server.on("live_room/get_room_seat_gift_log", call -> {
            call.user();
            synchronized (api) {
                RoomApi.Room room = api.roomOf(rooms, call);
                if (room == null) {
                    throw new ApiServer.ApiException("房间不存在");
                }
                List<Object> list = new ArrayList<>();
                Map<Integer, String> seats = new LinkedHashMap<>();
                synchronized (room) {
                    if (!room.hostSeatUserId.isEmpty()) {
                        seats.put(0, room.hostSeatUserId);
                    }
                    seats.putAll(room.seats);
                }
                for (Map.Entry<Integer, String> seat : seats.entrySet()) {
                    Store.User seated = store.userById(seat.getValue());
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("user_id", seat.getValue());
                    row.put("user_nickname", nickname(seated));
                    row.put("user_avatar", avatar(seated));
                    row.put("seat_num", seat.getKey());
                    row.put("gift_num", String.valueOf(api.receivedIn(room.id, seat.getValue())));
                    list.add(row);
                }
                return list;
            }
        });
        server.onUnsigned("live_room/get_room_gift_flow", call -> {
            Store.User user = call.user();
            synchronized (api) {
                RoomApi.Room room = rooms.get(call.param("dataId"));
                if (room == null) {
                    throw new ApiServer.ApiException("房间不存在");
                }
                if (!room.canManage(user.id)) {
                    throw new ApiServer.ApiException("40000", "只有房主和管理员可以查看礼物流水");
                }
                return api.giftFlow(store, room, call);
            }
        });
        // The contribution board (live_room/contribute) and the ranking are the same list.
        ApiServer.Endpoint contribution = call -> {
            call.user();
            synchronized (api) {
                RoomApi.Room room = api.roomOf(rooms, call);
                if (room == null) {
                    throw new ApiServer.ApiException("房间不存在");
                }
                // Contribution: the coins each user gave in this room in the period.
                Map<String, Long> coins = new LinkedHashMap<>();
                long since = periodStart(call.param("type"));
                for (Sent sent : api.log) {
                    if (sent.time >= since && room.id.equals(sent.roomId)) {
                        add(coins, sent.fromUserId, sent.coins);
                    }
                }
                return rank(store, coins, call.intParam("page", 1));
            }
        };
        server.on("live_room/contributionRanking", contribution);
        server.on("live_room/contribute", contribution);
        server.on("live_room/richRanking", call -> {
            call.user();
            synchronized (api) {
                RoomApi.Room room = api.roomOf(rooms, call);
                if (room == null) {
                    throw new ApiServer.ApiException("房间不存在");
                }
                // Wealth: the room's people (in it now, or who gave in it) by the coins they gave
                // anywhere in the period.
                Set<String> people = new LinkedHashSet<>();
                synchronized (room) {
                    people.addAll(room.online);
                }
                for (Sent sent : api.log) {
                    if (room.id.equals(sent.roomId)) {
                        people.add(sent.fromUserId);
                    }
                }
                Map<String, Long> coins = new LinkedHashMap<>();
                long since = periodStart(call.param("type"));
                for (Sent sent : api.log) {
                    if (sent.time >= since && people.contains(sent.fromUserId)) {
                        add(coins, sent.fromUserId, sent.coins);
                    }
                }
                return rank(store, coins, call.intParam("page", 1));
            }
        });

        // Interactions.
        server.onUnsigned("live_room/get_interaction", call -> {
            call.user();
            String screen = call.param("type");
            List<Object> list = new ArrayList<>();
            for (Interaction item : api.interactions) {
                if (screen.isEmpty() || screen.equals(item.isScreen)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", item.id);
                    row.put("name", item.name);
                    row.put("rule_type", item.ruleType);
                    row.put("is_screen", item.isScreen);
                    list.add(row);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", list);
            return answer;
        });
        server.on("live_room/interaction", call -> {
            Store.User user = call.user();
            RoomApi.Room room = api.roomOf(rooms, call);
            if (room == null) {
                throw new ApiServer.ApiException("房间不存在");
            }
            Interaction item = null;
            for (Interaction each : api.interactions) {
                if (each.id.equals(call.param("id").trim())) {
                    item = each;
                }
            }
            if (item == null) {
                throw new ApiServer.ApiException("互动不存在");
            }
            synchronized (room) {
                if (!room.online.contains(user.id)) {
                    throw new ApiServer.ApiException("你不在房间内");
                }
            }
            String value;
            synchronized (api) {
                value = item.values.get(api.random.nextInt(item.values.size()));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_id", Integer.parseInt(user.id));
            data.put("user_nickname", nickname(user));
            data.put("user_avatar", avatar(user));
            data.put("rule_type", item.ruleType);
            data.put("name", item.name);
            data.put("is_screen", item.isScreen);
            data.put("svga", item.svga);
            // An emoji's value is its picture; a random result's picture shows the result.
            data.put("value", "emoji".equals(item.ruleType) ? api.url(value) : value);
            data.put("image", item.image.isEmpty() ? "" : api.url(String.format(Locale.ROOT, item.image, value)));
            api.push(room, "start_interaction", item.name, data);
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (room) {
                answer.put("room_name", room.name);
                answer.put("room_notice_word", room.notice);
            }
            return answer;
        });

        // Eggs: hammers bought with coins, each smash draws one prize of the mode's pool into the bag.
        server.on("live_room/egg_detail", call -> {
            Store.User user = call.user();
            synchronized (api) {
                Map<String, Object> egg = new LinkedHashMap<>();
                egg.put("coin", String.valueOf(api.hammerCoin));
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("egg_config", get(api.eggConfigs, user.id));
                mine.put("egg_num", get(api.hammers, user.id));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("egg", egg);
                answer.put("user", mine);
                return answer;
            }
        });
        server.on("live_room/buy_egg_num", call -> {
            Store.User user = call.user();
            synchronized (api) {
                int num = call.intParam("num", 0);
                if (num < 1) {
                    throw new ApiServer.ApiException("请选择购买数量");
                }
                api.pool(call.intParam("mode", 0));
                api.pay(user, api.hammerCoin * num);
                api.hammers.put(user.id, get(api.hammers, user.id) + num);
                return null;
            }
        });
        server.on("live_room/break_up_egg", call -> {
            Store.User user = call.user();
            synchronized (api) {
                int num = call.intParam("num", 0);
                int mode = call.intParam("mode", 0);
                Map<Integer, Integer> pool = api.pool(mode);
                if (num < 1) {
                    throw new ApiServer.ApiException("请选择砸蛋次数");
                }
                int have = get(api.hammers, user.id);
                if (have < num) {
                    throw new ApiServer.ApiException("锤子数量不足，请购买锤子");
                }
                api.hammers.put(user.id, have - num);
                Map<Gift, Integer> won = api.draw(pool, num);
                api.keep(api.eggDraws, user, new Draw(System.currentTimeMillis(), mode, num, won));
                PersonalApi.eggWon(server, user, mode, num, won);
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Gift, Integer> prize : won.entrySet()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("gift_name", prize.getKey().name);
                    row.put("gift_logo", prize.getKey().logo);
                    row.put("gift_coin", String.valueOf(prize.getKey().coin));
                    row.put("gift_num", String.valueOf(prize.getValue()));
                    list.add(row);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("gift", list);
                return answer;
            }
        });
        server.on("live_room/egg_winning_log", call -> {
            Store.User user = call.user();
            synchronized (api) {
                int mode = call.intParam("mode", 0);
                List<Object> rows = new ArrayList<>();
                for (Draw draw : api.draws(api.eggDraws, user)) {
                    if (draw.mode != mode) {
                        continue;
                    }
                    List<Object> won = new ArrayList<>();
                    for (Map.Entry<Gift, Integer> prize : draw.won.entrySet()) {
                        Map<String, Object> gift = new LinkedHashMap<>();
                        gift.put("gift_id", String.valueOf(prize.getKey().id));
                        gift.put("gift_name", prize.getKey().name);
                        gift.put("gift_logo", prize.getKey().logo);
                        gift.put("gift_num", String.valueOf(prize.getValue()));
                        won.add(gift);
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("create_time", draw.time / 1000);
                    row.put("egg_pond_type", draw.count);
                    row.put("mode", draw.mode);
                    row.put("gift", won);
                    rows.add(row);
                }
                return page(rows, call.intParam("page", 1));
            }
        });
        server.on("live_room/set_egg_config", call -> {
            Store.User user = call.user();
            synchronized (api) {
                api.eggConfigs.put(user.id, call.intParam("egg_config", 0));
                return null;
            }
        });

        // The tree: fertiliser bought with coins, each fertilising draws one prize into the bag.
        server.onUnsigned("tree/getusermanure", call -> {
            Store.User user = call.user();
            synchronized (api) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("manure_num", get(api.manure, user.id));
                return answer;
            }
        });
        server.onUnsigned("tree/getusermanurelist", call -> {
            call.user();
            return new ArrayList<Object>(api.treePrices);
        });
        server.on("tree/buywater", call -> {
            Store.User user = call.user();
            synchronized (api) {
                Map<String, Object> price = null;
                for (Map<String, Object> each : api.treePrices) {
                    if (each.get("id").equals(call.param("manureId"))) {
                        price = each;
                    }
                }
                if (price == null) {
                    throw new ApiServer.ApiException("请选择购买数量");
                }
                api.pay(user, Long.parseLong((String) price.get("money")));
                int num = get(api.manure, user.id) + (Integer) price.get("num");
                api.manure.put(user.id, num);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("manure_num", num);
                answer.put("coin", String.valueOf(coins(user)));
                return answer;
            }
        });
        server.on("tree/manure", call -> {
            Store.User user = call.user();
            synchronized (api) {
                int num = call.intParam("type", 0);
                if (num < 1) {
                    throw new ApiServer.ApiException("请选择施肥次数");
                }
                int have = get(api.manure, user.id);
                if (have < num) {
                    throw new ApiServer.ApiException("肥料不足，请购买肥料");
                }
                api.manure.put(user.id, have - num);
                Map<Gift, Integer> won = api.draw(api.treePrizes, num);
                api.keep(api.treeDraws, user, new Draw(System.currentTimeMillis(), 0, num, won));
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Gift, Integer> prize : won.entrySet()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("gift_id", prize.getKey().id);
                    row.put("name", prize.getKey().name);
                    row.put("logo", prize.getKey().logo);
                    row.put("svga", prize.getKey().svga);
                    row.put("reward_gift_num", prize.getValue());
                    row.put("reward_gift_value", String.valueOf(prize.getKey().coin));
                    row.put("reward_gift_total", bagCount(api.bag(user.id), prize.getKey()));
                    list.add(row);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("manure_num", have - num);
                answer.put("gift", list);
                return answer;
            }
        });
        server.on("tree/getmanurelog", call -> {
            Store.User user = call.user();
            synchronized (api) {
                List<Object> rows = new ArrayList<>();
                for (Draw draw : api.draws(api.treeDraws, user)) {
                    List<Object> won = new ArrayList<>();
                    for (Map.Entry<Gift, Integer> prize : draw.won.entrySet()) {
                        Map<String, Object> gift = new LinkedHashMap<>();
                        gift.put("name", prize.getKey().name);
                        gift.put("logo", prize.getKey().logo);
                        gift.put("reward_gift_num", String.valueOf(prize.getValue()));
                        won.add(gift);
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("manure_num", draw.count);
                    row.put("gift", won);
                    rows.add(row);
                }
                return page(rows, call.intParam("page", 1));
            }
        });

        // Welfare offers: an order is made for the offer; it stays unpaid (no payment service).
        server.onUnsigned("welfare/index_list", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            for (JsonObject offer : api.offers) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", offer.get("id").getAsString());
                row.put("money", offer.get("money").getAsString());
                List<Object> products = new ArrayList<>();
                for (JsonElement each : offer.getAsJsonArray("product")) {
                    JsonObject product = each.getAsJsonObject();
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", product.get("name").getAsString());
                    item.put("type", product.get("type").getAsString());
                    item.put("day", product.get("day").getAsString());
                    item.put("describe", product.get("describe").getAsString());
                    item.put("image", api.url(product.get("image").getAsString()));
                    products.add(item);
                }
                row.put("product", products);
                list.add(row);
            }
            return listOf(list);
        });
        server.on("welfare/buy", call -> {
            Store.User user = call.user();
            synchronized (api) {
                JsonObject offer = null;
                for (JsonObject each : api.offers) {
                    if (each.get("id").getAsString().equals(call.param("id"))) {
                        offer = each;
                    }
                }
                if (offer == null) {
                    throw new ApiServer.ApiException("套餐不存在");
                }
                String payType = call.param("paytype");
                if (!"wechat".equals(payType) && !"alipay".equals(payType)) {
                    throw new ApiServer.ApiException("请选择支付方式");
                }
                Order order = new Order(String.format(Locale.ROOT, "WF%08d", api.nextOrder++), user.id,
                        offer.get("id").getAsString(), offer.get("money").getAsString(), payType);
                api.orders.add(order);
                server.log("welfare order " + order.orderNo + " for user " + user.id + ": " + order.money + " yuan by " + payType + ", unpaid");
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("order_no", order.orderNo);
                answer.put("paytype", payType);
                // What the payment app would be handed: here only the order, which nobody pays.
                answer.put("data", order.orderNo);
                answer.put("paid", order.paid);
                return answer;
            }
        });
        server.onUnsigned("welfare/records_list", call -> {
            call.user();
            synchronized (api) {
                List<Object> list = new ArrayList<>();
                for (int i = api.orders.size() - 1; i >= 0; i--) {
                    Order order = api.orders.get(i);
                    if (order.paid) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("user_nickname", nickname(store.userById(order.userId)));
                        row.put("money", order.money);
                        list.add(row);
                    }
                }
                return listOf(list);
            }
        });
    }

    // ---- money, bags and receivers ----

    static long coins(Store.User user) {
        Object coin = user.info.get("coin");
        try {
            return coin == null ? 0 : (long) Double.parseDouble(String.valueOf(coin).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Takes the price from the user's coins, or refuses when they have too few. */
    private void pay(Store.User user, long price) throws ApiServer.ApiException {
        long have = coins(user);
        if (price > have) {
            throw new ApiServer.ApiException(TOO_FEW_COINS);
        }
        user.info.put("coin", String.valueOf(have - price));
    }

    private static Map<String, Object> value(Store.User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("value", String.valueOf(coins(user)));
        return answer;
    }

    private static int count(ApiServer.Call call) throws ApiServer.ApiException {
        int num = call.intParam("num", 0);
        if (num < 1) {
            throw new ApiServer.ApiException("请选择礼物数量");
        }
        return num;
    }

    private Map<String, BagEntry> bag(String userId) {
        Map<String, BagEntry> bag = bags.get(userId);
        return bag == null ? Collections.<String, BagEntry>emptyMap() : bag;
    }

    private static int bagCount(Map<String, BagEntry> bag, Gift gift) {
        for (BagEntry entry : bag.values()) {
            if (entry.gift == gift) {
                return entry.num;
            }
        }
        return 0;
    }

    private void bagAdd(String userId, Gift gift, int num) {
        Map<String, BagEntry> bag = bags.get(userId);
        if (bag == null) {
            bag = new LinkedHashMap<>();
            bags.put(userId, bag);
        }
        for (BagEntry entry : bag.values()) {
            if (entry.gift == gift) {
                entry.num += num;
                return;
            }
        }
        BagEntry entry = new BagEntry(String.valueOf(nextBagId++), gift);
        entry.num = num;
        bag.put(entry.id, entry);
    }

    private BagEntry bagEntry(Store.User user, String bagId) throws ApiServer.ApiException {
        BagEntry entry = bag(user.id).get(bagId.trim());
        if (entry == null) {
            throw new ApiServer.ApiException("背包里没有这个礼物");
        }
        return entry;
    }

    private void takeFromBag(Store.User user, BagEntry entry, int num) throws ApiServer.ApiException {
        if (entry.num < num) {
            throw new ApiServer.ApiException("背包礼物数量不足");
        }
        entry.num -= num;
        if (entry.num == 0) {
            bags.get(user.id).remove(entry.id);
        }
    }

    /** The room the call names; null when it names none (a gift outside any room). */
    private RoomApi.Room roomOf(RoomApi.Rooms rooms, ApiServer.Call call) throws ApiServer.ApiException {
        String roomId = call.param("room_id").trim();
        if (roomId.isEmpty() || "null".equals(roomId)) {
            return null;
        }
        RoomApi.Room room = rooms.get(roomId);
        if (room == null) {
            throw new ApiServer.ApiException("房间不存在");
        }
        return room;
    }

    /**
     * The users named (comma-separated ids). In a room they must be in it or on a seat; naming
     * nobody gives a batch to everyone on the seats (the host seat too) but the sender.
     */
    private List<Store.User> receivers(Store store, RoomApi.Room room, Store.User sender, String ids, boolean batch) throws ApiServer.ApiException {
        Set<String> named = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                named.add(id.trim());
            }
        }
        if (named.isEmpty() && batch && room != null) {
            synchronized (room) {
                if (!room.hostSeatUserId.isEmpty()) {
                    named.add(room.hostSeatUserId);
                }
                named.addAll(room.seats.values());
            }
            named.remove(sender.id);
        }
        if (named.isEmpty()) {
            throw new ApiServer.ApiException("请选择收礼人");
        }
        List<Store.User> users = new ArrayList<>();
        for (String id : named) {
            Store.User user = store.userById(id);
            if (user == null) {
                throw new ApiServer.ApiException("用户不存在");
            }
            if (room != null) {
                synchronized (room) {
                    if (!room.online.contains(id) && room.seatOf(id) == 0 && !id.equals(room.hostSeatUserId)) {
                        throw new ApiServer.ApiException(nickname(user) + " 不在房间内");
                    }
                }
            }
            users.add(user);
        }
        return users;
    }

    // ---- giving ----

    /** Records one gift (num of it) and counts it for the rankings and the receiver's records. */
    private void record(RoomApi.Room room, Store.User from, Store.User to, Gift gift, int num) {
        Sent sent = new Sent(room == null ? "" : room.id, from.id, to.id, gift, num, System.currentTimeMillis());
        log.add(sent);
        HomeApi.recordGift(server, sent.roomId, from.id, to.id, sent.coins);
        MessageApi.addGiftLog(server, from.id, to.id, gift.logo, num);
    }

    /** Gives num of the gift to each receiver; in a room, the room sees it. */
    private void give(RoomApi.Room room, Store.User from, List<Store.User> to, Gift gift, int num) {
        List<Object> accounts = new ArrayList<>();
        for (Store.User receiver : to) {
            record(room, from, receiver, gift, num);
            if (room != null) {
                accounts.add(toAccount(room, receiver));
            }
        }
        if (room == null) {
            return;
        }
        Map<String, Object> giftData = giftRow(gift);
        giftData.put("gift_logo", gift.logo);
        giftData.put("num", String.valueOf(num));
        giftData.put("gift_num", String.valueOf(num));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("from_account", fromAccount(from));
        data.put("to_account", accounts);
        data.put("gift", giftData);
        data.put("room", roomData(room));
        push(room, "send_gift", "送出礼物", data);
        PersonalApi.giftGiven(room, gift.coin * num, data);
    }

    /** The room part of a gift message: its category and the coins of all gifts given in it. */
    private Map<String, Object> roomData(RoomApi.Room room) {
        Map<String, Object> roomData = new LinkedHashMap<>();
        roomData.put("room_id", room.id);
        roomData.put("room_category", room.category);
        roomData.put("gift_num", receivedIn(room.id, null));
        return roomData;
    }

    /** Coins of gifts received in the room by the user (any user for null). */
    private long receivedIn(String roomId, String userId) {
        long coins = 0;
        for (Sent sent : log) {
            if (sent.roomId.equals(roomId) && (userId == null || sent.toUserId.equals(userId))) {
                coins += sent.coins;
            }
        }
        return coins;
    }

    private Map<String, Object> giftRow(Gift gift) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(gift.id));
        row.put("name", gift.name);
        row.put("logo", gift.logo);
        row.put("svga", gift.svga);
        row.put("coin", String.valueOf(gift.coin));
        return row;
    }

    private static Map<String, Object> fromAccount(Store.User user) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("user_id", Integer.parseInt(user.id));
        account.put("user_nickname", nickname(user));
        account.put("user_avatar", avatar(user));
        return account;
    }

    /** A receiver as the room shows it: its seat ("0" off the numbered seats) and its room total. */
    private Map<String, Object> toAccount(RoomApi.Room room, Store.User user) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("user_id", Integer.parseInt(user.id));
        account.put("user_nickname", nickname(user));
        account.put("user_avatar", avatar(user));
        account.put("gift_num", (int) receivedIn(room.id, user.id));
        synchronized (room) {
            account.put("seat_num", String.valueOf(room.seatOf(user.id)));
        }
        account.put("user_enter_room_id", room.id);
        return account;
    }

    /** The room message as ImManager reads it: type, msg, room_id and data (with room_id too). */
    private void push(RoomApi.Room room, String type, String msg, Map<String, Object> data) {
        data.put("room_id", room.id);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("msg", msg);
        body.put("room_id", room.id);
        body.put("data", data);
        TIMServerPush.pushToGroup(room.id, gson.toJson(body));
    }

    // ---- draws ----

    private Map<Integer, Integer> pool(int mode) throws ApiServer.ApiException {
        Map<Integer, Integer> pool = eggPools.get(mode);
        if (pool == null) {
            throw new ApiServer.ApiException("该模式未开放");
        }
        return pool;
    }

    /** Draws count prizes by their weights: each gift won and how many times. */
    private Map<Gift, Integer> draw(Map<Integer, Integer> prizes, int count) {
        int total = 0;
        for (int weight : prizes.values()) {
            total += weight;
        }
        Map<Gift, Integer> won = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            int pick = random.nextInt(total);
            for (Map.Entry<Integer, Integer> prize : prizes.entrySet()) {
                pick -= prize.getValue();
                if (pick < 0) {
                    Gift gift = gifts.get(prize.getKey());
                    Integer sum = won.get(gift);
                    won.put(gift, (sum == null ? 0 : sum) + 1);
                    break;
                }
            }
        }
        return won;
    }

    /** Keeps a smash or a fertilising (newest first) and puts what it won into the user's bag. */
    private void keep(Map<String, List<Draw>> draws, Store.User user, Draw draw) {
        List<Draw> list = draws.get(user.id);
        if (list == null) {
            list = new ArrayList<>();
            draws.put(user.id, list);
        }
        list.add(0, draw);
        for (Map.Entry<Gift, Integer> prize : draw.won.entrySet()) {
            bagAdd(user.id, prize.getKey(), prize.getValue());
        }
    }

    private List<Draw> draws(Map<String, List<Draw>> draws, Store.User user) {
        List<Draw> list = draws.get(user.id);
        return list == null ? Collections.<Draw>emptyList() : list;
    }

    // ---- the gift flow and rankings ----

    private Object giftFlow(Store store, RoomApi.Room room, ApiServer.Call call) throws ApiServer.ApiException {
        Set<String> actions = new LinkedHashSet<>();
        for (String action : call.param("type").split(",")) {
            actions.add(action.trim());
        }
        long today = periodStart("day");
        long yesterday = today - 24L * 3600 * 1000;
        long week = periodStart("week");
        long prevWeek = week - 7L * 24 * 3600 * 1000;
        Map<String, Object> answer = new LinkedHashMap<>();
        if (actions.contains("today")) {
            answer.put("today", String.valueOf(roomCoins(room, today, Long.MAX_VALUE)));
        }
        if (actions.contains("yesterday")) {
            answer.put("yesterday", String.valueOf(roomCoins(room, yesterday, today)));
        }
        if (actions.contains("week")) {
            answer.put("week", String.valueOf(roomCoins(room, week, Long.MAX_VALUE)));
            answer.put("week_coin", String.valueOf(roomCoins(room, week, Long.MAX_VALUE)));
        }
        if (actions.contains("prev_week")) {
            answer.put("prev_week", String.valueOf(roomCoins(room, prevWeek, week)));
        }
        if (actions.contains("detail")) {
            long from = date(call.param("last"), 0);
            long to = date(call.param("extra"), -1);
            to = to < 0 ? Long.MAX_VALUE : to + 24L * 3600 * 1000;
            List<Object> rows = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            for (int i = log.size() - 1; i >= 0; i--) {
                Sent sent = log.get(i);
                if (sent.roomId.equals(room.id) && sent.time >= from && sent.time < to) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    Store.User giver = store.userById(sent.fromUserId);
                    row.put("user_nickname", nickname(giver));
                    row.put("user_avatar", avatar(giver));
                    row.put("to_user_nickname", nickname(store.userById(sent.toUserId)));
                    row.put("gift_name", sent.gift.name);
                    row.put("gift_logo", sent.gift.logo);
                    row.put("gift_num", sent.num);
                    row.put("gift_coin", String.valueOf(sent.coins));
                    row.put("create_time", format.format(new Date(sent.time)));
                    rows.add(row);
                }
            }
            int page = Math.max(1, call.intParam("page", 1));
            int start = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("current_page", page);
            detail.put("data", rows.subList(start, Math.min(rows.size(), start + PAGE_SIZE)));
            detail.put("last_page", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            answer.put("detail", detail);
        }
        return answer;
    }

    private long roomCoins(RoomApi.Room room, long from, long to) {
        long coins = 0;
        for (Sent sent : log) {
            if (sent.roomId.equals(room.id) && sent.time >= from && sent.time < to) {
                coins += sent.coins;
            }
        }
        return coins;
    }

    /** A "yyyy-MM-dd" date's start (ms); the fallback for an empty or bad date. */
    private static long date(String text, long fallback) {
        if (text == null || text.trim().isEmpty()) {
            return fallback;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    private static void add(Map<String, Long> coins, String userId, long value) {
        Long sum = coins.get(userId);
        coins.put(userId, (sum == null ? 0 : sum) + value);
    }

    /** The users by their coins, most first, one page of them: {list}. */
    private static Object rank(Store store, final Map<String, Long> coins, int page) {
        List<String> order = new ArrayList<>(coins.keySet());
        Collections.sort(order, (a, b) -> Long.compare(coins.get(b), coins.get(a)));
        int start = Math.min(order.size(), (Math.max(1, page) - 1) * PAGE_SIZE);
        List<Object> list = new ArrayList<>();
        for (String userId : order.subList(start, Math.min(order.size(), start + PAGE_SIZE))) {
            Store.User user = store.userById(userId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", userId);
            row.put("user_nickname", nickname(user));
            row.put("user_avatar", avatar(user));
            row.put("coin", String.valueOf(coins.get(userId)));
            list.add(row);
        }
        return listOf(list);
    }

    /** The start of the period the app names (week, total); anything else is today. */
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
            int sinceMonday = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            start.add(Calendar.DAY_OF_YEAR, -sinceMonday);
        }
        return start.getTimeInMillis();
    }

    // ---- answers ----

    private static Map<String, Object> listOf(List<Object> list) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        return answer;
    }

    /** One page of a paged list: {data, has_more}. */
    private static Map<String, Object> page(List<Object> rows, int page) {
        int start = Math.min(rows.size(), (Math.max(1, page) - 1) * PAGE_SIZE);
        int end = Math.min(rows.size(), start + PAGE_SIZE);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", new ArrayList<>(rows.subList(start, end)));
        answer.put("has_more", end < rows.size());
        return answer;
    }

    private static int get(Map<String, Integer> counts, String userId) {
        Integer count = counts.get(userId);
        return count == null ? 0 : count;
    }

    private static String nickname(Store.User user) {
        Object name = user == null ? null : user.info.get("user_nickname");
        return name == null ? "" : String.valueOf(name);
    }

    private static String avatar(Store.User user) {
        Object avatar = user == null ? null : user.info.get("user_avatar");
        return avatar == null ? "" : String.valueOf(avatar);
    }
}
