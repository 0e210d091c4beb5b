package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.live.cc.R;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.home.views.fragment.MultiPlayerAudioLiveNewFragment;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/** The room's interaction panel: an interaction picked there reaches the room's chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class InteractionDialogTest {
    private static int tests;
    private final AppDriver driver = new AppDriver();

    @Before
    public void outsideAnyRoom() {
        RoomBaseNew.getInstance().setRoomId();
        RoomBaseNew.getInstance().setMinimize(false);
        ShadowSystemClock.advanceBy(Duration.ofHours(++tests));
    }

    @After
    public void closeApp() {
        driver.closeAll();
    }

    @Test
    public void theDiceShowsItsThrowInTheChat() {
        Store.User host = TestServer.get().store.createUser("13900121000");
        host.info.put("user_nickname", "Host Lena");
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, "Game Night");
        TestServer.signIn("13900121001", "Kim");
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        driver.launch();
        while (driver.settle(2000)) {
            // splash, then the main screen
        }
        assertTrue(driver.current() instanceof MainActivity);
        RoomBaseNew.getInstance().joinRoom(room.id);
        driver.settle(2000);

        driver.tap(inRoom(R.id.rbl_interaction));
        driver.settle(1000);
        driver.tapInDialog("Dice");
        driver.settle(1000);

        List<String> chat = AppDriver.visibleTexts(inRoom(R.id.chat_list));
        boolean thrown = false;
        for (String line : chat) {
            thrown |= line.matches("互动: Kim Dice结果为【[1-6]】");
        }
        assertTrue(chat.toString(), thrown);
    }

    private View inRoom(int id) {
        for (Fragment fragment : ((MultiPlayerAudioLiveActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MultiPlayerAudioLiveNewFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no room page");
    }
}
