package com.live.cc.broadcaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/**
 * Another user's page, opened from the search list by a signed-in user: their nickname and
 * pictures, following them, and a gift sent from the page landing on their gift wall.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    @Test
    public void aPageOpenedFromAListShowsTheUsersNicknameAndPictures() {
        Store.User bianca = user("13517010001", "Bianca 1701");
        String cos = TestServer.get().cosBaseUrl();
        TestServer.call(bianca, "anchor/upload_video_img", "url", cos + "/b1.png", "type", "1");
        TestServer.call(bianca, "anchor/upload_video_img", "url", cos + "/b2.png", "type", "1");
        TestServer.signIn("13517010002", "Aaron 1701");

        openFromSearch("Bianca 1701");

        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Bianca 1701"));
        BannerAdapter<?, ?> banner = ((Banner<?, ?>) driver.current().findViewById(R.id.banner_head_personal)).getAdapter();
        // The avatar, then the pictures.
        assertEquals(3, banner.getRealCount());
        assertEquals(cos + "/b1.png", banner.getData(1));
        assertEquals(cos + "/b2.png", banner.getData(2));
    }

    @Test
    public void followingFromThePageShowsThemFollowedAndRaisesTheirFans() {
        Store.User bianca = user("13517020001", "Bianca 1702");
        TestServer.signIn("13517020002", "Aaron 1702");
        openFromSearch("Bianca 1702");
        View follow = driver.current().findViewById(R.id.ll_attention_personal);
        assertEquals(View.VISIBLE, follow.getVisibility());

        driver.tap(follow);
        driver.settle(1000);

        // Followed: the follow button is gone, and the page shows the new fans count.
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(1, RoomApi.rooms(TestServer.get()).fansCount(bianca.id));
        assertEquals("1", ((TextView) driver.current().findViewById(R.id.tv_fans_personal)).getText().toString());
    }

    @Test
    public void aGiftSentFromThePageShowsOnTheirGiftWall() {
        user("13517030001", "Bianca 1703");
        Store.User aaron = TestServer.signIn("13517030002", "Aaron 1703");
        aaron.info.put("coin", "100");
        openFromSearch("Bianca 1703");
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("礼物墙 (0)"));

        driver.tap(R.id.ll_send_gift_personal);
        driver.settle(1000);
        View dialog = ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentByTag("GiftDialog").getView();
        driver.tap(AppDriver.rowOf(named((RecyclerView) dialog.findViewById(R.id.rv_gift_list), "Teddy Bear")));
        driver.tap(dialog.findViewById(R.id.tv_gift_send));
        driver.settle(1500);
        assertEquals("34", aaron.info.get("coin"));

        driver.tapText("礼物墙 (1)");
        driver.settle(1000);
        assertTrue(driver.current() instanceof PersonalGiftListActivity);
        List<String> wall = driver.visibleTexts();
        assertTrue(wall.toString(), wall.contains("Teddy Bear"));
        assertTrue(wall.toString(), wall.contains("x1"));
    }

    @Test
    public void chatOnAPageWhoseUserDidNotLoadSaysSoAndStaysOnThePage() {
        TestServer.signIn("13517040002", "Aaron 1704");
        // An id the server does not know, as for an account closed since it was listed.
        driver.open(new Intent(driver.app, PersonalActivity.class).putExtra("0x001", "97170499"));
        driver.settle(1000);

        driver.tap(R.id.ll_talk_personal);
        driver.settle(500);

        assertEquals("未获取到用户信息", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof PersonalActivity);
    }

    /** A user with a filled-in profile, known to the server only. */
    private static Store.User user(String phone, String nickname) {
        Store.User user = TestServer.get().store.createUser(phone);
        user.info.put("user_nickname", nickname);
        user.info.put("is_new_user", 0);
        return user;
    }

    /** Finds the user by nickname on the search screen and opens their page from the list. */
    private void openFromSearch(String nickname) {
        driver.open(new Intent(driver.app, SearchActivity.class));
        // Typed in lower case, as the search ignores case (the box's text is not the row's).
        driver.type(R.id.search_input, nickname.toLowerCase());
        driver.tap(R.id.search_btn);
        driver.settle(1000);
        driver.tapText(nickname);
        driver.settle(1500);
        assertTrue(driver.current() instanceof PersonalActivity);
    }

    /** The view in the list showing this name. */
    private static View named(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_gift_name);
            if (name.contentEquals(text.getText())) {
                return text;
            }
        }
        throw new AssertionError("no " + name + " in " + AppDriver.visibleTexts(list));
    }
}
