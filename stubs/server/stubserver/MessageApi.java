/*
 * Keeps one Data per ApiServer in a weak map, created on first use by data(), and register() binds
 * the message, red packet, notification, contact and call-record routes to closures over that
 * server's Data. Handlers that read or change the shared lists hold the Data's lock, while IM
 * pushes and wallet records happen after the lock is released. A sent message goes through chat(),
 * which checks the peer and both blacklist directions, and then through deliver(), which appends
 * the chat, moves both users' session rows to the end with the peer's unread count raised, and
 * pushes the same send_chat message to each side. A single counter, nextId, numbers sessions, red
 * packets and call records alike, and the history, notification, gift and call lists are built
 * newest first before list() or page() cuts them into pages.
 */
package stubserver;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMServerPush;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The API server stand-in's message tab: private chats (sessions with unread counts, history, and
 * each sent message pushed over IM to both sides as the app's "send_chat" message), red packets of
 * coins in a private chat (sent as a "redbag" message; the peer's claim pushes "receive_redbag"),
 * the customer service chat's quick questions, system notifications (pushed as "system_msg"), the
 * gifts a user received, contacts (friends, follows, fans, from the follows {@link RoomApi} keeps)
 * and call records. A blacklist ({@link MineApi}) stops messages either way. Other areas add to
 * this data through the public static methods: gift logs (gift sending), notifications and call
 * records (calls).
 */
public class MessageApi {
    private static final int PAGE_SIZE = 20;
    private static final Map<ApiServer, Data> DATA = new WeakHashMap<>();
    private static final Gson GSON = new Gson();
    /** The customer service chat's quick questions, with ids from 1. */
    /** The service's quick questions, each with the answer the service sends back. */
    private static final String[][] SERVICE_QUESTIONS = {
            {"How do I recharge coins?", "Open Mine > Wallet and choose an amount."},
            {"How do I become an anchor?", "Open Mine > Settings > Anchor certification."},
            {"How do I withdraw diamonds?", "Open Mine > Wallet > Withdraw."}};

    private MessageApi() {
    }

    /** One private message. */
    private static final class Chat {
        String from;
        String to;
        String type;
        String content;
        long time;
        /** A red packet's: its id, coins and state ("0" waiting to be claimed, "1" claimed). */
        String redbagId;
        long coin;
        String bagStatus;
    }

    /** A user's row for one peer in the message list. */
    private static final class Session {
        int id;
        Chat last;
        int unread;
    }

    private static final class Notice {
        String content;
        long time;
    }

    private static final class GiftLog {
        String from;
        String to;
        String logo;
        int num;
        long time;
    }

    private static final class CallRecord {
        String id;
        String caller;
        String callee;
        long duration;
        long time;
        final List<String> deletedBy = new ArrayList<>();
    }

    /** One server's message data; every access holds its lock. */
    private static final class Data {
        final List<Chat> chats = new ArrayList<>();
        /** The red packets' chats by redbag id. */
        final Map<String, Chat> redbags = new LinkedHashMap<>();
        /** Keyed owner + "/" + peer, most recent last. */
        final LinkedHashMap<String, Session> sessions = new LinkedHashMap<>();
        final Map<String, List<Notice>> notices = new LinkedHashMap<>();
        final Map<String, Integer> noticeUnread = new LinkedHashMap<>();
        final List<GiftLog> gifts = new ArrayList<>();
        final List<CallRecord> calls = new ArrayList<>();
        int nextId = 1;

        Session session(String owner, String peer) {
            Session session = sessions.remove(owner + "/" + peer);
            if (session == null) {
                session = new Session();
                session.id = nextId++;
            }
            // Re-inserted, so the sessions stay in the order of their last message.
            sessions.put(owner + "/" + peer, session);
            return session;
        }

        int unreadOf(String userId) {
            int unread = noticeUnread.containsKey(userId) ? noticeUnread.get(userId) : 0;
            for (Map.Entry<String, Session> entry : sessions.entrySet()) {
                if (entry.getKey().startsWith(userId + "/")) {
                    unread += entry.getValue().unread;
                }
            }
            return unread;
        }

        CallRecord callOf(String userId, String id) {
            for (CallRecord record : calls) {
                if (record.id.equals(id) && isMine(record, userId)) {
                    return record;
                }
            }
            return null;
        }
    }

    private static Data data(ApiServer server) {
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

        server.on("live_user/message_list", call -> {
            Store.User me = call.user();
            synchronized (d) {
                List<Object> rows = new ArrayList<>();
                List<Map.Entry<String, Session>> mine = new ArrayList<>();
                for (Map.Entry<String, Session> entry : d.sessions.entrySet()) {
                    if (entry.getKey().startsWith(me.id + "/")) {
                        mine.add(0, entry);
                    }
                }
                for (Map.Entry<String, Session> entry : mine) {
                    Session session = entry.getValue();
                    Store.User peer = store.userById(entry.getKey().substring(me.id.length() + 1));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", session.id);
                    row.put("receive_user_id", peer.id);
                    row.put("user_nickname", peer.info.get("user_nickname"));
                    row.put("user_avatar", peer.info.get("user_avatar"));
                    row.put("user_group_flg", peer.info.get("user_group_flg"));
                    row.put("anchor_certification_flg", peer.info.get("anchor_certification_flg"));
                    row.put("content", session.last.content);
                    row.put("type", session.last.type);
                    row.put("msgnum", session.unread);
                    row.put("last_send_time", session.last.time);
                    row.put("update_time", session.last.time);
                    rows.add(row);
                }
                List<Notice> notices = noticesOf(d, me.id);
                Map<String, Object> notification = new LinkedHashMap<>();
                notification.put("message_content", notices.isEmpty() ? "" : notices.get(notices.size() - 1).content);
                notification.put("create_time", notices.isEmpty() ? 0 : notices.get(notices.size() - 1).time);
                notification.put("msgnum", d.noticeUnread.containsKey(me.id) ? d.noticeUnread.get(me.id) : 0);
                int page = call.intParam("page", 1);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("data", page(rows, page, PAGE_SIZE));
                answer.put("notificationResponse", notification);
                answer.put("has_more", rows.size() > page * PAGE_SIZE);
                return answer;
            }
        });
        server.on("live_user/message_detail", call -> {
            Store.User me = call.user();
            String peer = call.param("user_id");
            synchronized (d) {
                // Newest first; the app turns each page around.
                List<Object> messages = new ArrayList<>();
                for (Chat chat : d.chats) {
                    if ((chat.from.equals(me.id) && chat.to.equals(peer)) || (chat.from.equals(peer) && chat.to.equals(me.id))) {
                        Map<String, Object> message = new LinkedHashMap<>();
                        message.put("send_user_id", chat.from);
                        message.put("type", chat.type);
                        message.put("content", chat.content);
                        message.put("create_time", chat.time);
                        message.put("extra", extra(chat));
                        messages.add(0, message);
                    }
                }
                return list(messages, call.intParam("page", 1), PAGE_SIZE);
            }
        });
        server.on("live_user/clear_unread", call -> {
            Store.User me = call.user();
            synchronized (d) {
                Session session = d.sessions.get(me.id + "/" + call.param("user_id"));
                if (session != null) {
                    session.unread = 0;
                }
                return unread(d, me.id);
            }
        });
        server.on("live_send_msg/send_msg", call -> {
            Store.User me = call.user();
            Store.User to = store.userById(call.param("user_id"));
            String content = call.param("content").trim();
            int auto = call.intParam("auto_id", 0);
            if (content.isEmpty() && auto > 0 && auto <= SERVICE_QUESTIONS.length) {
                // A quick question to the service: it goes out as the user's message and the
                // service's answer comes back.
                deliver(d, chat(server, me, to, "word", SERVICE_QUESTIONS[auto - 1][0]), me, to);
                deliver(d, chat(server, to, me, "word", SERVICE_QUESTIONS[auto - 1][1]), to, me);
                return null;
            }
            if (content.isEmpty()) {
                throw new ApiServer.ApiException("Please enter a message");
            }
            // Files are sent with their kind (image, video); text has none.
            deliver(d, chat(server, me, to, call.param("type").isEmpty() ? "word" : call.param("type"), content), me, to);
            return null;
        });
        server.onUnsigned("red_bag/red_packet_check",
                call -> Collections.singletonMap("coin", String.valueOf(WalletApi.coins(call.user()))));
        server.on("red_bag/send_redbag", call -> {
            Store.User me = call.user();
            Store.User to = store.userById(call.param("user_id"));
            long coin = call.intParam("coin", 0);
            if (coin <= 0) {
                throw new ApiServer.ApiException("Enter the coins to send");
            }
            Chat chat = chat(server, me, to, "redbag", "[红包]");
            synchronized (d) {
                if (coin > WalletApi.coins(me)) {
                    throw new ApiServer.ApiException(WalletApi.TOO_FEW_COINS);
                }
                me.info.put("coin", String.valueOf(WalletApi.coins(me) - coin));
                chat.redbagId = String.valueOf(d.nextId++);
                chat.coin = coin;
                chat.bagStatus = "0";
                d.redbags.put(chat.redbagId, chat);
            }
            WalletApi.record(server, me.id, "coin", "发红包", -coin);
            deliver(d, chat, me, to);
            return Collections.singletonMap("coin", String.valueOf(WalletApi.coins(me)));
        });
        server.on("red_bag/redBagInfo", call -> {
            Store.User me = call.user();
            synchronized (d) {
                Chat chat = d.redbags.get(call.param("redbag_id"));
                if (chat == null || (!chat.from.equals(me.id) && !chat.to.equals(me.id))) {
                    throw new ApiServer.ApiException("No such red packet");
                }
                Store.User from = store.userById(chat.from);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("redbag_id", chat.redbagId);
                info.put("user_id", from.id);
                info.put("user_nickname", from.info.get("user_nickname"));
                info.put("user_avatar", from.info.get("user_avatar"));
                info.put("to_user_id", chat.to);
                info.put("coin", String.valueOf(chat.coin));
                info.put("status", chat.bagStatus);
                info.put("create_time", chat.time);
                return info;
            }
        });
        server.on("red_bag/receive_redbag", call -> {
            Store.User me = call.user();
            Chat chat;
            synchronized (d) {
                chat = d.redbags.get(call.param("redbag_id"));
                if (chat == null || !chat.to.equals(me.id)) {
                    throw new ApiServer.ApiException("No such red packet");
                }
                if (!"0".equals(chat.bagStatus)) {
                    throw new ApiServer.ApiException("This red packet has been opened");
                }
                chat.bagStatus = "1";
                me.info.put("coin", String.valueOf(WalletApi.coins(me) + chat.coin));
            }
            WalletApi.record(server, me.id, "coin", "领红包", chat.coin);
            // From the claimer to the packet's sender, so both chats update the packet's row; no
            // session row changes (del_id 0).
            String push = chatPush("receive_redbag", chat, me, 0, store.userById(chat.from), 0);
            TIMServerPush.pushToUser(me.id, chat.from, push);
            TIMServerPush.pushToUser(chat.from, me.id, push);
            return null;
        });
        server.onUnsigned("live_send_msg/get_service_list", call -> {
            call.user();
            List<Object> questions = new ArrayList<>();
            for (String[] asked : SERVICE_QUESTIONS) {
                Map<String, Object> question = new LinkedHashMap<>();
                question.put("id", questions.size() + 1);
                question.put("title", asked[0]);
                questions.add(question);
            }
            return questions;
        });
        server.on("live_send_msg/delete_dialog", call -> {
            Store.User me = call.user();
            synchronized (d) {
                for (Iterator<Map.Entry<String, Session>> it = d.sessions.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Session> entry = it.next();
                    if (entry.getKey().startsWith(me.id + "/") && call.param("id").equals(String.valueOf(entry.getValue().id))) {
                        it.remove();
                        return null;
                    }
                }
            }
            throw new ApiServer.ApiException("No such conversation");
        });
        server.on("live_user/system_message_detail", call -> {
            Store.User me = call.user();
            synchronized (d) {
                List<Object> items = new ArrayList<>();
                for (Notice notice : noticesOf(d, me.id)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("message_content", notice.content);
                    item.put("create_time", notice.time);
                    item.put("link_type", "");
                    item.put("message_url", "");
                    items.add(0, item);
                }
                return list(items, call.intParam("page", 1), PAGE_SIZE);
            }
        });
        server.on("live_user/clear_system_unread", call -> {
            Store.User me = call.user();
            synchronized (d) {
                d.noticeUnread.remove(me.id);
                return unread(d, me.id);
            }
        });
        server.on("live_send_msg/sendsystemmsg", call -> {
            call.user();
            Store.User to = store.userById(call.param("to_user_id"));
            if (to == null) {
                throw new ApiServer.ApiException("No such user");
            }
            if (call.param("content").trim().isEmpty()) {
                throw new ApiServer.ApiException("Please enter a message");
            }
            sendNotice(server, to.id, call.param("content").trim());
            return null;
        });
        server.on("live_user/gift_log", call -> {
            Store.User me = call.user();
            synchronized (d) {
                List<Object> items = new ArrayList<>();
                for (GiftLog gift : d.gifts) {
                    if (gift.to.equals(me.id)) {
                        Store.User from = store.userById(gift.from);
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("user_nickname", from == null ? "" : from.info.get("user_nickname"));
                        item.put("user_avatar", from == null ? "" : from.info.get("user_avatar"));
                        item.put("gift_logo", gift.logo);
                        item.put("gift_number", String.valueOf(gift.num));
                        item.put("create_time", gift.time);
                        items.add(0, item);
                    }
                }
                return list(items, call.intParam("page", 1), PAGE_SIZE);
            }
        });
        server.on("live_user/address_list", call -> {
            Store.User me = call.user();
            String type = call.param("type");
            String search = call.param("user_nickname").trim().toLowerCase();
            List<String> followed = follows(server, me.id);
            List<String> fans = fans(server, me.id);
            synchronized (d) {
                List<String> ids = new ArrayList<>("attention".equals(type) ? followed : fans);
                if ("friend".equals(type)) {
                    ids.retainAll(followed);
                }
                List<Object> contacts = new ArrayList<>();
                for (String id : ids) {
                    Store.User user = store.userById(id);
                    String nickname = String.valueOf(user.info.get("user_nickname"));
                    if (!search.isEmpty() && !nickname.toLowerCase().contains(search)) {
                        continue;
                    }
                    Map<String, Object> contact = new LinkedHashMap<>();
                    contact.put("user_id", id);
                    contact.put("user_nickname", nickname);
                    contact.put("user_avatar", user.info.get("user_avatar"));
                    contact.put("status", followed.contains(id) ? (fans.contains(id) ? "friend" : "attention") : "fans");
                    contact.put("user_status", id.equals(TIMManager.getInstance().getLoginUser()) ? "online" : "offline");
                    contact.put("affinity", String.valueOf(affinity(d, me.id, id)));
                    contacts.add(contact);
                }
                return list(contacts, call.intParam("page", 1), PAGE_SIZE);
            }
        });
        server.onUnsigned("camera/get_phone_record_list", call -> {
            Store.User me = call.user();
            synchronized (d) {
                List<Object> records = new ArrayList<>();
                for (CallRecord record : d.calls) {
                    if (isMine(record, me.id)) {
                        Store.User other = store.userById(record.caller.equals(me.id) ? record.callee : record.caller);
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", record.id);
                        item.put("user_id", other.id);
                        item.put("user_nickname", other.info.get("user_nickname"));
                        item.put("user_avatar", other.info.get("user_avatar"));
                        item.put("duration", record.duration);
                        item.put("create_time", record.time);
                        records.add(0, item);
                    }
                }
                return list(records, 1, Integer.MAX_VALUE);
            }
        });
        server.on("video_chat/getnearrecordlist", call -> {
            Store.User me = call.user();
            synchronized (d) {
                List<Object> records = new ArrayList<>();
                for (CallRecord record : d.calls) {
                    if (isMine(record, me.id)) {
                        Store.User other = store.userById(record.caller.equals(me.id) ? record.callee : record.caller);
                        Map<String, Object> user = new LinkedHashMap<>();
                        user.put("userId", other.id);
                        user.put("userNickname", other.info.get("user_nickname"));
                        user.put("userAvatar", other.info.get("user_avatar"));
                        user.put("userGender", other.info.get("user_gender"));
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("objectUser", user);
                        item.put("duration", record.duration);
                        item.put("createTime", record.time);
                        records.add(0, item);
                    }
                }
                return list(records, call.intParam("page", 1), Math.max(1, call.intParam("page_num", PAGE_SIZE)));
            }
        });
        server.on("camera/del_call", call -> {
            Store.User me = call.user();
            String id = call.param("id");
            synchronized (d) {
                // No id deletes all of the user's records; the other party keeps theirs.
                if (id.isEmpty()) {
                    for (CallRecord record : d.calls) {
                        if (isMine(record, me.id)) {
                            record.deletedBy.add(me.id);
                        }
                    }
                    return null;
                }
                CallRecord record = d.callOf(me.id, id);
                if (record == null) {
                    throw new ApiServer.ApiException("No such record");
                }
                record.deletedBy.add(me.id);
            }
            return null;
        });
    }

    // ------------------------------------------------------------ for the other areas

    /** Records a gift the receiver got, for the receiver's gift records. */
    public static void addGiftLog(ApiServer server, String fromUserId, String toUserId, String giftLogo, int num) {
        GiftLog gift = new GiftLog();
        gift.from = fromUserId;
        gift.to = toUserId;
        gift.logo = giftLogo;
        gift.num = num;
        gift.time = System.currentTimeMillis() / 1000;
        Data d = data(server);
        synchronized (d) {
            d.gifts.add(gift);
        }
    }

    /** A system notification for the user: kept with its unread count and pushed over IM. */
    public static void sendNotice(ApiServer server, String userId, String content) {
        Notice notice = new Notice();
        notice.content = content;
        notice.time = System.currentTimeMillis() / 1000;
        Data d = data(server);
        synchronized (d) {
            noticesOf(d, userId).add(notice);
            d.noticeUnread.put(userId, (d.noticeUnread.containsKey(userId) ? d.noticeUnread.get(userId) : 0) + 1);
        }
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("type", "system_msg");
        push.put("msg", content);
        TIMServerPush.pushToUser(userId, GSON.toJson(push));
    }

    /** A call between two users, for both users' call records; answers the record's id. */
    public static String addCallRecord(ApiServer server, String callerId, String calleeId, long durationSeconds) {
        CallRecord record = new CallRecord();
        record.caller = callerId;
        record.callee = calleeId;
        record.duration = durationSeconds;
        record.time = System.currentTimeMillis() / 1000;
        Data d = data(server);
        synchronized (d) {
            record.id = String.valueOf(d.nextId++);
            d.calls.add(record);
        }
        return record.id;
    }

    // ------------------------------------------------------------ helpers

    /** The ids of the users the user follows, by id. */
    private static List<String> follows(ApiServer server, String userId) {
        List<String> ids = new ArrayList<>();
        for (Store.User other : usersById(server.store)) {
            if (RoomApi.rooms(server).follows(userId, other.id)) {
                ids.add(other.id);
            }
        }
        return ids;
    }

    /** The ids of the users who follow the user, by id. */
    private static List<String> fans(ApiServer server, String userId) {
        List<String> ids = new ArrayList<>();
        for (Store.User other : usersById(server.store)) {
            if (RoomApi.rooms(server).follows(other.id, userId)) {
                ids.add(other.id);
            }
        }
        return ids;
    }

    private static List<Store.User> usersById(Store store) {
        List<Store.User> users = store.users();
        Collections.sort(users, (a, b) -> Long.compare(Long.parseLong(a.id), Long.parseLong(b.id)));
        return users;
    }

    private static boolean isMine(CallRecord record, String userId) {
        return (record.caller.equals(userId) || record.callee.equals(userId)) && !record.deletedBy.contains(userId);
    }

    private static List<Notice> noticesOf(Data d, String userId) {
        List<Notice> notices = d.notices.get(userId);
        if (notices == null) {
            notices = new ArrayList<>();
            d.notices.put(userId, notices);
        }
        return notices;
    }

    /** The unread count left after a clear: the user's chats and notifications together. */
    private static Object unread(Data d, String userId) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msgnum", d.unreadOf(userId));
        return answer;
    }

    /** Gifts sent between the two users, either way. */
    private static int affinity(Data d, String userId, String otherId) {
        int total = 0;
        for (GiftLog gift : d.gifts) {
            if ((gift.from.equals(userId) && gift.to.equals(otherId)) || (gift.from.equals(otherId) && gift.to.equals(userId))) {
                total += gift.num;
            }
        }
        return total;
    }

    /**
     * A new message from the user to another; refused when there is no such other user or either
     * has blacklisted the other.
     */
    private static Chat chat(ApiServer server, Store.User me, Store.User to, String type, String content) throws ApiServer.ApiException {
        if (to == null || to == me) {
            throw new ApiServer.ApiException("No such user");
        }
        if (MineApi.isBlacklisted(server, to.id, me.id)) {
            throw new ApiServer.ApiException("You can't message this user");
        }
        if (MineApi.isBlacklisted(server, me.id, to.id)) {
            throw new ApiServer.ApiException("You have blacklisted this user");
        }
        Chat chat = new Chat();
        chat.from = me.id;
        chat.to = to.id;
        chat.type = type;
        chat.content = content;
        chat.time = System.currentTimeMillis() / 1000;
        return chat;
    }

    /** Keeps the message in both users' sessions (unread for the peer) and pushes it to both. */
    private static void deliver(Data d, Chat chat, Store.User from, Store.User to) {
        int mine;
        int theirs;
        synchronized (d) {
            d.chats.add(chat);
            Session own = d.session(chat.from, chat.to);
            own.last = chat;
            Session peer = d.session(chat.to, chat.from);
            peer.last = chat;
            peer.unread++;
            mine = own.id;
            theirs = peer.id;
        }
        // The peer gets the message; the sender's own screens show it when its copy arrives.
        String push = chatPush("send_chat", chat, from, mine, to, theirs);
        TIMServerPush.pushToUser(from.id, to.id, push);
        TIMServerPush.pushToUser(to.id, from.id, push);
    }

    /** A red packet's extra in its messages (its id and state); null for other messages. */
    private static Map<String, Object> extra(Chat chat) {
        if (chat.redbagId == null) {
            return null;
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("redbag_id", chat.redbagId);
        extra.put("bag_status", chat.bagStatus);
        return extra;
    }

    /**
     * The message ImManager dispatches (send_chat, receive_redbag): the text, its kind, its extra
     * and both accounts.
     */
    private static String chatPush(String type, Chat chat, Store.User from, int fromSession, Store.User to, int toSession) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", chat.type);
        data.put("from_account", account(from, fromSession));
        data.put("to_account", account(to, toSession));
        data.put("extra", extra(chat));
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("type", type);
        push.put("msg", chat.content);
        push.put("data", data);
        return GSON.toJson(push);
    }

    private static Map<String, Object> account(Store.User user, int session) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("user_id", user.id);
        account.put("user_nickname", user.info.get("user_nickname"));
        account.put("user_avatar", user.info.get("user_avatar"));
        account.put("del_id", session);
        return account;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (int) Math.min(all.size(), (long) Math.max(0, page - 1) * size);
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + size)));
    }

    /** A page of a list in the app's paged-list shape: data and has_more. */
    private static Object list(List<Object> all, int page, int size) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", page(all, page, size));
        answer.put("has_more", (long) Math.max(1, page) * size < all.size());
        return answer;
    }
}
