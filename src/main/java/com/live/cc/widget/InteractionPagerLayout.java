/*
 * Holds one ViewPager whose pages are built on demand by the inner PageAdapter from the items
 * list. setData copies the given list into items and installs a fresh adapter, so later changes to
 * the caller's own list do not reach the pager. Each cell's click reads giftClickCallback when it
 * fires, so a callback set after setData still applies.
 */
package com.live.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.cc.net.response.InteractionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's interactions (emoji, dice...) laid out in pages of eight (4 x 2); a tap hands the
 * interaction to the GiftClickCallback.
 */
public class InteractionPagerLayout extends LinearLayout {

    public interface GiftClickCallback {
        void roomLayoutGiftClickCallback(InteractionResponse.DataBean dataBean);
    }

    /**
     * Four columns and eight per page give two rows per page, matching the pager height of 2 * 72
     * dp.
     */
    private static final int COLUMNS = 4;
    private static final int PAGE_SIZE = 8;

    private final ViewPager viewPager;
    private final List<InteractionResponse.DataBean> items = new ArrayList<>();
    private GiftClickCallback giftClickCallback;

    public InteractionPagerLayout(Context context) {
        this(context, null);
    }

    public InteractionPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // Height fits exactly two rows of the 72 dp cells built in instantiateItem.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2 * 72)));
        viewPager.setAdapter(new PageAdapter());
    }

    public void setGiftClickCallback(GiftClickCallback giftClickCallback) {
        this.giftClickCallback = giftClickCallback;
    }

    public void setData(List<InteractionResponse.DataBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // A new adapter makes every page be rebuilt; notifyDataSetChanged alone would keep already
        // built pages because getItemPosition is not overridden.
        viewPager.setAdapter(new PageAdapter());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Ceiling division: 17 items give (17 + 7) / 8 = 3 pages, and an empty list gives 0
            // pages.
            return (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridLayout page = new GridLayout(container.getContext());
            page.setColumnCount(COLUMNS);
            // Cells take a quarter of the screen width, not of this view's width.
            int cellWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS;
            // Example: page 2 with 17 items gives end = min(17, 24) = 17, so the loop builds one
            // cell for index 16.
            int end = Math.min(items.size(), (position + 1) * PAGE_SIZE);
            for (int i = position * PAGE_SIZE; i < end; i++) {
                final InteractionResponse.DataBean item = items.get(i);
                TextView cell = new TextView(container.getContext());
                cell.setGravity(Gravity.CENTER);
                // Shows the id when the name is null or empty.
                cell.setText(item.getName() == null || item.getName().isEmpty() ? item.getId() : item.getName());
                cell.setOnClickListener(v -> {
                    if (giftClickCallback != null) {
                        giftClickCallback.roomLayoutGiftClickCallback(item);
                    }
                });
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = cellWidth;
                params.height = dp(72);
                page.addView(cell, params);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned, which isViewFromObject also
            // uses as the page key.
            container.removeView((View) object);
        }
    }
}
