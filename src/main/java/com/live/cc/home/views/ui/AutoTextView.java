/*
 * Cycles a single-line TextView through a list of strings, using a Runnable posted to the view
 * itself. startAutoScroll and stopAutoScroll set the running flag and queue or drop the step.
 * setTextList swaps the lines and restarts the wait. Attach and detach drop and repost the step
 * without touching the flag, so a view taken off screen resumes when put back.
 */
package com.live.cc.home.views.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text that steps through a list of lines, one every {@link #INTERVAL_MILLIS}, each
 * fading in. It steps only while started and attached.
 */
public class AutoTextView extends AppCompatTextView {

    public static final long INTERVAL_MILLIS = 3000;

    private final List<String> lines = new ArrayList<>();
    /**
     * Index of the line shown; each step moves it on with wrap-around, e.g. with 3 lines index 2
     * goes back to 0.
     */
    private int index;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // A step already queued when stop came, or when the list was emptied, does nothing and
            // does not repost, which ends the loop.
            if (!running || lines.isEmpty()) {
                return;
            }
            index = (index + 1) % lines.size();
            showLine();
            postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public AutoTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    /**
     * Shows the first line at once; stepping goes on if it was running.
     */
    public void setTextList(List<String> list) {
        lines.clear();
        if (list != null) {
            lines.addAll(list);
        }
        index = 0;
        if (lines.isEmpty()) {
            setText("");
        } else {
            showLine();
        }
        if (running) {
            // Removing before posting keeps exactly one step queued, since two would advance the
            // text twice per interval; the new first line also gets a full interval.
            removeCallbacks(step);
            postDelayed(step, INTERVAL_MILLIS);
        }
    }

    public void startAutoScroll() {
        running = true;
        // Without the removal, calling start twice would queue two steps.
        removeCallbacks(step);
        postDelayed(step, INTERVAL_MILLIS);
    }

    public void stopAutoScroll() {
        running = false;
        removeCallbacks(step);
    }

    private void showLine() {
        setText(lines.get(index));
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(400);
        startAnimation(fadeIn);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The step is dropped but running stays true, so onAttachedToWindow can queue it again.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(step);
            postDelayed(step, INTERVAL_MILLIS);
        }
    }
}
