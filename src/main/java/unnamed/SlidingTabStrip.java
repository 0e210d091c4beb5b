package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.live.cc.baselibrary.widget.SlidingTabLayout;

/**
 * The row of tabs inside a SlidingTabLayout. It lays the tabs out (packed at the start, in the
 * centre or at the end by align mode, or sharing the width equally when fill is enabled) and
 * draws the selected-tab indicator under them, sliding it and blending its colour while the
 * pager scrolls. Without indicator colours or a colorizer no indicator is drawn.
 */
public class SlidingTabStrip extends LinearLayout {

    public static final int ALIGN_START = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_END = 2;

    private static final int INDICATOR_THICKNESS_DP = 3;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorThickness;
    private boolean fillEnabled;
    private int selectedPosition;
    private float selectionOffset;
    private SlidingTabLayout.TabColorizer customTabColorizer;
    private int[] indicatorColors;

    public SlidingTabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorThickness = (int) (INDICATOR_THICKNESS_DP * getResources().getDisplayMetrics().density);
        setAlignMode(ALIGN_START);
    }

    public void setAlignMode(int alignMode) {
        int horizontal;
        switch (alignMode) {
            case ALIGN_CENTER:
                horizontal = Gravity.CENTER_HORIZONTAL;
                break;
            case ALIGN_END:
                horizontal = Gravity.END;
                break;
            default:
                horizontal = Gravity.START;
                break;
        }
        setGravity(horizontal | Gravity.CENTER_VERTICAL);
    }

    /** When enabled every tab gets an equal share of the strip's width. */
    public void setFillEnabled(boolean fillEnabled) {
        this.fillEnabled = fillEnabled;
        for (int i = 0; i < getChildCount(); i++) {
            applyFill(getChildAt(i));
        }
        requestLayout();
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /** Indicator colours by tab position, repeating when there are fewer colours than tabs. */
    public void setSelectedIndicatorColors(int... colors) {
        this.customTabColorizer = null;
        this.indicatorColors = colors;
        invalidate();
    }

    /** The pager is at {@code position}, scrolled {@code positionOffset} (0..1) toward the next page. */
    public void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        applyFill(child);
    }

    private void applyFill(View child) {
        if (!fillEnabled) {
            return;
        }
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) params;
            lp.width = 0;
            lp.weight = 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0 || selectedPosition < 0 || selectedPosition >= count || !hasIndicatorColor()) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        float left = selected.getLeft();
        float right = selected.getRight();
        int color = indicatorColor(selectedPosition);

        if (selectionOffset > 0f && selectedPosition < count - 1) {
            View next = getChildAt(selectedPosition + 1);
            left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
            right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
            int nextColor = indicatorColor(selectedPosition + 1);
            if (nextColor != color) {
                color = blend(nextColor, color, selectionOffset);
            }
        }

        indicatorPaint.setColor(color);
        int height = getHeight();
        canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
    }

    private boolean hasIndicatorColor() {
        return customTabColorizer != null || (indicatorColors != null && indicatorColors.length > 0);
    }

    private int indicatorColor(int position) {
        if (customTabColorizer != null) {
            return customTabColorizer.getIndicatorColor(position);
        }
        return indicatorColors[position % indicatorColors.length];
    }

    /** Mixes two colours: ratio 1 gives color1, ratio 0 gives color2. */
    private static int blend(int color1, int color2, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (((color1 >>> 24) & 0xFF) * ratio + ((color2 >>> 24) & 0xFF) * inverse);
        int r = (int) (((color1 >> 16) & 0xFF) * ratio + ((color2 >> 16) & 0xFF) * inverse);
        int g = (int) (((color1 >> 8) & 0xFF) * ratio + ((color2 >> 8) & 0xFF) * inverse);
        int b = (int) ((color1 & 0xFF) * ratio + (color2 & 0xFF) * inverse);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
