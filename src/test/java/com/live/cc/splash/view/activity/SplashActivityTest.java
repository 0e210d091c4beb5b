package com.live.cc.splash.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.live.cc.App;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.login.views.activity.LoginInitUserInfoActivity;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import unnamed.PreferenceHelper;

/**
 * The start: the launcher's splash screen loads the audit config and, after its delay, sends a
 * logged-out user to sign in, a signed-in user whose profile was left unfinished to the
 * first-time profile, and any other signed-in user to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void routesByTheStoredSignIn() {
        TestServer.get();
        UserManager.getInstance().clean();
        App.auditConfig = null;
        assertEquals(LoginActivity.class, startedScreen());
        assertNotNull("the audit config was fetched", App.auditConfig);

        Store.User user = TestServer.signIn("13800040001", "Routing");
        PreferenceHelper.getInstance().put("gender_" + user.id, "unset");
        assertEquals(LoginInitUserInfoActivity.class, startedScreen());

        PreferenceHelper.getInstance().put("gender_" + user.id, "male");
        assertEquals(MainActivity.class, startedScreen());
    }

    /** Starts the app from its launcher and answers the screen the splash led to. */
    private Class<?> startedScreen() {
        driver.closeAll();
        driver.launch();
        driver.settle(3000);
        return driver.current().getClass();
    }
}
