/*
 * Pages a fixed list of ready-made ImageViews in a ViewPager. Each page's key object is the view
 * itself, so isViewFromObject is a plain identity check and destroyItem can cast the key back to a
 * View to remove it.
 */
package com.live.cc.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's egg and tree icons, one page each; the caller sets their clicks.
 */
public class RoomEggViewPagerAdapter extends PagerAdapter {

    private final List<ImageView> views;

    public RoomEggViewPagerAdapter(List<ImageView> views) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.views = views == null ? new ArrayList<>() : views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = views.get(position);
        // A view that is still attached elsewhere is detached first, because addView throws when
        // the child already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
