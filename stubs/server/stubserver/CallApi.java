package stubserver;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMServerPush;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The API server stand-in's one-to-one video calls. A call is an order between a caller and a
 * callee: it rings until the callee accepts or refuses, the caller cancels or either side reports
 * the ring timed out; once accepted it is connected until either side closes it. Each step is
 * signalled to both users over IM as the app's "video_chat" messages (data.tag wait_connect,
 * accept_chat, hang_up, cancel_call, no_one_answering, prepare, send_msg, send_gift,
 * confirm_recharge, close_chat); closing also sends both the call's summary (user_info: the
 * paying caller's spending, anchor_info: the callee's earnings), which the call screen turns into
 * the end screen. The caller pays the callee's price (the anchor price {@link MineApi} keeps) for
 * each minute begun, after the free seconds of a free match; the callee earns it as diamonds, as
 * the gifts given in the call ({@link WalletApi}). Every call ends in both users' call records
 * ({@link MessageApi}).
 */
class CallApi {
    /** How long a call rings on the phones (the app's own timer), and a little more here. */
    static final int RING_SECONDS = 60;
    /** A connected call nobody keeps alive (the app beats every 10 s) is over after this. */
    static final int DROP_SECONDS = 35;
    /** The free seconds of a user's first call, taken by free match. */
    static final int FREE_SECONDS = 60;
    static final String SCREEN_CASE = "请文明通话，禁止任何涉黄涉政内容";

    enum State { RINGING, CONNECTED, REFUSED, CANCELLED, TIMED_OUT, CLOSED }

    /** One call. */
    static final class Order {
        final String no;
        final String caller;
        final String callee;
        final int price;
        final int freeSeconds;
        State state = State.RINGING;
        final long created = System.currentTimeMillis();
        long accepted;
        long lastSeen;
        long duration;
        /** Coins the caller paid for the call so far. */
        long callCoins;
        /** Coins of the gifts each way, by the giver's id. */
        final Map<String, Long> giftCoins = new LinkedHashMap<>();
        boolean warned;

        Order(String no, String caller, String callee, int price, int freeSeconds) {
            this.no = no;
            this.caller = caller;
            this.callee = callee;
            this.price = price;
            this.freeSeconds = freeSeconds;
        }

        boolean has(String userId) {
            return caller.equals(userId) || callee.equals(userId);
        }

        String peerOf(String userId) {
            return caller.equals(userId) ? callee : caller;
        }

        boolean live() {
            return state == State.RINGING || state == State.CONNECTED;
        }

        long gifts(String userId) {
            Long coins = giftCoins.get(userId);
            return coins == null ? 0 : coins;
        }
    }

    /** One server's calls; every access holds its lock. */
    static final class Data {
        final Map<String, Order> orders = new LinkedHashMap<>();
        int next = 1;
    }

    private static final Map<ApiServer, Data> DATA = new WeakHashMap<>();
    private static final Gson GSON = new Gson();

    private CallApi() {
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

    static void register(final ApiServer server) {
        final Store store = server.store;
        final Data d = data(server);

        server.on("video_chat/openvideochat", call -> {
            Store.User me = call.user();
            Store.User to = store.userById(call.param("to_user_id"));
            if (to == null || to == me) {
                throw new ApiServer.ApiException("不能与该用户视频通话");
            }
            return open(server, d, me, to, priceOf(server, to), 0);
        });
        server.on("video_chat/openByFirstOrder", call -> {
            Store.User me = call.user();
            Store.User match = null;
            synchronized (d) {
                for (Order order : d.orders.values()) {
                    if (order.caller.equals(me.id)) {
                        throw new ApiServer.ApiException("免费匹配仅限首次通话");
                    }
                }
                // The newest online anchor who takes calls (camera switch open) and is free.
                for (Store.User user : store.users()) {
                    if (user != me && HomeApi.isAnchor(user) && HomeApi.online(user) && "D".equals(cameraStatus(user))
                            && busyOrder(server, d, user.id) == null
                            && !MineApi.isBlacklisted(server, user.id, me.id) && !MineApi.isBlacklisted(server, me.id, user.id)
                            && (match == null || Long.parseLong(user.id) > Long.parseLong(match.id))) {
                        match = user;
                    }
                }
            }
            if (match == null) {
                throw new ApiServer.ApiException("暂无可匹配的主播，请稍后再试");
            }
            return open(server, d, me, match, priceOf(server, match), FREE_SECONDS);
        });
        server.on("video_chat/acceptvideochat", call -> {
            Store.User me = call.user();
            Order order;
            synchronized (d) {
                order = ringing(server, d, call.param("order_no"), me);
                if (!order.callee.equals(me.id)) {
                    throw new ApiServer.ApiException("只有被呼叫方可以接听");
                }
                order.state = State.CONNECTED;
                order.accepted = System.currentTimeMillis();
                order.lastSeen = order.accepted;
            }
            signal(server, order, "accept_chat", me.id);
            return null;
        });
        server.on("video_chat/connectbeforehangup", call -> {
            Store.User me = call.user();
            Order order;
            synchronized (d) {
                order = ringing(server, d, call.param("order_no"), me);
                if (!order.callee.equals(me.id)) {
                    throw new ApiServer.ApiException("只有被呼叫方可以拒绝");
                }
                order.state = State.REFUSED;
            }
            MessageApi.addCallRecord(server, order.caller, order.callee, 0);
            signal(server, order, "hang_up", me.id);
            return null;
        });
        server.on("video_chat/connectbeforecancelcall", call -> {
            Store.User me = call.user();
            Order order;
            synchronized (d) {
                order = ringing(server, d, call.param("order_no"), me);
                if (!order.caller.equals(me.id)) {
                    throw new ApiServer.ApiException("只有呼叫方可以取消");
                }
                order.state = State.CANCELLED;
            }
            MessageApi.addCallRecord(server, order.caller, order.callee, 0);
            signal(server, order, "cancel_call", me.id);
            return null;
        });
        server.on("camera/timeout", call -> {
            // The ringing screen of either side reports its timer ran out (the order as camera_id).
            Store.User me = call.user();
            Order order;
            synchronized (d) {
                order = mine(server, d, call.param("camera_id"), me);
                if (order.state == State.TIMED_OUT) {
                    return null;
                }
                if (order.state != State.RINGING) {
                    throw new ApiServer.ApiException(order.state == State.CONNECTED ? "通话已接通" : "通话已结束");
                }
                order.state = State.TIMED_OUT;
            }
            MessageApi.addCallRecord(server, order.caller, order.callee, 0);
            signal(server, order, "no_one_answering", me.id);
            return null;
        });
        server.on("video_chat/prepare", call -> {
            Store.User me = call.user();
            Order order;
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (d) {
                order = connected(server, d, call.param("order_no"), me);
                order.lastSeen = System.currentTimeMillis();
                answer.put("coin", (int) balance(me, "coin"));
                answer.put("live_dot", (int) WalletApi.diamonds(me));
                answer.put("live_lock_dot", 0);
                answer.put("start_timing_time", order.accepted / 1000);
            }
            // Each side logs in to the call's media room when its own "prepare" arrives.
            Map<String, Object> data = videoChat(server, order, "prepare", order.caller);
            push(me.id, data);
            return answer;
        });
        server.on("video_chat/keepalive", call -> {
            Store.User me = call.user();
            Order order;
            boolean warn;
            boolean broke;
            synchronized (d) {
                order = connected(server, d, call.param("order_no"), me);
                order.lastSeen = System.currentTimeMillis();
                broke = !bill(server, order, order.lastSeen);
                warn = !broke && !order.warned && order.price > 0
                        && balance(store.userById(order.caller), "coin") < order.price;
                order.warned |= warn;
            }
            if (broke) {
                // The caller can't pay the minute begun: the call ends here.
                close(server, d, order, order.caller);
                throw new ApiServer.ApiException("余额不足，通话已结束");
            }
            if (warn) {
                Map<String, Object> data = videoChat(server, order, "confirm_recharge", order.caller);
                data.put("triggerUserId", order.caller);
                push(order.caller, data);
            }
            return null;
        });
        server.on("video_chat/sendmsgbyvideochat", call -> {
            Store.User me = call.user();
            String content = call.param("content").trim();
            if (content.isEmpty()) {
                throw new ApiServer.ApiException("请输入消息内容");
            }
            Order order;
            synchronized (d) {
                order = connected(server, d, call.param("order_no"), me);
                order.lastSeen = System.currentTimeMillis();
            }
            Map<String, Object> data = videoChat(server, order, "send_msg", me.id);
            data.put("content", content);
            push(order.caller, data);
            push(order.callee, data);
            return null;
        });
        server.on("video_chat/sendgift", call -> {
            Store.User me = call.user();
            int num = call.intParam("gift_num", 0);
            if (num < 1) {
                throw new ApiServer.ApiException("请选择礼物数量");
            }
            Order order;
            Store.User to;
            GiftApi.Gift gift;
            synchronized (d) {
                order = connected(server, d, call.param("order_no"), me);
                if (!order.peerOf(me.id).equals(call.param("to_user_id"))) {
                    throw new ApiServer.ApiException("只能送给通话对方");
                }
                to = store.userById(order.peerOf(me.id));
                // Paid with coins, or taken from the bag (the app names the gift either way).
                gift = GiftApi.giveOutsideRoom(server, me, to, call.param("gift_id"), num, "bag".equals(call.param("source")));
                WalletApi.addDiamonds(server, to, gift.coin * num, "视频通话礼物收益");
                order.giftCoins.put(me.id, order.gifts(me.id) + gift.coin * num);
                order.lastSeen = System.currentTimeMillis();
            }
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("id", gift.id);
            sent.put("name", gift.name);
            sent.put("logo", gift.logo);
            sent.put("svga", gift.svga);
            sent.put("giftNum", String.valueOf(num));
            Map<String, Object> data = videoChat(server, order, "send_gift", me.id);
            data.put("gift", sent);
            push(order.caller, data);
            push(order.callee, data);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("rest_coin", balance(me, "coin"));
            answer.put("value", String.valueOf(balance(me, "coin")));
            return answer;
        });
        server.on("video_chat/closevideochat", call -> {
            Store.User me = call.user();
            Order order;
            synchronized (d) {
                order = connected(server, d, call.param("order_no"), me);
                bill(server, order, System.currentTimeMillis());
            }
            close(server, d, order, me.id);
            return null;
        });
    }

    // ------------------------------------------------------------ the rules

    /** A new ringing order, signalled to both; answers the start as the app reads it. */
    private static Object open(ApiServer server, Data d, Store.User me, Store.User to, int price, int freeSeconds)
            throws ApiServer.ApiException {
        if (MineApi.isBlacklisted(server, to.id, me.id) || MineApi.isBlacklisted(server, me.id, to.id)) {
            throw new ApiServer.ApiException("你们之间不能视频通话");
        }
        if (freeSeconds == 0 && balance(me, "coin") < price) {
            throw new ApiServer.ApiException("金币不足，请先充值");
        }
        Order order;
        synchronized (d) {
            if (busyOrder(server, d, me.id) != null) {
                throw new ApiServer.ApiException("您正在通话中");
            }
            if (busyOrder(server, d, to.id) != null) {
                // The app's code for a busy callee: it shows its own "busy" dialog.
                throw new ApiServer.ApiException("40007", "对方正忙，请稍后再拨");
            }
            order = new Order("VC" + System.currentTimeMillis() + "" + (d.next++), me.id, to.id, price, freeSeconds);
            d.orders.put(order.no, order);
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("coin", String.valueOf(price));
        extra.put("videoChatScreenCase", SCREEN_CASE);
        Map<String, Object> data = videoChat(server, order, "wait_connect", me.id);
        data.put("extra", extra);
        push(order.caller, data);
        push(order.callee, data);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("video_chat_screen_case", SCREEN_CASE);
        answer.put("coin", String.valueOf(price));
        answer.put("send_seconds", freeSeconds);
        answer.put("order_no", order.no);
        return answer;
    }

    /**
     * Charges the caller for every minute begun up to the time, after the free seconds, and pays
     * the callee; false when the caller can't pay (what can be paid is taken).
     */
    private static boolean bill(ApiServer server, Order order, long now) {
        long billable = Math.max(0, now - order.accepted - order.freeSeconds * 1000L);
        long due = (billable + 59999) / 60000 * order.price - order.callCoins;
        if (due <= 0) {
            return true;
        }
        Store.User caller = server.store.userById(order.caller);
        Store.User callee = server.store.userById(order.callee);
        long paid = Math.min(due, balance(caller, "coin"));
        if (paid > 0) {
            caller.info.put("coin", String.valueOf(balance(caller, "coin") - paid));
            WalletApi.record(server, caller.id, "coin", "视频通话", -paid);
            WalletApi.addDiamonds(server, callee, paid, "视频通话收益");
        }
        order.callCoins += paid;
        return paid == due;
    }

    /** Ends a connected call: its record, then the summary and "close_chat" to both. */
    private static void close(ApiServer server, Data d, Order order, String byUserId) {
        synchronized (d) {
            if (order.state != State.CONNECTED) {
                return;
            }
            order.state = State.CLOSED;
            order.duration = (System.currentTimeMillis() - order.accepted) / 1000;
        }
        MessageApi.addCallRecord(server, order.caller, order.callee, order.duration);
        Store.User caller = server.store.userById(order.caller);
        Store.User callee = server.store.userById(order.callee);
        RoomApi.Rooms rooms = RoomApi.rooms(server);
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("user_id", Integer.parseInt(caller.id));
        userInfo.put("user_nickname", caller.info.get("user_nickname"));
        userInfo.put("user_avatar", caller.info.get("user_avatar"));
        // As the end screen reads it: 0 while the viewer (the other side) follows this user.
        userInfo.put("follower_status", rooms.follows(callee.id, caller.id) ? 0 : 1);
        userInfo.put("total_coin", order.callCoins);
        userInfo.put("gift_coin", order.gifts(caller.id));
        Map<String, Object> anchorInfo = new LinkedHashMap<>();
        anchorInfo.put("user_nickname", callee.info.get("user_nickname"));
        anchorInfo.put("user_avatar", callee.info.get("user_avatar"));
        anchorInfo.put("follower_status", rooms.follows(caller.id, callee.id) ? 0 : 1);
        anchorInfo.put("total_live_dot", order.callCoins);
        anchorInfo.put("gift_dot", order.gifts(caller.id));
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("user_info", userInfo);
        summary.put("anchor_info", anchorInfo);
        Map<String, Object> end = new LinkedHashMap<>();
        end.put("type", "video_chat_end");
        end.put("msg", "通话结束，时长" + order.duration + "秒");
        end.put("data", summary);
        TIMServerPush.pushToUser(order.caller, GSON.toJson(end));
        TIMServerPush.pushToUser(order.callee, GSON.toJson(end));
        Map<String, Object> data = videoChat(server, order, "close_chat", byUserId);
        push(order.caller, data);
        push(order.callee, data);
    }

    /**
     * The user's live order (ringing or connected), or null. A ring past its time and a
     * connected call nobody kept alive are over (as the real server's timers would have it).
     */
    private static Order busyOrder(ApiServer server, Data d, String userId) {
        long now = System.currentTimeMillis();
        for (Order order : new ArrayList<>(d.orders.values())) {
            if (order.state == State.RINGING && now - order.created > (RING_SECONDS + 10) * 1000L) {
                order.state = State.TIMED_OUT;
                MessageApi.addCallRecord(server, order.caller, order.callee, 0);
            } else if (order.state == State.CONNECTED && now - order.lastSeen > DROP_SECONDS * 1000L) {
                bill(server, order, order.lastSeen);
                order.state = State.CLOSED;
                order.duration = (order.lastSeen - order.accepted) / 1000;
                MessageApi.addCallRecord(server, order.caller, order.callee, order.duration);
            }
            if (order.live() && order.has(userId)) {
                return order;
            }
        }
        return null;
    }

    private static Order mine(ApiServer server, Data d, String orderNo, Store.User me) throws ApiServer.ApiException {
        busyOrder(server, d, me.id);
        Order order = d.orders.get(orderNo);
        if (order == null || !order.has(me.id)) {
            throw new ApiServer.ApiException("通话不存在");
        }
        return order;
    }

    private static Order ringing(ApiServer server, Data d, String orderNo, Store.User me) throws ApiServer.ApiException {
        Order order = mine(server, d, orderNo, me);
        if (order.state != State.RINGING) {
            throw new ApiServer.ApiException(order.state == State.CONNECTED ? "通话已接通" : "通话已结束");
        }
        return order;
    }

    private static Order connected(ApiServer server, Data d, String orderNo, Store.User me) throws ApiServer.ApiException {
        Order order = mine(server, d, orderNo, me);
        if (order.state != State.CONNECTED) {
            throw new ApiServer.ApiException(order.state == State.RINGING ? "通话尚未接通" : "通话已结束");
        }
        return order;
    }

    /** The callee's price a minute: the anchor's own, the lowest for an anchor without one, else free. */
    private static int priceOf(ApiServer server, Store.User user) {
        MineApi.Data mine = MineApi.data(server);
        synchronized (mine) {
            Integer price = mine.prices.get(user.id);
            if (price != null) {
                return price;
            }
        }
        return HomeApi.isAnchor(user) ? MineApi.MIN_PRICE : 0;
    }

    private static String cameraStatus(Store.User user) {
        Object camera = user.info.get("camera");
        return camera instanceof Map ? String.valueOf(((Map<?, ?>) camera).get("status")) : "";
    }

    private static long balance(Store.User user, String key) {
        Object value = user.info.get(key);
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------ signalling

    /** A video_chat message's data: the tag, the order and both accounts, the acting user first. */
    private static Map<String, Object> videoChat(ApiServer server, Order order, String tag, String fromUserId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tag", tag);
        data.put("orderNo", order.no);
        data.put("fromAccount", account(server, fromUserId, order.peerOf(fromUserId)));
        data.put("toAccount", account(server, order.peerOf(fromUserId), fromUserId));
        return data;
    }

    /** One side as UserAccountBean reads it; isAttention: this side follows the other. */
    private static Map<String, Object> account(ApiServer server, String userId, String otherId) {
        Store.User user = server.store.userById(userId);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("userId", user.id);
        account.put("userNickname", user.info.get("user_nickname"));
        account.put("userAvatar", user.info.get("user_avatar"));
        account.put("isAttention", RoomApi.rooms(server).follows(userId, otherId) ? 1 : 0);
        return account;
    }

    private static void signal(ApiServer server, Order order, String tag, String fromUserId) {
        Map<String, Object> data = videoChat(server, order, tag, fromUserId);
        push(order.caller, data);
        push(order.callee, data);
    }

    private static void push(String userId, Map<String, Object> data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", "video_chat");
        message.put("msg", data.get("tag"));
        message.put("data", data);
        TIMServerPush.pushToUser(userId, GSON.toJson(message));
    }
}
