/*
 * Tests the settings screen and what it leads to; the last three tests start from openSettings,
 * which signs a user in on the test server and walks from the mine tab to SettingActivity. The
 * blacklist test signs in and launches on its own, blocks a user from a private chat, then removes
 * them from the settings list and reopens it. The other tests log out, cancel the account and set
 * an anchor's price. Each is checked on screen and in the server's store, and a relaunch or a
 * reopened screen shows that the change was kept.
 */
package com.live.cc.mine.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.live.cc.R;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.message.views.activity.MessageSessionActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import stubserver.Store;

/**
 * Settings, opened from the mine tab of a signed-in user: the blacklist, logout and cancelling
 * the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final AppDriver driver = new AppDriver();

    private Store.User openSettings(String phone, String nickname) {
        Store.User user = TestServer.signIn(phone, nickname);
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(500);
        driver.tapText("设置");
        driver.settle(1000);
        assertTrue(driver.current() instanceof SettingActivity);
        return user;
    }

    @Test
    public void userBlacklistedInPrivateChatIsListedAndRemovingEmptiesTheList() {
        ApiServer server = TestServer.get();
        // The blocked user exists on the server with a nickname, so the blacklist can show it by
        // name.
        Store.User other = server.store.createUser("13811500299");
        other.info.put("user_nickname", "Pest");
        TestServer.signIn("13811500201", "Blocker");
        driver.launch();
        while (driver.settle(3000)) {
        }
        // The private chat with the other user, as the message list opens it; its title bar's
        // right action is the menu.
        driver.current().startActivity(new Intent(driver.app, MessageSessionActivity.class)
                .putExtra("0x001", other.id).putExtra("0x023", "Pest"));
        driver.settle(1000);
        driver.tap(((ViewGroup) driver.current().findViewById(R.id.content)).getChildAt(1));
        // The block choice sits in the menu dialog and is tapped at once, without settling.
        driver.tapInDialog("拉黑");
        driver.settle(500);
        assertEquals("拉黑成功!", ShadowToast.getTextOfLatestToast());
        // Going back leaves the chat so the mine tab can be reached.
        driver.back();

        driver.tapText("Me");
        driver.settle(500);
        driver.tapText("设置");
        driver.settle(1000);
        driver.tap(R.id.rl_blacklist_setting);
        driver.settle(1000);
        assertTrue(driver.visibleTexts().contains("Pest"));
        assertFalse(driver.visibleTexts().contains("Nobody is blocked"));
        driver.tapText("Pest");
        driver.tapInDialog("确定");
        driver.settle(1000);
        // Removing the last entry must replace the list with the empty text.
        assertFalse(driver.visibleTexts().contains("Pest"));
        assertTrue(driver.visibleTexts().contains("Nobody is blocked"));
        // Still empty when the screen is opened again.
        driver.back();
        driver.tap(R.id.rl_blacklist_setting);
        driver.settle(1000);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Nobody is blocked"));
    }

    @Test
    public void logoutReturnsToLoginAndTheNextStartShowsLogin() {
        TestServer.get();
        Store.User user = openSettings("13811500202", "Leaver");
        // The token is kept before logout to check that the server replaced it.
        String token = user.token;
        driver.tap(R.id.btn_exit_setting);
        driver.settle(1000);
        assertTrue(driver.current() instanceof LoginActivity);
        assertNotEquals(token, user.token);

        // Closing and relaunching checks that the logout was kept: the app must start at login,
        // not at the main screen.
        driver.closeAll();
        driver.launch();
        while (driver.settle(3000)) {
        }
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void cancelledAccountEndsTheSessionAndFreesThePhone() {
        ApiServer server = TestServer.get();
        Store.User user = openSettings("13811500203", "Quitter");
        driver.tap(R.id.rl_cancellation_of_account_item);
        driver.settle(500);
        driver.tap(R.id.btn_draw_down);
        driver.tapInDialog("确定");
        driver.settle(1000);
        assertTrue(driver.current() instanceof LoginActivity);
        // Cancelling clears the token and removes the user, so no account is found for the phone
        // any more.
        assertNull(user.token);
        assertEquals(null, server.store.userByPhone("13811500203"));
    }

    @Test
    public void anchorSetsTheirPricePerMinute() {
        ApiServer server = TestServer.get();
        // The user is made a certified anchor on the server before openSettings signs in with the
        // same phone.
        Store.User anchor = server.store.createUser("13811500204");
        anchor.info.put("anchor_certification_flg", "Y");
        openSettings("13811500204", "Priced Anchor");
        driver.tap(R.id.anchor_set);
        NumberPicker wheel = AppDriver.findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // Wheel value 2 is expected to show as the 20-per-minute price text.
        wheel.setValue(2);
        driver.tapInDialog("确定");
        driver.settle(500);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.visibleTexts().contains("20金币/分钟"));
        // The server keeps it: the screen opened again shows it.
        driver.back();
        driver.tapText("设置");
        driver.settle(1000);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("20金币/分钟"));
    }
}
