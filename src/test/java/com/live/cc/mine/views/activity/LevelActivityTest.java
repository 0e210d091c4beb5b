/*
 * Records gifts on the server in both directions between the signed-in user and another user. It
 * then opens the level centre from the mine tab and reads the wealth level, and after switching to
 * the Charm tab the charm level, each with its experience line.
 */
package com.live.cc.mine.views.activity;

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
 * The level centre, reached from the mine tab: the wealth level from the coins of the gifts the
 * user gave, the charm level from those received, with the experience towards the next level.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    @Test
    public void levelsComeFromTheGiftsGivenAndReceived() {
        Store.User user = TestServer.signIn("13811600401", "Level Climber");
        Store.User other = TestServer.get().store.createUser("13811600402");
        HomeApi.recordGift(TestServer.get(), "", user.id, other.id, 450);
        HomeApi.recordGift(TestServer.get(), "", user.id, other.id, 150);
        // Given coins total 450 + 150 = 600, shown as Lv.2 at 600 of 1000 with 400 to go; the 120
        // received shows as Lv.1 at 120 of 500 with 380 to go.
        HomeApi.recordGift(TestServer.get(), "", other.id, user.id, 120);
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(1000);
        driver.tapText("等级中心");
        driver.settle(1000);

        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Lv.2"));
        assertTrue(texts.toString(), texts.contains("经验 600/1000，距下一级还差 400"));
        driver.tapText("Charm");
        driver.settle(1000);
        texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Lv.1"));
        assertTrue(texts.toString(), texts.contains("经验 120/500，距下一级还差 380"));
    }
}
