/*
 * Drives the feedback screen from the mine tab through openFeedback, then checks the server side
 * in two ways. WalletApi.feedback lists what the server stored, filtered to the test user's id,
 * and feedbackCalls counts requests in the server log. The empty case is checked on the screen
 * first, by comparing that count before and after the tap, and then by calling the endpoint
 * directly.
 */
package com.live.cc.mine.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;
import stubserver.WalletApi;

/**
 * Feedback from the mine tab: a text (with a contact) is stored by the server; an empty one is
 * refused by the screen before anything is sent, and by the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    private void openFeedback() {
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(1000);
        driver.tapText("投诉反馈");
        driver.settle(1000);
    }

    @Test
    public void feedbackWithTextIsStoredByTheServer() {
        Store.User user = TestServer.signIn("13811600201", "Feedback Writer");
        openFeedback();
        driver.type(R.id.et_content_feedback, "The room list is slow");
        driver.type(R.id.et_contact_feedback, "qq 12345");
        driver.tap(R.id.btn_submit_feedback);
        driver.settle(1000);
        assertEquals("提交成功，感谢你的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current().isFinishing());
        // findFirst().get() fails the test with an exception if the server stored nothing for this
        // user.
        Map<String, String> stored = WalletApi.feedback(TestServer.get()).stream()
                .filter(each -> user.id.equals(each.get("user_id"))).findFirst().get();
        assertEquals("The room list is slow", stored.get("content"));
        assertEquals("qq 12345", stored.get("user_link"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        Store.User user = TestServer.signIn("13811600202", "Empty Writer");
        openFeedback();
        long sent = feedbackCalls();
        driver.type(R.id.et_content_feedback, "   ");
        driver.tap(R.id.btn_submit_feedback);
        driver.settle(500);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.current().isFinishing());
        // Equal counts before and after the tap show that the screen refused without sending a
        // request.
        assertEquals("nothing was sent", sent, feedbackCalls());

        // The direct call sends one space and an empty contact; the answer must carry code 10001
        // with the refusal text, and nothing may be stored.
        String answer = TestServer.call(user, "live_user/feedback", "content", " ", "user_link", "");
        assertTrue(answer, answer.contains("\"code\":\"10001\"") && answer.contains("请输入反馈内容"));
        assertFalse(WalletApi.feedback(TestServer.get()).stream().anyMatch(each -> user.id.equals(each.get("user_id"))));
    }

    private static long feedbackCalls() {
        // The trailing space in the prefix keeps lines of longer paths that begin with the same
        // text from being counted.
        return TestServer.get().logLines().stream().filter(line -> line.startsWith("live_user/feedback ")).count();
    }
}
