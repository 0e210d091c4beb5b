package unnamed;

import android.content.res.Resources;

/**
 * Sizes computed once from the screen.
 */
public class Constants {

    /** Screen width in pixels. */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /**
     * Side of one square card in the home "for you" strip: three cards fit across the screen
     * between 16dp page margins and the 6px gaps of its item decoration.
     */
    public static final int itemSize = (screenWidth - DensityHelper.dpToPx(16) * 2 - 6 * 2) / 3;

    /** Height of the "for you" strip: one card plus 10dp of vertical padding. */
    public static final int forYouHeight = itemSize + DensityHelper.dpToPx(10);

    private Constants() {
    }
}
