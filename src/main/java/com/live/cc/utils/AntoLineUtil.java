/*
 * Container that lays children out left to right and wraps onto a new row when the next child no
 * longer fits, with configurable gaps between items and between rows. onMeasure measures every
 * child first, then computeWidth and computeHeight derive the container's size from those measured
 * sizes. layoutChildren repeats the same wrapping walk to place each child. Both walks must apply
 * identical fit rules, or the measured height will not match the rows actually laid out.
 */
package com.live.cc.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.live.cc.R;

public class AntoLineUtil extends ViewGroup {

    /**
     * Gaps in pixels between neighbours on a row and between rows; both are 0 when built without
     * attributes.
     */
    private int horizontalSpacing;                  //水平间距
    private int verticalSpacing;                    //垂直间距
    private Context context;

    public AntoLineUtil(Context context) {
        this(context, null);
        this.context = context;
    }

    public AntoLineUtil(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntoLineUtil(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without an attribute set both gaps stay at 0; negative values from XML are raised to 0.
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AntoLineUtil);
            horizontalSpacing = mTypedArray.getDimensionPixelOffset(R.styleable.AntoLineUtil_horizontalSpacing, 0);
            verticalSpacing = mTypedArray.getDimensionPixelOffset(R.styleable.AntoLineUtil_verticalSpacing, 0);
            mTypedArray.recycle();
            if (horizontalSpacing < 0)
                horizontalSpacing = 0;
            if (verticalSpacing < 0)
                verticalSpacing = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        // Children must be measured first, because computeWidth and computeHeight read their
        // measured sizes.
        for (int i = 0; i < childCount; i++) {
            View mChild = getChildAt(i);
            measureChild(mChild, widthMeasureSpec, heightMeasureSpec);
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        // Only non-EXACTLY modes get a computed size; the original mode is kept (an UNSPECIFIED
        // height becomes EXACTLY), so under AT_MOST the result is still bounded by the parent.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            widthSpec = MeasureSpec.makeMeasureSpec(computeWidth(widthSize), widthSpecMode);
        }
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            heightSpec = MeasureSpec.makeMeasureSpec(computeHeight(widthSize),
                    heightSpecMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.EXACTLY : heightSpecMode);
        }

        super.onMeasure(widthSpec, heightSpec);

    }

    /**
     * Adds the paddings, child widths and gaps as if all children sat on one row, capped at
     * widthSize. Example: paddings 10 and 10, children 50 and 60 wide, gap 8 gives 20+50+8+60 =
     * 138.
     */
    private int computeWidth(int widthSize) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int widthResult = paddingLeft + paddingRight;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i > 0) widthResult += horizontalSpacing;
            View view = getChildAt(i);
            int childWidth = view.getMeasuredWidth();
            widthResult += childWidth;
            if (widthResult >= widthSize) {
                widthResult = widthSize;
                break;
            }
        }
        return widthResult;
    }

    /**
     * Walks the children as rows within widthSize minus the horizontal paddings, summing the
     * tallest child of each row plus the vertical gaps. Example: width 200, no padding, gaps 10
     * and 5, three children 80 wide and 30, 40, 20 tall. The first two share a row (80, then 90,
     * leaving 30); the third needs 90, so it wraps. The result is 40 + 5 + 20 = 65.
     */
    private int computeHeight(int widthSize) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int heightResult = getPaddingTop() + getPaddingBottom();//自身空白总高度
        int curWidthSize = widthSize - paddingLeft - paddingRight;    //有效宽度
        int childCount = getChildCount();
        int remainWidth = curWidthSize;
        int lineMaxHeight = 0, lineMaxIndex = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int childMeasuredWidth = view.getMeasuredWidth();
            int childMeasuredHeight = view.getMeasuredHeight();
            int childTempWidth = i == 0 ? childMeasuredWidth : (childMeasuredWidth + horizontalSpacing);
            // The fit test counts the gap for every child after the first. A child wider than a
            // whole row still gets placed, on a row of its own.
            if (remainWidth < childTempWidth) {    //换行
                heightResult = heightResult + lineMaxHeight;
                if (i > 0) heightResult += verticalSpacing;
                remainWidth = curWidthSize;
                lineMaxHeight = 0;
                lineMaxIndex = 0;
            }
            // After a wrap, lineMaxIndex is 0, so the child that opens a row advances without the
            // gap.
            childTempWidth = lineMaxIndex == 0 ? childMeasuredWidth : (childMeasuredWidth + horizontalSpacing);
            lineMaxHeight = Math.max(childMeasuredHeight, lineMaxHeight);
            remainWidth -= childTempWidth;
            lineMaxIndex++;
        }
        // The last row is added here, because the loop only adds a row's height when the next row
        // begins.
        heightResult += lineMaxHeight;
        return heightResult;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Uses the measured width minus the paddings as the row width and the same fit rule as
     * computeHeight. paddingLeft serves as a cursor at the right edge of the last placed child.
     */
    private void layoutChildren() {

        int childCount = getChildCount();
        int paddingLeft = getPaddingLeft();
        int topHeight = getPaddingTop();

        int curWidthSize = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();      //将要处理的宽度
        int remainWidth = curWidthSize;
        int lineMaxHeight = 0, lineMaxIndex = 0;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childMeasuredWidth = childView.getMeasuredWidth();
            int childMeasuredHeight = childView.getMeasuredHeight();

            int childTempWidth = i == 0 ? childMeasuredWidth : (childMeasuredWidth + horizontalSpacing);

            if (remainWidth < childTempWidth) {       //换行
                // Each new row starts below the previous row's tallest child plus the vertical
                // gap.
                topHeight = topHeight + lineMaxHeight;
                if (i > 0) {
                    topHeight += verticalSpacing;
                }
                paddingLeft = getPaddingLeft();
                remainWidth = curWidthSize;
                lineMaxHeight = 0;
                lineMaxIndex = 0;
            }

            childTempWidth = lineMaxIndex == 0 ? childMeasuredWidth : (childMeasuredWidth + horizontalSpacing);

            lineMaxHeight = Math.max(lineMaxHeight, childMeasuredHeight);

            paddingLeft += childTempWidth;
            // The cursor was advanced by width plus gap, so the child's left edge lands one gap
            // after the previous child's right edge.
            childView.layout(paddingLeft - childMeasuredWidth, topHeight, paddingLeft, topHeight + childMeasuredHeight);

            remainWidth -= childTempWidth;
            lineMaxIndex++;

        }

    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * Spacing is read only during measure and layout, so a new value shows when those next run.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }


}
