/*
 * Builds two rooms on the stub server, and the signed-in user gives one gift in another room and
 * one in the host's room through direct API calls. The app is then opened into the host's room,
 * where the room's rank button is tapped. The contribution tab must count only this room's gift,
 * and the wealth tab both gifts. The Config qualifiers fix the screen size and density for the
 * room layout.
 */
package com.live.cc.broadcaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.live.cc.R;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.home.views.fragment.MultiPlayerAudioLiveNewFragment;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/**
 * The room's rankings opened from the room: contribution counts what was given in this room,
 * wealth what the room's people gave anywhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RoomRankActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeApp() {
        driver.closeAll();
    }

    @Test
    public void theRankListsTheSenderByTheCoinsGiven() {
        Store.User host = user("13900131000", "Host Mia");
        // The second room, owned by another host, holds the gift that only the wealth tab should
        // count.
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, "Top Fans");
        RoomApi.Room other = RoomApi.rooms(TestServer.get()).create(user("13900131002", "Host Ned"), "Elsewhere");
        // The host enters their own room before the viewer joins it.
        TestServer.call(host, "live_room/enter_room", "room_id", room.id);
        Store.User me = TestServer.signIn("13900131001", "Ola");
        // Starts with 1000 coins, so the final balance can be traced: 1000 - 66 - 188 = 746.
        me.info.put("coin", "1000");
        // Ola's app gives a Teddy Bear (66) here and a Love Letter (188) in another room.
        TestServer.call(me, "live_room/enter_room", "room_id", other.id);
        // Gift 4, the Love Letter worth 188, is sent to the other room's owner inside that room.
        TestServer.call(me, "live_room/send_gift", "gift_id", "4", "num", "1", "user_id", other.ownerId, "room_id", other.id);
        TestServer.call(me, "live_room/leave_room", "room_id", other.id);
        enter(room);
        // Gift 3, the Teddy Bear worth 66, is sent to the host after the app has joined the room.
        TestServer.call(me, "live_room/send_gift", "gift_id", "3", "num", "1", "user_id", host.id, "room_id", room.id);

        driver.tap(inRoom(R.id.tv_room_rank));
        driver.settle(1000);
        assertTrue(driver.current() instanceof RoomRankActivity);
        List<String> texts = driver.visibleTexts();
        // Contribution lists Ola first, with only the 66 given in this room.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1", "Ola", "66")));
        // The empty-list placeholder must not show once there is a sender.
        assertFalse(texts.contains("No one yet"));

        driver.tapText("Wealth");
        driver.settle(1000);
        texts = driver.visibleTexts();
        // Wealth counts Ola's giving in every room: 66 + 188 = 254.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ola", "254")));
        assertEquals("746", me.info.get("coin"));
    }

    private static Store.User user(String phone, String nickname) {
        Store.User user = TestServer.get().store.createUser(phone);
        user.info.put("user_nickname", nickname);
        user.info.put("is_new_user", 0);
        return user;
    }

    /**
     * Opens the signed-in app and joins the room through RoomBaseNew instead of the UI, then waits
     * until the live room activity is current.
     */
    private void enter(RoomApi.Room room) {
        driver.launchSignedIn();
        RoomBaseNew.getInstance().joinRoom(room.id);
        driver.settle(2000);
        assertTrue(driver.current() instanceof MultiPlayerAudioLiveActivity);
    }

    /**
     * Looks the view up inside the room fragment's own view, because the room controls live there
     * and not directly in the activity's layout. Fails with an assertion if no such fragment is
     * attached.
     */
    private View inRoom(int id) {
        for (Fragment fragment : ((MultiPlayerAudioLiveActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MultiPlayerAudioLiveNewFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no room page");
    }
}
