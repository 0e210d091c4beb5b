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
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The API server stand-in's room management, for a room's owner and admins: the settings (name,
 * label, cover, background, welcome text, heart value, password lock) and the notice, the seats
 * as the room info page asks for them, closing a room with its summary, the admin and blacklist
 * pages and the room's users they pick from, and the music library hosts play in their rooms.
 * The rooms are {@link RoomApi}'s; a change reaches the room's members as the IM group message
 * the room page reads (the IM group id is the room id).
 */
public class RoomAdminApi {
    private static final int PAGE_SIZE = 20;

    /** A song of the music library. */
    private static class Song {
        String id;
        String title;
        String singer;
        String type;
        String file;
        int seconds;
    }

    private final List<Song> songs = new ArrayList<>();

    private RoomAdminApi() {
    }

    static void register(final ApiServer server) {
        final RoomAdminApi admin = new RoomAdminApi();
        admin.loadMusic();
        final Store store = server.store;
        final RoomApi.Rooms rooms = RoomApi.rooms(server);
        final Gson gson = new GsonBuilder().serializeNulls().create();

        // ---- settings and notice ----
        server.on("live_room/set_room", call -> {
            Store.User user = call.user();
            RoomApi.Room room = room(rooms, call);
            synchronized (room) {
                manager(room, user);
                Map<String, String> form = call.form;
                // Everything is checked before anything changes: a refused call changes nothing.
                String notice = room.notice;
                if (form.containsKey("room_notice_word")) {
                    notice = call.param("room_notice_word").trim();
                    // The notice is its title, then the content on the next lines.
                    if (notice.isEmpty() || notice.split("\n", -1)[0].trim().isEmpty()) {
                        throw new ApiServer.ApiException("请输入公告标题");
                    }
                }
                String name = room.name;
                if (form.containsKey("room_name")) {
                    name = call.param("room_name").trim();
                    if (name.isEmpty()) {
                        throw new ApiServer.ApiException("请先填写房间名称");
                    }
                }
                String authKey = room.authKey;
                if ("Y".equals(call.param("room_auth_flg"))) {
                    String key = call.param("room_auth_key").trim();
                    if (key.isEmpty() && !room.isLocked()) {
                        throw new ApiServer.ApiException("请输入房间密码");
                    }
                    // An empty password keeps a locked room's password.
                    if (!key.isEmpty()) {
                        authKey = key;
                    }
                } else if ("N".equals(call.param("room_auth_flg"))) {
                    authKey = "";
                }
                boolean pictures = !call.param("room_cover").isEmpty() || !call.param("room_background").isEmpty();
                room.notice = notice;
                room.name = name;
                room.authKey = authKey;
                if (form.containsKey("is_open_sweet")) {
                    room.openSweet = "1".equals(call.param("is_open_sweet"));
                }
                if (form.containsKey("room_welcome_word")) {
                    room.welcome = call.param("room_welcome_word").trim();
                }
                if (!call.param("room_label").isEmpty()) {
                    room.label = call.param("room_label");
                }
                if (!call.param("room_cover").isEmpty()) {
                    room.cover = call.param("room_cover");
                }
                if (!call.param("room_background").isEmpty()) {
                    room.background = call.param("room_background");
                }

                // The room page takes the room's new name, notice, lock and heart value from this.
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("is_open_sweet", room.openSweet ? "1" : "0");
                data.put("room_name", room.name);
                data.put("room_notice_word", room.notice);
                data.put("room_welcome_word", room.welcome);
                data.put("room_background", room.background);
                data.put("room_auth_flg", room.isLocked() ? "Y" : "N");
                push(gson, room, room.openSweet ? "open_sweet" : "close_sweet", "房间信息已更新", data);
                if (pictures) {
                    Map<String, Object> roomData = new LinkedHashMap<>();
                    roomData.put("room_background", room.background);
                    roomData.put("room_cover", room.cover);
                    Map<String, Object> change = new LinkedHashMap<>();
                    change.put("room_data", roomData);
                    push(gson, room, "room_info_admin_change", "房间信息已更新", change);
                }
                return null;
            }
        });

        // ---- the seats, for the room info page ----
        server.on("live_room/room_microphone", call -> {
            call.user();
            RoomApi.Room room = room(rooms, call);
            synchronized (room) {
                List<Object> seats = new ArrayList<>();
                for (int seat = 1; seat <= RoomApi.SEATS; seat++) {
                    String userId = room.seats.get(seat);
                    Map<String, Object> row = userRow(store, room, userId);
                    row.put("seat_num", seat);
                    row.put("is_lock", room.lockedSeats.contains(seat) ? 1 : 0);
                    row.put("microphone_status", userId == null ? 0 : 1);
                    seats.add(row);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("host", userRow(store, room, room.hostSeatUserId.isEmpty() ? null : room.hostSeatUserId));
                answer.put("seats", seats);
                return answer;
            }
        });

        // ---- closing ----
        server.on("live_room/close_room", call -> {
            Store.User user = call.user();
            RoomApi.Room room = room(rooms, call);
            synchronized (room) {
                if (!room.ownerId.equals(user.id)) {
                    throw new ApiServer.ApiException("40000", "只有房主可以关闭房间");
                }
                Map<String, Object> live = new LinkedHashMap<>();
                // The coins of the gifts the owner received in the room (GiftApi keeps the gifts).
                live.put("gift_coin", String.valueOf(GiftApi.received(server, room.id, room.ownerId)));
                live.put("new_fans", String.valueOf(Math.max(0, rooms.fansCount(room.ownerId) - room.ownerFansAtOpen)));
                live.put("room_online_count", String.valueOf(room.online.size()));
                live.put("time", duration(System.currentTimeMillis() - room.openedAt));
                Map<String, Object> owner = new LinkedHashMap<>();
                owner.put("user_avatar", str(user.info.get("user_avatar")));
                owner.put("user_nickname", str(user.info.get("user_nickname")));
                Map<String, Object> summary = new LinkedHashMap<>();
                summary.put("live", live);
                summary.put("user", owner);

                // Everyone in the room is told, then put out of it; the room leaves the lists.
                push(gson, room, "close_room", "直播间已关闭", new LinkedHashMap<String, Object>());
                for (String member : room.online) {
                    TIMServerPush.removeGroupMember(room.id, member);
                }
                room.online.clear();
                room.seats.clear();
                room.hostSeatUserId = "";
                rooms.remove(room.id);
                return summary;
            }
        });

        // ---- admins and blacklist ----
        server.on("live_room/room_admin_list", call -> {
            call.user();
            RoomApi.Room room = room(rooms, call);
            synchronized (room) {
                return page(userRows(store, room, room.admins), call.intParam("page", 1));
            }
        });
        server.on("live_room/room_black_list", call -> {
            call.user();
            RoomApi.Room room = room(rooms, call);
            synchronized (room) {
                return page(userRows(store, room, room.blacklist), call.intParam("page", 1));
            }
        });
        server.on("live_room/operate_room_black", call -> {
            Store.User user = call.user();
            RoomApi.Room room = room(rooms, call);
            synchronized (room) {
                String target = call.param("user_id");
                if (store.userById(target) == null) {
                    throw new ApiServer.ApiException("用户不存在");
                }
                if ("del".equals(call.param("type"))) {
                    manager(room, user);
                    room.blacklist.remove(target);
                    return null;
                }
                if (!"add".equals(call.param("type"))) {
                    throw new ApiServer.ApiException("未知操作");
                }
                canBar(room, user, target);
                room.blacklist.add(target);
                room.admins.remove(target);
                if (room.online.remove(target)) {
                    // Put out of the room as a kick is: everyone sees it, their app leaves.
                    room.seats.remove(room.seatOf(target));
                    if (target.equals(room.hostSeatUserId)) {
                        room.hostSeatUserId = "";
                    }
                    TIMServerPush.removeGroupMember(room.id, target);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("from_account", account(store, room, user.id));
                    data.put("to_account", toAccount(store, target));
                    String text = message(gson, room, "kick", "被加入黑名单", data);
                    TIMServerPush.pushToGroup(room.id, text);
                    TIMServerPush.pushToUser(target, text);
                    Map<String, Object> count = new LinkedHashMap<>();
                    count.put("num", room.online.size());
                    push(gson, room, "on_line", "", count);
                }
                return null;
            }
        });
        server.on("live_room/room_detail_list", call -> {
            Store.User user = call.user();
            RoomApi.Room room = room(rooms, call);
            synchronized (room) {
                manager(room, user);
                String type = call.param("type");
                if (!"admin".equals(type) && !"black".equals(type)) {
                    throw new ApiServer.ApiException("未知类型");
                }
                // The room's users the page can pick from, found by nickname or number.
                String search = call.param("value").trim().toLowerCase(Locale.ROOT);
                List<String> ids = new ArrayList<>();
                for (String id : room.online) {
                    Store.User member = store.userById(id);
                    if (member == null || id.equals(room.ownerId)) {
                        continue;
                    }
                    if ("black".equals(type) && (id.equals(user.id) || room.blacklist.contains(id)
                            || (!room.ownerId.equals(user.id) && room.admins.contains(id)))) {
                        continue;
                    }
                    String nickname = str(member.info.get("user_nickname")).toLowerCase(Locale.ROOT);
                    if (search.isEmpty() || nickname.contains(search) || search.equals(member.number)) {
                        ids.add(id);
                    }
                }
                return page(userRows(store, room, ids), call.intParam("page", 1));
            }
        });

        // ---- music ----
        server.on("live_music/get_list", call -> {
            call.user();
            String type = call.param("type");
            int page = Math.max(1, call.intParam("p", 1));
            int size = Math.max(1, call.intParam("num", PAGE_SIZE));
            List<Object> list = new ArrayList<>();
            int index = 0;
            for (Song song : admin.songs) {
                if (!type.isEmpty() && !type.equals(song.type)) {
                    continue;
                }
                if (index >= (page - 1) * size && index < page * size) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", song.id);
                    row.put("title", song.title);
                    row.put("singer", song.singer);
                    row.put("duration", song.seconds);
                    row.put("url", server.cosBaseUrl() + "/music/" + song.file);
                    list.add(row);
                }
                index++;
            }
            return list;
        });
    }

    /** A live's length as the close summary shows it, e.g. "01:02:03". */
    private static String duration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // ---- music ----

    /**
     * The music library: the catalogue (music.json) and its WAV files, beside this class's source
     * (stubs/server/stubserver, or the folder the system property stubserver.data names). The
     * files go into the server's storage under music/, where the app downloads them from.
     */
    private void loadMusic() {
        File dir = new File(System.getProperty("stubserver.data", "stubs/server/stubserver"));
        File catalogue = new File(dir, "music.json");
        if (!catalogue.isFile()) {
            return;
        }
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray list = root.getAsJsonArray("songs");
            File stored = new File(UploadApi.folder(), "music");
            stored.mkdirs();
            for (JsonElement element : list) {
                JsonObject entry = element.getAsJsonObject();
                Song song = new Song();
                song.id = entry.get("id").getAsString();
                song.title = entry.get("title").getAsString();
                song.singer = entry.get("singer").getAsString();
                song.type = entry.get("type").getAsString();
                song.file = entry.get("file").getAsString();
                File file = new File(dir, "music/" + song.file);
                song.seconds = (int) Math.round(wavSeconds(file));
                Files.copy(file.toPath(), new File(stored, song.file).toPath(), StandardCopyOption.REPLACE_EXISTING);
                songs.add(song);
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("music library " + catalogue + ": " + e, e);
        }
    }

    /** A WAV file's length in seconds: its data size over its byte rate. */
    private static double wavSeconds(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(12);
            long byteRate = 0;
            byte[] chunk = new byte[8];
            while (in.getFilePointer() + 8 <= in.length()) {
                in.readFully(chunk);
                String id = new String(chunk, 0, 4, StandardCharsets.US_ASCII);
                long size = (chunk[4] & 0xFF) | (chunk[5] & 0xFF) << 8 | (chunk[6] & 0xFF) << 16 | (long) (chunk[7] & 0xFF) << 24;
                long next = in.getFilePointer() + size + (size & 1);
                if ("fmt ".equals(id)) {
                    byte[] fmt = new byte[12];
                    in.readFully(fmt);
                    byteRate = (fmt[8] & 0xFF) | (fmt[9] & 0xFF) << 8 | (fmt[10] & 0xFF) << 16 | (long) (fmt[11] & 0xFF) << 24;
                } else if ("data".equals(id) && byteRate > 0) {
                    return (double) size / byteRate;
                }
                in.seek(next);
            }
        }
        throw new IOException("not a WAV file: " + file);
    }

    // ---- checks ----

    private static RoomApi.Room room(RoomApi.Rooms rooms, ApiServer.Call call) throws ApiServer.ApiException {
        RoomApi.Room room = rooms.get(call.param("room_id"));
        if (room == null) {
            throw new ApiServer.ApiException("房间不存在");
        }
        return room;
    }

    private static void manager(RoomApi.Room room, Store.User user) throws ApiServer.ApiException {
        if (!room.ownerId.equals(user.id) && !room.admins.contains(user.id)) {
            throw new ApiServer.ApiException("40000", "只有房主和管理员可以操作");
        }
    }

    /** The owner bars anyone else; an admin only ordinary users. */
    private static void canBar(RoomApi.Room room, Store.User user, String target) throws ApiServer.ApiException {
        manager(room, user);
        if (target.equals(user.id) || target.equals(room.ownerId)
                || (!room.ownerId.equals(user.id) && room.admins.contains(target))) {
            throw new ApiServer.ApiException("40000", "不能对该用户操作");
        }
    }

    // ---- answers ----

    /** A list page as the app's list observers read it. */
    private static Map<String, Object> page(List<Object> rows, int page) {
        page = Math.max(1, page);
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", new ArrayList<>(rows.subList(from, to)));
        answer.put("has_more", to < rows.size());
        answer.put("hasMore", to < rows.size());
        return answer;
    }

    /** Users as the admin and blacklist pages list them (SearchUserResponse). */
    private static List<Object> userRows(Store store, RoomApi.Room room, java.util.Collection<String> ids) {
        List<Object> rows = new ArrayList<>();
        for (String id : ids) {
            if (store.userById(id) != null) {
                rows.add(userRow(store, room, id));
            }
        }
        return rows;
    }

    private static Map<String, Object> userRow(Store store, RoomApi.Room room, String userId) {
        Store.User user = userId == null ? null : store.userById(userId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", user == null ? "" : user.id);
        row.put("user_number", user == null ? "" : user.number);
        row.put("user_nickname", user == null ? "" : str(user.info.get("user_nickname")));
        row.put("user_avatar", user == null ? "" : str(user.info.get("user_avatar")));
        row.put("room_id", room.id);
        return row;
    }

    /** The one who acted, as the room's chat rows show them. */
    private static Map<String, Object> account(Store store, RoomApi.Room room, String userId) {
        Store.User user = store.userById(userId);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("user_id", userId);
        account.put("user_nickname", user == null ? "" : str(user.info.get("user_nickname")));
        account.put("user_avatar", user == null ? "" : str(user.info.get("user_avatar")));
        account.put("identity", room.identityOf(userId));
        account.put("room_id", room.id);
        return account;
    }

    private static Map<String, Object> toAccount(Store store, String userId) {
        Store.User user = store.userById(userId);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("user_id", Integer.parseInt(userId));
        account.put("user_nickname", user == null ? "" : str(user.info.get("user_nickname")));
        account.put("user_avatar", user == null ? "" : str(user.info.get("user_avatar")));
        account.put("gift_num", 0);
        account.put("seat_num", "0");
        return account;
    }

    private static void push(Gson gson, RoomApi.Room room, String type, String msg, Map<String, Object> data) {
        TIMServerPush.pushToGroup(room.id, message(gson, room, type, msg, data));
    }

    /** The room message as ImManager reads it: type, msg, room_id and data (with room_id too). */
    private static String message(Gson gson, RoomApi.Room room, String type, String msg, Map<String, Object> data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("msg", msg);
        body.put("room_id", room.id);
        data.put("room_id", room.id);
        body.put("data", data);
        return gson.toJson(body);
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
