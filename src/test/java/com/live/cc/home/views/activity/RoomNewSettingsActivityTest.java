/*
 * Covers the owner's room settings screen, reached through the room's setting menu. Saving goes
 * through save(), which waits, leaves the finished settings screen and expects the party room
 * again. The tests then check the room's title view, the lock icon and the party list the host
 * sees after minimizing the room. The lock test counts set_room calls to show a missing password
 * is refused before any request. The close test puts a guest in, has them follow the host and send
 * a gift, and then checks the close summary's numbers.
 */
package com.live.cc.home.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/**
 * The room settings as the room's owner opens them from the room's setting menu: a new name
 * shows in the room and in the party list, a password lock (not without a password) makes
 * others' entry ask for it, and closing the room shows its summary and takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RoomNewSettingsActivityTest {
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
    public void aNewNameShowsInTheRoomAndInThePartyList() {
        HostInRoom host = HostInRoom.enter(driver, "13713120001", "Host Ren", "Old Name 1312");
        host.setting("Room settings");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof RoomNewSettingsActivity);

        driver.type(R.id.room_set_name, "Cosy Corner 1312");
        save();
        // After save() returns to the room, its title view shows the new name.
        assertEquals("Cosy Corner 1312", ((TextView) driver.current().findViewById(R.id.multiAudioRoomTitle)).getText().toString());

        // Minimize moves the app to the back instead of finishing the room, so the party list can
        // be read while the room still exists.
        driver.tap(R.id.img_menu);
        driver.tapInPopup("Minimize");
        driver.leaveMovedToBack();
        List<String> party = host.partyList();
        assertTrue(party.toString(), party.contains("Cosy Corner 1312"));
        assertFalse(party.toString(), party.contains("Old Name 1312"));
    }

    @Test
    public void aPasswordLockMakesANewEntryAskForIt() {
        HostInRoom host = HostInRoom.enter(driver, "13713120002", "Host Lia", "Lockable 1312");
        host.setting("Room settings");
        // A switch takes the tap itself (it has no click listener to report it).
        driver.current().findViewById(R.id.room_set_lock).performClick();
        // Counted before the tap, so only calls made by this save are compared.
        int saves = TestServer.calls("live_room/set_room");
        // Saved with the lock switched on and the password field empty.
        driver.tapText("Save");
        driver.settle(500);
        assertEquals("Please enter a password", ShadowToast.getTextOfLatestToast());
        assertEquals("refused before the server is asked", saves, TestServer.calls("live_room/set_room"));
        driver.type(R.id.room_set_password, "2468");
        save();
        // Once saved with a password, the room shows its lock icon.
        assertEquals(View.VISIBLE, driver.current().findViewById(R.id.iv_room_block).getVisibility());

        Store.User guest = HostInRoom.user("13713120003", "Guest Gil");
        // Without a key the server answers with the locked code; with "2468" as room_auth_key the
        // same call gets 200.
        assertTrue(TestServer.call(guest, "live_room/enter_room", "room_id", host.room.id).contains("\"code\":\"" + RoomApi.ROOM_LOCKED + "\""));
        assertTrue(TestServer.call(guest, "live_room/enter_room", "room_id", host.room.id, "room_auth_key", "2468").contains("\"code\":\"200\""));
    }

    @Test
    public void closingTheRoomShowsItsSummaryAndTakesItOffTheList() {
        HostInRoom host = HostInRoom.enter(driver, "13713120004", "Host Cole", "Closing Time 1312");
        Store.User guest = HostInRoom.user("13713120005", "Guest Gwen");
        guest.info.put("coin", "100");
        host.entered(guest);
        TestServer.call(guest, "live_user/attention", "user_id", host.user.id);
        TestServer.call(guest, "live_room/send_gift", "room_id", host.room.id, "gift_id", "3", "user_id", host.user.id, "num", "1");
        driver.settle(500);
        // The room screen is kept, so that after the close it can be checked for isFinishing.
        Activity room = driver.current();

        host.setting("Room settings");
        driver.tap(R.id.room_set_close);
        // Closing needs the dialog's confirmation before the summary opens.
        driver.tapInDialog("确定");
        driver.settle(1500);

        assertTrue(String.valueOf(driver.current()), driver.current() instanceof CloseRoomActivity);
        assertTrue(room.isFinishing());
        List<String> summary = driver.visibleTexts();
        assertTrue(summary.toString(), summary.contains("Host Cole"));
        // Two users were in the room, the host and the guest, and the summary shows "2".
        assertEquals("viewers", "2", text(R.id.watchNum));
        // The guest's single attention call counts as one new fan.
        assertEquals("new fans", "1", text(R.id.add_fans));
        // One gift 3 with num 1 shows as 66 coins received.
        assertEquals("coins of the gift received", "66", text(R.id.reward_coin));
        // The server no longer has the room once it is closed.
        assertNull(RoomApi.rooms(TestServer.get()).get(host.room.id));

        // From the summary, this button goes back to the main screen, where the party list no
        // longer shows the room.
        driver.tap(R.id.backHome);
        driver.settle(1000);
        assertTrue(driver.current() instanceof MainActivity);
        assertFalse(host.partyList().contains("Closing Time 1312"));
    }

    /** Saves the settings; the room shows again. */
    private void save() {
        // Waits 1500 ms for the save request, then leaves the finished settings screen so the room
        // is current again.
        driver.tapText("Save");
        driver.settle(1500);
        driver.leaveFinished();
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof MultiPlayerAudioLiveActivity);
    }

    /**
     * Reads a TextView's text from the current screen, used for the close summary's numbers.
     */
    private String text(int id) {
        return ((TextView) driver.current().findViewById(id)).getText().toString();
    }
}
