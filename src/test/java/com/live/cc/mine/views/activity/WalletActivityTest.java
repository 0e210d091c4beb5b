/*
 * Each test signs a fresh user in on the test server, seeds coins through user.info and diamonds
 * through WalletApi, then reaches the wallet with openWallet. It checks the result both on screen
 * and in the server's user record, so a test sees whether the displayed balances and the stored
 * ones agree. Diamonds are kept under the invite_dot key and shown as "钻石: n", while coins are
 * kept under coin and shown as "金币: n". The driver closes every screen after each test.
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

import java.util.List;

import stubserver.Store;
import stubserver.WalletApi;

/**
 * The wallet, reached from the mine tab: the server's balances, exchanging diamonds for coins
 * through the server's combos (and its refusal when the diamonds are too few), and the movements
 * by kind.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    /**
     * Launches, then keeps settling for as long as settle answers true, because the launch passes
     * through several screens before the main one with its Me tab is up; only then are the tab and
     * the wallet entry tapped.
     */
    private void openWallet() {
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(1000);
        driver.tapText("我的钱包");
        driver.settle(1000);
    }

    @Test
    public void showsTheServersBalances() {
        Store.User user = TestServer.signIn("13811600001", "Wallet Owner");
        user.info.put("coin", "321");
        WalletApi.addDiamonds(TestServer.get(), user, 45, "礼物收益");
        openWallet();
        assertTrue(driver.current() instanceof WalletActivity);
        List<String> texts = driver.visibleTexts();
        // The coin balance is set straight on the server record, while the diamonds come through
        // WalletApi with a note; both must show as the server holds them.
        assertTrue(texts.toString(), texts.contains("金币: 321"));
        assertTrue(texts.toString(), texts.contains("钻石: 45"));
    }

    @Test
    public void exchangingThroughACombosLowersDiamondsAndRaisesCoinsByIt() {
        Store.User user = TestServer.signIn("13811600002", "Exchanger");
        user.info.put("coin", "20");
        WalletApi.addDiamonds(TestServer.get(), user, 600, "礼物收益");
        openWallet();
        // The combo of 500 diamonds gives 510 coins.
        driver.tap(AppDriver.rowOf(driver.withText("510")));
        driver.tapText("Exchange");
        driver.settle(1000);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Worked numbers: 20 coins plus the combo's 510 gives 530, and 600 diamonds less 500
        // leaves 100, checked first on the server and then on the refreshed screen.
        assertEquals("530", user.info.get("coin"));
        assertEquals("100", user.info.get("invite_dot"));
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("金币: 530"));
        assertTrue(texts.toString(), texts.contains("钻石: 100"));
    }

    @Test
    public void exchangingMoreThanTheDiamondsShowsTheServersRefusal() {
        Store.User user = TestServer.signIn("13811600003", "Short Of Diamonds");
        WalletApi.addDiamonds(TestServer.get(), user, 60, "礼物收益");
        openWallet();
        // The row showing 100 is picked while the user holds only 60 diamonds, so the server
        // refuses it; the toast carries the server's own message, and both balances stay as
        // seeded, with coins never set and so read as "0".
        driver.tap(AppDriver.rowOf(driver.withText("100")));
        driver.tapText("Exchange");
        driver.settle(1000);
        assertEquals(WalletApi.TOO_FEW_DIAMONDS, ShadowToast.getTextOfLatestToast());
        assertEquals("60", user.info.get("invite_dot"));
        assertEquals("0", user.info.get("coin"));
        assertTrue(driver.visibleTexts().contains("钻石: 60"));
    }

    @Test
    public void detailsListTheMovementsOfEachKind() {
        Store.User user = TestServer.signIn("13811600004", "Detail Reader");
        WalletApi.addDiamonds(TestServer.get(), user, 75, "礼物收益");
        openWallet();
        driver.tapText("Details");
        driver.settle(1000);
        assertTrue(driver.current() instanceof WalletDetailActivity);
        // The coin tab opens first and is empty because only diamonds were added; switching to
        // Diamonds lists the one movement with its note and an amount starting "+75 ".
        assertTrue("no coin movements yet", driver.visibleTexts().contains("No records"));
        driver.tapText("Diamonds");
        driver.settle(1000);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("礼物收益"));
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("+75 ")));
        assertTrue(texts.toString(), !texts.contains("No records"));
    }
}
