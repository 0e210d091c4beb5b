/*
 * Walks two users, Star and Fan, through following and following back, checking ContactActivity's
 * three ViewPager pages after each step. openContacts closes all screens, signs in as the given
 * user and reopens the activity, so each check reads lists freshly loaded from the server. page
 * reaches a page's RecyclerView through the pager adapter, and names reads each laid-out row's
 * name. The last part recreates the activity through Robolectric and finds the fans fragment by
 * its FragmentPagerAdapter tag, to check that its list survives recreation.
 */
package com.live.cc.message.views.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

/**
 * Contacts: following a user puts them in the follower's follows and the follower in their fans;
 * following back from the fans page makes them friends, and unfollowing a friend ends that.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    /**
     * These are the page positions in the contact ViewPager, in order: friends, follows, fans.
     */
    private static final int FRIENDS = 0;
    private static final int FOLLOWS = 1;
    private static final int FANS = 2;
    private final AppDriver driver = new AppDriver();

    @After
    public void closeScreens() {
        driver.closeAll();
    }

    @Test
    public void followingMakesFollowsAndFansAndFollowingBackMakesFriends() {
        TestServer.get();
        Store.User star = TestServer.signIn("13800070062", "Star");
        // Fan signs in last, so the attention call below is made as Fan.
        TestServer.signIn("13800070061", "Fan");
        // As the personal page follows.
        ApiFactory.getInstance().attention(star.id, new BaseObserver() {
            @Override
            protected void success() {
            }
        });
        // The settle lets the follow request reach the server before the contacts screen loads its
        // lists.
        driver.settle(500);
        openContacts("13800070061", "Fan");
        assertEquals(Collections.singletonList("Star"), names(FOLLOWS));
        assertEquals(Collections.emptyList(), names(FANS));

        openContacts("13800070062", "Star");
        assertEquals(Collections.singletonList("Fan"), names(FANS));
        assertEquals(Collections.emptyList(), names(FRIENDS));
        // Following back from the fans page.
        driver.tap(page(FANS).getChildAt(0).findViewById(R.id.iv_friend_status_contact_message));
        driver.settle(1000);

        openContacts("13800070062", "Star");
        // Star following Fan back makes the follow mutual, so Fan moves onto Star's friends page.
        assertEquals(Arrays.asList("Fan"), names(FRIENDS));
        // The same status icon on a friend's row unfollows that friend.
        driver.tap(page(FRIENDS).getChildAt(0).findViewById(R.id.iv_friend_status_contact_message));
        driver.settle(1000);

        openContacts("13800070062", "Star");
        assertEquals(Collections.emptyList(), names(FRIENDS));
        // Unfollowing drops Fan from Star's friends, and Star's follows are left empty.
        assertEquals(Collections.emptyList(), names(FOLLOWS));

        // Made again by the system (as after a configuration change), each page keeps its list.
        driver.closeAll();
        // setup runs the activity up to resumed, and recreate destroys and rebuilds it as a
        // configuration change would; the rebuilt fragments come back through the fragment
        // manager.
        ActivityController<ContactActivity> contacts = Robolectric.buildActivity(ContactActivity.class).setup().recreate();
        driver.settle(1500);
        // FragmentPagerAdapter tags each fragment with "android:switcher:", the pager id and the
        // item position, which is 2 here for fans.
        Fragment fans = contacts.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_contact + ":" + FANS);
        assertEquals(Collections.singletonList("Fan"), names((RecyclerView) fans.getView().findViewById(R.id.rv_contact_child)));
        // This activity was built outside driver.open, so the test drives it through pause, stop
        // and destroy itself.
        contacts.pause().stop().destroy();
    }

    private void openContacts(String phone, String nickname) {
        driver.closeAll();
        TestServer.signIn(phone, nickname);
        driver.open(new Intent(driver.app, ContactActivity.class));
        driver.settle(1500);
    }

    /** The list of a page (friends, follows, fans). */
    private RecyclerView page(int index) {
        ViewPager pager = driver.current().findViewById(R.id.vp_contact);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return page.findViewById(R.id.rv_contact_child);
    }

    private List<String> names(int index) {
        return names(page(index));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only rows currently laid out as children are read, so a list longer than the screen
        // would be cut to what fits.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name_contact_message)).getText().toString());
        }
        return names;
    }
}
