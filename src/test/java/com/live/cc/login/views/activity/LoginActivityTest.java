/*
 * Robolectric test of the login screen, reached by clearing UserManager, closing all activities
 * and launching the app. One-key login is fed a phone number through the "shanyan.phone" system
 * property. The test checks that the stored token is the one the stub server gave that number's
 * user, and that the app moves on to the first-time profile. The agreement test clears the "agree"
 * preference and opens both linked pages. It then agrees and relaunches, and checks that no newer
 * dialog has been shown.
 */
package com.live.cc.login.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.live.cc.R;
import com.live.cc.home.web.WebviewActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import unnamed.PreferenceHelper;

/**
 * The login screen: one-key login signs in through the one-key login service and the server, and
 * the agreement dialog a new user sees opens the agreement and privacy pages and, once agreed,
 * stays away.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Each test method gets its own driver, because JUnit makes a new instance per method.
     */
    private final AppDriver driver = new AppDriver();

    @Test
    public void oneKeyLoginSignsInWithThisDevicesNumber() {
        String phone = "13800040201";
        // The number is set only around the tap and cleared in finally, so later tests never see
        // it even when a step fails.
        System.setProperty("shanyan.phone", phone);
        try {
            openLoginScreen();
            // Granted after the screen is up and before the tap.
            shadowOf(driver.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            driver.tap(driver.withText("One-key login"));
            driver.settle(3000);
        } finally {
            System.clearProperty("shanyan.phone");
        }
        // The user is looked up by phone, so it is the one the server created or found during this
        // login.
        Store.User user = TestServer.get().store.userByPhone(phone);
        assertEquals(user.token, UserManager.getInstance().getToken());
        assertEquals("a new user fills in the profile", LoginInitUserInfoActivity.class, driver.current().getClass());
    }

    @Test
    public void theAgreementDialogOpensBothPagesAndOnceAgreedIsNotShownAgain() {
        // Removing the saved agreement makes the dialog show on this launch.
        PreferenceHelper.getInstance().remove("agree");
        Activity login = openLoginScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        driver.tapInDialog("User agreement");
        driver.settle(1000);
        assertPage("用户注册协议");
        driver.tapInDialog("Privacy policy");
        driver.settle(1000);
        assertPage("隐私权政策");

        driver.tapInDialog("Agree");
        assertFalse(dialog.isShowing());
        // Agreeing closes only the dialog; the login screen stays open.
        assertFalse(login.isFinishing());
        openLoginScreen();
        // After the relaunch, the latest dialog is still the one agreed to, so no new one was
        // shown.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    private Activity openLoginScreen() {
        // Starts the stub server and signs out before launching, so the launch must land on
        // LoginActivity.
        TestServer.get();
        UserManager.getInstance().clean();
        driver.closeAll();
        driver.launch();
        driver.settle(3000);
        assertEquals(LoginActivity.class, driver.current().getClass());
        return driver.current();
    }

    /** The page opened shows the title and the text the server has under it. */
    private void assertPage(String title) {
        // The title must be both shown on screen and present in the HTML loaded into the WebView.
        assertEquals(WebviewActivity.class, driver.current().getClass());
        assertTrue(driver.visibleTexts().contains(title));
        WebView web = driver.current().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(title));
    }
}
