/*
 * Checks MainActivity's message tab with two users whose sessions alternate. openMessageTab closes
 * all screens, signs one user in and opens the tab, and row finds a message list row by the text
 * shown under a given view id. Chats are driven through MessageSessionActivity's input and the
 * keyboard send action, and chat reads the messages' visible texts. The second test seeds a gift
 * log and a notice straight into the test server through MessageApi before opening the tab. It
 * then follows the gift and notification rows into their screens and back.
 */
package com.live.cc.message.views.fragment;

import static com.live.cc.testing.AppDriver.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.message.views.activity.GiftRecordActivity;
import com.live.cc.message.views.activity.MessageNotificationActivity;
import com.live.cc.message.views.activity.MessageSessionActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;
import stubserver.MessageApi;
import stubserver.Store;

/**
 * The message tab: a private message waits in the peer's list with its unread count, opening the
 * chat shows it and clears the count, and the reply reaches the sender; the gift and notification
 * rows open the gifts received and the system notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeScreens() {
        driver.closeAll();
    }

    @Test
    public void aMessageWaitsUnreadForThePeerAndTheReplyReachesTheSender() {
        TestServer.get();
        Store.User bella = TestServer.signIn("13800070002", "Bella");
        TestServer.signIn("13800070001", "Adam");
        // The chat is opened as Adam, the last user signed in, with Bella's ID and nickname as the
        // peer.
        driver.open(new Intent(driver.app, MessageSessionActivity.class).putExtra("0x001", bella.id).putExtra("0x023", "Bella"));
        driver.settle(1000);
        send("Hello Bella");
        assertTrue("the sender sees the message sent", chat().contains("Hello Bella"));

        openMessageTab("13800070002", "Bella");
        View row = row(R.id.tv_name_session_message, "Adam");
        // Bella's session row for Adam shows his message as its latest text, with an unread count
        // of 1.
        assertEquals("Hello Bella", text(row, R.id.tv_value_session_message));
        assertEquals("1", text(row, R.id.tv_unread_session_message));
        // The tab's badge reflects the one unread message across the list.
        assertTrue("the tab shows unread", messagesTab().findViewById(R.id.main_tab_badge).isShown());

        driver.tap(row);
        driver.settle(1000);
        assertTrue(driver.current() instanceof MessageSessionActivity);
        assertTrue(chat().contains("Hello Bella"));
        send("Hi Adam");
        assertTrue(chat().contains("Hi Adam"));
        // After going back, the settle lets the message list reload so that the cleared count
        // shows.
        driver.back();
        driver.settle(1000);
        row = row(R.id.tv_name_session_message, "Adam");
        // A cleared count hides the unread view rather than showing 0, so the check is on isShown.
        assertFalse("opening the chat cleared its count", row.findViewById(R.id.tv_unread_session_message).isShown());
        assertFalse("nothing unread is left", messagesTab().findViewById(R.id.main_tab_badge).isShown());

        openMessageTab("13800070001", "Adam");
        row = row(R.id.tv_name_session_message, "Bella");
        // Adam's session row for Bella shows her reply as its latest text.
        assertEquals("Hi Adam", text(row, R.id.tv_value_session_message));
        driver.tap(row);
        driver.settle(1000);
        // Opening the chat from the list loads both directions of the conversation, oldest first
        // not being checked.
        assertTrue(chat().containsAll(Arrays.asList("Hello Bella", "Hi Adam")));
    }

    @Test
    public void aGiftAndANotificationFromTheServerShowInTheirScreens() {
        ApiServer server = TestServer.get();
        Store.User giver = TestServer.signIn("13800070011", "Giver");
        Store.User taker = TestServer.signIn("13800070012", "Taker");
        // Seeds a gift log of three from the giver to the taker, which the gift screen later shows
        // as x3.
        MessageApi.addGiftLog(server, giver.id, taker.id, "", 3);
        MessageApi.sendNotice(server, taker.id, "Your certification was approved");
        openMessageTab("13800070012", "Taker");
        View notice = row(R.id.tv_value_notification_message, "Your certification was approved");
        // The notification row counts the single notice as one unread.
        assertEquals("1", text(notice, R.id.tv_unread_notification_message));

        driver.tap(rowOf(driver.withText("Gift message")));
        driver.settle(1000);
        assertTrue(driver.current() instanceof GiftRecordActivity);
        assertTrue(driver.visibleTexts().containsAll(Arrays.asList("Giver", "x3")));
        driver.back();

        driver.tap(notice);
        driver.settle(1000);
        assertTrue(driver.current() instanceof MessageNotificationActivity);
        assertTrue(driver.visibleTexts().contains("Your certification was approved"));
        driver.back();
        driver.settle(1000);
        // Reading the notifications hides the notification row's count once the list reloads.
        assertFalse("reading the notifications cleared their count",
                row(R.id.tv_value_notification_message, "Your certification was approved").findViewById(R.id.tv_unread_notification_message).isShown());
    }

    /** Starts the app's main screen for the user, signed in, on its message tab. */
    private void openMessageTab(String phone, String nickname) {
        driver.closeAll();
        TestServer.signIn(phone, nickname);
        driver.open(new Intent(driver.app, MainActivity.class));
        driver.settle(1500);
        driver.tap(messagesTab());
        driver.settle(1000);
    }

    /** The main screen's tab of the messages: its title, icon and unread dot. */
    private View messagesTab() {
        View tab = driver.withText("Messages");
        // The walk climbs from the tab's title text to the first clickable ancestor, the whole
        // tab, whose subtree also holds the unread badge.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        return tab;
    }

    /** The texts of the open chat's messages. */
    private List<String> chat() {
        return AppDriver.visibleTexts(driver.current().findViewById(R.id.rv_message_session));
    }

    /** Types the text in the chat and sends it with the keyboard's send key. */
    private void send(String text) {
        EditText input = driver.current().findViewById(R.id.et_input_message_session);
        input.setText(text);
        // onEditorAction with IME_ACTION_SEND runs the same listener as the keyboard's send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        driver.settle(1000);
    }

    /** The message list's row whose view with this id shows the text. */
    private View row(int id, String text) {
        RecyclerView list = driver.root().findViewById(R.id.rv_message_main);
        // Only laid-out children are searched, so the wanted row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Row kinds that lack the given id are skipped by the null check before their text is
            // read.
            if (row.findViewById(id) != null && text.equals(text(row, id))) {
                return row;
            }
        }
        // Throwing AssertionError fails the test with the text that was sought.
        throw new AssertionError("no row shows " + text);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
