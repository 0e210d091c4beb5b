package com.live.cc.name_auth.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Real-name identity, from settings: name, ID card number and three photos go to the server,
 * which checks the number and reviews the application.
 */
@RunWith(RobolectricTestRunner.class)
public class NameAuthActivityTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void identityIsSubmittedForReviewAndAWrongNumberIsRefused() {
        TestServer.get();
        Store.User user = TestServer.signIn("13811500401", "Real Person");
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(500);
        driver.tapText("设置");
        driver.settle(1000);
        driver.tap(R.id.lin_identity);
        driver.settle(1000);
        assertTrue(driver.current() instanceof NameAuthActivity);

        driver.type(R.id.et_name_name_auth, "张三");
        driver.type(R.id.et_id_card_name_auth, "1101051949123100");
        for (int photo : new int[]{R.id.iv_front_name_auth, R.id.iv_back_name_auth, R.id.iv_hand_name_auth}) {
            driver.tap(photo);
            driver.answer(Activity.RESULT_OK, AppDriver.pickedPicture());
            // Uploads it; the picker also ignores a second opening within a moment.
            driver.settle(500);
        }
        driver.tap(R.id.btn_submit_name_auth);
        driver.settle(500);
        assertEquals("Invalid ID card number", ShadowToast.getTextOfLatestToast());
        assertEquals("N", user.info.get("user_certification_flg"));

        driver.type(R.id.et_id_card_name_auth, "11010519491231002X");
        driver.tap(R.id.btn_submit_name_auth);
        driver.settle(500);
        assertTrue(driver.current().isFinishing());
        assertEquals("C", user.info.get("user_certification_flg"));
        // Settings opened again shows the review state, and so does the identity screen.
        driver.leaveFinished();
        driver.back();
        driver.tapText("设置");
        driver.settle(1000);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("审核中"));
        driver.tap(R.id.lin_identity);
        driver.settle(1000);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("实名认证审核中"));
    }
}
