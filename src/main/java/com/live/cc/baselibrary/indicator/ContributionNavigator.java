/*
 * A magic-indicator navigator whose `ImageTitleNavigatorAdapter` shows the given titles and is
 * tied to the `ViewPager`.
 */
package com.live.cc.baselibrary.indicator;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.ImageTitleNavigatorAdapter;

public class ContributionNavigator extends CommonNavigator {
    public ContributionNavigator(Context context, String[] str, ViewPager viewPager) {
        super(context);
        // The array is copied, so later changes to `str` don't reach the adapter.
        List<String> list=new ArrayList<>(Arrays.asList(str));
        setAdapter(new ImageTitleNavigatorAdapter(list, viewPager));
    }
}
