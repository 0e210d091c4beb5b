/*
 * Tests smashing eggs from inside a multi-player room. A host's room is created in the stub store,
 * the phone's user joins it after a signed-in launch, and the egg popup is opened directly. The
 * test buys hammers, smashes once, and checks the coins, the hammer count, the result list and the
 * gift bag. The popup's views are found through the window's decor view, because the popup is
 * attached there rather than to the activity layout.
 */
package com.live.cc.smashEgg.views;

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

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/** Smashing eggs in a room: hammers bought with coins, a smash's prize shown and kept in the bag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SmashEggPopupTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeApp() {
        driver.closeAll();
    }

    @Test
    public void hammersBoughtWithCoinsSmashAnEggIntoTheBag() {
        // The host is created in the store without signing in, so the phone's user stays the one
        // signed in below.
        Store.User host = TestServer.get().store.createUser("13900151000");
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, "Egg Hunt");
        Store.User me = TestServer.signIn("13900151001", "Nia");
        me.info.put("coin", "100");
        // Grants audio and camera and follows the splash through to the main screen before the
        // room is joined.
        driver.launchSignedIn();
        RoomBaseNew.getInstance().joinRoom(room.id);
        driver.settle(2000);
        assertTrue(driver.current() instanceof MultiPlayerAudioLiveActivity);
        // As the room's egg opens it.
        new XPopup.Builder(driver.current()).asCustom(new SmashEggPopup((BaseActivity) driver.current(), null)).show();
        driver.settle(1000);

        driver.tap(onPopup(R.id.tv_egg_buy));
        // One tap on "+" raises the quantity from one to two.
        driver.tapInDialog("+");
        driver.tapInDialog("Buy");
        driver.settle(1000);
        // 100 − 2 × 20 = 60.
        assertEquals("two hammers at 20 coins", "60", me.info.get("coin"));
        assertEquals("2", ((TextView) onPopup(R.id.tv_egg_hammer_count)).getText().toString());

        driver.tap(onPopup(R.id.tv_egg_smash_one));
        driver.settle(1000);
        assertEquals("1", ((TextView) onPopup(R.id.tv_egg_hammer_count)).getText().toString());
        List<String> won = AppDriver.visibleTexts(onPopup(R.id.rv_egg_result));
        // The result list shows two texts for the single smash.
        assertEquals(won.toString(), 2, won.size());
        String bag = TestServer.call(me, "live_room/gift_bag_list");
        // Cuts at the last 'x', so a prize name that itself contains an 'x' still matches the bag
        // entry.
        assertTrue(bag, bag.contains("\"name\":\"" + won.get(0).substring(0, won.get(0).lastIndexOf('x')) + "\""));
    }

    private View onPopup(int id) {
        ViewGroup decor = (ViewGroup) driver.root();
        // Searches from the last child, so the popup added most recently is found first.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof SmashEggPopup) {
                return decor.getChildAt(i).findViewById(id);
            }
        }
        // Fails the test if the popup never attached to the decor view.
        throw new AssertionError("no egg popup");
    }
}
