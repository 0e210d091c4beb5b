// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator showing the adapter's titles in a horizontally scrolling row, with the adapter's
 * indicator behind them. Page callbacks select/deselect titles, move each title's enter/leave
 * progress and move the indicator; the row scrolls so the current title's center stays at
 * scrollPivotX of the width (as far as the row can scroll).
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final HorizontalScrollView mScrollView;
    private final FrameLayout mContent;
    private final LinearLayout mTitleContainer;

    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitleViews = new ArrayList<>();
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /** How selected each title looks, 0..1, as last reported through onEnter/onLeave. */
    private float[] mSelectedLevels = new float[0];

    private float mScrollPivotX = 0.5f;
    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mLastScrollPosition;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        mContent = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContent.addView(mTitleContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(mContent, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter != adapter) {
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(mObserver);
            }
            mAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(mObserver);
            }
        }
        // This stub rebuilds even when the same adapter is set again, whereas the library's
        // setAdapter returns early in that case.
        notifyDataSetChanged();
    }

    /**
     * Where, as a fraction of the navigator's width, the current title's center is kept when the
     * row scrolls.
     */
    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /** Builds the titles and indicator again from the adapter, keeping the current index if it still exists. */
    public void notifyDataSetChanged() {
        mTitleContainer.removeAllViews();
        if (mIndicator instanceof View) {
            mContent.removeView((View) mIndicator);
        }
        mIndicator = null;
        mTitleViews.clear();
        mPositionDataList.clear();

        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            mTitleViews.add(titleView);
            if (titleView instanceof View) {
                // Titles always keep their own wrapped width in this stub. The library's adjust
                // mode, which spreads the titles evenly over the width without scrolling, has no
                // counterpart here.
                mTitleContainer.addView((View) titleView,
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(getContext());
            if (mIndicator instanceof View) {
                mContent.addView((View) mIndicator, 0,
                        new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        mSelectedLevels = new float[count];
        mCurrentIndex = Math.max(0, Math.min(mCurrentIndex, count - 1));
        mLastScrollPosition = mCurrentIndex;
        for (int i = 0; i < count; i++) {
            if (i == mCurrentIndex) {
                mTitleViews.get(i).onEnter(i, count, 1f, false);
                mSelectedLevels[i] = 1f;
                mTitleViews.get(i).onSelected(i, count);
            } else {
                mTitleViews.get(i).onLeave(i, count, 1f, false);
                mTitleViews.get(i).onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(mCurrentIndex);
            mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPositionDataList.clear();
        for (IPagerTitleView titleView : mTitleViews) {
            mPositionDataList.add(positionOf((View) titleView));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollRowTo(mCurrentIndex, 0f, false);
        }
    }

    private static PositionData positionOf(View view) {
        PositionData data = new PositionData();
        data.mLeft = view.getLeft();
        data.mTop = view.getTop();
        data.mRight = view.getRight();
        data.mBottom = view.getBottom();
        data.mContentLeft = data.mLeft;
        data.mContentRight = data.mRight;
        // This stub finds the content edges by measuring a TextView's text. The library reads them
        // from titles that implement IMeasurablePagerTitleView and otherwise uses the title's
        // outer edges.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.length() > 0) {
                int textWidth = (int) Math.min(textView.getPaint().measureText(text, 0, text.length()),
                        view.getWidth() - view.getPaddingLeft() - view.getPaddingRight());
                int center = data.mLeft + view.getPaddingLeft()
                        + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 2;
                data.mContentLeft = center - textWidth / 2;
                data.mContentRight = data.mContentLeft + textWidth;
            }
        }
        return data;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitleViews.size();
        if (count > 0) {
            float scrollPosition = position + positionOffset;
            boolean leftToRight = scrollPosition >= mLastScrollPosition;
            mLastScrollPosition = scrollPosition;
            for (int i = 0; i < count; i++) {
                float level = 0f;
                if (i == position) {
                    level = 1f - positionOffset;
                } else if (i == position + 1) {
                    level = positionOffset;
                }
                setSelectedLevel(i, level, leftToRight);
            }
            scrollRowTo(position, positionOffset, false);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = mTitleViews.size();
        if (position < 0 || position >= count) {
            return;
        }
        int previous = mCurrentIndex;
        mCurrentIndex = position;
        if (previous != position) {
            if (previous < count) {
                mTitleViews.get(previous).onDeselected(previous, count);
            }
            mTitleViews.get(position).onSelected(position, count);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Nothing is scrolling, so no onPageScrolled will follow: jump to the page.
            settle(previous <= position);
            scrollRowTo(position, 0f, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE && mCurrentIndex < mTitleViews.size()) {
            settle(mLastScrollPosition <= mCurrentIndex);
        }
    }

    /** Shows the current title fully selected and all others fully not, and puts the indicator under it. */
    private void settle(boolean leftToRight) {
        for (int i = 0; i < mTitleViews.size(); i++) {
            setSelectedLevel(i, i == mCurrentIndex ? 1f : 0f, leftToRight);
        }
        mLastScrollPosition = mCurrentIndex;
        if (mIndicator != null) {
            mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    private void setSelectedLevel(int index, float level, boolean leftToRight) {
        float old = mSelectedLevels[index];
        if (level > old) {
            mTitleViews.get(index).onEnter(index, mTitleViews.size(), level, leftToRight);
        } else if (level < old) {
            mTitleViews.get(index).onLeave(index, mTitleViews.size(), 1f - level, leftToRight);
        }
        mSelectedLevels[index] = level;
    }

    private void scrollRowTo(int position, float positionOffset, boolean smooth) {
        int size = mPositionDataList.size();
        if (size == 0 || getWidth() == 0) {
            return;
        }
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, size - 1)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, size - 1)));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        int x = (int) (center - getWidth() * mScrollPivotX);
        if (smooth) {
            mScrollView.smoothScrollTo(x, 0);
        } else {
            mScrollView.scrollTo(x, 0);
        }
    }
}
