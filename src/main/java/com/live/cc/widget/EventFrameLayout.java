package com.live.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Touch area of the floating mini room: a tap is an ordinary click (its own or a child's), while a
 * move beyond the touch slop drags the layout within its parent instead and is not a click.
 */
public class EventFrameLayout extends FrameLayout {

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public EventFrameLayout(Context context) {
        this(context, null);
    }

    public EventFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Taking over a move lets a drag that starts on a child (e.g. the close icon) move
                // the whole layout; the child gets a cancel and no click.
                if (!dragging && beyondSlop(ev)) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && beyondSlop(ev)) {
                    dragging = true;
                    // Ends the press so the gesture is not taken as a click or long click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    moveTo(startTranslationX + ev.getRawX() - downRawX, startTranslationY + ev.getRawY() - downRawY);
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startGesture(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startTranslationX = getTranslationX();
        startTranslationY = getTranslationY();
        dragging = false;
    }

    private boolean beyondSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    /** Keeps the layout inside its parent's bounds. */
    private void moveTo(float translationX, float translationY) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            translationX = Math.max(-getLeft(), Math.min(translationX, parent.getWidth() - getRight()));
            translationY = Math.max(-getTop(), Math.min(translationY, parent.getHeight() - getBottom()));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
