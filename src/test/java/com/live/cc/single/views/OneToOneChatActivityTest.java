/*
 * Sets up real call situations against the test server. connect signs in a peer caller with 100
 * coins and this phone's user as an anchor at 20 coins a minute. It then opens the main screen,
 * rings the call from the peer, accepts it on the ringing screen and has the peer join the media
 * room. Tests act on the chat screen or through the peer's server requests, then check the screen
 * and the server's records: coins, the gift log and the call records. The last test swaps roles,
 * with this phone calling a peer anchor from the anchor's profile screen. The driver closes all
 * screens after each test.
 */
package com.live.cc.single.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.live.cc.R;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.im.VideoChatMessage;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

/**
 * A connected one-to-one call, this phone being the callee: messages both ways, a gift to the
 * caller (paid, or refused when it can't be), and hanging up with the call's summary; and as the
 * caller, the minutes paid and the prompt to recharge when the coins run low.
 */
@RunWith(RobolectricTestRunner.class)
public class OneToOneChatActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.closeAll();
    }

    @Test
    public void messagesInTheCallReachTheOtherSide() {
        CallPeer caller = connect("137101401");
        // Opens the message input; the text is then set directly on the EditText instead of being
        // typed.
        driver.tap(R.id.ll_msg);
        ((EditText) driver.current().findViewById(R.id.et_input)).setText("Hello caller");
        driver.tap(R.id.tv_msg_send);
        driver.settle(1000);
        // The list scrolls to the newest message.
        assertEquals("[Callee 0101, Hello caller]", chat().toString());

        // The peer sends through the server using the order number from the chat screen's intent.
        // Afterwards only the newest message is visible although the adapter holds both, as the
        // scrolling comment above explains.
        caller.request("video_chat/sendmsgbyvideochat", "order_no", orderNo(), "content", "Hello callee");
        driver.settle(1000);
        assertEquals("[Caller 0102, Hello callee]", chat().toString());
        assertEquals(2, ((RecyclerView) driver.current().findViewById(R.id.msg_list)).getAdapter().getItemCount());
    }

    @Test
    public void aGiftInTheCallIsPaidAndReachesTheOtherSide() {
        CallPeer caller = connect("137101402");
        // The callee's coins are set after connect; the panel dropping from 100 to 90 shows the
        // lollipop costs 10.
        calleeOf("137101402").info.put("coin", "100");
        View panel = giveGift("Lollipop");
        assertEquals("the panel shows the coins left", "90", ((TextView) panel.findViewById(R.id.tv_gift_coin)).getText().toString());

        assertTrue(chat().toString(), chat().contains("Callee 0201") && chat().contains("x1"));
        // The peer's gift log holds exactly one entry, sent under the callee's nickname, so the
        // gift went through the server and not only onto the screen.
        JsonArray received = caller.request("live_user/gift_log", "page", "1").getAsJsonArray("data");
        assertEquals(1, received.size());
        assertEquals("Callee 0201", received.get(0).getAsJsonObject().get("user_nickname").getAsString());
    }

    @Test
    public void aGiftTheSenderCanNotPayForIsRefusedAndNothingReachesThePeer() {
        CallPeer caller = connect("137101403");
        // With 5 coins the 10-coin gift can't be paid. The refusal shows as a toast, and the chat,
        // the peer's gift log and the callee's coins all stay unchanged.
        calleeOf("137101403").info.put("coin", "5");
        giveGift("Lollipop");
        assertEquals("金币不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertFalse(chat().contains("x1"));
        assertEquals(0, caller.request("live_user/gift_log", "page", "1").getAsJsonArray("data").size());
        assertEquals("5", String.valueOf(calleeOf("137101403").info.get("coin")));
    }

    @Test
    public void hangingUpShowsTheSummaryWithTheDurationAndTheEarnings() {
        CallPeer caller = connect("137101404");
        // 65 seconds of simulated time, more than a minute, so the duration checked below must
        // come to at least 65.
        driver.settle(65000);
        assertTrue("the heartbeats kept the call", driver.current() instanceof OneToOneChatActivity);
        driver.tap(R.id.img_hung_up);
        driver.settle(1000);

        assertTrue(String.valueOf(driver.current()), driver.current() instanceof OneToOneEndActivity);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Caller 0402"));
        Matcher duration = Pattern.compile("通话时长:(\\d\\d):(\\d\\d)").matcher(((TextView) driver.current().findViewById(R.id.live_time)).getText());
        assertTrue(texts.toString(), duration.matches());
        // Worked example: "通话时长:01:07" gives 1 × 60 + 7 = 67 seconds.
        int seconds = Integer.parseInt(duration.group(1)) * 60 + Integer.parseInt(duration.group(2));
        assertTrue("duration " + seconds, seconds >= 65);
        // Earned: in all, for the call (one minute begun at the price), for gifts.
        int at = texts.indexOf("本次收益");
        // The six texts following the earnings heading read total, call, gifts, then 20, 20 and 0,
        // and the caller's coins drop from 100 to 80 by the same 20.
        assertEquals(Arrays.asList("本次收益", "通话收益", "礼物收益", "20", "20", "0"), texts.subList(at, at + 6));
        assertEquals("80", String.valueOf(caller.user.info.get("coin")));

        JsonArray records = caller.request("video_chat/getnearrecordlist", "page", "1", "page_num", "20").getAsJsonArray("data");
        // The caller's record list puts this call first, with the callee under objectUser.
        assertEquals("Callee 0401", records.get(0).getAsJsonObject().getAsJsonObject("objectUser").get("userNickname").getAsString());
    }

    @Test
    public void aCallerWhoseCoinsRunLowIsAskedToRecharge() {
        // The anchor flag is set on the server's record before the anchor sets its price of 20
        // through its own session.
        CallPeer anchor = new CallPeer(TestServer.signIn("13710140502", "Anchor 0502"));
        anchor.user.info.put("anchor_certification_flg", "Y");
        anchor.request("host/anchoreditcoin", "coin", "20");
        Store.User me = TestServer.signIn("13710140501", "Caller 0501");
        me.info.put("coin", "30");
        openMain();
        // Opens the anchor's profile, passing the anchor's id under the extra key that screen
        // reads; the video-chat button there starts the call.
        driver.open(new Intent(driver.app, PersonalActivity.class).putExtra("0x001", anchor.user.id));
        driver.settle(1000);
        driver.tap(R.id.iv_video_chat);
        driver.settle(1000);
        // The order number comes from the VideoChatMessage in the calling screen's intent; the
        // anchor accepts through the server and then joins the media room.
        String orderNo = ((VideoChatMessage) driver.current().getIntent().getSerializableExtra("VIDEO_CHAT_DATA")).getData().getOrderNo();
        anchor.request("video_chat/acceptvideochat", "order_no", orderNo);
        driver.settle(1000);
        anchor.joinMedia(orderNo);

        // The first heartbeat pays the minute begun; 10 coins can't pay the next one.
        driver.settle(11000);
        // Worked numbers: 30 coins less 20 for the first minute leaves 10, below the 20 the next
        // minute needs, so the low-balance dialog shows while the call stays open.
        assertEquals("10", String.valueOf(me.info.get("coin")));
        assertNotNull(AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的通话余额已不多，请尽快充值~"));
        assertTrue(driver.current() instanceof OneToOneChatActivity);
        anchor.leaveMedia();
    }

    /**
     * Puts this phone's user (phone prefix + "01", "Callee ..."), an anchor at 20 coins a minute,
     * in a connected call from the peer (prefix + "02", "Caller ...", 100 coins), answered on the
     * ringing screen; answers the caller.
     */
    private CallPeer connect(String prefix) {
        // Worked example: prefix "137101401" gives tag "01", so the caller is "13710140102", named
        // "Caller 0102", and this phone's user is "13710140101", named "Callee 0101".
        String tag = prefix.substring(prefix.length() - 2);
        CallPeer caller = new CallPeer(TestServer.signIn(prefix + "02", "Caller " + tag + "02"));
        caller.user.info.put("coin", "100");
        Store.User me = TestServer.signIn(prefix + "01", "Callee " + tag + "01");
        me.info.put("anchor_certification_flg", "Y");
        // The price is set with the callee's own session by wrapping it in a CallPeer just for
        // this request.
        new CallPeer(me).request("host/anchoreditcoin", "coin", "20");
        openMain();

        String orderNo = caller.call(me);
        driver.settle(1000);
        // The call is answered on the ringing screen, which must then give way to the chat screen
        // before the peer joins the media room.
        driver.tap(R.id.tv_accept);
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof OneToOneChatActivity);
        caller.joinMedia(orderNo);
        driver.settle(1000);
        return caller;
    }

    /** The texts of the call's message list as shown. */
    private List<String> chat() {
        return AppDriver.visibleTexts(driver.current().findViewById(R.id.msg_list));
    }

    /** Opens the main screen of the user signed in on this phone, where calls ring. */
    private void openMain() {
        // Camera and microphone are granted up front, so the call screens are not stopped by a
        // permission request.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        driver.open(new Intent(driver.app, MainActivity.class));
        driver.settle(1000);
    }

    private static Store.User calleeOf(String prefix) {
        // Looks up the callee afresh on the server by the phone number that connect gave it.
        return TestServer.get().store.userByPhone(prefix + "01");
    }

    private String orderNo() {
        // The chat screen carries the call's order number in its intent as room_id.
        return driver.current().getIntent().getStringExtra("room_id");
    }

    /** Opens the gift panel, picks the gift and sends one to the peer; answers the panel. */
    private View giveGift(String name) {
        driver.tap(R.id.ic_gift);
        driver.settle(1000);
        // The gift panel is a dialog, so its views are found from the latest dialog's decor view
        // rather than from the activity.
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        driver.tap(AppDriver.rowOf(AppDriver.withText(panel, name)));
        driver.tap(AppDriver.withText(panel, "Send"));
        driver.settle(1000);
        return panel;
    }
}
