// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which is not served here.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Shows an animation. The stand-in renders no frames: it draws a plain translucent placeholder
 * over its bounds, and nothing once cleared.
 */
public class SVGADrawable extends Drawable {
    private static final int PLACEHOLDER_COLOR = 0x33FFFFFF;

    private final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        paint.setColor(PLACEHOLDER_COLOR);
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    /** A cleared drawable draws nothing (after an animation that clears when it stops). */
    public void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    public boolean getCleared() {
        return cleared;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!cleared) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
