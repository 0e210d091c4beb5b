/*
 * Drives the host's notice editor in the app against the test server. The set_room call count
 * shows the empty-title check runs before any request. The first test reads the saved notice off
 * the server's room, then reopens the editor to see it split back into its two fields. The second
 * test writes the notice straight to the server as the host, and reads what a signed-in audience
 * member's notice dialog shows.
 */
package com.live.cc.home.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/**
 * The room notice as its host edits it from the room: an empty title is refused before the
 * server is asked; a saved title and content are the room's notice, shown when it is opened
 * again, and to the audience in the notice dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NoticeSettingActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * Runs after every test, including failed ones, so no app screens carry over into the next
     * test.
     */
    @After
    public void closeApp() {
        driver.closeAll();
    }

    @Test
    public void aSavedNoticeShowsInTheRoomAndAnEmptyTitleIsRefused() {
        HostInRoom host = HostInRoom.enter(driver, "13713110001", "Host Nia", "Notice Board");
        driver.tap(R.id.tv_notification);
        driver.settle(500);
        assertTrue(driver.current() instanceof NoticeSettingActivity);

        // Taken before the tap, so the equality check below counts only calls made by this save.
        int saves = TestServer.calls("live_room/set_room");
        // Only the content is filled in; the title stays empty, which is the case the app refuses.
        driver.type(R.id.et_content, "Be kind.");
        driver.tapText("Save");
        driver.settle(500);
        assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
        assertEquals("refused before the server is asked", saves, TestServer.calls("live_room/set_room"));

        // The content typed earlier is still in its field, so this save carries both parts.
        driver.type(R.id.et_title, "House rules");
        driver.tapText("Save");
        driver.settle(1000);
        driver.leaveFinished();
        assertTrue(driver.current() instanceof MultiPlayerAudioLiveActivity);
        // The server keeps title and content as one string joined by a newline: "House rules" +
        // "\n" + "Be kind.".
        assertEquals("House rules\nBe kind.", host.room.notice);

        driver.tap(R.id.tv_notification);
        driver.settle(500);
        // Reopening splits the stored notice back at the newline into title and content.
        assertEquals("House rules", text(R.id.et_title));
        assertEquals("Be kind.", text(R.id.et_content));
    }

    @Test
    public void theAudienceSeesTheNoticeTheHostSaves() {
        // The host exists only on the server; the app is signed in as the reader.
        Store.User host = HostInRoom.user("13713110002", "Host Ona");
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, "Reading Room 1311");
        HostInRoom.visit(driver, TestServer.signIn("13713110003", "Reader Rae"), room);

        // Saved through the server rather than the editor; the settle gives the reader's screen
        // time to pick up the change.
        TestServer.call(host, "live_room/set_room", "room_id", room.id, "room_notice_word", "Quiet please\nNo music after ten.");
        driver.settle(500);
        driver.tap(R.id.tv_notification);

        // The dialog has its own window, so its texts are read from that window's decor view, not
        // from the activity.
        List<String> dialog = AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("Quiet please\nNo music after ten."));
    }

    private String text(int id) {
        return ((EditText) driver.current().findViewById(id)).getText().toString();
    }
}
