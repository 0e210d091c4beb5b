/*
 * Reads the user id and nickname from the intent. It binds a MagicIndicator to a ViewPager and
 * fills the pager with four ContributionChildFragment pages, each given the same user id and its
 * own period. The tab labels and the fragments are listed in the same order, so position n of the
 * indicator shows fragment n.
 */
package com.live.cc.broadcaster.views.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.indicator.Navigator;
import com.live.cc.broadcaster.entity.ECloseListType;
import com.live.cc.broadcaster.views.fragment.ContributionChildFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.BaseFragment;
import unnamed.ContributionPagerAdapter;

/**
 * Affinity list of a user ("0x001", nickname "0x025"): day, week, month and total, one page
 * each.
 */
public class CloseListActivity extends BaseActivity<ActivityPresenter> {

    @Override
    public int setLayoutRes() {
        return R.layout.activity_close_list;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        // The screen has its own back view here, not a DefaultTitleLayout.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        String userId = getIntent().getStringExtra("0x001");
        String nickname = getIntent().getStringExtra("0x025");
        TextView titleView = findViewById(R.id.tv_title_close_list);
        // Without a nickname extra the title is the plain list name; otherwise the nickname is put
        // in front of it.
        titleView.setText(TextUtils.isEmpty(nickname) ? "亲密榜" : nickname + "的亲密榜");

        MagicIndicator indicator = findViewById(R.id.indicator_close_list);
        ViewPager viewPager = findViewById(R.id.vp_close_list);
        // The labels must stay in the same order as the fragments added below (day, week, month,
        // total), or a tab would show another period's page.
        indicator.setNavigator(new Navigator(this, new String[]{"日榜", "周榜", "月榜", "总榜"}, viewPager));
        ViewPagerHelper.bind(indicator, viewPager);

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_DAY, userId, null));
        fragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_WEEK, userId, null));
        fragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_MONTH, userId, null));
        fragments.add(new ContributionChildFragment(ECloseListType.CLOSE_LIST_TYPE_TOTAL, userId, null));
        // The limit equals the page count (4), so every page stays created while the user moves
        // between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ContributionPagerAdapter(getSupportFragmentManager(), fragments));
    }
}
