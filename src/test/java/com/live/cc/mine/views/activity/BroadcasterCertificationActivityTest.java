package com.live.cc.mine.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * Anchor certification, from the mine tab's certification row: the profile, the phone and the
 * three ID-card photos go to the server, which then reviews the application.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcasterCertificationActivityTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void applicationWithIdCardPhotosGoesUnderReview() {
        TestServer.get();
        Store.User user = TestServer.signIn("13811500301", "Would Be Anchor");
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(500);
        driver.tapText("认证中心");
        driver.settle(1000);
        assertTrue(driver.current() instanceof BroadcasterCertificationActivity);

        driver.tap(R.id.tv_id_card_certification);
        driver.settle(500);
        for (int photo : new int[]{R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.iv_id_card_in_hand}) {
            driver.tap(photo);
            driver.answer(Activity.RESULT_OK, AppDriver.pickedPicture());
            // The picker ignores a second opening within a moment, as a double tap.
            driver.settle(0);
        }
        driver.tap(R.id.btn_save_id_card_cert);
        driver.settle(2000);
        driver.leaveFinished();
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("身份证照片: 已上传"));

        driver.tap(R.id.btn_submit_certification);
        driver.settle(1000);
        driver.leaveFinished();
        assertTrue(driver.current() instanceof MainActivity);
        assertEquals("C", user.info.get("anchor_certification_flg"));
        // Under review, the row shows the application's state.
        driver.tapText("认证中心");
        driver.settle(1000);
        assertTrue(driver.current() instanceof CertStatusActivity);
    }
}
