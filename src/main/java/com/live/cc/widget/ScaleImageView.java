/*
 * Sizes an image view so that one side follows from the other through a fixed ratio. Mode 1
 * derives the height from an exact width, and mode 2 derives the width from an exact height. Mode
 * 0 or a ratio of 0 leaves normal measuring in place. Mode and ratio come from the styleable
 * attributes or from setScaleType and setScaleRadio. Both setters call only invalidate, so new
 * values take effect on the next measure pass.
 */
package com.live.cc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.live.cc.R;

//自定义控件 ScaleImageView 允许用户按照指定的宽高比例来缩放显示图片
public class ScaleImageView extends AppCompatImageView {
    private int scaleMode = 0;
    private float scaleRatio;

    public enum ScaleType {
        //WIDTH：表示根据宽度来计算图片的高度，确保图片的宽度不被压缩，按照给定的比例来调整高度。
        WIDTH,
        //HEIGHT：表示根据高度来计算图片的宽度，确保图片的高度不被压缩，按照给定的比例来调整宽度。
        HEIGHT
    }

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //defStyleAttr用于指定默认的样式属性，如果在布局文件中没有指定样式，则使用默认样式
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);//R.styleable.ScaleImageView 是自定义属性的资源ID
        // Index 0 of the styleable holds the ratio and index 1 the mode. Both default to 0, which
        // keeps scaling off.
        scaleRatio = typedArray.getFloat(0, 0f);
        scaleMode = typedArray.getInt(1, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //在测量控件尺寸时，如果scaleMode为0或者scaleRatio为0，则直接使用父类的onMeasure()方法进行默认的测量操作。
        if (scaleMode == 0 || scaleRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec); //像素值
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //如果宽度和高度的测量模式为EXACTLY且具有确定的数值，则直接返回这些确定的尺寸。
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && width != 0 && height != 0) {
            setMeasuredDimension(width, height);
            return;
        }

        //如果测量模式是EXACTLY且宽度不是0，且scaleMode为1（表示根据宽度来计算高度），则根据比例计算并设置控件的尺寸
        if (scaleMode == 1 && widthMode == MeasureSpec.EXACTLY && width != 0) {
            // The ratio is width divided by height, and the cast truncates. For example, width 300
            // with ratio 1.5 gives height 200, and width 100 with ratio 3 gives height 33.
            setMeasuredDimension(width, (int) (width / scaleRatio));
        } else if (scaleMode == 2 && heightMode == MeasureSpec.EXACTLY && height != 0) {
            // For example, height 200 with ratio 1.5 gives width 300.
            setMeasuredDimension((int) (height * scaleRatio), height);
        } else {
            // Reached when the driving side is not EXACTLY (for example wrap_content) or is 0.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        // There is no default branch. A null argument throws NullPointerException, because a
        // switch on a null enum throws.
        switch (scaleType) {
            case HEIGHT:
                scaleMode = 2;
                break;
            case WIDTH:
                scaleMode = 1;
        }
        invalidate();
    }

    public void setScaleRadio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
        invalidate();
    }

}
