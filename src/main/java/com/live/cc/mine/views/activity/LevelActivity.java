/*
 * Shows one user level at a time. Each tab tap calls load, which records the tab in type,
 * recolours both tabs and asks the server for that level. show then fills the level text, the
 * badge, the progress bar and the experience line. Because answers can arrive after the user has
 * switched tabs, a reply is shown only if its tab still matches type.
 */
package com.live.cc.mine.views.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.mine.entity.LevelResponse;
import com.live.cc.net.ApiFactory;

import unnamed.ActivityPresenter;
import unnamed.ImageLoader;

/**
 * Level centre: the wealth level ("rich") or the charm level ("charm"), with the experience
 * towards the next level.
 */
public class LevelActivity extends BaseActivity<ActivityPresenter> {

    /**
     * ARGB text colours for the selected and the unselected tab.
     */
    private static final int SELECTED = 0xFFFF5A84;
    private static final int NORMAL = 0xFF999999;

    private TextView richTab;
    private TextView charmTab;
    private ImageView badgeView;
    private TextView levelView;
    private ProgressBar progressView;
    private TextView expView;
    /**
     * The tab whose answer is awaited; an answer for the other tab is dropped.
     */
    private String type = "rich";

    @Override
    public int setLayoutRes() {
        return R.layout.activity_level;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        richTab = findViewById(R.id.tv_rich_tab_level);
        charmTab = findViewById(R.id.tv_charm_tab_level);
        badgeView = findViewById(R.id.iv_badge_level);
        levelView = findViewById(R.id.tv_value_level);
        progressView = findViewById(R.id.pb_level);
        expView = findViewById(R.id.tv_exp_level);
        richTab.setOnClickListener(v -> load("rich"));
        charmTab.setOnClickListener(v -> load("charm"));
        load("rich");
    }

    private void load(String levelType) {
        type = levelType;
        richTab.setTextColor("rich".equals(levelType) ? SELECTED : NORMAL);
        charmTab.setTextColor("charm".equals(levelType) ? SELECTED : NORMAL);
        ApiFactory.getInstance().getUserLevel(levelType, new BaseEntityObserver<LevelResponse>() {
            @Override
            protected void success(LevelResponse response) {
                // Example: the user taps "charm" while the "rich" request is in flight; the rich
                // reply arrives with levelType "rich" but type is now "charm", so it is dropped.
                if (response != null && levelType.equals(type)) {
                    show(response);
                }
            }
        });
    }

    private void show(LevelResponse response) {
        levelView.setText("Lv." + response.getLevel());
        if (!TextUtils.isEmpty(response.getImage())) {
            ImageLoader.load(this, badgeView, response.getImage());
        } else {
            // Clears the badge so the other tab's image does not stay when this level has none.
            badgeView.setImageDrawable(null);
        }
        long next = response.getNext_experience();
        long current = response.getExperience();
        // A next-level experience of zero or less is treated as the top level, which also avoids
        // dividing by zero.
        if (next > 0) {
            // Percent of the way to the next level, capped at 100: 150 of 400 gives 150*100/400 =
            // 37; 500 of 400 would give 125, shown as 100 with 0 left.
            progressView.setProgress((int) Math.min(100, current * 100 / next));
            expView.setText("经验 " + current + "/" + next + "，距下一级还差 " + Math.max(0, next - current));
        } else {
            progressView.setProgress(100);
            expView.setText("经验 " + current + "，已达最高等级");
        }
    }
}
