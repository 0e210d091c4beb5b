/*
 * Gives the signed-in user 500 coins on the server, opens dress-up from the mine tab, buys and
 * wears a headwear item, then tries one it cannot afford. After each step the test checks the coin
 * balance, the owned list and the worn item on the server.
 */
package com.live.cc.mine.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;
import stubserver.WalletApi;

/**
 * Dress-up from the mine tab: headwear bought with coins on the server joins the user's own and
 * can be worn; an item dearer than the coins is refused by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineDressUpActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    @Test
    public void headwearIsBoughtWithCoinsAndWorn() {
        Store.User user = TestServer.signIn("13811600601", "Dresser");
        user.info.put("coin", "500");
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(1000);
        driver.tapText("个性装饰");
        driver.settle(1000);
        assertTrue(driver.current() instanceof MineDressUpActivity);

        driver.tapText("300金币/7天");
        // The purchase asks for confirmation in a dialog, tapped without a settle in between.
        driver.tapInDialog("确定");
        driver.settle(1000);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // 500 less the 300 price leaves 200, stored as a string.
        assertEquals("200", user.info.get("coin"));
        RecyclerView owned = driver.current().findViewById(R.id.rv_mine_dress_up);
        assertEquals("星光头饰", AppDriver.visibleTexts(owned).get(0));

        // Tapping the first owned row wears it; the server then holds headwear_id 1 in the map
        // under headwear.
        driver.tap(owned.getChildAt(0));
        driver.settle(1000);
        assertEquals("星光头饰 (使用中)", AppDriver.visibleTexts(owned).get(0));
        assertEquals(1, ((Map<?, ?>) user.info.get("headwear")).get("headwear_id"));

        driver.tapText("1000金币/7天");
        driver.tapInDialog("确定");
        driver.settle(1000);
        assertEquals(WalletApi.TOO_FEW_COINS, ShadowToast.getTextOfLatestToast());
        // At 1000 against 200 coins the server refuses, so the balance and the single owned item
        // stay as they were.
        assertEquals("200", user.info.get("coin"));
        assertEquals(1, owned.getAdapter().getItemCount());
    }
}
