/*
 * Pager title that adds scaling to the parent's color fade, moving between minScale and 1.2 as its
 * page becomes or stops being selected.
 */
package com.live.cc.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(final Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight); // 实现颜色渐变
        setScaleX(minScale + (1.2f - minScale) * enterPercent);
        setScaleY(minScale + (1.2f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight); // 实现颜色渐变
        setScaleX(1.2f + (minScale - 1.2f) * leavePercent);
        setScaleY(1.2f + (minScale - 1.2f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Takes effect on the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

}
