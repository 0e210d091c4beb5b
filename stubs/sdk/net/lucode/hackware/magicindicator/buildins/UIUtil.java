// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), written from this app's callers.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
