/*
 * Robolectric test of the party tab, run on rooms the stub server already holds before the app
 * launches. Two owners each open a labelled room, one of them with an auth key, and a third user
 * signs in as the viewer. The test opens the Party tab and reads the label strip. It then finds
 * the label page shown after each tap through the one child fragment that is resumed, and searches
 * that page's view tree for room names and their lock icons. It ends by tapping a room and
 * checking that RoomBaseNew now holds that room's id.
 */
package com.live.cc.home.views.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;
import stubserver.RoomApi;
import stubserver.Store;

/**
 * The party tab, from the start signed in: the server's room labels as tabs between the app's own
 * (following, recommended, more), the recommended page with the server's banners and every room,
 * a label's page with only its rooms (a locked one with its lock), and a tap on a room that
 * joins it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MorePartyFragmentTest {
    /**
     * Each test method gets its own driver, because JUnit makes a new instance per method.
     */
    private final AppDriver driver = new AppDriver();

    @Test
    public void thePartyTabShowsTheLabelsAndEachListsItsRooms() {
        ApiServer server = TestServer.get();
        // The auth key is what makes this room the locked one whose lock icon must show.
        room(server, "13508060001", "Chat Corner 0806", "1").authKey = "0806";
        RoomApi.Room music = room(server, "13508060002", "Music Hall 0806", "2");
        TestServer.signIn("13508060003", "Guest 0806");
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomBaseNew.getInstance().setRoomId();

        MorePartyFragment party = openParty();
        View tabs = party.getView().findViewById(R.id.indicator_broadcaster);
        // The server's labels sit between Recommended and More. Games is listed even though no
        // room here carries its label.
        assertEquals(Arrays.asList("Following", "Recommended", "Chat", "Music", "Games", "More"), AppDriver.visibleTexts(tabs));

        // Recommended: the server's banners over the rooms of every label.
        HomeChildFragment recommended = shownPage(party);
        Banner banner = recommended.getView().findViewById(R.id.head_banner_home_main);
        // The real count is the number of banners the server sent: two.
        assertEquals(2, banner.getRealCount());
        assertEquals("Party night every Friday", ((HomeBannerResponse) banner.getAdapter().getData(0)).getTitle());
        // Only room rows carry the "房间ID：" text, so finding it shows that the recommended page
        // lists rooms.
        assertTrue(AppDriver.visibleTexts(recommended.getView()).toString().contains("房间ID："));

        // A label's page has only its rooms; a room with a password shows its lock.
        HomeChildFragment chat = showPage(party, tabs, "Chat");
        List<String> chatRooms = AppDriver.visibleTexts(chat.getView());
        assertTrue(chatRooms.toString(), chatRooms.contains("Chat Corner 0806"));
        assertFalse(chatRooms.contains("Music Hall 0806"));
        // The locked room's icon must be VISIBLE. The unlocked room's icon must be INVISIBLE, not
        // GONE.
        assertEquals(View.VISIBLE, lock(chat, "Chat Corner 0806"));

        HomeChildFragment musicPage = showPage(party, tabs, "Music");
        List<String> musicRooms = AppDriver.visibleTexts(musicPage.getView());
        assertTrue(musicRooms.toString(), musicRooms.contains("Music Hall 0806"));
        assertFalse(musicRooms.contains("Chat Corner 0806"));
        assertEquals(View.INVISIBLE, lock(musicPage, "Music Hall 0806"));

        // The room's whole row is tapped, and the join must leave the tapped room's id in
        // RoomBaseNew.
        driver.tap(AppDriver.rowOf(find(musicPage.getView(), "Music Hall 0806")));
        assertEquals(music.id, RoomBaseNew.getInstance().getRoomId());
    }

    /** A room its owner opened earlier, filed under the label. */
    private static RoomApi.Room room(ApiServer server, String ownerPhone, String name, String label) {
        Store.User owner = server.store.createUser(ownerPhone);
        owner.info.put("user_nickname", "Owner " + ownerPhone.substring(7));
        owner.info.put("is_new_user", 0);
        RoomApi.Room room = RoomApi.rooms(server).create(owner, name);
        room.label = label;
        return room;
    }

    /**
     * Launches the app and settles until settle returns false. It then switches to the Party tab
     * and returns the MorePartyFragment from the current MainActivity's fragments.
     */
    private MorePartyFragment openParty() {
        driver.launch();
        while (driver.settle(3000)) {
            continue;
        }
        driver.tapText("Party");
        driver.frames(500);
        driver.settle(1000);
        for (Fragment fragment : ((MainActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MorePartyFragment) {
                return (MorePartyFragment) fragment;
            }
        }
        throw new AssertionError("no party tab on " + driver.current());
    }

    /**
     * Taps the label's tab, waits for the page switch and its room list, then returns the page now
     * shown.
     */
    private HomeChildFragment showPage(MorePartyFragment party, View tabs, String label) {
        driver.tap(find(tabs, label));
        driver.frames(500);
        driver.settle(1000);
        return shownPage(party);
    }

    /** The label page the party tab shows now: the pager resumes only its current page. */
    private static HomeChildFragment shownPage(MorePartyFragment party) {
        // If more than one page were resumed, the first in the child manager's list would be
        // returned.
        for (Fragment fragment : party.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeChildFragment && fragment.isResumed()) {
                return (HomeChildFragment) fragment;
            }
        }
        throw new AssertionError("no label page shown");
    }

    private static int lock(HomeChildFragment page, String roomName) {
        // Finds the row around the room's name and returns the visibility constant of its lock
        // image.
        return AppDriver.rowOf(find(page.getView(), roomName)).findViewById(R.id.home_room_lock_imageV).getVisibility();
    }

    /**
     * Depth-first search from the given view for the first TextView whose text equals the string
     * exactly, with any CharSequence compared by content. It returns null when nothing matches.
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
