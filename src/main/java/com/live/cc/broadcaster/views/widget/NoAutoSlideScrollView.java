/*
 * A NestedScrollView that never scrolls on its own to bring a child rectangle into view, for
 * example when a child takes focus. The constructors only pass their arguments through, so the
 * view works from code or from XML.
 */
package com.live.cc.broadcaster.views.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 不自动滑动的 NestedScrollView
 */
public class NoAutoSlideScrollView extends NestedScrollView {
    public NoAutoSlideScrollView(Context context) {
        super(context);
    }

    public NoAutoSlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoAutoSlideScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // 始终返回0，不自动滚动到子视图所在区域
    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
