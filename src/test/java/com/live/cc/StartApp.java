package com.live.cc;

import android.app.Activity;

import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.login.views.activity.LoginInitUserInfoActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the API server stand-in, points the app at it, launches the
 * launcher activity and follows every screen the app opens, printing each screen's class and
 * visible texts and writing a PNG of it under target/screens. Excluded from the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final AppDriver driver = new AppDriver();
    private int screens;

    @Test
    public void start() throws Exception {
        TestServer.get();
        run();
        String phone = System.getProperty("phone");
        if (phone != null && driver.current() instanceof LoginActivity) {
            signIn(phone);
            System.out.println("== restarting the app");
            driver.closeAll();
            run();
        }
    }

    private void run() throws Exception {
        driver.launch();
        show();
        while (driver.settle(3000)) {
            show();
        }
    }

    /** Signs in by SMS code as a new user would, filling in the first-time profile if asked. */
    private void signIn(String phone) throws Exception {
        driver.tap(driver.withText("Phone login"));
        driver.settle(500);
        show();
        driver.type(R.id.mobile_edt, phone);
        driver.tap(R.id.verify_code_get_tv);
        driver.settle(1000);
        String code = TestServer.smsCode(phone);
        System.out.println("== SMS code from the server's log: " + code);
        driver.type(R.id.verify_code_edt, code);
        driver.tap(R.id.login_tv);
        driver.settle(3000);
        show();
        if (driver.current() instanceof LoginInitUserInfoActivity) {
            driver.tap(R.id.man_textV);
            driver.type(R.id.name_editText, "User " + phone.substring(Math.max(0, phone.length() - 4)));
            driver.tap(R.id.birthday_layout);
            driver.settle(300);
            driver.tapInDialog("确定");
            driver.settle(300);
            show();
            driver.tap(R.id.login_init_confirm_btn);
            while (driver.settle(3000)) {
                show();
            }
        }
    }

    private void show() throws Exception {
        Activity activity = driver.current();
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("== screen " + name + ": " + activity.getClass().getName());
        System.out.println("   texts: " + driver.visibleTexts());
        System.out.println("   png: " + driver.screenshot(name));
    }
}
