/*
 * Builds a tabbed ranking screen: a MagicIndicator bound to a ViewPager of
 * ContributionChildFragment pages. Each page is created with a list type plus the user and room
 * ids from the intent. A room_type of "solo" gives four pages (current, day, week, total) with a
 * Navigator, and any other non-null room_type gives three (total, day, week) with a
 * ContributionNavigator. A null room_type leaves the pager without an adapter. Back, from the
 * button or the system key, finishes the activity.
 */
package com.live.cc.home.views.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.indicator.ContributionNavigator;
import com.live.cc.baselibrary.indicator.Navigator;
import com.live.cc.broadcaster.entity.ECloseListType;
import com.live.cc.broadcaster.views.fragment.ContributionChildFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.BaseFragment;
import unnamed.ContributionPagerAdapter;
import unnamed.ContributionPresenter;
import unnamed.ContributionView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ContributionActivity extends BaseActivity<ContributionPresenter> implements ContributionView {

    @BindView(R.id.indicator_contribution)
    MagicIndicator indicator;
    @BindView(R.id.vp_contribution)
    ViewPager viewPager;

    private String roomType;

    @OnClick(R.id.back)
    public void back(){
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "0x001" carries the user id and "0x025" the room id; each is passed to every page as is,
        // even if null.
        String userId = getIntent().getStringExtra("0x001");
        String roomId = getIntent().getStringExtra("0x025");
        roomType = getIntent().getStringExtra("room_type");
        if(roomType!=null){

        // Only the exact, case-sensitive string "solo" selects the four-tab layout; every other
        // value gets the three-tab layout.
        if (roomType.equals("solo")){
            // The titles are in the same order as the fragments added below, so index i of the
            // array and page i describe the same list.
            indicator.setNavigator(new Navigator(this, new String[]{"本场", "亲密日榜", "亲密周榜", "亲密总榜"}, viewPager));
            // ViewPagerHelper.bind forwards the pager's scroll and selection events to the
            // indicator, so the highlighted tab follows swipes.
            ViewPagerHelper.bind(indicator,viewPager);

            List<BaseFragment> mFragments = new ArrayList<>();
            mFragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_CURRENT, userId, roomId));
            mFragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_DAY, userId, roomId));
            mFragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_WEEK, userId, roomId));
            mFragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_TOTAL, userId, roomId));
            // An offscreen limit equal to the page count (4 here) keeps every created page alive,
            // so switching tabs does not rebuild a list.
            viewPager.setOffscreenPageLimit(mFragments.size());
            viewPager.setAdapter(new ContributionPagerAdapter(getSupportFragmentManager(), mFragments));
        }else {
           // Non-solo rooms open on the total list, followed by day and week, in the same order as
           // these three titles.
           indicator.setNavigator(new ContributionNavigator(this, new String[]{"贡献总榜","贡献日榜","贡献周榜"}, viewPager));
            ViewPagerHelper.bind(indicator,viewPager);

            List<BaseFragment> mFragments = new ArrayList<>();
            mFragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_TOTAL, userId, roomId));
            mFragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_DAY, userId, roomId));
            mFragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_WEEK, userId, roomId));

            viewPager.setOffscreenPageLimit(mFragments.size());
            viewPager.setAdapter(new ContributionPagerAdapter(getSupportFragmentManager(), mFragments));
        }
        }
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_contribution;
    }

    @Override
    public ContributionPresenter initPresenter() {
        return new ContributionPresenter(this);
    }

    /**
     * Finishes directly, so the back button and the system back key both close the screen the same
     * way.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
