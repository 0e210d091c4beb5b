/*
 * Robolectric test of the room's tree popup, opened by hand on the live-room screen after the
 * signed-in user joins a room another user created. The user starts with 100 coins. The test then
 * buys fertiliser by tapping a price row, tries to spread more than it holds, and spreads one.
 * Each step is checked against the server-side coin count, the popup's own counters and its result
 * list. Popup views are found by scanning the window's decor children from the top.
 */
package com.live.cc.home.views.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/** The room's tree: fertiliser bought with coins, fertilising wins gifts; too little is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PlantTreesPupopTest {
    /**
     * Each test method gets its own driver, because JUnit makes a new instance per method.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void closeApp() {
        // Closes every activity the test opened, so the room screen and popup don't outlive the
        // test.
        driver.closeAll();
    }

    @Test
    public void fertiliserBoughtWithCoinsGrowsGiftsAndTooLittleIsRefused() {
        // The room belongs to a different user from the one who signs in and joins it.
        Store.User host = TestServer.get().store.createUser("13900161000");
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, "Green Room");
        Store.User me = TestServer.signIn("13900161001", "Oto");
        // Coins are stored as a string. After one 10-coin purchase, 100 must become "90".
        me.info.put("coin", "100");
        driver.launchSignedIn();
        RoomBaseNew.getInstance().joinRoom(room.id);
        driver.settle(2000);
        // Joining must have brought up the multi-player audio room screen before the popup is
        // built on it.
        assertTrue(driver.current() instanceof MultiPlayerAudioLiveActivity);
        // As the room's tree opens it.
        new XPopup.Builder(driver.current()).asCustom(new PlantTreesPupop((BaseActivity) driver.current())).show();
        driver.settle(1000);

        // Taps the price list's row labelled "10金币".
        View price = AppDriver.rowOf(find(onPopup(R.id.rv_tree_price), "10金币"));
        driver.tap(price);
        driver.settle(1000);
        assertEquals("90", me.info.get("coin"));
        assertEquals("1", ((TextView) onPopup(R.id.tv_tree_manure_count)).getText().toString());

        // With 1 fertiliser held, spreading ten must be refused with this toast.
        driver.tap(onPopup(R.id.tv_tree_spread_ten));
        driver.settle(500);
        assertEquals("肥料不足，请购买肥料", ShadowToast.getTextOfLatestToast());

        driver.tap(onPopup(R.id.tv_tree_spread_one));
        driver.settle(1000);
        // Spreading one uses the single fertiliser, leaving "0".
        assertEquals("0", ((TextView) onPopup(R.id.tv_tree_manure_count)).getText().toString());
        List<String> won = AppDriver.visibleTexts(onPopup(R.id.rv_tree_result));
        // The result list must show two texts, the first ending in "x1".
        assertEquals(won.toString(), 2, won.size());
        assertTrue(won.toString(), won.get(0).endsWith("x1"));
    }

    /**
     * Walks the decor view's children from the last added backwards, so the most recently shown
     * tree popup is the one searched. It fails if no tree popup is attached.
     */
    private View onPopup(int id) {
        ViewGroup decor = (ViewGroup) driver.root();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof PlantTreesPupop) {
                return decor.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError("no tree popup");
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly. It returns
     * null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
