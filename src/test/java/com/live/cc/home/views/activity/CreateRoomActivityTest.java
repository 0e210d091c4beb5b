/*
 * Exercises the party tab's add button against the test server in three cases. A user with no room
 * fills in a name, picks a cover through a faked picker result and chooses a label, and the room
 * later shows on that label's page. An empty name produces a toast, and the create_room call count
 * stays the same. An owner whose room already exists ends with that room's id in RoomBaseNew and
 * is not on the create screen. Helpers open the party tab, find its currently shown label page and
 * search view trees by text.
 */
package com.live.cc.home.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.live.cc.R;
import com.live.cc.home.views.fragment.HomeChildFragment;
import com.live.cc.home.views.fragment.MorePartyFragment;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/**
 * Opening a room from the party tab's "Create room": with a name and a cover the room is created
 * under the chosen label and listed there; without a name the screen refuses before asking the
 * server; a user who has a room already is taken into it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void aRoomCreatedWithANameAndACoverIsListedUnderItsLabel() throws Exception {
        openCreateRoom("13508080001", "Creator 0808");
        driver.type(R.id.create_room_name, "Sunset Songs 0808");
        driver.tap(R.id.create_room_cover);
        // The picker's result is answered directly with a one-item list, so no gallery runs;
        // PictureSelector packs that list into the result intent the screen reads.
        driver.answer(Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picture()))));
        driver.settle(1000);
        driver.tapText("Music");
        driver.tap(R.id.create_room_btn);
        driver.settle(2000);

        // Back on the party tab later, the room is on its label's page.
        driver.closeAll();
        // As before each party-tab launch in this class, setRoomId() is called on the RoomBaseNew
        // instance before the app is started again.
        RoomBaseNew.getInstance().setRoomId();
        MorePartyFragment party = openParty();
        // The Music tab is looked up only inside the label indicator; find returns null if no view
        // there shows that text.
        driver.tap(find(party.getView().findViewById(R.id.indicator_broadcaster), "Music"));
        driver.frames(500);
        driver.settle(1000);
        // Only the resumed label page is read, so texts on other pages that the pager keeps alive
        // do not count.
        List<String> music = AppDriver.visibleTexts(shownPage(party).getView());
        assertTrue(music.toString(), music.contains("Sunset Songs 0808"));
    }

    @Test
    public void aRoomWithoutANameIsRefusedBeforeTheServerIsAsked() {
        openCreateRoom("13508080002", "Nameless 0808");
        // The create_room count is taken before the tap, so the assertion below proves that the
        // empty name made no call at all.
        int creates = TestServer.calls("live_room/create_room");
        driver.tap(R.id.create_room_btn);
        driver.settle(500);
        assertEquals("请填写房间名称", ShadowToast.getTextOfLatestToast());
        assertEquals(creates, TestServer.calls("live_room/create_room"));
        assertTrue(driver.current() instanceof CreateRoomActivity);
    }

    @Test
    public void aUserWhoHasARoomIsTakenIntoItInsteadOfOpeningAnother() {
        Store.User owner = TestServer.signIn("13508080003", "Owner 0808");
        RoomApi.Room own = RoomApi.rooms(TestServer.get()).create(owner, "Own Room 0808");
        own.label = "1";
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomBaseNew.getInstance().setRoomId();
        openParty();
        driver.tap(R.id.iv_add_home);
        driver.settle(1000);
        // The owner's existing room id being current, with no create screen in front, shows that
        // the add button joined that room.
        assertEquals(own.id, RoomBaseNew.getInstance().getRoomId());
        assertFalse(driver.current() instanceof CreateRoomActivity);
    }

    private void openCreateRoom(String phone, String nickname) {
        TestServer.signIn(phone, nickname);
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomBaseNew.getInstance().setRoomId();
        openParty();
        driver.tap(R.id.iv_add_home);
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof CreateRoomActivity);
    }

    private MorePartyFragment openParty() {
        driver.launch();
        // settle is repeated until it returns false, so the launch has finished before the Party
        // tab is tapped.
        while (driver.settle(3000)) {
            continue;
        }
        driver.tapText("Party");
        driver.frames(500);
        driver.settle(1000);
        // The cast needs the main screen to be current. If no MorePartyFragment is attached, the
        // AssertionError names whichever activity is in front.
        for (Fragment fragment : ((MainActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MorePartyFragment) {
                return (MorePartyFragment) fragment;
            }
        }
        throw new AssertionError("no party tab on " + driver.current());
    }

    /** The label page the party tab shows now: the pager resumes only its current page. */
    private static HomeChildFragment shownPage(MorePartyFragment party) {
        for (Fragment fragment : party.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeChildFragment && fragment.isResumed()) {
                return (HomeChildFragment) fragment;
            }
        }
        throw new AssertionError("no label page shown");
    }

    /**
     * Depth-first search starting at view. It returns the first TextView whose text equals text,
     * visiting children in index order, or null when nothing matches.
     */
    private static View find(View view, String text) {
        // contentEquals compares against the CharSequence that getText returns, which need not be
        // a String.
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

    /** A photo picked from the gallery. */
    private static LocalMedia picture() throws Exception {
        // A real temporary file is written, so the picture's path exists on disk; the same path
        // serves as both its original and its compressed path.
        File file = File.createTempFile("cover", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setMimeType("image/png");
        return media;
    }
}
