/*
 * Reusable title bar with a back icon, a bold title, and an optional right text and right icon.
 * The constructor reads the TitleBar attributes into fields first, then inflates the layout and
 * applies those fields, so this order must stay. The back icon calls onBackPressed on the hosting
 * Activity. Right-text and right-icon taps go to listeners that may be set at any time, because
 * each handler reads its listener when the tap happens. Setters update both the stored field and
 * the view; the getters hand out the views themselves.
 */
package com.live.cc.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.cc.R;

//自定义标题栏
public class TitleBar extends LinearLayout {

    private String rightText, titleText;
    private boolean rightTextVisible, rightIconVisible;
    private ImageView backImageView, rightImageView;
    private TextView rightTextView, titleTextView;
    private int rightTextColor, titleColor, backIconRes, rightIconRes;
    private OnRightTextClickListener rightTextListener;
    private OnRightIconClickListener rightIconListener;
    private Context context;


    public TitleBar(Context context) {
        //实现自定义类构造方法中，将属性值传递给正确的构造函数
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews reads titleText, the colours and the resource ids set here, so attributes must
        // be read first.
        readAttributes(context, attrs);
        initViews();
    }

    //读取自定义属性
    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Indices used: 0 back icon, 1 right icon, 2 right icon visible, 3 right text colour, 4
        // right text, 5 right text visible, 6 title text, 7 title colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // getString returns null when the attribute is absent, and setText(null) then shows an
        // empty title.
        titleText = typedArray.getString(6);
        rightText = typedArray.getString(4);
        titleColor = typedArray.getColor(7, Color.parseColor("#FF333333"));
        // The right text defaults to the title grey with alpha 0x80 (128 of 255), about half
        // opaque. Both visibility flags default to false, so the right text and icon start hidden.
        rightTextColor = typedArray.getColor(3, Color.parseColor("#80333333"));
        rightTextVisible = typedArray.getBoolean(5, false);
        rightIconVisible = typedArray.getBoolean(2, false);
        backIconRes = typedArray.getResourceId(0, R.mipmap.common_back);
        rightIconRes = typedArray.getResourceId(1, R.mipmap.icon_more);
        typedArray.recycle();
    }

    private void initViews() {
        //载入布局文件
        inflate(getContext(), R.layout.common_title_bar, this);

        backImageView = findViewById(R.id.back_iv);
        titleTextView = findViewById(R.id.title_tv);
        //设置粗体
        titleTextView.getPaint().setFakeBoldText(true);
        rightTextView = findViewById(R.id.right_tv);
        rightImageView = findViewById(R.id.right_iv);

        backImageView.setImageResource(backIconRes);
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        titleTextView.setTextColor(titleColor);
        titleTextView.setText(titleText);

        rightTextView.setTextColor(rightTextColor);
        rightTextView.setText(rightText);
        rightTextView.setVisibility(rightTextVisible ? View.VISIBLE : View.GONE);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap a no-op.
                if (rightTextListener != null) {
                    rightTextListener.onRightTextClick();
                }
            }
        });

        rightImageView.setImageResource(rightIconRes);
        rightImageView.setVisibility(rightIconVisible ? View.VISIBLE : View.GONE);
        rightImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightIconListener != null) {
                    rightIconListener.onRightIconClick();
                }
            }
        });
    }

    public interface OnRightIconClickListener {
        void onRightIconClick();
    }

    public interface OnRightTextClickListener {
        void onRightTextClick();
    }

    //这些方法允许在其他地方设置：不同情况下 -- 点击事件 或 改写文本
    public void setOnRightIvClickListener(OnRightIconClickListener listener) {
        this.rightIconListener = listener;
    }

    public void setOnRightTvClickListener(OnRightTextClickListener listener) {
        this.rightTextListener = listener;
    }

    public String getRightText() {
        return rightText;
    }

    /**
     * Visibility is not changed here, so a right text hidden by attribute also needs
     * setRightTvVisible(true).
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
        rightTextView.setText(rightText);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        titleTextView.setText(titleText);
    }

    /**
     * GONE frees the space in the row, so the title can shift when this toggles.
     */
    public void setRightTvVisible(boolean visible) {
        rightTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Changing text through the returned view bypasses the rightText field, and getRightText then
     * returns the old value.
     */
    public TextView getTvRight() {
        return rightTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getImgBack() {
        return backImageView;
    }
}
