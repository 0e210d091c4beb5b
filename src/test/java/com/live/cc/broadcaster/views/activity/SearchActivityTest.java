/*
 * Drives the app from launch to the home search screen against the test server. One user is
 * created with a known nickname, and a second user signs in and runs two searches. The first uses
 * a lowercase fragment of that nickname, and the second uses text that no user has. After each
 * search the screen's visible texts are checked for the hit and for the no-match line.
 */
package com.live.cc.broadcaster.views.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

/**
 * Search from the home tab, signed in: part of a nickname, in any case, finds the user; a search
 * nobody matches says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void searchFindsAUserByNicknameAndSaysSoWhenNothingMatches() {
        Store.User wanted = TestServer.get().store.createUser("13508070001");
        wanted.info.put("user_nickname", "Zephyrine 0807");
        wanted.info.put("is_new_user", 0);
        TestServer.signIn("13508070002", "Seeker 0807");
        driver.launch();
        // settle is called again and again until it returns false, so the screens shown at
        // start-up have all passed before the first tap.
        while (driver.settle(3000)) {
            continue;
        }

        driver.tap(R.id.iv_home_search);
        driver.settle(1000);
        assertTrue(driver.current() instanceof SearchActivity);

        driver.type(R.id.search_input, "zephyr");
        driver.tap(R.id.search_btn);
        driver.settle(1000);
        List<String> found = driver.visibleTexts();
        assertTrue(found.toString(), found.contains("Zephyrine 0807"));
        assertFalse(found.toString(), found.contains("No users match \"zephyr\""));

        // The second search runs on the same screen as the first, so the check below also proves
        // that the earlier hit is gone from the list.
        driver.type(R.id.search_input, "nobody 0807");
        driver.tap(R.id.search_btn);
        driver.settle(1000);
        List<String> none = driver.visibleTexts();
        assertTrue(none.toString(), none.contains("No users match \"nobody 0807\""));
        assertFalse(none.contains("Zephyrine 0807"));
    }
}
