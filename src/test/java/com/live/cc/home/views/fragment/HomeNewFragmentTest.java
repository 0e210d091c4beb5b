/*
 * Robolectric test of the home tab's three anchor lists, built on users seeded straight into the
 * stub server's store before the app starts. Two anchors are made in turn, and only the first goes
 * through the store's sign-in; a signed-in listener without the anchor flag checks that no list
 * shows non-anchors. A separate viewer signs in through TestServer as the app's own session. The
 * app is then launched, each title is tapped, and the visible texts of whichever pager page is
 * current are compared against those users.
 */
package com.live.cc.home.views.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.Store;

/**
 * The home tab's anchor lists, from the start signed in: hot (online anchors first), new (the
 * newest anchors first) and active (only the anchors online now). Users who are no anchors are in
 * none of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeNewFragmentTest {
    /**
     * JUnit makes a new test instance for each test method, so each test drives its own AppDriver.
     */
    private final AppDriver driver = new AppDriver();

    @Test
    public void theHomeTabListsHotNewAndOnlineAnchors() {
        Store store = TestServer.get().store;
        // The early anchor is created and signed in before the late one exists. The new list
        // therefore expects the late one first, and the active list expects only the early one.
        Store.User early = user(store, "13508050001", "Early Anchor 0805", true);
        store.signIn(early);
        user(store, "13508050002", "Late Anchor 0805", true);
        store.signIn(user(store, "13508050003", "Listener 0805", false));
        TestServer.signIn("13508050004", "Viewer 0805");

        driver.launch();
        // Settles in 3000 ms rounds for as long as settle returns true, so the launch and its
        // server answers are done before the tab is read.
        while (driver.settle(3000)) {
            continue;
        }
        HomeTabFragment home = homeTab();

        List<String> hot = page(home);
        // If the late anchor were missing, indexOf would give -1 and the second comparison would
        // fail. So this also requires both anchors to be listed.
        assertTrue(hot.toString(), hot.indexOf("Early Anchor 0805") >= 0
                && hot.indexOf("Early Anchor 0805") < hot.indexOf("Late Anchor 0805"));
        assertFalse(hot.contains("Listener 0805"));

        // Selects the pager's second title. Frames let the switch run, and settle lets the new
        // page's list arrive.
        driver.tap(driver.withText("新秀"));
        driver.frames(500);
        driver.settle(1000);
        List<String> fresh = page(home);
        assertTrue(fresh.toString(), fresh.indexOf("Late Anchor 0805") >= 0
                && fresh.indexOf("Late Anchor 0805") < fresh.indexOf("Early Anchor 0805"));

        // The third title. This page must hold the signed-in anchor and leave out both the
        // never-signed-in anchor and the listener.
        driver.tap(driver.withText("活跃"));
        driver.frames(500);
        driver.settle(1000);
        List<String> online = page(home);
        assertTrue(online.toString(), online.contains("Early Anchor 0805"));
        assertFalse(online.contains("Late Anchor 0805"));
        assertFalse(online.contains("Listener 0805"));
    }

    /**
     * Puts the nickname and is_new_user 0 into the user's server-side info. Only anchors get
     * anchor_certification_flg "Y", the flag the assertions treat as what makes a user listable.
     */
    private static Store.User user(Store store, String phone, String nickname, boolean anchor) {
        Store.User user = store.createUser(phone);
        user.info.put("user_nickname", nickname);
        user.info.put("is_new_user", 0);
        if (anchor) {
            user.info.put("anchor_certification_flg", "Y");
        }
        return user;
    }

    /**
     * Takes the first HomeTabFragment among the current MainActivity's top-level fragments. If
     * there is none, it fails with the activity's name.
     */
    private HomeTabFragment homeTab() {
        for (Fragment fragment : ((MainActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeTabFragment) {
                return (HomeTabFragment) fragment;
            }
        }
        throw new AssertionError("no home tab on " + driver.current());
    }

    /** The texts of the page the home tab shows now. */
    private static List<String> page(HomeTabFragment home) {
        ViewPager pager = home.getView().findViewById(R.id.vp_message_main);
        // Asks the pager's adapter for the fragment at the current index and reads the texts shown
        // in that fragment's view.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return AppDriver.visibleTexts(page.getView());
    }
}
