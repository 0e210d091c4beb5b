// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A popup whose content spans the screen's width at its bottom. With drag enabled, the content
 * follows a downward drag and closes the popup when pulled past a third of its height; a shorter
 * pull springs back.
 */
public abstract class BottomPopupView extends BasePopupView {
    private final int touchSlop;
    private boolean downInContent;
    private boolean dragging;

    public BottomPopupView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    int getContentWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A downward pull that starts on a view of the content is taken over as a drag.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startGesture(event);
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(event)) {
                    implView.setTranslationY(Math.max(0, event.getY() - downY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (implView.getTranslationY() > implView.getHeight() / 3f) {
                        dismiss();
                    } else {
                        implView.animate().translationY(0).setDuration(200).start();
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startGesture(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downInContent = isInsideContent(downX, downY);
        dragging = false;
    }

    private boolean startsDrag(MotionEvent event) {
        if (!dragging && popupInfo != null && popupInfo.enableDrag && downInContent
                && event.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }
}
