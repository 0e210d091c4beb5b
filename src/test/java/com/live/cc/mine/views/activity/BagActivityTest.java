/*
 * Seeds the signed-in user's bag on the server with three grants of two gift ids. It then walks
 * from the mine tab to the bag and checks that grants of the same gift merge into one row with the
 * summed count.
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

import java.util.List;

import stubserver.GiftApi;
import stubserver.Store;

/**
 * The bag, reached from the mine tab, lists the gifts the server put into it with their counts.
 */
@RunWith(RobolectricTestRunner.class)
public class BagActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    @Test
    public void theBagListsTheGiftsTheServerGave() {
        Store.User user = TestServer.signIn("13811600301", "Bag Owner");
        GiftApi.addToBag(TestServer.get(), user.id, 3, 4);
        GiftApi.addToBag(TestServer.get(), user.id, 5, 2);
        // This second grant of gift 3 adds its 3 to the earlier 4, so the list expects 7 for gift
        // 3 and 2 for gift 5, two rows in all.
        GiftApi.addToBag(TestServer.get(), user.id, 3, 3);
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(1000);
        driver.tapText("我的背包");
        driver.settle(1000);

        assertTrue(driver.current() instanceof BagActivity);
        RecyclerView list = driver.current().findViewById(R.id.rv_bag);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = AppDriver.visibleTexts(list);
        assertEquals(texts.toString(), "7", texts.get(0));
        assertEquals(texts.toString(), "2", texts.get(1));
        // The empty-bag text must be absent once rows exist.
        assertTrue(!driver.visibleTexts().contains("The bag is empty"));
    }
}
