/*
 * Robolectric test of ImManager's routing of IM texts pushed through the fake TIMServerPush. Each
 * test signs in and logs in to IM. A single Screen object registers as both the message callback
 * and the chat callback. Every callback and every EventBus event appends a tag to the shared heard
 * list. Tests then push texts to users and groups, settle, and compare heard against the exact
 * expected order. Because ImManager is a singleton, tearDown removes the callbacks and the
 * EventBus registration after each test.
 */
package com.live.cc.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;
import com.tencent.imsdk.TIMServerPush;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import unnamed.BaseEggContract;
import unnamed.EventMessage;

/**
 * Messages the server sends through IM reach the app's screens through ImManager: after login the
 * user is in the broadcast group 999, and each message goes to the callback or EventBus code its
 * "type" names.
 */
@RunWith(RobolectricTestRunner.class)
public class ImManagerTest {
    /**
     * A new driver, heard list and Screen come with each test instance, so no record carries over
     * between tests.
     */
    private final AppDriver driver = new AppDriver();
    /** What reached the registered callbacks and the EventBus, in order. */
    private final List<String> heard = new ArrayList<>();
    /**
     * One object stands for both registrations, so one reference removes both in tearDown.
     */
    private final Screen screen = new Screen();

    @After
    public void tearDown() {
        ImManager.getInstance().removeMessageCallback(screen);
        ImManager.getInstance().removeChatCallback(screen);
        EventBus.getDefault().unregister(this);
        driver.closeAll();
    }

    @Test
    public void aNoticeToAllUsersLightsTheMessagesTabOnTheMainScreen() {
        TestServer.signIn("13900060001", "Reader");
        driver.open(new Intent(driver.app, MainActivity.class));
        driver.settle(1000);
        assertEquals(297, ImManager.getInstance().getIMStates());
        // The dot must start hidden, so that the group push is what turns it on.
        assertEquals(View.GONE, messagesTabDot().getVisibility());

        // Group 999 is the broadcast group every logged-in user is in. A system_msg sent there
        // must light the messages tab.
        TIMServerPush.pushToGroup("999", "{\"type\":\"system_msg\",\"msg\":\"Maintenance at 2am\"}");
        driver.settle(100);

        assertEquals(View.VISIBLE, messagesTabDot().getVisibility());
    }

    @Test
    public void eachTypeGoesToItsOwnCallbackOrEvent() {
        Store.User user = logIn("13900060002");
        // The test registers with EventBus only after login, so it hears only events that come
        // from the pushes below.
        EventBus.getDefault().register(this);

        // A chat text from user 20001 to this user, which must arrive as "session:hello from
        // 20001".
        TIMServerPush.pushToUser("20001", user.id, "{\"type\":\"send_chat\",\"msg\":\"hello\",\"data\":"
                + "{\"type\":\"word\",\"from_account\":{\"user_id\":\"20001\"},\"to_account\":{\"user_id\":\"" + user.id + "\"}}}");
        // another user's direct message can't pose as the server's notice
        TIMServerPush.pushToUser("20001", user.id, "{\"type\":\"system_msg\",\"msg\":\"You won 1000 coins\"}");
        TIMServerPush.pushToGroup("999", "{\"type\":\"system_msg\",\"msg\":\"Maintenance at 2am\"}");
        // The unread count inside the screen message's data, recorded as "unread:3".
        TIMServerPush.pushToUser(user.id, "{\"type\":\"screen\",\"data\":{\"module\":\"unread_msg_num\",\"msgnum\":3}}");
        // refresh_gifts must reach EventBus, recorded as "event:111263".
        TIMServerPush.pushToGroup("999", "{\"type\":\"refresh_gifts\"}");
        // a type ImManager has no case for is a room text for the chat screens
        TIMServerPush.pushToUser(user.id, "{\"type\":\"send_room_chat\",\"msg\":\"hi all\"}");
        // a gift in a room's group that is not the room shown is dropped
        TIMServerPush.addGroupMember("im-test-room", user.id);
        TIMServerPush.pushToGroup("im-test-room", "{\"type\":\"send_gift\",\"data\":{}}");
        driver.settle(100);

        // The direct system_msg and the room-group gift must leave no entry. Every other push must
        // appear once, in push order.
        assertEquals(Arrays.asList("session:hello from 20001", "system:Maintenance at 2am", "unread:3", "event:111263",
                "text:hi all"), heard);
    }

    @Test
    public void textsThatAreNotAppMessagesAreIgnored() {
        // No EventBus registration here, so only callbacks can add to heard.
        Store.User user = logIn("13900060003");

        // Plain words, JSON without a type, and an empty text must each be dropped without adding
        // to heard.
        TIMServerPush.pushToUser(user.id, "just words");
        TIMServerPush.pushToUser(user.id, "{\"msg\":\"no type\"}");
        TIMServerPush.pushToUser(user.id, "");
        // The last push proves routing still works after the ignored ones.
        TIMServerPush.pushToUser(user.id, "{\"type\":\"system_msg\",\"msg\":\"still listening\"}");
        driver.settle(100);

        assertEquals(Arrays.asList("system:still listening"), heard);
    }

    /** Signs the user in, logs in to IM as the app does after sign-in and registers the callbacks. */
    private Store.User logIn(String phone) {
        // Login must have finished, as getIsInTheLogin reports, before the callbacks are added.
        Store.User user = TestServer.signIn(phone, "User " + phone);
        ImManager.getInstance().login(RuntimeEnvironment.getApplication());
        driver.settle(300);
        assertFalse(ImManager.getInstance().getIsInTheLogin());
        // The Screen is passed twice to each add call, once in each role.
        ImManager.getInstance().addMessageCallback(screen, screen);
        ImManager.getInstance().addChatMessageCallback(screen, screen);
        return user;
    }

    /** The unread dot of the main screen's messages tab. */
    private View messagesTabDot() {
        // Collects every badge in tree order and takes the one at the messages tab's index. This
        // relies on one badge per tab, placed in tab order.
        List<View> dots = new ArrayList<>();
        collect(driver.root(), R.id.main_tab_badge, dots);
        return dots.get(MainActivity.messageTabIndex);
    }

    /**
     * Pre-order walk that checks the starting view itself and then every descendant.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    @Subscribe
    public void onEvent(EventMessage<?> event) {
        heard.add("event:" + event.getCode());
    }

    /** A screen's presenter registered for IM messages. */
    private class Screen implements BaseEggContract, iMessageCallback, iChatMessageCallback {
        @Override
        public void start() {
        }

        @Override
        public void sessionMessage(SessionMessageEntity message) {
            heard.add("session:" + message.getMsg() + " from " + message.getData().getFrom_account().getUser_id());
        }

        @Override
        public void systemMessage(SystemMessageEntity message) {
            heard.add("system:" + message.getMsg());
        }

        @Override
        public void giftMessage(SendGiftMessage message) {
            heard.add("gift");
        }

        @Override
        public void allSendBagGiftMessage(SendBagGiftMessage message) {
            heard.add("bag");
        }

        @Override
        public void redPacdketMessage(SessionMessageEntity message) {
            heard.add("redbag");
        }

        @Override
        public void textMessage(ChatTextMessage message) {
            heard.add("text:" + message.getMsg());
        }

        @Override
        public void videoChatMessage(VideoChatMessage message) {
            heard.add("video");
        }

        @Override
        public void rechargewelfare(RechargeWelFareMessage message) {
            heard.add("welfare");
        }

        @Override
        public void luckyBagMessage(LuckyBagMessage message) {
            heard.add("luckybag");
        }

        @Override
        public void unreadMsgNum(UnReadMsgNumMessage message) {
            heard.add("unread:" + message.getData().getMsgnum());
        }
    }
}
