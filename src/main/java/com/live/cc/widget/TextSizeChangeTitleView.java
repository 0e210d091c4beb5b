/*
 * Pager tab title for MagicIndicator. Its text colour blends between the normal and selected
 * colours as a page scrolls in or out. Selection switches the text to 17 sp and fake bold, and
 * deselection switches it to 13 sp plain. Size and weight change in one step, not during the
 * scroll.
 */
package com.live.cc.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

public class TextSizeChangeTitleView extends SimplePagerTitleView {
    public TextSizeChangeTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // As leavePercent goes from 0 to 1, the color blends from selected toward normal. onEnter runs the
        // opposite blend.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // For example, enterPercent 0.5 gives the colour halfway between normal and selected.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }
    @Override
    public void onSelected(int index, int totalCount) {
        // TextView.setTextSize with a single number uses sp units.
        setTextSize(17);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(13);
        getPaint().setFakeBoldText(false);
    }

}
