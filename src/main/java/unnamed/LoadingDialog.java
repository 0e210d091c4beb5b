/*
 * Builds a centered 80dp rounded dark box with a spinner entirely in code, without a layout file.
 * Instances come only from Builder.build(), since the constructor is private.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Modal spinner shown while a request runs. It cannot be cancelled by the user; the screen
 * dismisses it.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // At density 3.0, size is 240px and padding 60px, which leaves a 120px square for the
        // spinner; the int cast in dp drops fractional pixels.
        int size = dp(context, 80);
        int padding = dp(context, 20);

        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        // ARGB value: black at alpha 0x99, so the screen behind stays partly visible.
        background.setColor(0x99000000);
        background.setCornerRadius(dp(context, 8));
        box.setBackground(background);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(box, new FrameLayout.LayoutParams(size, size));

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded box show, not the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog build() {
            return new LoadingDialog(context);
        }
    }
}
