package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts dp to pixels and reads screen and status bar sizes.
 */
public class DensityHelper {

    private DensityHelper() {
    }

    /** dp to pixels with the system display metrics, rounded to the nearest pixel. */
    public static int dpToPx(double dp) {
        return toPx(Resources.getSystem().getDisplayMetrics(), dp);
    }

    /** dp to pixels with the metrics of the given context. */
    public static int dpToPx(Context context, double dp) {
        return toPx(metrics(context), dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Height of the system status bar in pixels, or 0 when the system declares none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    private static int toPx(DisplayMetrics metrics, double dp) {
        return (int) Math.round(dp * metrics.density);
    }
}
