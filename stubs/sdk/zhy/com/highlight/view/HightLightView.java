// Stand-in for the HighLight guide overlay library (com.isanwenyu.highlight:highlight), which is
// not served here: the overlay view, a dim mask with the targets cut out and the tip layouts.
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;

public class HightLightView extends FrameLayout {

    private final int maskColor;
    private final List<HighLight.ViewPosInfo> infos;
    private final List<View> tipViews = new ArrayList<>();
    /** In next mode, the one highlight shown; -1 shows all (or, in next mode, none yet). */
    private int shownIndex = -1;
    private final boolean nextMode;
    private Bitmap mask;

    public HightLightView(Context context, int maskColor, List<HighLight.ViewPosInfo> infos, boolean nextMode) {
        super(context);
        this.maskColor = maskColor;
        this.infos = infos;
        this.nextMode = nextMode;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (HighLight.ViewPosInfo info : infos) {
            View tip = inflater.inflate(info.layoutId, this, false);
            addView(tip, tipParams(tip, info.marginInfo));
            tip.setVisibility(nextMode ? GONE : VISIBLE);
            tipViews.add(tip);
        }
    }

    /** Left/top margins anchor the tip at the top left; right/bottom ones alone at the far side. */
    private static FrameLayout.LayoutParams tipParams(View tip, HighLight.MarginInfo margin) {
        ViewGroup.LayoutParams source = tip.getLayoutParams();
        FrameLayout.LayoutParams lp = source == null
                ? new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(source.width, source.height);
        lp.leftMargin = (int) margin.leftMargin;
        lp.topMargin = (int) margin.topMargin;
        lp.rightMargin = (int) margin.rightMargin;
        lp.bottomMargin = (int) margin.bottomMargin;
        int horizontal = margin.leftMargin == 0 && margin.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT;
        int vertical = margin.topMargin == 0 && margin.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP;
        lp.gravity = horizontal | vertical;
        return lp;
    }

    /** The tip layout of the highlight at index. */
    public View getTipView(int index) {
        return tipViews.get(index);
    }

    /** Next mode: light only the highlight at index and show only its tip. */
    public void showOnly(int index) {
        shownIndex = index;
        for (int i = 0; i < tipViews.size(); i++) {
            tipViews.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            if (mask == null || mask.getWidth() != width || mask.getHeight() != height) {
                mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            mask.eraseColor(maskColor);
            for (int i = 0; i < infos.size(); i++) {
                boolean lit = nextMode ? i == shownIndex : true;
                HighLight.ViewPosInfo info = infos.get(i);
                if (lit && info.lightShape != null) {
                    info.lightShape.shape(mask, info);
                }
            }
            canvas.drawBitmap(mask, 0, 0, null);
        }
        super.dispatchDraw(canvas);
    }
}
