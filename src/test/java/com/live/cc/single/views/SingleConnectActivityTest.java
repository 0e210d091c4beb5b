/*
 * Drives one-to-one video calls up to the answer, with the phone in one role and a CallPeer
 * playing the other side through server requests. Each test signs the peer in first and then,
 * through signInAndOpenMain, signs in the phone's own user and opens the main screen, where
 * incoming calls ring. A call started from the page yields an order number. The peer uses that
 * number to accept, refuse or later probe the call, and to join the media room. Camera checks
 * compare stream IDs with user IDs on both sides.
 */
package com.live.cc.single.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.live.cc.R;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.im.VideoChatMessage;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoliveroom.ZegoRoomServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.MessageApi;
import stubserver.Store;

/**
 * A one-to-one video call up to the answer: calling from the callee's page or the call history,
 * the caller's and the callee's ringing screens, the answer opening the call screen with the
 * other side's camera, the callee refusing, the caller cancelling and a call nobody answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleConnectActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.closeAll();
    }

    @Test
    public void anIncomingCallRingsWithTheCallerAndAnsweringOpensTheCallWithTheCallersCamera() {
        // The caller is signed in before signInAndOpenMain, so the phone's own user is the callee.
        CallPeer caller = new CallPeer(TestServer.signIn("13710140011", "Caller 0011"));
        signInAndOpenMain("13710140012", "Callee 0012");

        // The order number is kept because the caller needs it to join the media room after the
        // answer.
        String orderNo = caller.call(TestServer.get().store.userByPhone("13710140012"));
        driver.settle(1000);
        // The message argument names the actual screen if the check fails.
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof SingleConnectActivity);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(Arrays.asList("Caller 0011", "Invites you to a video call")));

        driver.tap(R.id.tv_accept);
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof OneToOneChatActivity);
        // The caller joins the media room only after the callee's call screen is open, so each
        // side can find the other's stream.
        caller.joinMedia(orderNo);
        driver.settle(1000);
        assertTrue(driver.visibleTexts().contains("Caller 0011"));
        // A played stream's ID is the user id of the side filming, so the caller's id shows the
        // callee plays the caller's camera.
        assertTrue("the callee plays the caller's camera", played().contains(caller.user.id));
        assertTrue("the caller found the callee's camera", caller.streamsFound.contains(TestServer.get().store.userByPhone("13710140012").id));
        caller.leaveMedia();
    }

    @Test
    public void callingFromTheCalleesPageRingsAndTheAnswerOpensTheCallWithTheCalleesCamera() {
        CallPeer callee = new CallPeer(TestServer.signIn("13710140022", "Callee 0022"));
        signInAndOpenMain("13710140021", "Caller 0021");
        String orderNo = callFromPage(callee.user);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(Arrays.asList("Callee 0022", "Waiting for the other side to answer")));
        // The caller's ringing screen has the same layout as the callee's, but its answer area
        // must stay hidden.
        assertFalse("the caller has no answer button", driver.current().findViewById(R.id.accept_layout).isShown());

        // The callee is not on this phone, so it accepts through the server endpoint, and the
        // caller's screen has to react to that.
        callee.request("video_chat/acceptvideochat", "order_no", orderNo);
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof OneToOneChatActivity);
        callee.joinMedia(orderNo);
        driver.settle(1000);
        assertTrue(driver.visibleTexts().contains("Callee 0022"));
        assertTrue("the caller plays the callee's camera", played().contains(callee.user.id));
        assertTrue("the callee found the caller's camera", callee.streamsFound.contains(TestServer.get().store.userByPhone("13710140021").id));
        callee.leaveMedia();
    }

    @Test
    public void callingBackFromTheCallHistoryRingsThePeer() {
        Store.User peer = TestServer.signIn("13710140032", "Peer 0032");
        Store.User me = TestServer.signIn("13710140031", "Me 0031");
        // Seeds one record with the peer, so the history list has a row with a call button.
        MessageApi.addCallRecord(TestServer.get(), peer.id, me.id, 42);
        // Signs in as the same user again, so that user is the phone's user when the main screen
        // opens.
        signInAndOpenMain("13710140031", "Me 0031");
        driver.tapText("Messages");
        driver.settle(1000);
        driver.tapText("通话记录");
        driver.settle(1000);
        // Climbs to the list row first, so the call button found is the one in the peer's row.
        View row = AppDriver.rowOf(driver.withText("Peer 0032"));
        driver.tap(row.findViewById(R.id.call_history_item_video_chat_imageV));
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof SingleConnectActivity);
        assertTrue(driver.visibleTexts().contains("Peer 0032"));
    }

    @Test
    public void theCalleeRefusingEndsTheCallersRinging() {
        CallPeer callee = new CallPeer(TestServer.signIn("13710140042", "Callee 0042"));
        signInAndOpenMain("13710140041", "Caller 0041");
        String orderNo = callFromPage(callee.user);

        // The callee ends the call before it connects, which the caller's screen must show as a
        // refusal.
        callee.request("video_chat/connectbeforehangup", "order_no", orderNo);
        driver.settle(1000);
        // The driver keeps the finishing screen as current, so this checks that the screen is
        // closing rather than that it was replaced.
        assertTrue("the ringing screen closed", driver.current().isFinishing());
        assertEquals("对方拒绝了通话请求", ShadowToast.getTextOfLatestToast());
        // After the refusal the server has closed the order, so a late accept gets the ended-call
        // message instead of a connection.
        assertEquals("the refused call can't be answered", "通话已结束",
                callee.answer("video_chat/acceptvideochat", "order_no", orderNo).get("msg").getAsString());
    }

    @Test
    public void theCallerHangingUpCancelsTheCall() {
        CallPeer callee = new CallPeer(TestServer.signIn("13710140062", "Callee 0062"));
        signInAndOpenMain("13710140061", "Caller 0061");
        String orderNo = callFromPage(callee.user);

        driver.tap(R.id.tv_hang_up);
        driver.settle(1000);
        assertTrue("the ringing screen closed", driver.current().isFinishing());
        assertEquals("the cancelled call can't be answered", "通话已结束",
                callee.answer("video_chat/acceptvideochat", "order_no", orderNo).get("msg").getAsString());
    }

    @Test
    public void aCallNobodyAnswersTimesOut() {
        CallPeer callee = new CallPeer(TestServer.signIn("13710140052", "Callee 0052"));
        signInAndOpenMain("13710140051", "Caller 0051");
        String orderNo = callFromPage(callee.user);

        // With 61000 ms of app time the step is max(10, 61000/20) = 3050 ms, so the looper runs
        // about 20 steps past the minute mark.
        driver.settle(61000);
        assertTrue("the ringing screen closed", driver.current().isFinishing());
        // showedToast searches every toast shown, not just the latest one.
        assertTrue(ShadowToast.showedToast("无人接听，通话已取消"));
        assertEquals("a late answer finds the call over", "通话已结束",
                callee.answer("video_chat/acceptvideochat", "order_no", orderNo).get("msg").getAsString());
    }

    /** Opens the callee's page, taps its video call button and answers the call's order number. */
    private String callFromPage(Store.User callee) {
        // The page takes the user id under the extra key shown.
        driver.open(new Intent(driver.app, PersonalActivity.class).putExtra("0x001", callee.id));
        driver.settle(1000);
        driver.tap(R.id.iv_video_chat);
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof SingleConnectActivity);
        // Reads the order number from the VideoChatMessage the ringing screen was started with, so
        // the test doesn't need to ask the server for it.
        return ((VideoChatMessage) driver.current().getIntent().getSerializableExtra("VIDEO_CHAT_DATA")).getData().getOrderNo();
    }

    /** Signs the user in on this phone and opens the main screen, where calls ring. */
    private Store.User signInAndOpenMain(String phone, String nickname) {
        Store.User user = TestServer.signIn(phone, nickname);
        // Grants camera and microphone before the main screen opens, so the later call screens
        // find both permissions granted.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        driver.open(new Intent(driver.app, MainActivity.class));
        driver.settle(1000);
        return user;
    }

    /** The streams this phone plays. */
    private static List<String> played() {
        List<String> ids = new ArrayList<>();
        // Collects the stream ID of each sound-level entry the room server reports as played.
        for (ZegoSoundLevelInfo info : ZegoRoomServer.playedSoundLevels()) {
            ids.add(info.streamID);
        }
        return ids;
    }
}
