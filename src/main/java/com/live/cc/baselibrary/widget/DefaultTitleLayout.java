/*
 * The constructor builds all three children in code and then applies the XML attributes over their
 * defaults. Any new attribute must therefore be read after the child it changes exists. The left
 * image is set last, after the TypedArray is recycled, so the chat-back drawable applies whenever
 * dtl_leftImg is absent. The right text and icon start hidden and appear only once they are set.
 * The title's width is capped, so a long title is cut with an ellipsis instead of running under
 * the side views.
 */
package com.live.cc.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.cc.R;

/**
 * The screens' title bar: a back button at the start (finishes the hosting activity unless
 * replaced), the title in the centre and an optional right action (text and/or icon) at the end.
 * XML attributes (values/attrs_defaulttitlelayout.xml): dtl_title, dtl_titleColor,
 * dtl_rightText, dtl_rightTextColor, dtl_leftImg, dtl_rightImg. Without an exact height it is
 * 44dp tall.
 */
public class DefaultTitleLayout extends RelativeLayout {

    /**
     * Used by onMeasure when the parent does not fix the height; at density 3.0 it becomes 132px.
     */
    private static final int DEFAULT_HEIGHT_DP = 44;
    /**
     * A dark grey for the title and the right text, used when the XML gives no colour.
     */
    private static final int DEFAULT_TITLE_COLOR = 0xFF333333;

    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout rightView;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public DefaultTitleLayout(Context context) {
        this(context, null);
    }

    public DefaultTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inner side padding of both side views; at density 2.0, 12dp is 24px.
        int padding = dp(12);

        leftView = new ImageView(context);
        leftView.setId(View.generateViewId());
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(leftView, leftParams);
        // Finishes the nearest Activity found by unwrapping the context; when no Activity is in
        // the chain, the tap does nothing.
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        // A horizontal row that holds the text and then the icon, so when both are shown the text
        // sits left of the icon.
        rightView = new LinearLayout(context);
        rightView.setId(View.generateViewId());
        rightView.setOrientation(LinearLayout.HORIZONTAL);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightView, rightParams);

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(DEFAULT_TITLE_COLOR);
        rightTextView.setVisibility(GONE);
        rightView.addView(rightTextView);

        rightImageView = new ImageView(context);
        rightImageView.setVisibility(GONE);
        rightView.addView(rightImageView);

        // The title is added last, so in the default drawing order it draws above the side views
        // where they overlap. CENTER_IN_PARENT centres it on the whole bar, not in the gap between
        // the side views.
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(DEFAULT_TITLE_COLOR);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Keeps the centred title clear of the side buttons (up to 72dp each).
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(72) * 2);
        addView(titleView, titleParams);

        int leftImg = R.drawable.ic_chat_back;
        // With the one-argument constructor attrs is null, so only the fallback values below
        // apply: no title, the default colours, the back icon and a hidden right side.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DefaultTitleLayout);
        try {
            setTitle(a.getString(R.styleable.DefaultTitleLayout_dtl_title));
            titleView.setTextColor(a.getColor(R.styleable.DefaultTitleLayout_dtl_titleColor, DEFAULT_TITLE_COLOR));
            // A null or empty dtl_rightText leaves the text view hidden.
            setRightText(a.getString(R.styleable.DefaultTitleLayout_dtl_rightText));
            rightTextView.setTextColor(a.getColor(R.styleable.DefaultTitleLayout_dtl_rightTextColor, DEFAULT_TITLE_COLOR));
            leftImg = a.getResourceId(R.styleable.DefaultTitleLayout_dtl_leftImg, leftImg);
            // A value of 0 means no icon was given, so the right icon stays hidden.
            int rightImg = a.getResourceId(R.styleable.DefaultTitleLayout_dtl_rightImg, 0);
            if (rightImg != 0) {
                setRightImg(rightImg);
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
        setLeftImg(leftImg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Heights from wrap_content or UNSPECIFIED are replaced with an exact 44dp. An exact
        // height, including match_parent inside a parent of fixed size, is kept as it is.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(DEFAULT_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /** Title size in the given TypedValue unit (e.g. 1 = dp, 2 = sp). */
    public void setTitleTextSize(int unit, float size) {
        titleView.setTextSize(unit, size);
    }

    /** Typeface of the title. */
    public void setTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    public void setLeftImg(int resId) {
        leftView.setImageResource(resId);
    }

    /**
     * Also makes the icon visible; this class has no call that hides it again.
     */
    public void setRightImg(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(VISIBLE);
    }

    /**
     * Visibility follows the text, so an empty or null value hides the view again.
     */
    private void setRightText(CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Listens to taps on the right action (its text and its icon). */
    public void addRightClickListener(OnClickListener listener) {
        // The listener is set on the row that holds both children. The children have no click
        // listeners of their own, so a tap on either one reaches it.
        rightView.setOnClickListener(listener);
    }

    /**
     * Rounds to the nearest pixel. At density 2.625, 72dp gives 189.0 + 0.5, truncated to 189, so
     * on a 1080px-wide screen the title cap is 1080 − 2×189 = 702px.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Walks down the base contexts until one is an Activity, so a view inflated with a wrapping
     * context still finds its host. It returns null for the application context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
