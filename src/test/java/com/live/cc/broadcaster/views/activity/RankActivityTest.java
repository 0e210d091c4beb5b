package com.live.cc.broadcaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ApiServer;
import stubserver.HomeApi;
import stubserver.RoomApi;
import stubserver.Store;

/**
 * The rankings from the party tab's "Rank": the contribution list ranks users by the coins of the
 * gifts they received, the wealth list by the coins of those they gave.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void theRankingsAddUpTheGiftsReceivedAndGiven() {
        ApiServer server = TestServer.get();
        Store.User star = user(server, "13508090001", "Star 0809");
        Store.User singer = user(server, "13508090002", "Singer 0809");
        Store.User patron = user(server, "13508090003", "Patron 0809");
        Store.User fan = user(server, "13508090004", "Fan 0809");
        // The room belongs to Star, and every gift below is recorded in it.
        String room = RoomApi.rooms(server).create(star, "Stage 0809").id;
        // Gifts sent earlier today.
        HomeApi.recordGift(server, room, patron.id, star.id, 7000000);
        // Received totals: Star gets 7000000 + 2000000 = 9000000 and Singer gets 6000000, so Star
        // ranks first.
        HomeApi.recordGift(server, room, fan.id, star.id, 2000000);
        // Given totals: Fan gives 2000000 + 6000000 = 8000000 and Patron gives 7000000, so Fan
        // leads even though Patron sent the largest single gift.
        HomeApi.recordGift(server, room, fan.id, singer.id, 6000000);
        // The signed-in viewer gave and received nothing, so the lists only hold the seeded users.
        TestServer.signIn("13508090005", "Viewer 0809");

        // Launches the app and keeps settling until settle returns false, so the startup screens
        // are done before tapping Party.
        driver.launch();
        while (driver.settle(3000)) {
            continue;
        }
        driver.tapText("Party");
        driver.frames(500);
        driver.settle(1000);
        driver.tapText("Rank");
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof RankActivity);

        List<String> received = driver.visibleTexts();
        // Each amount is the text right after its user's name.
        assertEquals(received.toString(), "9000000", received.get(received.indexOf("Star 0809") + 1));
        assertEquals("6000000", received.get(received.indexOf("Singer 0809") + 1));
        assertTrue(received.indexOf("Star 0809") < received.indexOf("Singer 0809"));

        // The same screen's other tab ranks by coins given instead of received.
        driver.tapText("Wealth");
        driver.settle(1000);
        List<String> given = driver.visibleTexts();
        assertEquals(given.toString(), "8000000", given.get(given.indexOf("Fan 0809") + 1));
        assertEquals("7000000", given.get(given.indexOf("Patron 0809") + 1));
        assertTrue(given.indexOf("Fan 0809") < given.indexOf("Patron 0809"));
    }

    private static Store.User user(ApiServer server, String phone, String nickname) {
        Store.User user = server.store.createUser(phone);
        user.info.put("user_nickname", nickname);
        user.info.put("is_new_user", 0);
        return user;
    }
}
