/*
 * Signs in, opens the special offers from the main screen, and checks the offers the server sends.
 * It then picks the 19 yuan offer and Alipay and taps Buy. Because the payment never completes,
 * the test expects the unpaid toast and no coins on the server user.
 */
package com.live.cc.home.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** The special offers from the main screen: the server's offers, and a purchase that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SpecialOfferActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh driver.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * Runs after every test, even a failed one, closing all screens.
     */
    @After
    public void closeApp() {
        driver.closeAll();
    }

    @Test
    public void theServersOffersAreListedAndABuyEndsUnpaid() {
        // The server user is kept so its coin balance can be read at the end.
        Store.User me = TestServer.signIn("13900141001", "Pam");
        driver.launchSignedIn();

        driver.tap(R.id.img_special_charge);
        driver.settle(1000);
        assertTrue(driver.current() instanceof SpecialOfferActivity);
        List<String> texts = driver.visibleTexts();
        // Before any choice, the screen shows the 9 yuan offer's contents and price.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Coins", "900 coins", "Chat bubble*3", "¥9")));

        // Choosing the 19 yuan offer replaces the shown contents and price.
        driver.tapText("19 yuan");
        // The payment method is chosen before Buy.
        driver.tapText("Alipay");
        texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Avatar frame*7", "¥19")));
        driver.tapText("Buy");
        driver.settle(1000);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // Coins are stored as a string; the balance stays "0" because the order was never paid.
        assertEquals("no coins for an unpaid order", "0", me.info.get("coin"));
    }
}
