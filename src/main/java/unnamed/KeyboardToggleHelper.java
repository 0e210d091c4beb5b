package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports when the soft keyboard of an activity opens or closes. The keyboard counts as open
 * while more than a quarter of the window's root view is covered.
 */
public class KeyboardToggleHelper {

    private KeyboardToggleHelper() {
    }

    public static void observe(Activity activity, final OnSoftKeyboardToggleListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visible = new Rect();
            private Boolean wasOpen;

            @Override
            public void onGlobalLayout() {
                View rootView = root.getRootView();
                rootView.getWindowVisibleDisplayFrame(visible);
                int total = rootView.getHeight();
                if (total == 0) {
                    return;
                }
                boolean open = total - visible.bottom > total / 4;
                if (wasOpen == null || wasOpen != open) {
                    boolean first = wasOpen == null;
                    wasOpen = open;
                    // The first layout only records the starting state unless the keyboard is
                    // already up.
                    if (!first || open) {
                        listener.onToggleSoftKeyboard(open);
                    }
                }
            }
        });
    }

    public interface OnSoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }
}
