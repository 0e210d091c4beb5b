// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which is not served here.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that plays the {@link SVGADrawable} it holds. The stand-in draws no frames; it
 * keeps the playing state: a play of a set number of loops ends after that many nominal
 * {@link #LOOP_MILLIS} periods, 0 or fewer loops play until stopped. When clearsAfterStop is on,
 * stopping clears the drawable.
 */
public class SVGAImageView extends ImageView {
    /** How long one loop lasts, as the stand-in does not read the file's frames. */
    public static final long LOOP_MILLIS = 1000;

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            stopAnimation();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** How many times the animation plays; 0 or fewer repeats it until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    /** Plays the animation of the drawable set; does nothing without one. */
    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        removeCallbacks(finish);
        ((SVGADrawable) drawable).setCleared(false);
        animating = true;
        if (loops > 0) {
            postDelayed(finish, loops * LOOP_MILLIS);
        }
    }

    public void stopAnimation() {
        removeCallbacks(finish);
        animating = false;
        Drawable drawable = getDrawable();
        if (clearsAfterStop && drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).setCleared(true);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view taken off the screen stops playing.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
