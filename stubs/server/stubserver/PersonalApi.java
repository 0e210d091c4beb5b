package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.TIMServerPush;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API server stand-in's part of another user's page and of the site-wide banners. The page
 * itself is answered by {@link MineApi} (anchor/homepage) and following by {@link RoomApi}; this
 * class gives the page its gift wall (the gifts the user received, from {@link GiftApi}'s gift
 * log), and sends the banners every signed-in user sees, as the real server does through the IM
 * cloud's system group: a big gift given in a room ("send_gift") and a big or rare egg prize
 * ("egg_big", "egg_rare"). {@link GiftApi} calls {@link #giftGiven} and {@link #eggWon}.
 */
public class PersonalApi {
    /** The IM group every signed-in app joins for the site-wide messages. */
    public static final String SYSTEM_GROUP = "999";
    /** A gift worth this many coins or more (price x number) is announced to the whole site. */
    public static final long BIG_GIFT_COINS = 520;
    /** An egg prize worth this many coins or more is announced as a big prize ("egg_big"). */
    public static final long BIG_PRIZE_COINS = 500;
    /** An egg prize worth this many coins or more is a rare prize ("egg_rare"). */
    public static final long RARE_PRIZE_COINS = 5000;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private PersonalApi() {
    }

    /** The user's gift wall as the page reads it: each gift received once, with how many. */
    static List<Object> giftWall(ApiServer server, String userId) {
        List<Object> wall = new ArrayList<>();
        for (Map.Entry<GiftApi.Gift, Integer> received : GiftApi.receivedGifts(server, userId).entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("gift_name", received.getKey().name);
            row.put("gift_logo", received.getKey().logo);
            row.put("gift_num", String.valueOf(received.getValue()));
            wall.add(row);
        }
        return wall;
    }

    /**
     * A gift was given in a room: one worth {@link #BIG_GIFT_COINS} or more goes to every
     * signed-in user as the room's own "send_gift" message (its data as the room got it).
     */
    static void giftGiven(RoomApi.Room room, long coins, Map<String, Object> data) {
        if (room == null || coins < BIG_GIFT_COINS) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", "send_gift");
        body.put("msg", "送出礼物");
        body.put("room_id", room.id);
        body.put("data", data);
        TIMServerPush.pushToGroup(SYSTEM_GROUP, GSON.toJson(body));
    }

    /**
     * The user smashed eggs (mode 0 plain, 1 adventure) and won these prizes: each one worth
     * {@link #BIG_PRIZE_COINS} or more is announced, as "egg_rare" from {@link #RARE_PRIZE_COINS}
     * on, else "egg_big", with the room the user is in.
     */
    static void eggWon(ApiServer server, Store.User user, int mode, int smashed, Map<GiftApi.Gift, Integer> won) {
        String roomId = "";
        for (RoomApi.Room room : RoomApi.rooms(server).all()) {
            synchronized (room) {
                if (room.online.contains(user.id)) {
                    roomId = room.id;
                }
            }
        }
        for (Map.Entry<GiftApi.Gift, Integer> prize : won.entrySet()) {
            GiftApi.Gift gift = prize.getKey();
            if (gift.coin < BIG_PRIZE_COINS) {
                continue;
            }
            boolean rare = gift.coin >= RARE_PRIZE_COINS;
            String nickname = String.valueOf(user.info.get("user_nickname"));
            Map<String, Object> from = new LinkedHashMap<>();
            from.put("user_id", user.id);
            from.put("user_nickname", nickname);
            from.put("user_avatar", String.valueOf(user.info.get("user_avatar")));
            Map<String, Object> giftData = new LinkedHashMap<>();
            giftData.put("id", String.valueOf(gift.id));
            giftData.put("name", gift.name);
            giftData.put("logo", gift.logo);
            giftData.put("coin", String.valueOf(gift.coin));
            giftData.put("num", String.valueOf(prize.getValue()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("room_id", roomId);
            data.put("from_account", from);
            data.put("gift", giftData);
            data.put("mode", String.valueOf(mode));
            data.put("egg_pond_type", smashed);
            data.put("content", "恭喜 " + nickname + " 在魔法球中获得 " + gift.name + " x" + prize.getValue());
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("type", rare ? "egg_rare" : "egg_big");
            body.put("msg", data.get("content"));
            body.put("room_id", roomId);
            body.put("data", data);
            TIMServerPush.pushToGroup(SYSTEM_GROUP, GSON.toJson(body));
        }
    }
}
