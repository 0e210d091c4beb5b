package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into ImageViews with Glide 4. A null view is ignored, and so is a context whose
 * activity is already finishing or destroyed (Glide would throw for it).
 */
public class ImageLoader {

    private ImageLoader() {
    }

    /** Loads a URL or file path. */
    public static void load(Context context, ImageView view, String url) {
        if (view == null || !isUsable(context)) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    /** Loads a URL or file path with the view's own context. */
    public static void load(ImageView view, String url) {
        if (view == null) {
            return;
        }
        load(view.getContext(), view, url);
    }

    /** Loads an avatar URL, cropped to a circle. */
    public static void loadAvatar(Context context, ImageView view, String url) {
        if (view == null || !isUsable(context)) {
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadAvatar(ImageView view, String url) {
        if (view == null) {
            return;
        }
        loadAvatar(view.getContext(), view, url);
    }

    /** Loads a drawable or mipmap resource. */
    public static void loadResource(Context context, ImageView view, int resId) {
        if (view == null || !isUsable(context)) {
            return;
        }
        Glide.with(context).load(resId).into(view);
    }

    /** Cancels a pending load and clears the image of the view. */
    public static void clear(Context context, ImageView view) {
        if (view == null || !isUsable(context)) {
            return;
        }
        Glide.with(context).clear(view);
    }

    private static boolean isUsable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
