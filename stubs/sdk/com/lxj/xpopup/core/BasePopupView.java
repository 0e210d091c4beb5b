// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup laid over the activity's content. The subclass names its layout in
 * {@link #getImplLayoutId()}; on the first {@link #show()} the layout is inflated into this view,
 * {@link #onCreate()} runs once, and the popup is added over the activity's decor view, dimmed
 * behind when the shadow is on. {@link #dismiss()} takes it off again.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    /** The switches from XPopup.Builder; defaults when the popup is shown without a builder. */
    public PopupInfo popupInfo;

    /** The inflated layout of the subclass, null until the first show. */
    View implView;
    private boolean created;
    private boolean showing;
    private boolean downOutside;
    float downX;
    float downY;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout shown by this popup. */
    protected abstract int getImplLayoutId();

    /** Called once, after the layout has been inflated and before the popup first appears. */
    protected void onCreate() {
    }

    /** Where the content sits in the screen-sized popup. */
    int getContentGravity() {
        return android.view.Gravity.CENTER;
    }

    /** The content's width, or 0 to keep the width its layout gives. */
    int getContentWidth() {
        return 0;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            // There is no screen to lay the popup over.
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (implView == null) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // Inflated against this FrameLayout, so the layout's own size and margins are kept.
            LayoutParams params = (LayoutParams) implView.getLayoutParams();
            params.gravity = getContentGravity();
            if (getContentWidth() != 0) {
                params.width = getContentWidth();
            }
            addView(implView, params);
        }
        if (!created) {
            created = true;
            onCreate();
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : SHADOW_COLOR);
        setSystemUiVisibility(popupInfo.hasStatusBar ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN);
        implView.setTranslationY(0);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (popupInfo.isRequestFocus) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            // A popup meant for one showing drops its content; a later show builds it anew.
            removeAllViews();
            implView = null;
            created = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view of the content took end here. The popup covers the activity, so
        // none of them reach the screen below.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOutside = !isInsideContent(downX, downY);
                break;
            case MotionEvent.ACTION_UP:
                if (downOutside && !isInsideContent(event.getX(), event.getY())
                        && !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                    dismiss();
                }
                downOutside = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key belongs to the popup while it shows, whether or not it closes it.
            if (event.getAction() == KeyEvent.ACTION_UP
                    && !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    boolean isInsideContent(float x, float y) {
        if (implView == null) {
            return false;
        }
        float left = implView.getLeft() + implView.getTranslationX();
        float top = implView.getTop() + implView.getTranslationY();
        return x >= left && x < left + implView.getWidth() && y >= top && y < top + implView.getHeight();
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
