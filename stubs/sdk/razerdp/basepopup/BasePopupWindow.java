// Stand-in for BasePopup 2.x (razerdp.basepopup), which is not served here.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup built on {@link PopupWindow}. The subclass builds its content in
 * {@link #onCreateContentView()}, which runs in this constructor, so the content and the
 * subclass's views exist as soon as the popup is constructed.
 *
 * <p>By default the window covers the screen with a dimming mask, the content sits in it by the
 * popup gravity, and a touch on the mask closes the popup. With {@link #setOutSideTouchable}
 * the window only covers the content, so touches beside it reach the screen below.
 */
public abstract class BasePopupWindow {
    private static final int DEFAULT_MASK_COLOR = 0x8F000000;

    private final Context context;
    private final PopupWindow popupWindow;
    private final FrameLayout maskView;
    private final View contentView;
    private int popupGravity = Gravity.CENTER;
    private int backgroundColor = DEFAULT_MASK_COLOR;
    private boolean outSideTouchable;
    private int width;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
            }
        });
        maskView = new FrameLayout(context);
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that no view of the content took; one that ends beside the content
                // closes the popup.
                if (event.getAction() == MotionEvent.ACTION_UP && !isOnContent(event)) {
                    dismiss();
                }
                return true;
            }
        });
        contentView = onCreateContentView();
        onViewCreated(contentView);
    }

    /** Builds the popup's content, usually with {@link #createPopupById(int)}. */
    public abstract View onCreateContentView();

    /** Called right after the content has been built. */
    public void onViewCreated(View contentView) {
    }

    /** The animation played on the content when the popup shows, or null for none. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** The animation played on the content before the popup closes, or null for none. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Inflates a layout for the content, keeping the size its root declares. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /** Gives every non-null view the same click listener. */
    public void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** The color of the mask behind the content; 0 leaves it clear. */
    public BasePopupWindow setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** Whether touches beside the content go to the screen below instead of the popup. */
    public BasePopupWindow setOutSideTouchable(boolean outSideTouchable) {
        this.outSideTouchable = outSideTouchable;
        return this;
    }

    /** Where the content sits: on the screen, or around the anchor when one is given. */
    public BasePopupWindow setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
        return this;
    }

    /** The window animation style; 0 for none, leaving only the content's own animations. */
    public BasePopupWindow setPopupAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /** The content's width in pixels, or MATCH_PARENT / WRAP_CONTENT; 0 keeps the layout's. */
    public BasePopupWindow setWidth(int width) {
        this.width = width;
        return this;
    }

    /** Shows the popup over the screen of the activity it was made with. */
    public void showPopupWindow() {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show(activity.getWindow().getDecorView(), null);
    }

    /** Shows the popup placed next to the anchor by the popup gravity. */
    public void showPopupWindow(View anchor) {
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        show(anchor.getRootView(), anchor);
    }

    /** Plays the dismiss animation, if any, then closes the window. */
    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                dismissing = false;
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    private void show(View parent, View anchor) {
        if (popupWindow.isShowing() || parent.getWindowToken() == null) {
            return;
        }
        ViewGroup oldParent = (ViewGroup) contentView.getParent();
        if (oldParent != null) {
            oldParent.removeView(contentView);
        }
        FrameLayout.LayoutParams params = contentParams();
        if (outSideTouchable) {
            // The window is only as large as the content.
            maskView.setBackgroundColor(Color.TRANSPARENT);
            params.gravity = Gravity.NO_GRAVITY;
            maskView.addView(contentView, params);
            popupWindow.setContentView(maskView);
            popupWindow.setWidth(params.width == ViewGroup.LayoutParams.MATCH_PARENT
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            if (anchor != null) {
                popupWindow.showAsDropDown(anchor);
            } else {
                popupWindow.showAtLocation(parent, popupGravity, 0, 0);
            }
        } else {
            // The window covers the screen with the mask, and the content sits inside it.
            maskView.setBackgroundColor(backgroundColor);
            if (anchor != null) {
                placeNextTo(anchor, parent, params);
            } else {
                params.gravity = popupGravity;
            }
            maskView.addView(contentView, params);
            popupWindow.setContentView(maskView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    private FrameLayout.LayoutParams contentParams() {
        ViewGroup.LayoutParams own = contentView.getLayoutParams();
        FrameLayout.LayoutParams params = own instanceof ViewGroup.MarginLayoutParams
                ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) own)
                : own != null ? new FrameLayout.LayoutParams(own)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (width != 0) {
            params.width = width;
        }
        return params;
    }

    /**
     * Places the content by the popup gravity around the anchor: above it for TOP, below it for
     * BOTTOM, over it otherwise; aligned to its left or right edge for LEFT or RIGHT, centered on
     * it otherwise. The content is kept on the screen.
     */
    private void placeNextTo(View anchor, View root, FrameLayout.LayoutParams params) {
        int rootWidth = root.getWidth();
        int rootHeight = root.getHeight();
        contentView.setLayoutParams(params);
        contentView.measure(childSpec(params.width, rootWidth), childSpec(params.height, rootHeight));
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();
        int[] anchorOnScreen = new int[2];
        int[] rootOnScreen = new int[2];
        anchor.getLocationOnScreen(anchorOnScreen);
        root.getLocationOnScreen(rootOnScreen);
        int anchorLeft = anchorOnScreen[0] - rootOnScreen[0];
        int anchorTop = anchorOnScreen[1] - rootOnScreen[1];

        int x;
        switch (popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = anchorLeft;
                break;
            case Gravity.RIGHT:
                x = anchorLeft + anchor.getWidth() - contentWidth;
                break;
            default:
                x = anchorLeft + (anchor.getWidth() - contentWidth) / 2;
                break;
        }
        int y;
        switch (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = anchorTop - contentHeight;
                break;
            case Gravity.BOTTOM:
                y = anchorTop + anchor.getHeight();
                break;
            default:
                y = anchorTop + (anchor.getHeight() - contentHeight) / 2;
                break;
        }
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = Math.max(0, Math.min(x, rootWidth - contentWidth));
        params.topMargin = Math.max(0, Math.min(y, rootHeight - contentHeight));
    }

    private static int childSpec(int size, int available) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST);
    }

    private boolean isOnContent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return x >= contentView.getLeft() && x < contentView.getRight()
                && y >= contentView.getTop() && y < contentView.getBottom();
    }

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
