/*
 * Runs the red packet flow against the test server's store. Balances live in each Store.User's
 * info map as coin strings, so the tests set them directly and read them back after the app acts.
 * openChat opens MessageSessionActivity with the peer's ID and nickname, and sendRedPacket goes
 * through the chat's more panel to SendRedPacketActivity and submits an amount. redPacketRow and
 * chat read the chat's RecyclerView. The service test finds the customer service account through
 * the common config call and reaches its chat through MainActivity's message tab.
 */
package com.live.cc.message.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Red packets in the private chat: one sent from the chat takes the sender's coins and shows in
 * the peer's chat, where the peer opens it and gets the coins; a packet above the balance is
 * refused. The customer service chat, opened from the message list, shows its quick questions,
 * answers one tapped, and has no red packet entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SendRedPacketActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeScreens() {
        driver.closeAll();
    }

    @Test
    public void aRedPacketSentInTheChatIsClaimedByThePeer() {
        Store.User bella = TestServer.signIn("13800070102", "Bella");
        // Bella signs in first and Adam last, so Adam is the signed-in sender.
        Store.User adam = TestServer.signIn("13800070101", "Adam");
        adam.info.put("coin", "100");
        openChat(bella, "Bella");
        // Sending 30 of Adam's 100 coins should leave him with 70.
        sendRedPacket("30");
        assertEquals("Red packet sent", ShadowToast.getTextOfLatestToast());
        assertEquals("70", adam.info.get("coin"));
        // The red packet screen has finished after the send, so the driver leaves it to check the
        // chat underneath.
        driver.leaveFinished();
        assertTrue("the sender's chat shows the packet", redPacketRow().isShown());

        driver.closeAll();
        // Signing in as Bella switches the session, so the chat opened next is seen from her side.
        TestServer.signIn("13800070102", "Bella");
        openChat(adam, "Adam");
        driver.tap(redPacketRow());
        driver.settle(300);
        // Tapping the packet row only opens a dialog; the claim happens when Open is tapped.
        driver.tapText("Open");
        driver.settle(1000);
        assertTrue(driver.current() instanceof RedPecketInfoActivity);
        assertTrue(driver.visibleTexts().containsAll(Arrays.asList("Adam's red packet", "30 coins", "Received")));
        // The 30 coins Adam lost show up in Bella's store entry as the string "30".
        assertEquals("30", bella.info.get("coin"));
        driver.back();
        // Back in the chat, the packet's row now carries the received label.
        assertTrue("the packet's row shows it claimed", chat().contains("Received"));
    }

    @Test
    public void aRedPacketAboveTheBalanceIsRefused() {
        Store.User peer = TestServer.signIn("13800070112", "Peer");
        Store.User me = TestServer.signIn("13800070111", "Me");
        // 50 coins against a balance of 20 must be refused before any coins move, so the screen
        // stays open and the balance stays at "20".
        me.info.put("coin", "20");
        openChat(peer, "Peer");
        sendRedPacket("50");
        assertEquals("金币不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof SendRedPacketActivity);
        assertTrue(driver.visibleTexts().contains("Balance: 20 coins"));
        assertEquals("20", me.info.get("coin"));
    }

    @Test
    public void theServiceChatAnswersItsQuickQuestions() {
        Store.User me = TestServer.signIn("13800070121", "Carl");
        // The common config's data.kefu array lists the service accounts, and the first entry's
        // user_id picks the account whose chat is checked.
        String config = TestServer.call(me, "system/get_common_config");
        Store.User service = TestServer.get().store.userById(JsonParser.parseString(config).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("kefu").get(0).getAsJsonObject().get("user_id").getAsString());
        // A message from the service account gives Carl a session with it in his message list.
        TestServer.call(service, "live_send_msg/send_msg", "user_id", me.id, "content", "Welcome to CC");
        driver.open(new Intent(driver.app, MainActivity.class));
        driver.settle(1500);
        driver.tapText("Messages");
        driver.settle(1000);
        driver.tapText("客服");
        driver.settle(1000);
        assertTrue(AppDriver.visibleTexts(driver.current().findViewById(R.id.service_list))
                .containsAll(Arrays.asList("How do I recharge coins?", "How do I become an anchor?")));
        // The check is for GONE rather than INVISIBLE, so the red packet entry must take no space
        // in the service chat.
        assertEquals("no red packets to the service", View.GONE, driver.current().findViewById(R.id.img_send_red_packet).getVisibility());

        driver.tap(AppDriver.rowOf(driver.withText("How do I recharge coins?")));
        driver.settle(1000);
        // Tapping a quick question puts both the question and its answer into the chat.
        assertTrue(chat().toString(), chat().containsAll(Arrays.asList("How do I recharge coins?", "Open Mine > Wallet and choose an amount.")));
    }

    /** Opens the chat with the peer as the signed-in user. */
    private void openChat(Store.User peer, String nickname) {
        driver.open(new Intent(driver.app, MessageSessionActivity.class).putExtra("0x001", peer.id).putExtra("0x023", nickname));
        driver.settle(1000);
    }

    /** From the chat's more panel, the red packet screen: sends the coins. */
    private void sendRedPacket(String coins) {
        driver.tap(R.id.img_more);
        driver.tap(R.id.img_send_red_packet);
        // The settle lets the red packet screen open before its fields are used.
        driver.settle(1000);
        driver.type(R.id.et_coin_send_red_packet, coins);
        driver.tap(R.id.btn_send_red_packet);
        driver.settle(1000);
    }

    /** The chat's first red packet. */
    private View redPacketRow() {
        RecyclerView list = driver.current().findViewById(R.id.rv_message_session);
        for (int i = 0; i < list.getChildCount(); i++) {
            View packet = list.getChildAt(i).findViewById(R.id.fl_red_pack);
            // Rows without a red packet either lack fl_red_pack or have it hidden, so only a shown
            // one counts; the first match in layout order is returned.
            if (packet != null && packet.isShown()) {
                return packet;
            }
        }
        // Throwing AssertionError fails the test with this message when the chat holds no packet.
        throw new AssertionError("no red packet in the chat");
    }

    private List<String> chat() {
        return AppDriver.visibleTexts(driver.current().findViewById(R.id.rv_message_session));
    }
}
