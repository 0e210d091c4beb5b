package com.live.cc.baselibrary.indicator;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.TabNavigatorAdapter;

public class Navigator extends CommonNavigator {
    /**
     * Same as ContributionNavigator but with TabNavigatorAdapter; titles is copied, so later changes
     * to it are not seen.
     */
    public Navigator(Context context, String[] titles, ViewPager viewPager) {
        super(context);
        List<String> list=new ArrayList<>(Arrays.asList(titles));
        setAdapter(new TabNavigatorAdapter(list, viewPager));
    }
}
