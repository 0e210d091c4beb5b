/*
 * Drives the app through Robolectric against the test server. A signed-in user whose phone is
 * blanked on the server opens account security from settings and sees the unbound state. The user
 * then binds a new number with the SMS code the server issued, and the test checks both the screen
 * and the server's record.
 */
package com.live.cc.mine.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * Account security, from settings: an account without a phone (signed in another way) binds one
 * by SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindingActivityTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void accountWithoutPhoneBindsOneByCode() {
        TestServer.get();
        Store.User user = TestServer.signIn("13811500501", "No Phone");
        // Both the phone field and the user_phone entry are blanked, so the account has no phone
        // in either place the server might read.
        user.phone = "";
        user.info.put("user_phone", "");
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(500);
        driver.tapText("设置");
        driver.settle(1000);
        driver.tap(R.id.rl_account_security_setting);
        driver.settle(500);
        assertTrue(driver.current() instanceof AccountBindingActivity);
        assertTrue(driver.visibleTexts().contains("未绑定"));

        driver.tap(R.id.ll_phone_account_binding);
        driver.settle(500);
        driver.type(R.id.et_binding_phone, "13811500502");
        driver.tap(R.id.tv_binding_get_code);
        driver.settle(500);
        // The code is read only after the get-code tap has settled, so it is the one issued for
        // this number.
        driver.type(R.id.et_binding_code, TestServer.smsCode("13811500502"));
        driver.tap(R.id.tv_binding_confirm);
        driver.settle(1000);
        driver.leaveFinished();
        assertTrue(driver.current() instanceof AccountBindingActivity);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("13811500502"));
        assertEquals("13811500502", user.phone);
    }
}
