package unnamed;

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

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/** The room's interaction panel: an interaction picked there reaches the room's chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class InteractionDialogTest {
    private final AppDriver driver = new AppDriver();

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
        driver.launchSignedIn();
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
