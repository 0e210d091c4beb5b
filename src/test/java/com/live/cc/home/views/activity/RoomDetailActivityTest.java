/*
 * Goes through the room info screen's admin and blacklist pages as the room's owner. In each test
 * the member first enters the room on the server. The owner then searches for them by nickname and
 * taps the page's action. The results are checked in the server's room lists, on the page, and by
 * the member's own enter_room calls, which go straight to the server.
 */
package com.live.cc.home.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.Store;

/**
 * The room info screen as the room's owner opens it from the room's setting menu: a member found
 * by the admins page's search is made an admin and listed there; one found by the blacklist page's
 * search is put out of the room and cannot come back until taken off the blacklist again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RoomDetailActivityTest {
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
    public void aMemberMadeAdminIsListedOnTheAdminsPage() {
        HostInRoom host = HostInRoom.enter(driver, "13713130001", "Host Ada", "Admins Wanted 1313");
        Store.User member = HostInRoom.user("13713130002", "Mia Admin");
        // The member is put in the room before the search, so the later checks start from a member
        // who is present.
        host.entered(member);
        host.setting("Room info");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof RoomDetailActivity);

        driver.tap(R.id.room_detail_admin_row);
        driver.settle(500);
        search("Mia");
        driver.tapText("Add");
        driver.settle(1000);

        // The server's room admin list now holds the member's id, and the page lists them with the
        // "Remove" action.
        assertTrue(host.room.admins.contains(member.id));
        List<String> page = driver.visibleTexts();
        assertTrue(page.toString(), page.contains("Mia Admin") && page.contains("Remove"));
        driver.tap(R.id.room_manage_back);
        driver.settle(500);
        // The admin row's count reads the number followed by " >", so one admin shows as "1 >".
        assertEquals("1 >", ((TextView) driver.current().findViewById(R.id.room_detail_admin_count)).getText().toString());
    }

    @Test
    public void aBlacklistedMemberIsPutOutAndCannotComeBackUntilRemoved() {
        HostInRoom host = HostInRoom.enter(driver, "13713130003", "Host Ben", "No Trolls 1313");
        Store.User member = HostInRoom.user("13713130004", "Tom Troll");
        host.entered(member);
        host.setting("Room info");

        driver.tap(R.id.room_detail_black_row);
        driver.settle(500);
        search("Tom");
        driver.tapText("Block");
        driver.settle(1000);

        assertTrue(host.room.blacklist.contains(member.id));
        // Blocking also removes the member from the room's online set.
        assertFalse("put out of the room", host.room.online.contains(member.id));
        List<String> page = driver.visibleTexts();
        assertTrue(page.toString(), page.contains("Tom Troll") && page.contains("Remove"));
        // Re-entry is tried on the server as the member; the reply text carries the refusal
        // message.
        String again = TestServer.call(member, "live_room/enter_room", "room_id", host.room.id);
        assertTrue(again, again.contains("你已被房间拉黑"));

        // "Remove" on the blacklist page takes the member off it; after that, their name is no
        // longer visible there.
        driver.tapText("Remove");
        driver.settle(1000);
        assertFalse(driver.visibleTexts().contains("Tom Troll"));
        again = TestServer.call(member, "live_room/enter_room", "room_id", host.room.id);
        // The server writes the code as a JSON string, hence "\"code\":\"200\"" in quotes.
        assertTrue("taken off the blacklist, back in: " + again, again.contains("\"code\":\"200\""));
    }

    /**
     * Types the nickname, taps the search button and waits 1000 ms for the results.
     */
    private void search(String nickname) {
        driver.type(R.id.room_manage_search, nickname);
        driver.tap(R.id.room_manage_search_btn);
        driver.settle(1000);
    }
}
