/*
 * Shows a horizontally scrolling row of tabs kept in step with a ViewPager. setViewPager attaches
 * the inner PageChangeListener to the pager and builds one tab per adapter page through
 * populateTabs and addTab. Each tab is inflated from a caller-supplied layout set through
 * setTabViewIds, or is a plain TextView. Page scrolls go to the tab strip; a page selection marks
 * the matching tab's title and icon selected and scrolls the row, and each event is then passed to
 * the optional outside listener. Taps go through TabClickListener, which sets isClicker and
 * switches the pager. The configuration setters only affect tabs built by a later setViewPager
 * call.
 */
package com.live.cc.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.cc.R;

import unnamed.SlidingTabStrip;

public class SlidingTabLayout extends HorizontalScrollView {


    /**
     * Gap in pixels kept to the left of a selected tab when scrolling to it; set to 24dp in the
     * constructor, for example 72px at density 3.
     */
    private int scrollOffset;
    private int[] icons = null;
    private int tabLayoutResId = 0;
    private int tabTitleViewId = 0;
    private int iconViewId;
    /**
     * Accessibility text per tab position, looked up by addTab; positions with no entry keep the
     * tab view's default description.
     */
    private SparseArray<String> contentDescriptions = new SparseArray<>();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * A single fixed instance, so setViewPager can remove it from the old pager before attaching
     * it to the new one.
     */
    private final PageChangeListener pageChangeListener = new PageChangeListener();
    private SlidingTabStrip tabStrip = null;
    private int[] tabTextColors;
    private int badgeViewId = 0;
    private boolean showDividers = false, fillEnabled = false;
    private Drawable dividerDrawable = null;
    /**
     * Icon view of the most recently added tab; reset to null at the start of each addTab, so
     * getMyselfImgIcon returns the last tab's icon or null.
     */
    private ImageView myselfImgIcon;
    //判断是否是点击的
    private boolean isClicker = false;
    private View.OnClickListener tabOneClickListener;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor, attribute reading and strip setup are skipped, which leaves
        // tabStrip null there.
        if (isInEditMode()) {
            return;
        }

        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        //获取自定义属性（declare-styleable）
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayoutView);
        // Attributes are read by index into the SlidingTabLayoutView styleable, so these positions
        // must follow that styleable's declared attribute order.
        showDividers = a.getBoolean(3, false);
        fillEnabled = a.getBoolean(0, false);
        dividerDrawable = a.getDrawable(1);
        int alignMode = a.getInt(2, 0);
        a.recycle();

        scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        tabStrip.setAlignMode(alignMode);
        tabStrip.setFillEnabled(fillEnabled);
        if (showDividers) {
            tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            tabStrip.setDividerDrawable(dividerDrawable);
        }

        // The strip is the scroll view's only child; with fillViewport it is stretched to the
        // view's width when the tabs are narrower.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * Read by addTab: a layout id above 0 switches to inflated tabs, and the other ids find the
     * title, icon and badge views inside it. A title or icon id of -1 turns off that view's
     * selection update.
     */
    public void setTabViewIds(int tabLayoutResId, int textViewId, int imageViewId, int badge_viewId) {
        this.tabLayoutResId = tabLayoutResId;
        this.tabTitleViewId = textViewId;
        this.iconViewId = imageViewId;
        this.badgeViewId = badge_viewId;
    }

    /**
     * Icon resource ids indexed by page; when set, the array needs at least as many entries as the
     * adapter has pages.
     */
    public void setIcons(int[] icons) {
        this.icons = icons;
    }

    /**
     * Color-state-list resource ids per tab position; an entry of 0, or a position past the end,
     * keeps the tab's own text color.
     */
    public void setTextColor(int[] textColors) {
        tabTextColors = textColors;
    }

    /**
     * Old tabs are cleared first, and the page listener is moved from any earlier pager to this one.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Removing first means a repeated call with the same pager does not register the
            // listener twice.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
            populateTabs();
        }
    }

    //获得标题的 TextView
    private TextView createTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        if (Build.VERSION.SDK_INT >= 14) {
            textView.setAllCaps(true);
        }

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    //填充数据
    private void populateTabs() {
        // Builds one tab per adapter page, all sharing one click listener and one badge tint
        // color; the pager must already have an adapter.
        final PagerAdapter adapter = viewPager.getAdapter();
        final View.OnClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(
                    title,
                    icons == null ? -1 : icons[i],
                    tabClickListener,
                    i,
                    adapter.getCount(),
                    getResources().getColor(R.color.color_FF4A4A, getContext().getTheme())
            );
        }
    }

    //添加Tab
    public void addTab(CharSequence title, int iconResId, View.OnClickListener onClick, int tabPosition, int tabCount, int unRead_filterColor) {
        // Tabs are appended to the strip in call order, so tabPosition should equal the child
        // index the tab will get.
        View tabView = null;
        TextView textView = null;
        ImageView badgeView = null;
        myselfImgIcon = null;

        // Inflated with the strip as parent but not attached, so the view gets LinearLayout params
        // that the distributeEvenly branch can cast and change.
        if (tabLayoutResId > 0) {
            tabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip, false);
            textView = (TextView) tabView.findViewById(tabTitleViewId);
        }
        if (iconViewId > 0) {
            myselfImgIcon = (ImageView) tabView.findViewById(iconViewId);
        }

        if (badgeViewId > 0) {
            //imageview，主要是未读消息小圆点 的 颜色
            badgeView = (ImageView) tabView.findViewById(badgeViewId);
        }

        if (tabView == null) {
            tabView = createTabView(getContext());
        }
        // For a fallback tab, the tab itself is the title view.
        if (textView == null && TextView.class.isInstance(tabView)) {
            textView = (TextView) tabView;
        }
        // A width of zero with weight 1 gives each tab an equal share of the strip; for example, 4
        // tabs on a 1080px strip get 270px each.
        if (distributeEvenly) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
        }
        // A null or empty title hides the title view, so no blank text area is left.
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        if (tabTextColors != null && tabTextColors.length > tabPosition) {
            if (tabTextColors[tabPosition] > 0) {
                textView.setTextColor(getResources().getColorStateList(tabTextColors[tabPosition]));
            }
        }

        //设置图标
        if (myselfImgIcon != null && iconResId > 0) {
            myselfImgIcon.setImageResource(iconResId);
        }

        //给未读小圆点着色
        if (badgeView != null) {
            // SRC_ATOP tints the badge background in place, so it keeps its shape while its opaque
            // pixels take the given color.
            Drawable mDrawable = badgeView.getBackground();
            mDrawable.setColorFilter(unRead_filterColor, PorterDuff.Mode.SRC_ATOP);
            badgeView.setBackgroundDrawable(mDrawable);
        }

        tabView.setOnClickListener(onClick);
        String desc = contentDescriptions.get(tabPosition, null);
        if (desc != null) {
            tabView.setContentDescription(desc);
        }

        tabStrip.addView(tabView);
        // Only the tab for the pager's current page is marked selected as it is built; later
        // changes go through updateTabSelection.
        if (tabPosition == viewPager.getCurrentItem()) {
            tabView.setSelected(true);
        }
    }

    /**
     * Stores the extra handler that TabClickListener runs when the first tab is tapped while its
     * page is already showing.
     */
    public void addTabOneLitenner(View.OnClickListener onClick) {
        this.tabOneClickListener = onClick;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Each time the view is attached, title and icon selection and the scroll position are
            // brought back in line with the pager's current page.
            updateTabSelection(viewPager.getCurrentItem(), 0);
        }
    }

    //更新选中状态并滚动到选中的 Tab
    private void updateTabSelection(int position, int positionOffset) {
        // Positions outside the built tabs are rejected, so calls during a rebuild or with an
        // empty adapter do nothing.
        int tabCount = tabStrip.getChildCount();
        if (tabCount == 0 || position < 0 || position >= tabCount) {
            return;
        }
        final int tabCount2 = tabStrip.getChildCount();
        for (int i = 0; i < tabCount2; i++) {
            View child = tabStrip.getChildAt(i);
            // If no child is found by id, the tab itself is used when it is a TextView, which
            // matches the fallback tabs.
            if (tabTitleViewId != -1) {
                TextView mTvTitle = (TextView) child.findViewById(tabTitleViewId);
                if (mTvTitle == null && child instanceof TextView) {
                    mTvTitle = (TextView) child;
                }
                if (mTvTitle != null) {
                    mTvTitle.setSelected(i == position);
                }
            }
            if (iconViewId != -1) {
                ImageView img_icon = (ImageView) child.findViewById(iconViewId);
                if (img_icon != null) {
                    img_icon.setSelected(i == position);
                }
            }
        }
        //左移
        View selectedChild = tabStrip.getChildAt(position);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // The first tab scrolls to exactly 0, and any other tab stops scrollOffset short of
            // its left edge. For example, a tab at left 600px with a 72px offset gives scrollX
            // 528.
            if (position > 0 || positionOffset > 0) {
                targetScrollX -= scrollOffset;
            }

            // HorizontalScrollView clamps scrollTo to its scrollable range, so near the end the
            // row stops at its right edge.
            scrollTo(targetScrollX, 0);
        }
    }

    public ImageView getMyselfImgIcon() {
        return myselfImgIcon;
    }

    /**
     * 设置未读消息气泡的显示与隐藏
     *
     * @param tabPosition
     * @param amount
     */
    public void setBadgeVisible(int tabPosition, int amount) {
        // Negative or out-of-range positions and a badge id of 0 are ignored; an amount of 0 or
        // less hides the badge with GONE.
        if (tabPosition < 0) {
            return;
        }
        if (tabStrip != null && tabStrip.getChildCount() > tabPosition) {
            View tab = tabStrip.getChildAt(tabPosition);
            if (badgeViewId != 0) {
                View badgeView = tab.findViewById(badgeViewId);
                if (badgeView != null) {
                    badgeView.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public interface TabColorizer {

        int getIndicatorColor(int position);
    }

    /**
     * Passes pager events to the strip and the tab views, then forwards each one to the outside
     * listener.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        private PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabCount = tabStrip.getChildCount();
            // Scroll callbacks for pages that have no tab are dropped, including the outside
            // listener's copy.
            if (tabCount == 0 || position < 0 || position >= tabCount) {
                return;
            }

            tabStrip.onViewPagerPageChanged(position, positionOffset);
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Resets the strip's offset to 0, then re-selects and scrolls; the outside listener is
            // told only after the tabs are updated.
            tabStrip.onViewPagerPageChanged(position, 0);
            updateTabSelection(position, 0);
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * isClicker becomes true on a tab tap and stays true until a caller resets it with
     * setIsClicker.
     */
    public boolean getIsClicker() {
        return isClicker;
    }

    public void setIsClicker(boolean isClicker) {
        this.isClicker = isClicker;
    }

    /**
     * Finds the tapped view's index among the strip's children and smooth-scrolls the pager to
     * that page.
     */
    class TabClickListener implements View.OnClickListener {

        private TabClickListener() {
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    // The extra first-tab handler runs only for a tap on tab 0 while page 0 is
                    // already current; the pager call still follows.
                    if (i == 0 && viewPager.getCurrentItem() == 0) {
                        if (tabOneClickListener != null) {
                            tabOneClickListener.onClick(v);
                        }
                    }
                    isClicker = true;
                    viewPager.setCurrentItem(i, true);
                    return;
                }
            }
        }
    }

}
