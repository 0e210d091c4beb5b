package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.TIMServerPush;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * The API server stand-in's voice rooms: entering (with the room password of a locked room),
 * leaving, the host seat and the eight numbered seats, seat locks and invites, mutes, kicks,
 * admins, collections, the room chat and its history, the online list and the member card, and
 * follows (the card's follow button; other areas read them through {@link Rooms}). Each change reaches the room's members as an IM group message through
 * {@link TIMServerPush}, as the real server sends through the IM cloud (the IM group id is the
 * room id; entering adds the user to it and leaving removes them).
 */
public class RoomApi {
    /** The code the app answers with the password dialog (BaseEntityObserver.roomLock). */
    public static final String ROOM_LOCKED = "40001";
    static final int SEATS = 8;
    private static final int PAGE_SIZE = 20;
    private static final int LOG_SIZE = 50;
    private static final Map<ApiServer, Rooms> ROOMS = Collections.synchronizedMap(new WeakHashMap<ApiServer, Rooms>());

    /** One voice room as the server keeps it. */
    public static class Room {
        public final String id;
        public final String ownerId;
        public String name;
        public String label = "";
        public String cover = "";
        public String background = "";
        public String category = "voice";
        public String type = "multi";
        public String notice = "";
        public String welcome = "";
        /** The room password; empty for an open room. */
        public String authKey = "";
        /** Who sits on the host seat; "" when it is free. */
        public String hostSeatUserId = "";
        /** Seat number (1..8) to the user sitting there. */
        public final Map<Integer, String> seats = new TreeMap<>();
        public final Set<Integer> lockedSeats = new HashSet<>();
        public final Set<String> admins = new LinkedHashSet<>();
        public final Set<String> muted = new LinkedHashSet<>();
        /** Users in the room, in the order they entered. */
        public final Set<String> online = new LinkedHashSet<>();
        public final Set<String> collectors = new LinkedHashSet<>();
        /** Users barred from the room (RoomAdminApi): entering is refused to them. */
        public final Set<String> blacklist = new LinkedHashSet<>();
        /** The heart value ("sweet") shows on the seats. */
        public boolean openSweet;
        /** When the room opened, and how many fans its owner had then (the close summary). */
        public final long openedAt = System.currentTimeMillis();
        public int ownerFansAtOpen;
        /** Chat lines, oldest first. */
        final List<Map<String, Object>> messages = new ArrayList<>();

        Room(String id, String ownerId, String name) {
            this.id = id;
            this.ownerId = ownerId;
            this.name = name;
        }

        public boolean isLocked() {
            return !authKey.isEmpty();
        }

        /** The seat the user sits on (1..8), or 0. */
        public int seatOf(String userId) {
            for (Map.Entry<Integer, String> seat : seats.entrySet()) {
                if (seat.getValue().equals(userId)) {
                    return seat.getKey();
                }
            }
            return 0;
        }

        /** "house_admin" for the owner, "admin" for an admin, otherwise "user". */
        public String identityOf(String userId) {
            if (ownerId.equals(userId)) {
                return "house_admin";
            }
            return admins.contains(userId) ? "admin" : "user";
        }

        boolean canManage(String userId) {
            return ownerId.equals(userId) || admins.contains(userId);
        }
    }

    /** The rooms of one server, and who follows whom (the room card's follow button). */
    public static class Rooms {
        private final Map<String, Room> byId = new LinkedHashMap<>();
        private final Map<String, Set<String>> follows = new LinkedHashMap<>();
        private int nextId = 20001;

        /** A new open room with its owner on the host seat. */
        public synchronized Room create(Store.User owner, String name) {
            Room room = new Room(String.valueOf(nextId++), owner.id, name);
            room.hostSeatUserId = owner.id;
            room.ownerFansAtOpen = fansCount(owner.id);
            byId.put(room.id, room);
            return room;
        }

        /** A closed room leaves the server's rooms (and with them the lists). */
        public synchronized void remove(String id) {
            byId.remove(id);
        }

        public synchronized Room get(String id) {
            return byId.get(id);
        }

        public synchronized List<Room> all() {
            return new ArrayList<>(byId.values());
        }

        /** True when the user follows the other. */
        public synchronized boolean follows(String userId, String otherId) {
            Set<String> set = follows.get(userId);
            return set != null && set.contains(otherId);
        }

        /**
         * Follows or unfollows, and keeps the profile counts both users' info shows (attention,
         * fans, friend = followed back) in step.
         */
        synchronized void follow(Store.User user, Store.User other, boolean on) {
            Set<String> set = follows.get(user.id);
            if (set == null) {
                set = new LinkedHashSet<>();
                follows.put(user.id, set);
            }
            if (on) {
                set.add(other.id);
            } else {
                set.remove(other.id);
            }
            count(user);
            count(other);
        }

        private void count(Store.User user) {
            Set<String> set = follows.get(user.id);
            int friends = 0;
            if (set != null) {
                for (String id : set) {
                    if (follows(id, user.id)) {
                        friends++;
                    }
                }
            }
            user.info.put("attention", followingCount(user.id));
            user.info.put("fans", fansCount(user.id));
            user.info.put("friend", friends);
        }

        public synchronized int followingCount(String userId) {
            Set<String> set = follows.get(userId);
            return set == null ? 0 : set.size();
        }

        public synchronized int fansCount(String userId) {
            int fans = 0;
            for (Set<String> set : follows.values()) {
                if (set.contains(userId)) {
                    fans++;
                }
            }
            return fans;
        }
    }

    private RoomApi() {
    }

    /** The rooms kept by this server. */
    public static Rooms rooms(ApiServer server) {
        synchronized (ROOMS) {
            Rooms rooms = ROOMS.get(server);
            if (rooms == null) {
                rooms = new Rooms();
                ROOMS.put(server, rooms);
            }
            return rooms;
        }
    }

    @SuppressWarnings("unchecked")
    static void register(final ApiServer server) {
        final Store store = server.store;
        final Rooms rooms = rooms(server);
        final Gson gson = new GsonBuilder().serializeNulls().create();

        server.on("live_room/enter_room", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                if (room.blacklist.contains(user.id)) {
                    throw new ApiServer.ApiException("你已被房间拉黑，无法进入");
                }
                if (room.isLocked() && !room.ownerId.equals(user.id) && !room.authKey.equals(call.param("room_auth_key"))) {
                    throw new ApiServer.ApiException(ROOM_LOCKED, "房间已上锁，请输入密码");
                }
                boolean entering = !room.online.contains(user.id);
                if (entering && !"0".equals(call.param("is_send_im"))) {
                    // Sent before the user joins the group: the entering device shows its own line.
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("user_id", Integer.parseInt(user.id));
                    data.put("from_account", account(store, room, user.id));
                    push(gson, room, "join", "进入房间", data);
                }
                room.online.add(user.id);
                TIMServerPush.addGroupMember(room.id, user.id);
                if (entering) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("num", room.online.size());
                    push(gson, room, "on_line", "", data);
                }
                return enterResponse(store, room, user);
            }
        });
        server.on("live_room/reconnect", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                inRoom(room, user);
                TIMServerPush.addGroupMember(room.id, user.id);
                return enterResponse(store, room, user);
            }
        });
        server.on("live_room/leave_room", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                if (!room.online.remove(user.id)) {
                    return null;
                }
                TIMServerPush.removeGroupMember(room.id, user.id);
                int seat = room.seatOf(user.id);
                room.seats.remove(seat);
                if (user.id.equals(room.hostSeatUserId)) {
                    room.hostSeatUserId = "";
                    push(gson, room, "down_seat_host", "离开了主持位", from(store, room, user.id));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("user_id", Integer.parseInt(user.id));
                data.put("user_nickname", nickname(store, user.id));
                data.put("seat_num", seat);
                push(gson, room, "leave", "离开房间", data);
                Map<String, Object> count = new LinkedHashMap<>();
                count.put("num", room.online.size());
                push(gson, room, "on_line", "", count);
                return null;
            }
        });
        server.on("live_room/get_room_user_label", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                return labels(room, user.id);
            }
        });
        server.on("live_room/room_detail", call -> {
            call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("is_open_sweet", room.openSweet ? "1" : "0");
                detail.put("room_auth_flg", room.isLocked() ? "Y" : "N");
                detail.put("room_id", room.id);
                detail.put("room_name", room.name);
                detail.put("room_notice_word", room.notice);
                detail.put("room_welcome_word", room.welcome);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("room", detail);
                return answer;
            }
        });

        // ---- seats ----
        server.on("live_room/up_seat", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                inRoom(room, user);
                int seat = call.intParam("seat_num", 0);
                if (seat < 1 || seat > SEATS) {
                    throw new ApiServer.ApiException("请选择麦位");
                }
                if (room.lockedSeats.contains(seat)) {
                    throw new ApiServer.ApiException("该麦位已上锁");
                }
                String sitting = room.seats.get(seat);
                if (sitting != null) {
                    throw new ApiServer.ApiException(sitting.equals(user.id) ? "你已在该麦位上" : "该麦位已有人");
                }
                if (user.id.equals(room.hostSeatUserId)) {
                    throw new ApiServer.ApiException("你在主持位上");
                }
                room.seats.remove(room.seatOf(user.id));
                room.seats.put(seat, user.id);
                push(gson, room, "up_seat", "上了" + seat + "号麦", from(store, room, user.id));
                return null;
            }
        });
        server.on("live_room/down_seat", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                if (room.seatOf(user.id) == 0) {
                    throw new ApiServer.ApiException("你不在麦位上");
                }
                seatDown(store, gson, room, user.id, false);
                return null;
            }
        });
        server.on("live_room/up_host_seat", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                inRoom(room, user);
                if (!room.canManage(user.id)) {
                    throw new ApiServer.ApiException("40000", "只有房主和管理员可以上主持位");
                }
                if (!room.hostSeatUserId.isEmpty()) {
                    throw new ApiServer.ApiException(room.hostSeatUserId.equals(user.id) ? "你已在主持位上" : "主持位已有人");
                }
                if (room.seatOf(user.id) > 0) {
                    seatDown(store, gson, room, user.id, false);
                }
                room.hostSeatUserId = user.id;
                Map<String, Object> data = from(store, room, user.id);
                // The room draws the host's headwear from this message; none is an empty one.
                Map<String, Object> headwear = new LinkedHashMap<>();
                headwear.put("image", "");
                headwear.put("svga", "");
                ((Map<String, Object>) data.get("from_account")).put("headwear", headwear);
                push(gson, room, "up_seat_host", "上了主持位", data);
                return null;
            }
        });
        server.on("live_room/down_host_seat", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                String target = call.param("user_id");
                if (target.isEmpty() || target.equals(user.id)) {
                    if (!user.id.equals(room.hostSeatUserId)) {
                        throw new ApiServer.ApiException("你不在主持位上");
                    }
                    room.hostSeatUserId = "";
                    push(gson, room, "down_seat_host", "离开了主持位", from(store, room, user.id));
                } else {
                    hostDownBy(store, gson, room, user.id, target);
                }
                return null;
            }
        });
        server.on("live_room/room_user_kick_host", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                hostDownBy(store, gson, room, user.id, room.hostSeatUserId);
                return new LinkedHashMap<String, Object>();
            }
        });
        server.on("live_room/invite_up_seat", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                manager(room, user);
                String target = call.param("user_id");
                int seat = call.intParam("seat_num", 0);
                if (!room.online.contains(target)) {
                    throw new ApiServer.ApiException("该用户不在房间内");
                }
                if (seat < 1 || seat > SEATS || room.seats.containsKey(seat) || room.lockedSeats.contains(seat)) {
                    throw new ApiServer.ApiException("该麦位不可用");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("from_account", account(store, room, user.id));
                data.put("to_account", toAccount(store, room, target));
                data.put("seat_num", seat);
                push(gson, room, "invite_up_seat", "邀请你上麦", data);
                return null;
            }
        });
        server.on("live_room/lock_seat", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                manager(room, user);
                int seat = call.intParam("seat", 0);
                if (seat < 1 || seat > SEATS) {
                    throw new ApiServer.ApiException("请选择麦位");
                }
                boolean lock = "add".equals(call.param("action"));
                if (lock) {
                    String sitting = room.seats.get(seat);
                    if (sitting != null) {
                        seatDown(store, gson, room, sitting, true);
                    }
                    room.lockedSeats.add(seat);
                } else {
                    room.lockedSeats.remove(seat);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("seat", seat);
                data.put("lock", lock);
                push(gson, room, "lock_seat", lock ? "锁麦" : "解锁麦位", data);
                return null;
            }
        });
        server.on("live_room/countDown", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                manager(room, user);
                int seat = call.intParam("seat", 0);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("seat", seat);
                if ("add".equals(call.param("action"))) {
                    int seconds = call.intParam("time", 0);
                    if (seconds <= 0) {
                        throw new ApiServer.ApiException("请选择倒计时时间");
                    }
                    data.put("time", String.valueOf(seconds));
                    push(gson, room, "countdown", "", data);
                } else {
                    push(gson, room, "cancel_countdown", "", data);
                }
                return null;
            }
        });
        server.on("live_room/clearSweet", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                manager(room, user);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("to_account", toAccount(store, room, call.param("user_id")));
                push(gson, room, "clear_sweet", "心动值已清除", data);
                return null;
            }
        });

        // ---- moderation ----
        server.on("live_room/operate_room_banned_msg", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                String target = call.param("user_id");
                moderate(room, user, target);
                boolean mute = "add".equals(call.param("type"));
                if (mute ? !room.muted.add(target) : !room.muted.remove(target)) {
                    return null;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("to_account", toAccount(store, room, target));
                push(gson, room, mute ? "prohibit_talk" : "cancel_prohibit_talk", mute ? "已被禁言" : "已被解除禁言", data);
                return null;
            }
        });
        server.on("live_room/kick", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                String target = call.param("user_id");
                moderate(room, user, target);
                if ("seat".equals(call.param("action"))) {
                    if (room.seatOf(target) == 0) {
                        throw new ApiServer.ApiException("该用户不在麦位上");
                    }
                    seatDown(store, gson, room, target, true);
                    return null;
                }
                if (!room.online.contains(target)) {
                    throw new ApiServer.ApiException("该用户不在房间内");
                }
                // The room sees the kicked user's seat freed first.
                if (room.seatOf(target) > 0) {
                    seatDown(store, gson, room, target, true);
                }
                if (target.equals(room.hostSeatUserId)) {
                    hostDownBy(store, gson, room, user.id, target);
                }
                room.online.remove(target);
                TIMServerPush.removeGroupMember(room.id, target);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("from_account", account(store, room, user.id));
                data.put("to_account", toAccount(store, room, target));
                String text = message(gson, room, "kick", "被踢出房间", data);
                TIMServerPush.pushToGroup(room.id, text);
                TIMServerPush.pushToUser(target, text);
                return null;
            }
        });
        server.on("live_room/operate_room_admin", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                if (!room.ownerId.equals(user.id)) {
                    throw new ApiServer.ApiException("40000", "只有房主可以设置管理员");
                }
                String target = call.param("user_id");
                if (store.userById(target) == null || target.equals(room.ownerId)) {
                    throw new ApiServer.ApiException("不能设置该用户");
                }
                boolean add = "add".equals(call.param("type"));
                if (add ? !room.admins.add(target) : !room.admins.remove(target)) {
                    return null;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("to_account", toAccount(store, room, target));
                push(gson, room, add ? "room_admin" : "cancel_room_admin", "", data);
                return null;
            }
        });

        // ---- collect ----
        server.on("live_user/collection", call -> {
            Store.User user = call.user();
            if (!"room".equals(call.param("type"))) {
                throw new ApiServer.ApiException("不支持的收藏类型");
            }
            Room room = rooms.get(call.param("dataid"));
            if (room == null) {
                throw new ApiServer.ApiException("房间不存在");
            }
            synchronized (room) {
                String action = call.param("action");
                if ("save".equals(action)) {
                    if (room.collectors.add(user.id) && room.online.contains(user.id)) {
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("from_account", account(store, room, user.id));
                        push(gson, room, "collection", "收藏了房间", data);
                    }
                } else if ("del".equals(action)) {
                    room.collectors.remove(user.id);
                } else {
                    throw new ApiServer.ApiException("未知操作");
                }
                return null;
            }
        });

        // ---- chat ----
        server.on("live_room/send_msg", call -> {
            Store.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                inRoom(room, user);
                String text = call.param("msg").trim();
                if (text.isEmpty()) {
                    throw new ApiServer.ApiException("请添加内容后再发送");
                }
                if (room.muted.contains(user.id)) {
                    throw new ApiServer.ApiException("你已被禁言");
                }
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("user_id", Integer.parseInt(user.id));
                line.put("content", text);
                line.put("sendtime", (int) (System.currentTimeMillis() / 1000));
                room.messages.add(line);
                if (room.messages.size() > LOG_SIZE) {
                    room.messages.remove(0);
                }
                // The sender is a member of the group too, and sees the line when it comes back.
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("from_account", account(store, room, user.id));
                push(gson, room, "send_room_chat", text, data);
                return null;
            }
        });
        server.on("live_room/getMsgLog", call -> {
            call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                // Newest first: the room replays the list from its end.
                List<Object> list = new ArrayList<>();
                for (int i = room.messages.size() - 1; i >= 0; i--) {
                    Map<String, Object> line = room.messages.get(i);
                    String userId = String.valueOf(line.get("user_id"));
                    Map<String, Object> entry = new LinkedHashMap<>(line);
                    Store.User sender = store.userById(userId);
                    entry.put("user_nickname", nickname(store, userId));
                    entry.put("user_avatar", sender == null ? "" : str(sender.info.get("user_avatar")));
                    entry.put("user_number", sender == null ? 0 : Integer.parseInt(sender.number));
                    entry.put("user_rich_level", level(sender));
                    entry.put("identity", room.identityOf(userId));
                    entry.put("user_chat_forbid_flg", room.muted.contains(userId) ? "Y" : "N");
                    entry.put("user_label", labels(room, userId));
                    list.add(entry);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("list", list);
                return answer;
            }
        });

        // ---- members ----
        server.on("live_room/on_line_user", call -> {
            call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                List<String> ids = new ArrayList<>(room.online);
                int page = Math.max(1, call.intParam("page", 1));
                int from = Math.min(ids.size(), (page - 1) * PAGE_SIZE);
                int to = Math.min(ids.size(), from + PAGE_SIZE);
                List<Object> list = new ArrayList<>();
                for (String id : ids.subList(from, to)) {
                    Store.User member = store.userById(id);
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("user_id", Integer.parseInt(id));
                    bean.put("user_nickname", nickname(store, id));
                    bean.put("user_avatar", member == null ? "" : str(member.info.get("user_avatar")));
                    bean.put("user_number", member == null ? 0 : Integer.parseInt(member.number));
                    bean.put("level", level(member));
                    bean.put("user_gender", member == null ? "" : str(member.info.get("user_gender")));
                    bean.put("identity", room.identityOf(id));
                    boolean seated = room.seatOf(id) > 0 || id.equals(room.hostSeatUserId);
                    bean.put("seat_status", seated ? 1 : 0);
                    bean.put("microphone_status", seated ? 1 : 0);
                    bean.put("user_status", 1);
                    list.add(bean);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("data", list);
                answer.put("has_more", to < ids.size());
                answer.put("hasMore", to < ids.size());
                return answer;
            }
        });
        server.on("live_room/user_card", call -> {
            Store.User self = call.user();
            Room room = room(rooms, call);
            Store.User user = store.userById(call.param("user_id"));
            if (user == null) {
                throw new ApiServer.ApiException("用户不存在");
            }
            synchronized (room) {
                Map<String, Object> selfUser = new LinkedHashMap<>();
                selfUser.put("anchor_seat", String.valueOf(room.seatOf(self.id)));
                selfUser.put("identity", room.identityOf(self.id));
                selfUser.put("is_self", self.id.equals(user.id) ? 1 : 0);
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("admin", room.admins.contains(user.id) ? 1 : 0);
                status.put("attention", rooms.follows(self.id, user.id) ? 1 : 0);
                status.put("forbidden", room.muted.contains(user.id) ? 1 : 0);
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("anchor_label", str(user.info.get("anchor_label")));
                card.put("anchor_seat", String.valueOf(room.seatOf(user.id)));
                card.put("attention", String.valueOf(rooms.followingCount(user.id)));
                card.put("fans", String.valueOf(rooms.fansCount(user.id)));
                card.put("consume", "0");
                card.put("identity", room.identityOf(user.id));
                card.put("is_room_host", user.id.equals(room.hostSeatUserId) ? 1 : 0);
                card.put("level", String.valueOf(level(user)));
                card.put("user_avatar", str(user.info.get("user_avatar")));
                card.put("user_city", str(user.info.get("user_city")));
                Object gender = user.info.get("user_gender");
                card.put("user_gender", "女".equals(gender) || "female".equals(gender) ? "female" : "male");
                card.put("user_id", user.id);
                card.put("user_intro", str(user.info.get("user_intro")));
                card.put("user_nickname", nickname(store, user.id));
                card.put("user_number", user.number);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("isAnchor", 0);
                answer.put("label", new ArrayList<Object>());
                answer.put("self_user", selfUser);
                answer.put("status", status);
                answer.put("user", card);
                return answer;
            }
        });
        server.on("live_user/attention", call -> {
            Store.User user = call.user();
            Store.User target = store.userById(call.param("user_id"));
            if (target == null || target == user) {
                throw new ApiServer.ApiException("不能关注该用户");
            }
            rooms.follow(user, target, true);
            return null;
        });
        server.on("live_user/cancel_attention", call -> {
            Store.User user = call.user();
            Store.User target = store.userById(call.param("user_id"));
            if (target == null) {
                throw new ApiServer.ApiException("用户不存在");
            }
            rooms.follow(user, target, false);
            return null;
        });
    }

    // ---- the room's answers ----

    private static Object enterResponse(Store store, Room room, Store.User user) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("gift_num", "0");
        detail.put("is_collection", room.collectors.contains(user.id) ? "1" : "0");
        detail.put("room_auth_flg", room.isLocked() ? "Y" : "N");
        detail.put("room_background", room.background);
        detail.put("room_category", room.category);
        detail.put("room_cover", room.cover);
        detail.put("room_host_user_id", room.hostSeatUserId);
        detail.put("room_id", room.id);
        detail.put("room_label", room.label);
        detail.put("room_name", room.name);
        detail.put("room_notice_word", room.notice);
        detail.put("room_online_count", room.online.size());
        detail.put("room_type", room.type);
        detail.put("room_welcome_word", room.welcome);
        detail.put("stream_id", room.hostSeatUserId);
        Store.User owner = store.userById(room.ownerId);
        detail.put("user_avatar", owner == null ? "" : str(owner.info.get("user_avatar")));
        detail.put("user_id", room.ownerId);

        Map<String, Object> host = new LinkedHashMap<>();
        Store.User hostUser = store.userById(room.hostSeatUserId);
        host.put("gift_num", "0");
        host.put("headwear", null);
        host.put("user_avatar", hostUser == null ? null : str(hostUser.info.get("user_avatar")));
        host.put("user_nickname", hostUser == null ? null : nickname(store, hostUser.id));
        host.put("wave", null);

        List<Object> anchors = new ArrayList<>();
        for (Map.Entry<Integer, String> seat : room.seats.entrySet()) {
            Map<String, Object> anchor = new LinkedHashMap<>();
            Store.User seated = store.userById(seat.getValue());
            anchor.put("gift_num", 0);
            anchor.put("microphone_status", 1);
            anchor.put("seat_num", seat.getKey());
            anchor.put("user_avatar", seated == null ? "" : str(seated.info.get("user_avatar")));
            anchor.put("user_id", Integer.parseInt(seat.getValue()));
            anchor.put("user_nickname", nickname(store, seat.getValue()));
            anchor.put("user_rich_level", level(seated));
            anchors.add(anchor);
        }

        Map<String, Object> self = new LinkedHashMap<>();
        self.put("car", car());
        self.put("identity", room.identityOf(user.id));
        self.put("level", level(user));
        self.put("user_avatar", str(user.info.get("user_avatar")));
        self.put("user_id", Integer.parseInt(user.id));
        self.put("user_nickname", nickname(store, user.id));

        // Both egg pools (GiftApi's plain and adventure eggs) are open to users from level 1.
        Map<String, Object> eggOpen = new LinkedHashMap<>();
        eggOpen.put("open", 1);
        eggOpen.put("user_level", 1);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("anchor", anchors);
        answer.put("egg", eggOpen);
        answer.put("egg_risk", eggOpen);
        answer.put("identity", room.identityOf(user.id));
        answer.put("microphone", new ArrayList<Object>());
        answer.put("room_detail", detail);
        answer.put("room_host_user", host);
        answer.put("user", self);
        return answer;
    }

    /** No mount: the room reads the car's fields on entry. */
    private static Map<String, Object> car() {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("due_time", "");
        car.put("dueday", "");
        car.put("image", "");
        car.put("name", "");
        car.put("svga", "");
        return car;
    }

    /** The room labels of a user: the owner's and an admin's. */
    private static List<Object> labels(Room room, String userId) {
        List<Object> labels = new ArrayList<>();
        String identity = room.identityOf(userId);
        if (!"user".equals(identity)) {
            Map<String, Object> label = new LinkedHashMap<>();
            label.put("sign", identity);
            label.put("sign_text", "house_admin".equals(identity) ? "房主" : "管理员");
            label.put("sign_image", "");
            labels.add(label);
        }
        return labels;
    }

    // ---- seat changes ----

    private static void seatDown(Store store, Gson gson, Room room, String userId, boolean kicked) {
        Map<String, Object> data = from(store, room, userId);
        data.put("kick", kicked);
        room.seats.remove(room.seatOf(userId));
        push(gson, room, "down_seat", "下麦了", data);
    }

    private static void hostDownBy(Store store, Gson gson, Room room, String byId, String target) throws ApiServer.ApiException {
        if (!room.canManage(byId)) {
            throw new ApiServer.ApiException("40000", "权限不足");
        }
        if (target == null || target.isEmpty() || !target.equals(room.hostSeatUserId)) {
            throw new ApiServer.ApiException("该用户不在主持位上");
        }
        room.hostSeatUserId = "";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("from_account", account(store, room, byId));
        data.put("to_account", toAccount(store, room, target));
        push(gson, room, "host_be_down_seat", "被请下主持位", data);
    }

    // ---- checks ----

    private static Room room(Rooms rooms, ApiServer.Call call) throws ApiServer.ApiException {
        Room room = rooms.get(call.param("room_id"));
        if (room == null) {
            throw new ApiServer.ApiException("房间不存在");
        }
        return room;
    }

    private static void inRoom(Room room, Store.User user) throws ApiServer.ApiException {
        if (!room.online.contains(user.id)) {
            throw new ApiServer.ApiException("你不在房间内");
        }
    }

    private static void manager(Room room, Store.User user) throws ApiServer.ApiException {
        if (!room.canManage(user.id)) {
            throw new ApiServer.ApiException("40000", "只有房主和管理员可以操作");
        }
    }

    /** The owner acts on anyone else; an admin only on ordinary users. */
    private static void moderate(Room room, Store.User user, String target) throws ApiServer.ApiException {
        manager(room, user);
        if (target.equals(user.id) || target.equals(room.ownerId)
                || (!room.ownerId.equals(user.id) && room.admins.contains(target))) {
            throw new ApiServer.ApiException("40000", "不能对该用户操作");
        }
    }

    // ---- message parts ----

    /** from_account of a seat change: the user and the seat they sit on (seat_sum). */
    private static Map<String, Object> from(Store store, Room room, String userId) {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> account = account(store, room, userId);
        account.put("seat_sum", String.valueOf(room.seatOf(userId)));
        account.put("gift_num", 0);
        data.put("from_account", account);
        return data;
    }

    /** The sender as the room's chat rows show it. */
    private static Map<String, Object> account(Store store, Room room, String userId) {
        Store.User user = store.userById(userId);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("user_id", userId);
        account.put("user_nickname", nickname(store, userId));
        account.put("user_avatar", user == null ? "" : str(user.info.get("user_avatar")));
        account.put("level", String.valueOf(level(user)));
        account.put("identity", room.identityOf(userId));
        account.put("room_id", room.id);
        account.put("user_label", labels(room, userId));
        return account;
    }

    private static Map<String, Object> toAccount(Store store, Room room, String userId) {
        Store.User user = store.userById(userId);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("user_id", Integer.parseInt(userId));
        account.put("user_nickname", nickname(store, userId));
        account.put("user_avatar", user == null ? "" : str(user.info.get("user_avatar")));
        account.put("gift_num", 0);
        account.put("seat_num", String.valueOf(room.seatOf(userId)));
        return account;
    }

    private static void push(Gson gson, Room room, String type, String msg, Map<String, Object> data) {
        TIMServerPush.pushToGroup(room.id, message(gson, room, type, msg, data));
    }

    /** The room message as ImManager reads it: type, msg, room_id and data (with room_id too). */
    private static String message(Gson gson, Room room, String type, String msg, Map<String, Object> data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("msg", msg);
        body.put("room_id", room.id);
        data.put("room_id", room.id);
        body.put("data", data);
        return gson.toJson(body);
    }

    private static String nickname(Store store, String userId) {
        Store.User user = store.userById(userId);
        return user == null ? "" : str(user.info.get("user_nickname"));
    }

    private static int level(Store.User user) {
        if (user == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str(user.info.get("level")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
