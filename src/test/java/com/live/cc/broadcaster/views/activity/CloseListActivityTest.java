/*
 * Seeds the stub server with users and gifts, signs in, walks from the Me tab to the affinity list
 * and reads the ranking from the visible texts in screen order.
 */
package com.live.cc.broadcaster.views.activity;

import static org.junit.Assert.assertTrue;

import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.HomeApi;
import stubserver.Store;

/**
 * The affinity list, reached from the mine tab: who gave the user gifts, most coins first.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseListActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    @Test
    public void listsTheGiversByTheCoinsTheyGave() {
        // Totals for Much Loved: Small Giver 300, Big Giver 500 + 300 = 800, so Big Giver must
        // come first.
        Store.User user = TestServer.signIn("13811600501", "Much Loved");
        Store.User small = user("13811600502", "Small Giver");
        Store.User big = user("13811600503", "Big Giver");
        Store.User stranger = user("13811600504", "Gives Elsewhere");
        // An empty room id records a gift outside any room.
        HomeApi.recordGift(TestServer.get(), "", small.id, user.id, 300);
        HomeApi.recordGift(TestServer.get(), "", big.id, user.id, 500);
        HomeApi.recordGift(TestServer.get(), "", big.id, user.id, 300);
        // This gift goes to Small Giver, not to the signed-in user, so its sender must not appear
        // on the list.
        HomeApi.recordGift(TestServer.get(), "", stranger.id, small.id, 999);
        driver.launch();
        // Settles again while settle returns true, so the startup screens are done before the
        // first tap.
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(1000);
        driver.tapText("亲密榜");
        driver.settle(1500);

        assertTrue(driver.current() instanceof CloseListActivity);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Much Loved的亲密榜"));
        int bigAt = texts.indexOf("Big Giver");
        int smallAt = texts.indexOf("Small Giver");
        assertTrue(texts.toString(), bigAt >= 0 && smallAt > bigAt);
        // Each total is the text right after its giver's name.
        assertTrue(texts.toString(), texts.get(bigAt + 1).equals("800") && texts.get(smallAt + 1).equals("300"));
        assertTrue(texts.toString(), !texts.contains("Gives Elsewhere"));
    }

    private static Store.User user(String phone, String nickname) {
        Store.User user = TestServer.get().store.createUser(phone);
        user.info.put("user_nickname", nickname);
        return user;
    }
}
