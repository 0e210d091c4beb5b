package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.live.cc.R;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.single.views.SingleConnectActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Starting a call: the main screen's free match rings the newest free anchor, once per user; a
 * call to a busy user or to an anchor the caller can't pay does not ring.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChatManagerTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.closeAll();
    }

    @Test
    public void theFreeMatchRingsAFreeAnchor() {
        Store.User anchor = anchor("13710140072", "Anchor 0072");
        TestServer.call(anchor, "host/anchoreditcoin", "status", "D");
        openMain("13710140071", "Me 0071");

        driver.tap(R.id.img_free_video);
        driver.settle(1000);
        assertTrue(ShadowToast.showedToast("Matching, please wait"));
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof SingleConnectActivity);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Anchor 0072"));
    }

    @Test
    public void aFreeMatchIsOnlyForTheFirstCall() {
        Store.User anchor = anchor("13710140082", "Anchor 0082");
        TestServer.call(anchor, "host/anchoreditcoin", "status", "D");
        Store.User me = openMain("13710140081", "Me 0081");
        Store.User friend = TestServer.get().store.createUser("13710140083");
        // An earlier call of this user, cancelled before the answer.
        String orderNo = com.google.gson.JsonParser.parseString(TestServer.call(me, "video_chat/openvideochat", "to_user_id", friend.id))
                .getAsJsonObject().getAsJsonObject("data").get("order_no").getAsString();
        TestServer.call(me, "video_chat/connectbeforecancelcall", "order_no", orderNo);
        driver.settle(1000);
        // Its ringing screen opened and closed on this phone.
        driver.leaveFinished();
        Activity main = driver.current();
        assertTrue(String.valueOf(main), main instanceof MainActivity);

        driver.tap(R.id.img_free_video);
        driver.settle(1000);
        assertEquals("免费匹配仅限首次通话", ShadowToast.getTextOfLatestToast());
        assertEquals(main, driver.current());
    }

    @Test
    public void aBusyUserOrAnAnchorTheCallerCanNotPayDoesNotRing() {
        Store.User busy = TestServer.signIn("13710140092", "Busy 0092");
        Store.User other = TestServer.signIn("13710140093", "Other 0093");
        Store.User dear = anchor("13710140094", "Dear 0094");
        TestServer.call(dear, "host/anchoreditcoin", "coin", "30");
        Store.User me = openMain("13710140091", "Me 0091");
        me.info.put("coin", "29");
        // The busy user's phone rings with another call.
        TestServer.call(other, "video_chat/openvideochat", "to_user_id", busy.id);

        callFromPage(busy);
        assertNotNull("the busy dialog", AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "对方正忙,先撩其他人"));
        assertFalse(driver.current() instanceof SingleConnectActivity);

        callFromPage(dear);
        assertEquals("金币不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.current() instanceof SingleConnectActivity);
    }

    /** A certified anchor, signed in (online) on another phone. */
    private static Store.User anchor(String phone, String nickname) {
        Store.User anchor = TestServer.signIn(phone, nickname);
        anchor.info.put("anchor_certification_flg", "Y");
        return anchor;
    }

    /** Signs the user in on this phone and opens the main screen. */
    private Store.User openMain(String phone, String nickname) {
        Store.User user = TestServer.signIn(phone, nickname);
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        driver.open(new Intent(driver.app, MainActivity.class));
        driver.settle(1000);
        return user;
    }

    /** Opens the user's page and taps its video call button. */
    private void callFromPage(Store.User callee) {
        driver.open(new Intent(driver.app, PersonalActivity.class).putExtra("0x001", callee.id));
        driver.settle(1000);
        driver.tap(R.id.iv_video_chat);
        driver.settle(1000);
    }
}
