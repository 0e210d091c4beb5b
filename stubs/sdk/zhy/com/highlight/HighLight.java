// Stand-in for the HighLight guide overlay library (com.isanwenyu.highlight:highlight), which is
// not served here. Dims the activity except the highlighted views and shows a tip layout by each.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.view.HightLightView;

public class HighLight implements HighLightInterface {

    /** Places a tip: set left/top (or right/bottom) margins of the tip in marginInfo. */
    public interface OnPosCallback {
        /**
         * @param rightMargin  distance from the target's right edge to the overlay's right edge
         * @param bottomMargin distance from the target's bottom edge to the overlay's bottom edge
         * @param rectF        the target's bounds in the overlay
         */
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Cuts the lit area of one target out of the mask. */
    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /** One highlight: what it points at, its tip layout, and where both went when shown. */
    public static class ViewPosInfo {
        public int viewId;
        public int layoutId;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
        public View view;
        public RectF rectF;
        public MarginInfo marginInfo;
    }

    private static final int DEFAULT_MASK_COLOR = 0xCC000000;

    private final Context context;
    private final List<ViewPosInfo> viewPosInfos = new ArrayList<>();
    private List<ViewPosInfo> shownInfos = new ArrayList<>();
    private boolean intercept = true;
    private boolean autoRemove = true;
    private boolean nextMode = false;
    private int current = -1;
    private HightLightView hightLightView;
    private OnShowCallback onShowCallback;
    private OnRemoveCallback onRemoveCallback;
    private OnNextCallback onNextCallback;

    public HighLight(Context context) {
        this.context = context;
    }

    /** Whether the overlay takes the touches (true) or lets them through to the screen below. */
    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    /** Whether a tap on the intercepting overlay removes it. */
    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** Shows the highlights one at a time; next() (or a tap) moves on. */
    public HighLight enableNext() {
        nextMode = true;
        return this;
    }

    /** @param viewId a view of the activity to light; @param decorLayoutId the tip layout. */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.viewId = viewId;
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        viewPosInfos.add(info);
        return this;
    }

    public HighLight setOnShowCallback(OnShowCallback callback) {
        onShowCallback = callback;
        return this;
    }

    public HighLight setOnRemoveCallback(OnRemoveCallback callback) {
        onRemoveCallback = callback;
        return this;
    }

    public HighLight setOnNextCallback(OnNextCallback callback) {
        onNextCallback = callback;
        return this;
    }

    @Override
    public HightLightView getHightLightView() {
        return hightLightView;
    }

    /** Measures each target where it is now; targets not found in the activity are left out. */
    @Override
    public HighLight show() {
        if (hightLightView != null) {
            return this;
        }
        ViewGroup anchor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        shownInfos = new ArrayList<>();
        for (ViewPosInfo info : viewPosInfos) {
            View target = anchor.findViewById(info.viewId);
            if (target == null) {
                continue;
            }
            int[] location = new int[2];
            target.getLocationInWindow(location);
            float left = location[0] - anchorLocation[0];
            float top = location[1] - anchorLocation[1];
            info.view = target;
            info.rectF = new RectF(left, top, left + target.getWidth(), top + target.getHeight());
            info.marginInfo = new MarginInfo();
            if (info.onPosCallback != null) {
                info.onPosCallback.getPos(anchor.getWidth() - info.rectF.right,
                        anchor.getHeight() - info.rectF.bottom, info.rectF, info.marginInfo);
            }
            shownInfos.add(info);
        }
        current = -1;
        hightLightView = new HightLightView(context, DEFAULT_MASK_COLOR, shownInfos, nextMode);
        if (intercept) {
            hightLightView.setClickable(true);
            hightLightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextMode) {
                        next();
                    } else if (autoRemove) {
                        remove();
                    }
                }
            });
        }
        anchor.addView(hightLightView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onShowCallback != null) {
            onShowCallback.onShow(hightLightView);
        }
        if (nextMode) {
            next();
        }
        return this;
    }

    @Override
    public HighLight remove() {
        if (hightLightView == null) {
            return this;
        }
        ViewGroup parent = (ViewGroup) hightLightView.getParent();
        if (parent != null) {
            parent.removeView(hightLightView);
        }
        hightLightView = null;
        current = -1;
        if (onRemoveCallback != null) {
            onRemoveCallback.onRemove();
        }
        return this;
    }

    @Override
    public HighLight next() {
        if (hightLightView == null || !nextMode) {
            return this;
        }
        if (current + 1 >= shownInfos.size()) {
            return remove();
        }
        current++;
        hightLightView.showOnly(current);
        if (onNextCallback != null) {
            onNextCallback.onNext(hightLightView, shownInfos.get(current).view, hightLightView.getTipView(current));
        }
        return this;
    }
}
