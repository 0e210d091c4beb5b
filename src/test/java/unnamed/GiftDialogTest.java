package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.GiftApi;
import stubserver.RoomApi;
import stubserver.Store;

/**
 * The gift panel in a voice room, as a signed-in user with coins (given by the server's data)
 * uses it: a gift to the host is paid on the server and the whole room sees it; the server's and
 * the panel's refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GiftDialogTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeApp() {
        driver.closeAll();
    }

    @Test
    public void aGiftToTheHostIsPaidShownInTheChatAndCountedForTheHost() {
        Store.User host = user("13900111000", "Host Gina");
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, "Gift Shop");
        TestServer.call(host, "live_room/enter_room", "room_id", room.id);
        Store.User me = enter("13900111001", "Hal", "100", room);

        openGifts();
        driver.tapInDialog("Lollipop");
        driver.tapInDialog("主持");
        driver.tapInDialog("Send");
        driver.settle(1500);

        assertEquals("the Lollipop's 10 coins are spent", "90", me.info.get("coin"));
        assertEquals("90", ((TextView) inDialog(R.id.tv_gift_coin)).getText().toString());
        List<String> chat = AppDriver.visibleTexts(inRoom(R.id.chat_list));
        assertTrue(chat.toString(), chat.containsAll(java.util.Arrays.asList("Hal", "sent", "Host Gina", "x1")));
        assertEquals("10", ((TextView) inRoom(R.id.tv_gift_count)).getText().toString());
        assertEquals(10, GiftApi.received(TestServer.get(), room.id, host.id));
    }

    @Test
    public void tooFewCoinsShowTheServersRefusalAndNoRecipientIsRefusedByThePanel() {
        Store.User host = user("13900112000", "Host Ivy");
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, "Cheap Seats");
        TestServer.call(host, "live_room/enter_room", "room_id", room.id);
        Store.User me = enter("13900112001", "Jay", "5", room);
        openGifts();
        driver.tapInDialog("Lollipop");

        int sends = TestServer.calls("live_room/send_gift");
        driver.tapInDialog("Send");
        driver.settle(500);
        assertEquals("请选择收礼人", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing is asked of the server", sends, TestServer.calls("live_room/send_gift"));

        driver.tapInDialog("主持");
        driver.tapInDialog("Send");
        driver.settle(1500);
        assertEquals(GiftApi.TOO_FEW_COINS, ShadowToast.getTextOfLatestToast());
        assertEquals("5", me.info.get("coin"));
        assertFalse(AppDriver.visibleTexts(inRoom(R.id.chat_list)).contains("sent"));
        assertEquals(0, GiftApi.received(TestServer.get(), room.id, host.id));
    }

    @Test
    public void aBagGiftComesOutOfTheBagAndTheWholeBagGoesToOneReceiver() {
        Store.User host = user("13900113000", "Host Kay");
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, "Bag Night");
        TestServer.call(host, "live_room/enter_room", "room_id", room.id);
        Store.User me = TestServer.get().store.createUser("13900113001");
        GiftApi.addToBag(TestServer.get(), me.id, 2, 3);
        enter("13900113001", "Lin", "0", room);
        openGifts();
        driver.tapInDialog("Bag");
        driver.settle(500);
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(java.util.Arrays.asList("Lollipop", "x3")));

        driver.tapInDialog("Lollipop");
        driver.tapInDialog("主持");
        driver.tapInDialog("Send");
        driver.settle(1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("x2"));
        assertEquals("a bag gift costs no coins", "0", me.info.get("coin"));
        assertEquals(10, GiftApi.received(TestServer.get(), room.id, host.id));

        driver.tapInDialog("Send whole bag");
        driver.settle(1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Nothing here"));
        assertTrue(AppDriver.visibleTexts(inRoom(R.id.chat_list)).contains("Lin 倾囊相送于 Host Kay"));
        assertEquals(30, GiftApi.received(TestServer.get(), room.id, host.id));
    }

    @Test
    public void aLuckyBagIsPaidAndOpensIntoGiftsCountedForTheReceiver() {
        Store.User host = user("13900114000", "Host Lou");
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, "Lucky Draw");
        TestServer.call(host, "live_room/enter_room", "room_id", room.id);
        Store.User me = enter("13900114001", "Max", "100", room);
        openGifts();
        driver.tapInDialog("Lucky bags");
        driver.settle(500);
        driver.tapInDialog("Lucky Bag");
        driver.tapInDialog("主持");
        driver.tapInDialog("Send");
        driver.settle(1500);

        assertEquals("the bag's 100 coins are spent", "0", me.info.get("coin"));
        assertTrue(AppDriver.visibleTexts(inRoom(R.id.chat_list)).contains("打开1个"));
        long prizes = GiftApi.received(TestServer.get(), room.id, host.id);
        assertTrue("the host got what the bag held", prizes > 0);
        assertEquals(String.valueOf(prizes), ((TextView) inRoom(R.id.tv_gift_count)).getText().toString());
    }

    // ---- helpers ----

    private static List<String> dialogTexts() {
        return AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static Store.User user(String phone, String nickname) {
        Store.User user = TestServer.get().store.createUser(phone);
        user.info.put("user_nickname", nickname);
        user.info.put("is_new_user", 0);
        return user;
    }

    /** Signed in with the coins the server's data gives, from the start of the app into the room. */
    private Store.User enter(String phone, String nickname, String coins, RoomApi.Room room) {
        Store.User me = TestServer.signIn(phone, nickname);
        me.info.put("coin", coins);
        driver.launchSignedIn();
        RoomBaseNew.getInstance().joinRoom(room.id);
        driver.settle(2000);
        assertTrue(driver.current() instanceof MultiPlayerAudioLiveActivity);
        return me;
    }

    private void openGifts() {
        driver.tap(inRoom(R.id.rbl_gift));
        driver.settle(1000);
    }

    private View inRoom(int id) {
        for (Fragment fragment : ((MultiPlayerAudioLiveActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MultiPlayerAudioLiveNewFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no room page");
    }

    private static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
