/*
 * Robolectric test of the main screen's home tab, reached by signing in through TestServer and
 * opening MainActivity directly. One test checks that the title strip and the ViewPager stay in
 * step in both directions, judged by each title's horizontal scale. The other feeds raw touch
 * events into the hot page's SmartRefreshLayout. It counts the server calls to the anchor-list
 * path to show that one pull makes one request and that a second pull works after the first has
 * finished.
 */
package com.live.cc.home.views.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab of the main screen: its title strip (MagicIndicator) follows the page pager, and
 * its anchor list (SmartRefreshLayout) refreshes on a pull.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabFragmentTest {
    /**
     * A fresh driver per test, since JUnit creates a new instance for each test method.
     */
    private final AppDriver driver = new AppDriver();

    @Test
    public void theShownPagesTitleIsTheSelectedOne() {
        // Each test signs in its own phone number, so the two tests never share a server-side
        // user.
        HomeTabFragment home = openHomeTab("13800030001");
        ViewPager pager = home.getView().findViewById(R.id.vp_message_main);
        View hot = driver.withText("热门");
        View fresh = driver.withText("新秀");
        View active = driver.withText("活跃");
        assertEquals(0, pager.getCurrentItem());
        assertSelected(hot, fresh, active);

        // Tapping a title shows its page.
        driver.tap(fresh);
        // Frames let the pager scroll and the title scale animation finish before the scales are
        // read.
        driver.frames(500);
        assertEquals(1, pager.getCurrentItem());
        assertSelected(fresh, hot, active);

        // Swiping the pager to a page selects that page's title.
        pager.setCurrentItem(2);
        driver.frames(500);
        assertSelected(active, hot, fresh);
    }

    @Test
    public void pullingTheListRefreshesItAndTheRefreshEndsWithTheAnswer() {
        HomeTabFragment home = openHomeTab("13800030002");
        SmartRefreshLayout refresh = hotList(home).getView().findViewById(R.id.refreshLayout);
        String path = "host/getanchorlistforindex";
        // Calls made before this point, such as the list load at launch, are left out by counting
        // from this baseline.
        int before = TestServer.calls(path);

        pull(refresh);
        driver.settle(1000);
        assertEquals("a pull asks the server for the list", before + 1, TestServer.calls(path));

        // Only a refresh that has ended lets the next pull refresh again.
        pull(refresh);
        // The settle lets the first refresh finish with the server's answer before the second pull
        // is made.
        driver.settle(1000);
        assertEquals(before + 2, TestServer.calls(path));
    }

    /**
     * Starts the stub server, then signs in with the nickname "Home" plus the number's last four
     * digits: 13800030001 gives "Home 0001". It opens MainActivity and returns its top-level
     * HomeTabFragment.
     */
    private HomeTabFragment openHomeTab(String phone) {
        TestServer.get();
        TestServer.signIn(phone, "Home " + phone.substring(7));
        MainActivity main = (MainActivity) driver.open(new Intent(driver.app, MainActivity.class));
        driver.settle(1000);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeTabFragment) {
                return (HomeTabFragment) fragment;
            }
        }
        throw new AssertionError("no home tab on the main screen");
    }

    /**
     * Finds, among the home tab's child fragments, the HomeNewFragment whose "tabIndex" argument
     * is 0. Every HomeNewFragment found there must carry arguments for this read.
     */
    private static HomeNewFragment hotList(HomeTabFragment home) {
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeNewFragment && fragment.getArguments().getInt("tabIndex") == 0) {
                return (HomeNewFragment) fragment;
            }
        }
        throw new AssertionError("no hot list page");
    }

    /** The selected title is drawn grown, the others shrunk. */
    private static void assertSelected(View selected, View... others) {
        // Scale is how the strip marks selection: above 1 for the chosen title, below 1 for every
        // other.
        assertTrue("selected title is grown", selected.getScaleX() > 1f);
        for (View other : others) {
            assertTrue("other titles are shrunk", other.getScaleX() < 1f);
        }
    }

    /** A finger drags down the list from its top by 300 px and lets go. */
    private void pull(View view) {
        // Every event shares one down time so the view sees a single gesture. The moves go 40, 70,
        // … 310, ten steps of 30 px, ending 300 px below the 10 px start.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        touch(view, down, MotionEvent.ACTION_DOWN, x, 10);
        for (int y = 40; y <= 310; y += 30) {
            touch(view, down, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(view, down, MotionEvent.ACTION_UP, x, 310);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // The event is recycled once dispatched, since obtained events come from a shared pool.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
