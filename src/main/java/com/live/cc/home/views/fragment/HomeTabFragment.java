/*
 * Home tab screen that pages between three lists, with a `MagicIndicator` title bar kept in step
 * with a `ViewPager`. In `init` it builds parallel title and fragment lists, made of two
 * `HomeNewFragment` pages for indexes 0 and 1 and one `HomeOnlineFragment`. It then wires the
 * pager adapter, the indicator navigator and the pager together, starting on the first page. The
 * search icon opens the search screen, and the `TabItem` methods supply the icon, indicator colour
 * and title that the host uses for this tab.
 */
package com.live.cc.home.views.fragment;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.broadcaster.views.activity.SearchActivity;
import com.live.cc.home.contract.HomeTabContract;
import com.live.cc.home.presenter.HomeTabPresenter;
import com.live.cc.main.views.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.BaseFragment;
import unnamed.FragmentListPagerAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import unnamed.TabItem;
import unnamed.ViewPagerTabAdapter;

public class HomeTabFragment extends BaseFragment<HomeTabPresenter> implements TabItem, HomeTabContract.View {

    @BindView(R.id.indicator_message)
    MagicIndicator indicator;//标题
    @BindView(R.id.vp_message_main)
    ViewPager viewPager;

    /**
     * The pages are held in the same order as `titleList`, so position i of one list matches
     * position i of the other.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    private ViewPagerTabAdapter indicatorAdapter;

    @Override
    public HomeTabPresenter initPresenter() {
        return new HomeTabPresenter(this);
    }

    @Override
    public void init() {
        super.init();

        // Titles and pages are matched by position, so both lists must keep the same order and
        // count. init runs once per view, so a recreated view starts the lists and adapters anew.
        titleList.clear();
        fragments.clear();
        indicatorAdapter = null;
        titleList.add("热门");
        titleList.add("新秀");
        titleList.add("活跃");

        // The indexes 0 and 1 end up in each fragment's arguments and are read back in
        // `HomeNewFragment.onCreate`.
        fragments.add(HomeNewFragment.getInstance(0));
        fragments.add(HomeNewFragment.getInstance(1));
        fragments.add(new HomeOnlineFragment());

        // The adapters, navigator and listener are set up once per view.
        if (indicatorAdapter == null) {
            indicatorAdapter = new ViewPagerTabAdapter(titleList, viewPager);
            // The child fragment manager ties the pages' lifecycles to this fragment instead of to
            // the activity.
            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);

            CommonNavigator commonNavigator = new CommonNavigator(activity);
            commonNavigator.setScrollPivotX(0.8f);
            commonNavigator.setAdapter(indicatorAdapter);
            indicator.setNavigator(commonNavigator);
            // Page 0 is selected so that the pager matches the indicator state set by
            // `handlePageSelected(0)` below.
            viewPager.setCurrentItem(0);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The helper marks title 0 as selected before binding, and `ViewPagerHelper.bind` then
            // forwards each later pager scroll and selection to the indicator.
            FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(indicator);
            indicatorHelper.attachMagicIndicator(indicator);
            indicatorHelper.handlePageSelected(0);
            ViewPagerHelper.bind(indicator, viewPager);
        }
    }

    @OnClick(R.id.iv_home_search)
    void clickSearch() {
        launchActivity(SearchActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_home_tab;
    }


    public int getTabIndex() {
        // The value comes from a static field on `MainActivity`, so it is whatever that field
        // currently holds and is not fixed here.
        return MainActivity.homeTabIndex;
    }

    @Override
    public int getTabIcons() {
        return R.drawable.check_main_home;
    }

    @Override
    public int getTabIndicators() {
        return R.color.color_333333;
    }

    @Override
    public int getTitleResId() {
        return R.string.fragment_title_video;
    }
}
