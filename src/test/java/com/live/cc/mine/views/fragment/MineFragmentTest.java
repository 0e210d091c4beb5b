/*
 * Signs a user in, launches, settles until nothing is left to do and switches to the Me tab. The
 * first test checks the nickname and the ID line on screen. The second taps the camera switch
 * twice and reads the status that the server stored after each tap, so it covers both directions
 * of the switch. No screens are closed after these tests.
 */
package com.live.cc.mine.views.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.Store;

/**
 * The mine tab of the main screen, reached from the start as a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void showsTheUsersNicknameAndId() {
        TestServer.get();
        Store.User user = TestServer.signIn("13811500001", "Mine Tab");
        driver.launch();
        while (driver.settle(3000)) {
        }
        assertTrue(driver.current() instanceof MainActivity);
        driver.tapText("Me");
        driver.settle(1000);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Mine Tab"));
        // The label joins "ID:" and the user's number with no space, and it uses user.number, not
        // user.id.
        assertTrue(texts.toString(), texts.contains("ID:" + user.number));
    }

    @Test
    public void cameraSwitchIsSavedOnTheServer() {
        TestServer.get();
        Store.User user = TestServer.signIn("13811500002", "Camera Shy");
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(1000);
        driver.tap(R.id.img_switch);
        driver.settle(500);
        // The server keeps the camera setting as a map under "camera"; the first tap stores status
        // D and the second stores N, so the switch round-trips through the server each time.
        assertEquals("D", ((Map<?, ?>) user.info.get("camera")).get("status"));
        driver.tap(R.id.img_switch);
        driver.settle(500);
        assertEquals("N", ((Map<?, ?>) user.info.get("camera")).get("status"));
    }
}
