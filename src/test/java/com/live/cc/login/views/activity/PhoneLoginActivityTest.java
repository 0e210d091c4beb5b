/*
 * Robolectric test of SMS-code sign-in against the stub server. The first test reaches the phone
 * login screen from a signed-out launch. It asks for a code, reads the code from the server's log
 * through TestServer.smsCode, and checks the token and the move to the first-time profile. The
 * second test opens PhoneLoginActivity directly. It counts send_msg lines in the server log to
 * show that an empty number sends nothing, then types a code that cannot match and expects the
 * server's message.
 */
package com.live.cc.login.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.live.cc.R;
import com.live.cc.manager.user.UserManager;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * Sign-in by SMS code: the code the server sends (read from its log) signs a new user in and leads
 * to the first-time profile; a wrong code is refused with the server's message, an empty number by
 * the app itself before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    /**
     * Each test method gets its own driver, because JUnit makes a new instance per method.
     */
    private final AppDriver driver = new AppDriver();

    @Test
    public void aNewUserSignsInWithTheCodeFromTheServersLog() {
        ApiServer server = TestServer.get();
        // Signing out before launching makes the app open on the login screen.
        UserManager.getInstance().clean();
        driver.launch();
        driver.settle(3000);
        driver.tap(driver.withText("Phone login"));
        driver.settle(500);
        String phone = "13800040101";
        driver.type(R.id.mobile_edt, phone);
        driver.tap(R.id.verify_code_get_tv);
        driver.settle(1000);
        // A disabled button after the request shows that the countdown started.
        assertFalse("the code button counts down", driver.current().findViewById(R.id.verify_code_get_tv).isEnabled());

        driver.type(R.id.verify_code_edt, TestServer.smsCode(phone));
        driver.tap(R.id.login_tv);
        driver.settle(3000);

        assertEquals(LoginInitUserInfoActivity.class, driver.current().getClass());
        // The token held by the app must be the one the server keeps for this number's user.
        assertEquals(server.store.userByPhone(phone).token, UserManager.getInstance().getToken());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndAnEmptyNumberIsNotSent() {
        ApiServer server = TestServer.get();
        driver.open(new Intent(driver.app, PhoneLoginActivity.class));
        // The log count before the tap is the baseline the empty-number case must leave unchanged.
        int sent = codeRequests(server);
        driver.tap(R.id.verify_code_get_tv);
        driver.settle(500);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("no code was asked for", sent, codeRequests(server));

        String phone = "13800040102";
        driver.type(R.id.mobile_edt, phone);
        driver.tap(R.id.verify_code_get_tv);
        driver.settle(1000);
        String code = TestServer.smsCode(phone);
        assertNotNull(code);
        // Types a code that differs from the real one: "000001" if the server's code is "000000",
        // otherwise "000000".
        driver.type(R.id.verify_code_edt, code.equals("000000") ? "000001" : "000000");
        driver.tap(R.id.login_tv);
        driver.settle(1000);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // The refused login keeps the user on the phone login screen.
        assertEquals(PhoneLoginActivity.class, driver.current().getClass());
    }

    private static int codeRequests(ApiServer server) {
        int count = 0;
        for (String line : server.logLines()) {
            // The trailing space limits the count to lines for this exact path.
            if (line.startsWith("live_login/send_msg ")) {
                count++;
            }
        }
        return count;
    }
}
