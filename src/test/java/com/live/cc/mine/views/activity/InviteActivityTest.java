/*
 * Covers both sides of an invite on the test server. The first test plays the invitee: the invite
 * code reaches the app through the openinstall.data system property, and a fresh phone signs up by
 * SMS up to the first-time profile. The nickname is then set by a direct server call, after which
 * the inviter signs in and checks the code, the reward and the invited list. The second test opens
 * the share dialog and checks its link text and how many pictures it holds.
 */
package com.live.cc.mine.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.cc.R;
import com.live.cc.login.views.activity.LoginInitUserInfoActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

/**
 * Invites: a user installed through an inviter's link signs up with the inviter's code, which
 * rewards the inviter; the inviter's invite page (the mine tab's invite row) shows the code, the
 * reward and the invited users, and shares the link with the code on the server's backgrounds.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
        // System properties are global to the JVM, so this one is cleared after each test to keep
        // the invite code out of later ones.
        System.clearProperty("openinstall.data");
    }

    private void openInvitePage() {
        driver.launch();
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(1000);
        driver.tapText("邀请分享");
        driver.settle(1000);
    }

    @Test
    public void aSignUpThroughTheInviteLinkShowsOnTheInvitersPage() {
        Store.User inviter = TestServer.get().store.createUser("13811600701");
        // The inviter's number is the invite code handed to the app.
        System.setProperty("openinstall.data", "{\"invite_code\":\"" + inviter.number + "\"}");
        // With the saved user cleared, launch shows the login choices, so the phone-login text can
        // be tapped.
        UserManager.getInstance().clean();
        driver.launch();
        driver.settle(3000);
        driver.tapText("Phone login");
        driver.settle(500);
        String phone = "13811600702";
        driver.type(R.id.mobile_edt, phone);
        driver.tap(R.id.verify_code_get_tv);
        driver.settle(1000);
        driver.type(R.id.verify_code_edt, TestServer.smsCode(phone));
        driver.tap(R.id.login_tv);
        driver.settle(3000);
        assertEquals(LoginInitUserInfoActivity.class, driver.current().getClass());
        Store.User invitee = TestServer.get().store.userByPhone(phone);
        // The profile is filled in on the server rather than through the screen, so the invited
        // list has a name to show.
        TestServer.call(invitee, "anchor/update_anchor_info", "user_nickname", "Invited Friend", "user_gender", "女");
        // The invitee's screens are closed before the inviter signs in.
        driver.closeAll();

        TestServer.signIn(inviter.phone, "Inviter");
        openInvitePage();
        assertTrue(driver.current() instanceof InviteActivity);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("我的邀请码：" + inviter.number));
        // 50 is the diamond reward for the one invitee, matched by the +50 entry on the rewards
        // page.
        assertEquals("50", ((android.widget.TextView) driver.current().findViewById(R.id.tv_diamond_invite)).getText().toString());
        driver.tapText("My invited friends");
        driver.settle(1000);
        assertTrue(driver.current() instanceof InviteUserListActivity);
        texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("邀请的人（1）"));
        assertTrue(texts.toString(), texts.contains("Invited Friend"));

        driver.back();
        driver.tapText("Rewards");
        driver.settle(1000);
        assertTrue(driver.current() instanceof InviteDetailActivity);
        texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Invited Friend") && texts.stream().anyMatch(text -> text.startsWith("+50钻石")));
    }

    @Test
    public void sharingOffersTheServersBackgroundsWithTheLinkOfTheCode() {
        Store.User user = TestServer.signIn("13811600703", "Sharer");
        openInvitePage();
        driver.tapText("Share");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = AppDriver.visibleTexts(dialog.getWindow().getDecorView());
        // The first text is the share line: the nickname, two spaces, then a link ending in the
        // user's code.
        assertTrue(texts.toString(), texts.get(0).startsWith("Sharer  http")
                && texts.get(0).endsWith("invite_code=" + user.number));
        assertEquals(2, countCards(dialog.getWindow().getDecorView()));
    }

    /**
     * Counts each ImageView in a view tree as one card; other views add nothing and groups add
     * their children's counts, so 2 means two backgrounds.
     */
    private static int countCards(android.view.View view) {
        if (view instanceof android.widget.ImageView) {
            return 1;
        }
        int count = 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                count += countCards(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
