package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard height of an activity, whatever the activity's own soft input mode:
 * an invisible, zero-width popup over the window resizes with the keyboard, and the shrinking of
 * its visible frame is the keyboard height. The listener hears each change (0 when closed).
 */
public class KeyboardHeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private final View popupView;
    private final Rect visible = new Rect();
    private KeyboardHeightListener listener;
    private int fullBottom;
    private int lastHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new View(activity);
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /** Starts measuring once the activity's window is attached. */
    public KeyboardHeightProvider init() {
        final View parent = activity.getWindow().getDecorView();
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (!isShowing() && parent.getWindowToken() != null && !activity.isFinishing()) {
                    showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });
        return this;
    }

    public void setHeightListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /** Stops measuring; the listener hears nothing more. */
    @Override
    public void dismiss() {
        listener = null;
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onGlobalLayout() {
        popupView.getWindowVisibleDisplayFrame(visible);
        // The largest bottom seen is the bottom with the keyboard closed.
        if (visible.bottom > fullBottom) {
            fullBottom = visible.bottom;
        }
        int height = Math.max(0, fullBottom - visible.bottom);
        if (height != lastHeight) {
            lastHeight = height;
            if (listener != null) {
                listener.onKeyboardHeightChanged(height);
            }
        }
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }
}
