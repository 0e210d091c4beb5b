package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Drawable helpers.
 */
public class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Replaces the compound drawable of a TextView (e.g. the icon of an icon-and-label button):
     * the new one takes the side where the view already has one (start, top, end, bottom in that
     * order), or the top when it has none.
     */
    public static void setDrawable(TextView view, int resId) {
        if (view == null) {
            return;
        }
        Drawable drawable = getDrawable(view.getContext(), resId);
        Drawable[] current = view.getCompoundDrawablesRelative();
        int side = 1;
        for (int i = 0; i < current.length; i++) {
            if (current[i] != null) {
                side = i;
                break;
            }
        }
        Drawable[] updated = new Drawable[4];
        updated[side] = drawable;
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(updated[0], updated[1], updated[2], updated[3]);
    }
}
