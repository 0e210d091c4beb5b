/*
 * Checks which screen the app opens for each room kind. Each test creates a server room owned by a
 * fresh user and sets its category and type fields directly. It then signs in a second user,
 * launches the app, joins the room by id through RoomBaseNew and waits. The helpers run in that
 * order: user makes accounts, room uses user for the owner, and enter does the sign-in, launch and
 * join. The contribution test first has a third user enter the room and send a gift on the server,
 * so the board already has a sender.
 */
package com.live.cc.home.views.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.live.cc.R;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/**
 * The room kinds other than the party room, as RoomBaseNew.jumpToRoom picks their screens from the
 * server's room data: speed-dating ("audio_cp"), single video ("video" in "solo" mode) and multi
 * video, and the video room's contribution board.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OtherRoomKindsTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void aSpeedDatingRoomOpensWithItsSeatsAndTheConfirmedExitClosesIt() {
        RoomApi.Room room = room("Speed Date", "audio_cp", "multi", "13900121000");
        Store.User me = enter("13900121001", "Dana", room);

        // Kept before leaving, so isFinishing is asked of the room screen itself and not of
        // whatever screen comes after it.
        Activity screen = driver.current();
        assertTrue(String.valueOf(screen), screen instanceof SpeedAudioLiveActivity);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Speed Date"));
        // Both seat labels must show; they are read from the visible texts of the speed-dating
        // screen.
        assertTrue(texts.toString(), texts.contains("1号麦") && texts.contains("老板麦"));
        // Joining through the app puts the user in the server room's online set, and the exit
        // below takes them out again.
        assertTrue(room.online.contains(me.id));

        // Exit needs the menu, its popup entry and then the dialog's confirm button; without the
        // confirm the screen stays open.
        driver.tap(R.id.iv_menu);
        driver.tapInPopup("Exit");
        driver.tapInDialog("确定");
        driver.settle(1000);
        assertTrue(screen.isFinishing());
        assertFalse(room.online.contains(me.id));
    }

    @Test
    public void aSoloVideoRoomOpensTheSingleVideoScreen() {
        // Category "video" with type "solo" leads to the single video screen; the same category
        // with "multi" leads to the multi video screen in the next test.
        RoomApi.Room room = room("Solo Show", "video", "solo", "13900122000");
        enter("13900122001", "Egon", room);

        assertTrue(String.valueOf(driver.current()), driver.current() instanceof SinglePlayerLiveVideoActivity);
    }

    @Test
    public void aMultiVideoRoomOpensTheMultiVideoScreen() {
        RoomApi.Room room = room("Group Cam", "video", "multi", "13900123000");
        enter("13900123001", "Fritz", room);

        assertTrue(String.valueOf(driver.current()), driver.current() instanceof MultiPlayerLiveVideoActivity);
    }

    @Test
    public void theContributionBoardListsTheDaysSenders() {
        RoomApi.Room room = room("Giving Day", "video", "solo", "13900124000");
        Store.User giver = user("13900124002", "Generous Gil");
        // The coins are set before the gift, as a string, and the gift is then sent on the server
        // on the giver's behalf.
        giver.info.put("coin", "100");
        // The giver enters the room on the server before sending, so the gift is sent as someone
        // in the room.
        TestServer.call(giver, "live_room/enter_room", "room_id", room.id);
        TestServer.call(giver, "live_room/send_gift", "room_id", room.id, "gift_id", "3", "user_id", room.ownerId, "num", "1");
        // The viewer joins only after the gift, so the board shows a sender already recorded on
        // the server.
        enter("13900124001", "Hedy", room);

        driver.tap(R.id.tv_contribution);
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof ContributionActivity);
        // Switches to the tab with this label before reading the list.
        driver.tapText("亲密日榜");
        driver.settle(1000);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Generous Gil"));
    }

    // ---- helpers ----

    private static Store.User user(String phone, String nickname) {
        Store.User user = TestServer.get().store.createUser(phone);
        user.info.put("user_nickname", nickname);
        user.info.put("is_new_user", 0);
        return user;
    }

    /** A room of the server's with the given category and mode, owned by a new user. */
    private static RoomApi.Room room(String name, String category, String type, String ownerPhone) {
        // The owner's nickname comes from the room name, for example "Speed Date" gives "Owner
        // Speed Date".
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(user(ownerPhone, "Owner " + name), name);
        // Set on the server's room after creation, so the app's later reads of the room see the
        // chosen kind.
        room.category = category;
        room.type = type;
        return room;
    }

    /** Signed in, from the start of the app to the main screen, then into the room. */
    private Store.User enter(String phone, String nickname, RoomApi.Room room) {
        Store.User me = TestServer.signIn(phone, nickname);
        driver.launchSignedIn();
        // Joins by id from code rather than by a tap, then waits 2000 ms so the chosen room screen
        // has opened.
        RoomBaseNew.getInstance().joinRoom(room.id);
        driver.settle(2000);
        return me;
    }
}
