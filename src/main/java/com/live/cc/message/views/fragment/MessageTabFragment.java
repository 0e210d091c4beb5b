/*
 * Hosts the message area as a pager of child fragments, with a tab indicator above it and an icon
 * that opens the contacts screen. init builds parallel lists of titles and fragments. It then
 * binds the pager adapter, the navigator built from the titles, and the indicator to the same
 * pager. The class also supplies the indicator color, title, icon and layout resources that
 * TabItem and BaseFragment ask for.
 */
package com.live.cc.message.views.fragment;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.message.views.activity.ContactActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.BaseFragment;
import unnamed.FragmentListPagerAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import unnamed.MessageTabPresenter;
import unnamed.MessageTabView;
import unnamed.TabItem;
import unnamed.ViewPagerTabAdapter;

public class MessageTabFragment extends BaseFragment implements TabItem, MessageTabView {

    @BindView(R.id.indicator_message)
    MagicIndicator indicator;
    @BindView(R.id.vp_message_main)
    ViewPager viewPager;

    private ViewPagerTabAdapter navigatorAdapter;
    /**
     * fragments and titles are parallel lists: entry i of each is page i.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    private List<String> titles = new ArrayList<>();

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    public MessageTabPresenter createPresenter() {
        return new MessageTabPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        titles.add("聊天");
        fragments.add(new MessageFragment());
        // The call-history page is added unless an audit config is present with type 0, so the
        // pager holds either one page or two.
        if (App.auditConfig == null || App.auditConfig.getType() != 0) {
            titles.add("通话记录");
            fragments.add(new CallHistoryFragment());
        }

        // The pager, navigator and indicator are wired only while navigatorAdapter is still null,
        // that is, on the first init.
        if (navigatorAdapter == null) {
            navigatorAdapter = new ViewPagerTabAdapter(titles, viewPager);
            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            CommonNavigator commonNavigator = new CommonNavigator(activity);
            // 0.8f sets how far across the width the selected tab is scrolled to.
            commonNavigator.setScrollPivotX(0.8f);
            commonNavigator.setAdapter(navigatorAdapter);
            indicator.setNavigator(commonNavigator);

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

            // Marks tab 0 as selected in the indicator, to match the pager's starting page.
            FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(indicator);
            indicatorHelper.attachMagicIndicator(indicator);
            indicatorHelper.handlePageSelected(0);

            // From here on, swipes in the pager move the indicator along with them.
            ViewPagerHelper.bind(indicator, viewPager);
        }
    }

    public int getStartTab() {
        // Reads a static field of MainActivity, so every instance sees the same value.
        return MainActivity.messageTabIndex;
    }

    @Override
    public int getTabIndicators() {
        return R.color.color_333333;
    }

    @Override
    public int getTitleResId() {
        return R.string.fragment_title_message;
    }

    @Override
    public int getTabIcons() {
        return R.drawable.check_main_message;
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_message_tab;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @OnClick(R.id.iv_contract_message_main)
    void clickContract() {
        // The click reaches this method through the listener that the binding class sets.
        launchActivity(ContactActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
