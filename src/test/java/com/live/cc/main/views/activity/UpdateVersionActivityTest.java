/*
 * Drives the app through an offered update: a system property makes the test server advertise a
 * newer version name, MainActivity is opened and left to settle, and the test expects the update
 * screen with its release notes. Tapping the update button downloads the package. The file in the
 * external cache must then match the server's bytes, and the button must show its install label.
 */
package com.live.cc.main.views.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubserver.ApiServer;

/**
 * In-app update: when the server offers a newer package, the main screen opens the update screen,
 * which downloads the package from the server whole and then offers to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionActivityTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void theOfferedPackageIsDownloadedWhole() throws IOException {
        String name = "4.0.40501";
        TestServer.signIn("13800040501", "Update");
        // The property has to be in place while the main screen starts and checks for updates. It
        // is cleared in finally so that later tests see the default version, even if opening
        // throws.
        System.setProperty("server.version.name", name);
        try {
            driver.open(new Intent(driver.app, MainActivity.class));
            driver.settle(3000);
        } finally {
            System.clearProperty("server.version.name");
        }
        assertEquals(UpdateVersionActivity.class, driver.current().getClass());
        assertTrue(driver.visibleTexts().contains("Bug fixes"));

        driver.tap(R.id.update_btn);
        driver.settle(3000);

        // The expected name is the package name, then "_2_", then the version name, so here it is
        // "<package>_2_4.0.40501.apk" in the external cache directory.
        File apk = new File(driver.app.getExternalCacheDir(), driver.app.getPackageName() + "_2_" + name + ".apk");
        assertArrayEquals(ApiServer.packageBytes("app-" + name + ".apk"), Files.readAllBytes(apk.toPath()));
        assertEquals("安装", ((TextView) driver.current().findViewById(R.id.update_btn)).getText().toString());
    }
}
