/*
 * Starts the beauty screen directly by class name after a signed-in launch, as the system would
 * from an explicit intent, then checks that the filter images, the four slider labels and the
 * whitening slider are on screen. The driver belongs to the test instance and closes every screen
 * it opened after the test.
 */
package com.live.cc.mine.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The beauty screen, declared in the manifest, started by the system through an explicit intent:
 * the camera preview with its filters and the smoothing, sampling, whitening and sharpening sliders.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinCareActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    @Test
    public void theSystemStartsTheBeautyScreenWithItsFiltersAndSliders() {
        TestServer.signIn("13811700101", "Beauty Bea");
        driver.launchSignedIn();
        Intent intent = new Intent().setClassName(driver.app, SkinCareActivity.class.getName());
        // A null resolution here means the activity is not declared in the manifest, so the test
        // fails before opening it rather than inside the driver.
        assertNotNull(driver.app.getPackageManager().resolveActivity(intent, 0));
        driver.open(intent);

        assertTrue(driver.current().findViewById(R.id.img_filter_none).isShown());
        assertTrue(driver.current().findViewById(R.id.img_filter_romantic).isShown());
        // The labels are checked together as visible texts, so the message shows every text on
        // screen when one is missing.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(java.util.Arrays.asList("Smooth", "Sampling", "Whiten", "Sharpen")));
        SeekBar whiten = driver.current().findViewById(R.id.seek_whiten);
        assertTrue(whiten.isShown());
        // The whitening slider's top value is 10.
        assertEquals(10, whiten.getMax());
    }
}
