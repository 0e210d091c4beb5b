/*
 * Sets a 40-coin balance on the server, goes from the mine tab through the wallet to recharge, and
 * pays for the 300-coin option. With no payment service answering, the test expects an
 * unpaid-order toast, an unpaid order in the server log and an unchanged balance.
 */
package com.live.cc.mine.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Recharge from the wallet: the server's options; paying makes an order that no payment service
 * pays here, so it ends unpaid and the coins stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    @Test
    public void aRechargeEndsUnpaidWithTheBalanceUnchanged() {
        Store.User user = TestServer.signIn("13811600101", "Recharger");
        user.info.put("coin", "40");
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(1000);
        driver.tapText("我的钱包");
        driver.settle(1000);
        driver.tapText("Recharge");
        driver.settle(1000);
        assertTrue(driver.current() instanceof PayActivity);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("金币: 40"));

        driver.tapText("300 金币");
        driver.tapText("Pay");
        driver.settle(1000);

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // The log line must name this user, 30 yuan for the 300-coin option, the wechat channel
        // and the unpaid state; \\S+ accepts any order id.
        assertTrue("the server made an unpaid order of 30 yuan", TestServer.get().logLines().stream()
                .anyMatch(line -> line.matches("recharge order \\S+ of " + user.id + ": 30 yuan by wechat, unpaid")));
        assertEquals("40", user.info.get("coin"));
        // The screen still shows 40 after the failed payment.
        assertTrue(driver.visibleTexts().contains("金币: 40"));
    }
}
