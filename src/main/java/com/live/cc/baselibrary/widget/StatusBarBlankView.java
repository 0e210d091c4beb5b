/*
 * Blank view whose measured size is always the full screen width from Constants and the status bar
 * height from DensityHelper, ignoring the parent's measure specs.
 */
package com.live.cc.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Constants;
import unnamed.DensityHelper;

public class StatusBarBlankView extends View {
    private Context context;

    public StatusBarBlankView(Context context) {
        super(context);
        setContext(context);
    }

    public StatusBarBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public StatusBarBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    public StatusBarBlankView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Both measure specs are ignored, so layout_width and layout_height set in XML have no
        // effect on the view's size.
        setMeasuredDimension(Constants.screenWidth,
                DensityHelper.getStatusBarHeight(context));
    }
}
