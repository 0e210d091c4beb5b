/*
 * Draws a row of vertical bars with random heights, like a sound level meter. Each layout pass
 * clears and regenerates the bar heights and computes the even gap between bars. onDraw then
 * paints each bar from the left padding upward from the bottom padding edge. Colour, count and bar
 * width come from the styleable attributes, except in the one-argument constructor, which leaves
 * count and width at 0. A Handler repaints the view whenever it receives any message.
 */
package com.live.cc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.live.cc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.DensityHelper;

//自定义播放中动画
/*
* 在 onLayout() 中计算好了每个Bar的高度和尺寸，
  在 onDraw() 中利用 Canvas 绘制出柱状图形，使其看起来具有声音频率条的效果。
* */

public class VoisePlayingIcon extends View {

    private int barCount;

    private int barColor = 0xFFFF0000;
    private float barWidth;
    private float spacing;

    private Paint paint;
    private int speed;

    private List<Bar> bars;
    private float startX;
    private float baseY;

    private boolean playing = false;
    /*
    * handleMessage 方法在收到消息时被调用，当前实现中仅调用了 invalidate() 方法，即强制重绘视图。
    * */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate(); //强制重绘视图
        }
    };

    public VoisePlayingIcon(Context context) {
        super(context);
        // Attributes are not read here, so barCount and barWidth stay 0 and no bars are laid out
        // or drawn.
        initPaint();
    }

    //xml文件中就不需要指定所有的属性
    /*
    * barCount：表示要绘制的条形数量，默认值为 5；
      barColor 表示条形的颜色，默认为红色；
      barWidth 表示每个条形的宽度，默认值为 3；
      speed：动画的速度，默认值为 40。
    * */
    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.voisePlayingIconAttr); //根据自定义属性集 resources
        // Styleable indices: 0 colour, 1 count, 2 speed, 3 width.
        barColor = typedArray.getColor(0,0xFFFF0000);
        barCount = typedArray.getInt(1,5);
        barWidth = typedArray.getFloat(3,3.0f);
        speed = typedArray.getInt(2,40);
        typedArray.recycle();
        // The width attribute passes through DensityHelper.dpToPx before onLayout and onDraw use
        // it as pixels.
        barWidth = DensityHelper.dpToPx(barWidth);
        initPaint();
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.voisePlayingIconAttr); //根据自定义属性集 resources
        barColor = typedArray.getColor(0,0xFFFF0000);
        barCount = typedArray.getInt(1,5);
        barWidth = typedArray.getFloat(3,3.0f);
        speed = typedArray.getInt(2,40);
        typedArray.recycle();
        barWidth = DensityHelper.dpToPx(barWidth);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // The colour is applied once here, so changing barColor afterwards would not change the
        // paint.
        paint.setColor(barColor);
        bars = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //baseY：表示柱状图的基准 Y 坐标，它是按照视图的高度减去底部内边距得到的。
        baseY = getHeight() - getPaddingBottom();
        // 生成随机数对象
        Random random = new Random();
        // bars is created in initPaint, and clearing it keeps bars from piling up across repeated
        // layout passes.
        if ( bars != null){
            bars.clear();
        }
        // 生成随机高度的Bar
        for(int i = 0;i < barCount;i++){
            // nextInt(10) + 1 yields 1 to 10, so each bar is 10% to 100% of the content height.
            // For example, content height 40 and a draw of 4 give (4 + 1) * 0.1 * 40 = 20.
            bars.add(new Bar((float) ((random.nextInt(10) + 1) * 0.1 * (getHeight() - getPaddingBottom() - getPaddingTop()))));
        }
        // 计算bar之间的间隔
        spacing = (getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * barCount) / (barCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting startX on every draw keeps bars from drifting right between frames.
        startX = 0;
        startX += getPaddingLeft();
        // 绘制Bar
        for(int i = 0;i < bars.size();i++){
            // Each bar spans from baseY minus its height down to baseY, so all bars share the
            // bottom edge.
            canvas.drawRect(startX,baseY - bars.get(i).getHeight(),startX + barWidth,baseY,paint);
            startX += barWidth + spacing;
        }
    }

    /**
     * 柱状图
     */
    public class Bar {
        public Bar(float height) {
            this.height = height;
        }
        private float height;
        public float getHeight() {
            return height;
        }
    }

    public void setPlaying(boolean playing){
        this.playing = playing;
    }

}
