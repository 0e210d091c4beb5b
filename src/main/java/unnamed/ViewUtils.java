package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Small view helpers. Null views are skipped everywhere.
 */
public class ViewUtils {

    private static final int DEFAULT_IMAGE_COLOR = 0xFFDDDDDD;

    private ViewUtils() {
    }

    /** Makes every given view VISIBLE. */
    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    /** Makes every given view GONE. */
    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    /** Makes a view visible before content (an image or an animation) is put into it. */
    public static void prepare(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Hides a view and, for an ImageView, drops its image so the drawable can be freed. */
    public static void release(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    public static boolean isAttachedToWindow(View view) {
        return view != null && view.isAttachedToWindow();
    }

    /** Shows the plain placeholder (a light grey circle) used when there is no image URL. */
    public static void setDefaultImage(ImageView view) {
        if (view == null) {
            return;
        }
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(DEFAULT_IMAGE_COLOR);
        view.setImageDrawable(placeholder);
    }

    /** Gives a heading text (e.g. a nickname) its bold style. */
    public static void applyTextStyle(TextView view) {
        if (view != null) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
