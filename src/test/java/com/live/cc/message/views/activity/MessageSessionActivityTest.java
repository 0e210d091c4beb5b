package com.live.cc.message.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The private chat's sending rules: an empty message is not sent; blacklisting the peer from the
 * chat's menu makes the server refuse the next message, and once the peer is off the blacklist
 * the chat sends again (one refused send does not stop the later ones).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSessionActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeScreens() {
        driver.closeAll();
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        openChat("13800070041", "13800070042");
        int sent = sends();
        send("   ");
        assertEquals("请添加消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, sends());
    }

    @Test
    public void afterABlacklistRefusalTheNextMessageIsSent() {
        Store.User peer = openChat("13800070051", "13800070052");
        // The title bar's "more" action.
        ViewGroup title = driver.current().findViewById(R.id.content);
        for (int i = 0; i < title.getChildCount(); i++) {
            if (title.getChildAt(i) instanceof LinearLayout) {
                driver.tap(title.getChildAt(i));
            }
        }
        driver.settle(300);
        driver.tapInDialog("拉黑");
        driver.settle(1000);
        assertEquals("拉黑成功!", ShadowToast.getTextOfLatestToast());

        send("Are you there?");
        assertEquals("You have blacklisted this user", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing was sent", 0, ((RecyclerView) driver.current().findViewById(R.id.rv_message_session)).getAdapter().getItemCount());

        ApiFactory.getInstance().removeFromBlackList(peer.id, new BaseObserver() {
            @Override
            protected void success() {
            }
        });
        driver.settle(500);
        send("Are you there?");
        assertTrue(AppDriver.visibleTexts(driver.current().findViewById(R.id.rv_message_session)).contains("Are you there?"));
    }

    /** Signs in as the first phone's user and opens the chat with the second's; answers the peer. */
    private Store.User openChat(String phone, String peerPhone) {
        TestServer.get();
        Store.User peer = TestServer.signIn(peerPhone, "Peer " + peerPhone.substring(7));
        TestServer.signIn(phone, "Me " + phone.substring(7));
        driver.open(new Intent(driver.app, MessageSessionActivity.class)
                .putExtra("0x001", peer.id).putExtra("0x023", "Peer " + peerPhone.substring(7)));
        driver.settle(1000);
        return peer;
    }

    /** Types the text and sends it with the keyboard's send key. */
    private void send(String text) {
        EditText input = driver.current().findViewById(R.id.et_input_message_session);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        driver.settle(1000);
    }

    private static int sends() {
        int count = 0;
        for (String line : TestServer.get().logLines()) {
            if (line.startsWith("live_send_msg/send_msg ")) {
                count++;
            }
        }
        return count;
    }
}
