package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The API server stand-in's wallet area: the balances (coins, user.info "coin"; diamonds,
 * user.info "invite_dot", which the user info shows as the diamonds), the movements by kind
 * (coin, dot, bag), recharge options and orders (no payment service answers here, so every order
 * stays unpaid and no coins are added), the diamond-to-coin combos and exchanges, levels and
 * affinity lists from the gifts given ({@link HomeApi#giftCoins}), feedback, the dress-up shop
 * (headwear, cars, bubbles bought with coins, worn one of each kind at a time), invites (a user's
 * code is the user number; whoever signs up with it rewards the inviter with diamonds), the share
 * backgrounds and the withdraw config.
 */
public class WalletApi {
    public static final String TOO_FEW_DIAMONDS = "钻石不足";
    public static final String TOO_FEW_COINS = "金币不足，请先充值";
    /** The diamonds the inviter gets for each user who signs up with the inviter's code. */
    static final long INVITE_REWARD = 50;
    static final int PAGE_SIZE = 20;
    /** Experience (coins of gifts) a level starts at; the last is the top level. */
    static final long[] LEVELS = {0, 100, 500, 1000, 5000, 10000, 50000, 100000, 500000, 1000000};

    /** A recharge option: coins for money (yuan). */
    static class Recharge {
        final String id;
        final long coin;
        final String money;

        Recharge(String id, long coin, String money) {
            this.id = id;
            this.coin = coin;
            this.money = money;
        }
    }

    /** A diamond-to-coin combo. */
    static class Combo {
        final String id;
        final long dot;
        final long coin;

        Combo(String id, long dot, long coin) {
            this.id = id;
            this.dot = dot;
            this.coin = coin;
        }
    }

    /** A dress-up item of the shop, of one kind (headwear, car, bubble), with its prices. */
    static class Goods {
        final String id;
        final String type;
        final String name;
        final String image;
        final String svga;
        /** Price id to {coins, days}. */
        final Map<String, long[]> prices = new LinkedHashMap<>();

        Goods(String id, String type, String name, String image, String svga) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.image = image;
            this.svga = svga;
        }
    }

    /** An item a user owns: until when, and whether it is worn. */
    static class Owned {
        final Goods goods;
        long expire;
        boolean using;

        Owned(Goods goods) {
            this.goods = goods;
        }
    }

    /** One movement of a wallet (coin, dot, bag). */
    static class Movement {
        final String content;
        final long num;
        final long time;

        Movement(String content, long num, long time) {
            this.content = content;
            this.num = num;
            this.time = time;
        }
    }

    /** This area's data on one server. */
    static class Data {
        final List<Recharge> recharges = new ArrayList<>();
        final List<Combo> combos = new ArrayList<>();
        final Map<String, Goods> goods = new LinkedHashMap<>();
        /** User id, then kind ("coin", "dot", "bag"): newest first. */
        final Map<String, Map<String, List<Movement>>> movements = new LinkedHashMap<>();
        /** User id: the exchanges, newest first, as {dot, coin, time}. */
        final Map<String, List<long[]>> exchanges = new LinkedHashMap<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, String>> feedback = new ArrayList<>();
        /** User id, then goods id. */
        final Map<String, Map<String, Owned>> owned = new LinkedHashMap<>();
        /** Inviter id: the invited users' ids with when they signed up, oldest first. */
        final Map<String, List<Object[]>> invited = new LinkedHashMap<>();
        int nextOrder = 1;
    }

    private static final Map<ApiServer, Data> DATA = Collections.synchronizedMap(new WeakHashMap<ApiServer, Data>());

    private WalletApi() {
    }

    static Data data(ApiServer server) {
        synchronized (DATA) {
            Data data = DATA.get(server);
            if (data == null) {
                data = new Data();
                DATA.put(server, data);
            }
            return data;
        }
    }

    // ---- for other areas ----

    static long coins(Store.User user) {
        return amount(user.info.get("coin"));
    }

    static long diamonds(Store.User user) {
        return amount(user.info.get("invite_dot"));
    }

    /** Adds diamonds (a gift's earnings, a reward, a tester's data) and records the movement. */
    public static void addDiamonds(ApiServer server, Store.User user, long amount, String content) {
        Data data = data(server);
        synchronized (data) {
            user.info.put("invite_dot", String.valueOf(diamonds(user) + amount));
            record(data, user.id, "dot", content, amount);
        }
    }

    /** Records a movement of the user's coins ("coin"), diamonds ("dot") or bag ("bag"). */
    public static void record(ApiServer server, String userId, String kind, String content, long num) {
        Data data = data(server);
        synchronized (data) {
            record(data, userId, kind, content, num);
        }
    }

    /**
     * A user just created by signing up with the invite code (a user number; other codes, such as
     * an agent's, invite nobody): the inviter gets the reward. Returns the user.
     */
    static Store.User signedUp(ApiServer server, Store.User user, String inviteCode) {
        Store.User inviter = null;
        for (Store.User each : server.store.users()) {
            if (each != user && each.number.equals(inviteCode == null ? "" : inviteCode.trim())) {
                inviter = each;
            }
        }
        if (inviter != null) {
            Data data = data(server);
            synchronized (data) {
                listOf(data.invited, inviter.id).add(new Object[]{user.id, System.currentTimeMillis()});
            }
            addDiamonds(server, inviter, INVITE_REWARD, "邀请好友注册奖励");
            server.log("invite: " + user.id + " signed up with the code of " + inviter.id);
        }
        return user;
    }

    /** The link a user shares: the download page with the user's invite code. */
    static String shareUrl(ApiServer server, Store.User user) {
        return server.baseUrl().replace("/api/", "/") + "h5/share?invite_code=" + user.number;
    }

    /** What users wrote as feedback, oldest first: user_id, content, user_link, images. */
    public static List<Map<String, String>> feedback(ApiServer server) {
        Data data = data(server);
        synchronized (data) {
            return new ArrayList<>(data.feedback);
        }
    }

    // ---- the endpoints ----

    static void register(final ApiServer server) {
        final Store store = server.store;
        final Data data = data(server);
        final String media = server.cosBaseUrl();
        data.recharges.addAll(Arrays.asList(new Recharge("1", 60, "6"), new Recharge("2", 300, "30"),
                new Recharge("3", 980, "98"), new Recharge("4", 2980, "298"), new Recharge("5", 5180, "518")));
        data.combos.addAll(Arrays.asList(new Combo("1", 10, 10), new Combo("2", 100, 100),
                new Combo("3", 500, 510), new Combo("4", 1000, 1030), new Combo("5", 5000, 5200)));
        goods(data, media, "1", "headwear", "星光头饰", 300, 1000);
        goods(data, media, "2", "headwear", "王冠头饰", 1000, 3000);
        goods(data, media, "11", "car", "跑车", 2000, 5000);
        goods(data, media, "12", "car", "热气球", 800, 2000);
        goods(data, media, "21", "bubble", "爱心气泡", 100, 300);
        goods(data, media, "22", "bubble", "星空气泡", 200, 500);

        // Balances.
        server.on("live_user/get_burse", call -> balances(call.user()));
        server.onUnsigned("live_user/get_purse", call -> balances(call.user()));
        server.on("live_user/get_coin_dot", call -> balances(call.user()));
        server.on("live_user/detail", call -> {
            Store.User user = call.user();
            String kind = call.param("type");
            if (!Arrays.asList("coin", "dot", "bag").contains(kind)) {
                throw new ApiServer.ApiException("unknown detail type: " + kind);
            }
            synchronized (data) {
                List<Object> rows = new ArrayList<>();
                for (Movement movement : listOf(mapOf(data.movements, user.id), kind)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("content", movement.content);
                    row.put("num", (movement.num > 0 ? "+" : "") + movement.num);
                    row.put("create_time", time(movement.time));
                    rows.add(row);
                }
                return page(rows, call.intParam("page", 1), PAGE_SIZE);
            }
        });

        // Recharge: the options, and orders that nothing here can pay.
        server.on("live_user/get_pay_config", call -> {
            call.user();
            return rechargeList(data);
        });
        server.onUnsigned("live_user/get_pay_combo_list", call -> {
            call.user();
            return rechargeList(data);
        });
        server.on("live_user/wx_pay", call -> order(server, data, call.user(), call.param("id"), "wechat"));
        server.on("live_user/ali_pay", call -> order(server, data, call.user(), call.param("id"), "alipay"));
        server.onUnsigned("live_user/get_web_pay_order", call -> order(server, data, call.user(), call.param("id"),
                "web-" + call.param("payType")));

        // Diamonds to coins.
        server.on("live_user/dot_to_coin_combo", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            for (Combo combo : data.combos) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", combo.id);
                row.put("dot", String.valueOf(combo.dot));
                row.put("coin", String.valueOf(combo.coin));
                list.add(row);
            }
            return listAnswer(list);
        });
        server.on("live_user/dot_to_coin", call -> {
            Store.User user = call.user();
            Combo combo = null;
            for (Combo each : data.combos) {
                if (each.id.equals(call.param("id"))) {
                    combo = each;
                }
            }
            if (combo == null) {
                throw new ApiServer.ApiException("请选择兑换套餐");
            }
            synchronized (data) {
                if (diamonds(user) < combo.dot) {
                    throw new ApiServer.ApiException(TOO_FEW_DIAMONDS);
                }
                user.info.put("invite_dot", String.valueOf(diamonds(user) - combo.dot));
                user.info.put("coin", String.valueOf(coins(user) + combo.coin));
                record(data, user.id, "dot", "兑换金币", -combo.dot);
                record(data, user.id, "coin", "钻石兑换", combo.coin);
                listOf(data.exchanges, user.id).add(0, new long[]{combo.dot, combo.coin, System.currentTimeMillis()});
            }
            return balances(user);
        });
        server.on("live_user/dot_to_coin_log", call -> {
            Store.User user = call.user();
            synchronized (data) {
                List<Object> rows = new ArrayList<>();
                for (long[] exchange : listOf(data.exchanges, user.id)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("dot", String.valueOf(exchange[0]));
                    row.put("coin", String.valueOf(exchange[1]));
                    row.put("create_time", time(exchange[2]));
                    rows.add(row);
                }
                return page(rows, call.intParam("page", 1), PAGE_SIZE);
            }
        });
        server.onUnsigned("system/get_withdraw_config", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("min_dot", "100");
            config.put("dot_to_money_rate", "0.1");
            config.put("ways", Arrays.asList("alipay", "wechat"));
            return config;
        });

        // Levels (wealth: coins of gifts given; charm: received) and affinity lists.
        server.on("live_user/user_level", call -> {
            Store.User user = call.user();
            String type = call.param("type");
            if (!"rich".equals(type) && !"charm".equals(type)) {
                throw new ApiServer.ApiException("unknown level type: " + type);
            }
            long experience = 0;
            for (long coins : HomeApi.giftCoins(server, user.id, "charm".equals(type), "total").values()) {
                experience += coins;
            }
            int level = 0;
            while (level + 1 < LEVELS.length && experience >= LEVELS[level + 1]) {
                level++;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("level", level);
            answer.put("image", media + "/level/" + type + "_" + level + ".png");
            answer.put("experience", experience);
            answer.put("next_experience", level + 1 < LEVELS.length ? LEVELS[level + 1] : 0);
            return answer;
        });
        server.on("anchor/affinity", call -> {
            call.user();
            String userId = call.param("user_id");
            if (store.userById(userId) == null) {
                throw new ApiServer.ApiException("No such user");
            }
            final Map<String, Long> coins = HomeApi.giftCoins(server, userId, true, call.param("type"));
            List<String> givers = new ArrayList<>(coins.keySet());
            Collections.sort(givers, (a, b) -> Long.compare(coins.get(b), coins.get(a)));
            List<Object> list = new ArrayList<>();
            for (String giverId : givers) {
                Store.User giver = store.userById(giverId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", giverId);
                row.put("user_nickname", giver == null ? "" : text(giver.info.get("user_nickname")));
                row.put("user_avatar", giver == null ? "" : text(giver.info.get("user_avatar")));
                row.put("coin", String.valueOf(coins.get(giverId)));
                list.add(row);
            }
            return listAnswer(list);
        });

        server.on("live_user/feedback", call -> {
            Store.User user = call.user();
            String content = call.param("content").trim();
            if (content.isEmpty()) {
                throw new ApiServer.ApiException("请输入反馈内容");
            }
            Map<String, String> feedback = new LinkedHashMap<>();
            feedback.put("user_id", user.id);
            feedback.put("content", content);
            feedback.put("user_link", call.param("user_link").trim());
            feedback.put("images", call.param("images"));
            feedback.put("create_time", time(System.currentTimeMillis()));
            synchronized (data) {
                data.feedback.add(feedback);
            }
            return null;
        });

        // Dress-up: the shop, buying with coins, what the user owns and wears.
        server.on("goods/getGoods", call -> {
            call.user();
            String type = call.param("type");
            List<Object> list = new ArrayList<>();
            for (Goods goods : data.goods.values()) {
                if (goods.type.equals(type)) {
                    Map<String, Object> row = goodsRow(goods);
                    List<Object> prices = new ArrayList<>();
                    for (Map.Entry<String, long[]> price : goods.prices.entrySet()) {
                        Map<String, Object> priceRow = new LinkedHashMap<>();
                        priceRow.put("id", price.getKey());
                        priceRow.put("coin", String.valueOf(price.getValue()[0]));
                        priceRow.put("day", String.valueOf(price.getValue()[1]));
                        prices.add(priceRow);
                    }
                    row.put("price", prices);
                    list.add(row);
                }
            }
            return listAnswer(list);
        });
        server.on("goods/buyHeadwear", call -> buy(data, call, "headwear"));
        server.on("goods/buyCar", call -> buy(data, call, "car"));
        server.on("goods/buybubble", call -> buy(data, call, "bubble"));
        server.onUnsigned("live_user/get_head_wear", call -> ownedList(data, call.user(), "headwear"));
        server.onUnsigned("live_user/get_car", call -> ownedList(data, call.user(), "car"));
        server.onUnsigned("live_user/get_bubble", call -> ownedList(data, call.user(), "bubble"));
        server.on("live_user/useGodos", call -> {
            Store.User user = call.user();
            String action = call.param("action");
            synchronized (data) {
                Owned owned = mapOf(data.owned, user.id).get(call.param("id"));
                if (owned == null || !owned.goods.type.equals(call.param("type"))) {
                    throw new ApiServer.ApiException("你还没有这件装扮");
                }
                if ("use".equals(action)) {
                    if (owned.expire <= System.currentTimeMillis()) {
                        throw new ApiServer.ApiException("装扮已过期");
                    }
                    for (Owned other : mapOf(data.owned, user.id).values()) {
                        if (other.goods.type.equals(owned.goods.type)) {
                            other.using = false;
                        }
                    }
                    owned.using = true;
                } else if ("cancel".equals(action)) {
                    owned.using = false;
                } else {
                    throw new ApiServer.ApiException("unknown action: " + action);
                }
                if ("headwear".equals(owned.goods.type)) {
                    Map<String, Object> headwear = new LinkedHashMap<>();
                    headwear.put("headwear_id", owned.using ? Integer.parseInt(owned.goods.id) : 0);
                    headwear.put("svga", owned.using ? owned.goods.svga : "");
                    user.info.put("headwear", headwear);
                }
            }
            return null;
        });

        // Invites.
        server.on("live_user/invite_dot", call -> {
            Store.User user = call.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (data) {
                answer.put("dot", String.valueOf(diamonds(user)));
                answer.put("invite_dot", String.valueOf(listOf(data.invited, user.id).size() * INVITE_REWARD));
            }
            answer.put("invite_code", user.number);
            answer.put("rule", Arrays.asList(
                    "1. 好友通过你分享的邀请链接下载并注册，你可获得" + INVITE_REWARD + "钻石",
                    "2. 邀请获得的钻石可在钱包中兑换金币"));
            return answer;
        });
        server.on("live_user/invite_dot_detail", call -> {
            Store.User user = call.user();
            synchronized (data) {
                List<Object> rows = new ArrayList<>();
                for (Object[] invite : listOf(data.invited, user.id)) {
                    Store.User invitee = store.userById((String) invite[0]);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("user_nickname", invitee == null ? "" : text(invitee.info.get("user_nickname")));
                    row.put("dot", String.valueOf(INVITE_REWARD));
                    row.put("create_time", time((Long) invite[1]));
                    rows.add(0, row);
                }
                return page(rows, call.intParam("page", 1), PAGE_SIZE);
            }
        });
        server.on("live_user/getInviteList", call -> {
            Store.User user = call.user();
            int size = Math.max(1, call.intParam("page_num", PAGE_SIZE));
            synchronized (data) {
                List<Object> rows = new ArrayList<>();
                for (Object[] invite : listOf(data.invited, user.id)) {
                    Store.User invitee = store.userById((String) invite[0]);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("userId", invite[0]);
                    row.put("nickname", invitee == null ? "" : text(invitee.info.get("user_nickname")));
                    row.put("avatar", invitee == null ? "" : text(invitee.info.get("user_avatar")));
                    row.put("createTime", time((Long) invite[1]));
                    rows.add(0, row);
                }
                return page(rows, call.intParam("page", 1), size);
            }
        });
        server.on("live_room/share_background", call -> {
            Store.User user = call.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("avatar", text(user.info.get("user_avatar")));
            answer.put("background", Arrays.asList(media + "/share/invite-1.jpg", media + "/share/invite-2.jpg"));
            return answer;
        });
    }

    // ---- answers ----

    private static Map<String, Object> balances(Store.User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coin", String.valueOf(coins(user)));
        answer.put("dot", String.valueOf(diamonds(user)));
        return answer;
    }

    private static Map<String, Object> rechargeList(Data data) {
        List<Object> list = new ArrayList<>();
        for (Recharge recharge : data.recharges) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", recharge.id);
            row.put("coin", String.valueOf(recharge.coin));
            row.put("money", recharge.money);
            list.add(row);
        }
        return listAnswer(list);
    }

    /** A recharge order for the option: it stays unpaid, as no payment service answers here. */
    private static Map<String, Object> order(ApiServer server, Data data, Store.User user, String id, String way)
            throws ApiServer.ApiException {
        Recharge recharge = null;
        for (Recharge each : data.recharges) {
            if (each.id.equals(id)) {
                recharge = each;
            }
        }
        if (recharge == null) {
            throw new ApiServer.ApiException("请选择充值金额");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        synchronized (data) {
            order.put("order_no", String.format(Locale.ROOT, "R%d%06d", System.currentTimeMillis() / 1000, data.nextOrder++));
            order.put("user_id", user.id);
            order.put("coin", String.valueOf(recharge.coin));
            order.put("money", recharge.money);
            order.put("pay_way", way);
            order.put("status", "unpaid");
            data.orders.add(order);
        }
        server.log("recharge order " + order.get("order_no") + " of " + user.id + ": " + recharge.money
                + " yuan by " + way + ", unpaid");
        return new LinkedHashMap<>(order);
    }

    private static void goods(Data data, String media, String id, String type, String name, long coinsFor7Days,
                              long coinsFor30Days) {
        Goods goods = new Goods(id, type, name, media + "/goods/" + type + "-" + id + ".png",
                media + "/goods/" + type + "-" + id + ".svga");
        goods.prices.put(id + "07", new long[]{coinsFor7Days, 7});
        goods.prices.put(id + "30", new long[]{coinsFor30Days, 30});
        data.goods.put(id, goods);
    }

    private static Map<String, Object> goodsRow(Goods goods) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", goods.id);
        row.put("name", goods.name);
        row.put("image", goods.image);
        return row;
    }

    /** Buys num times the price's days of the item with coins; owning it already extends it. */
    private static Object buy(Data data, ApiServer.Call call, String type) throws ApiServer.ApiException {
        Store.User user = call.user();
        Goods goods = data.goods.get(call.param("id"));
        if (goods == null || !goods.type.equals(type)) {
            throw new ApiServer.ApiException("该商品不存在");
        }
        long[] price = goods.prices.get(call.param("priceid"));
        if (price == null) {
            throw new ApiServer.ApiException("请选择购买时长");
        }
        int num = Math.max(1, call.intParam("num", 1));
        long cost = price[0] * num;
        synchronized (data) {
            if (coins(user) < cost) {
                throw new ApiServer.ApiException(TOO_FEW_COINS);
            }
            user.info.put("coin", String.valueOf(coins(user) - cost));
            record(data, user.id, "coin", "购买" + goods.name, -cost);
            Owned owned = mapOf(data.owned, user.id).get(goods.id);
            if (owned == null) {
                owned = new Owned(goods);
                mapOf(data.owned, user.id).put(goods.id, owned);
            }
            owned.expire = Math.max(owned.expire, System.currentTimeMillis()) + price[1] * num * 24L * 3600 * 1000;
            Map<String, Object> answer = goodsRow(goods);
            answer.put("expire_time", time(owned.expire));
            answer.put("coin", String.valueOf(coins(user)));
            return answer;
        }
    }

    private static Object ownedList(Data data, Store.User user, String type) {
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (data) {
            for (Owned owned : mapOf(data.owned, user.id).values()) {
                if (owned.goods.type.equals(type) && owned.expire > now) {
                    Map<String, Object> row = goodsRow(owned.goods);
                    row.put("status", owned.using ? "1" : "0");
                    row.put("expire_time", time(owned.expire));
                    list.add(row);
                }
            }
        }
        return listAnswer(list);
    }

    // ---- helpers ----

    private static void record(Data data, String userId, String kind, String content, long num) {
        listOf(mapOf(data.movements, userId), kind).add(0, new Movement(content, num, System.currentTimeMillis()));
    }

    private static <T> List<T> listOf(Map<String, List<T>> lists, String key) {
        List<T> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(key, list);
        }
        return list;
    }

    private static <K, V> Map<K, V> mapOf(Map<String, Map<K, V>> maps, String key) {
        Map<K, V> map = maps.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            maps.put(key, map);
        }
        return map;
    }

    private static Map<String, Object> listAnswer(List<Object> list) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        return answer;
    }

    /** One page of a paged list: {data, has_more}. */
    private static Map<String, Object> page(List<Object> rows, int page, int size) {
        int from = Math.min(rows.size(), (Math.max(1, page) - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", new ArrayList<>(rows.subList(from, to)));
        answer.put("has_more", to < rows.size());
        return answer;
    }

    private static long amount(Object value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
