package com.live.cc.manager.float_window;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/**
 * The site-wide banners a signed-in user on the main screen sees: a big gift given in any room,
 * and a big egg prize won by anyone; a small gift shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        // The banner goes, so the next one shows at once.
        driver.settle(7000);
        driver.closeAll();
    }

    @Test
    public void aBigGiftGivenInARoomShowsItsBannerOnTheMainScreen() {
        Store.User host = user("13517060000", "Host Hugo");
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, "Banner Room");
        Store.User giver = user("13517060001", "Giver Gia");
        giver.info.put("coin", "1000");
        onMainScreen("13517060002", "Watcher Wes");
        PopupWindow before = shadowOf(driver.app).getLatestPopupWindow();

        TestServer.call(giver, "live_room/send_gift", "gift_id", "1", "num", "1", "user_id", host.id, "room_id", room.id);
        driver.settle(1000);
        assertSame("a rose is no big gift", before, shadowOf(driver.app).getLatestPopupWindow());

        TestServer.call(giver, "live_room/send_gift", "gift_id", "5", "num", "1", "user_id", host.id, "room_id", room.id);
        // What the server pushed, handled at once (the banner goes after a few seconds).
        ShadowLooper.idleMainLooper();
        PopupWindow banner = shadowOf(driver.app).getLatestPopupWindow();
        assertNotSame(before, banner);
        assertTrue(banner.isShowing());
        List<String> texts = AppDriver.visibleTexts(banner.getContentView());
        assertTrue(texts.toString(), texts.contains("Giver Gia"));
        assertTrue(texts.toString(), texts.contains("赠予 Host Hugo"));
        assertTrue(texts.toString(), texts.contains("x1"));
    }

    @Test
    public void aBigEggPrizeShowsItsBannerOnTheMainScreen() {
        Store.User smasher = user("13517070001", "Lucky Lu");
        smasher.info.put("coin", "20000");
        TestServer.call(smasher, "live_room/buy_egg_num", "num", "1000", "mode", "1");
        onMainScreen("13517070002", "Watcher Wyn");

        // The adventure egg: one smash in ten wins a prize of 500 coins or more.
        JsonObject prize = null;
        while (prize == null) {
            String answer = TestServer.call(smasher, "live_room/break_up_egg", "num", "1", "mode", "1");
            JsonElement data = new JsonParser().parse(answer).getAsJsonObject().get("data");
            assertTrue(answer, data != null && data.isJsonObject());
            JsonObject won = data.getAsJsonObject().getAsJsonArray("gift").get(0).getAsJsonObject();
            prize = Long.parseLong(won.get("gift_coin").getAsString()) >= 500 ? won : null;
        }
        ShadowLooper.idleMainLooper();

        List<String> texts = AppDriver.visibleTexts(shadowOf(driver.app).getLatestPopupWindow().getContentView());
        assertTrue(texts.toString(), texts.contains("恭喜 Lucky Lu 在魔法球中获得 " + prize.get("gift_name").getAsString()));
        assertTrue(texts.toString(), texts.contains("x1"));
    }

    private static Store.User user(String phone, String nickname) {
        Store.User user = TestServer.get().store.createUser(phone);
        user.info.put("user_nickname", nickname);
        user.info.put("is_new_user", 0);
        return user;
    }

    /** Signed in, from the start of the app to the main screen. */
    private void onMainScreen(String phone, String nickname) {
        TestServer.signIn(phone, nickname);
        driver.launchSignedIn();
    }
}
