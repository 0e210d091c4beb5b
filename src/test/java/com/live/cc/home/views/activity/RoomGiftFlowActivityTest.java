package com.live.cc.home.views.activity;

import static org.junit.Assert.assertTrue;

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
 * The room's gift flow as its owner opens it from the room's setting menu: a gift sent in the
 * room is listed with who sent it to whom, and counts for today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RoomGiftFlowActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeApp() {
        driver.closeAll();
    }

    @Test
    public void aGiftSentInTheRoomIsListedInTheGiftFlow() {
        HostInRoom host = HostInRoom.enter(driver, "13713140001", "Host Gia", "Gift Shop 1314");
        Store.User guest = HostInRoom.user("13713140002", "Guest Gus");
        guest.info.put("coin", "100");
        host.entered(guest);
        TestServer.call(guest, "live_room/send_gift", "room_id", host.room.id, "gift_id", "3", "user_id", host.user.id, "num", "1");
        driver.settle(500);

        host.setting("Gift flow");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof RoomGiftFlowActivity);
        List<String> flow = driver.visibleTexts();
        assertTrue(flow.toString(), flow.contains("Guest Gus \u2192 Host Gia"));
        assertTrue(flow.toString(), flow.contains("Teddy Bear x1"));
        assertTrue(flow.toString(), flow.contains("Today\n66"));
    }
}
