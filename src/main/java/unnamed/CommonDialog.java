/*
 * Builds its whole layout in code: a message, a 1-pixel divider and a full-width button, inside a
 * white card with 10 dp corners. The card is 280 dp wide and centered. The window background is
 * made transparent so that only the rounded card is visible. The type argument is passed to
 * messageFor, which returns the same text for any value.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centered notice with a single button that closes it. ErrorUtils shows it for server code
 * 40005 with type 0.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        root.setBackground(background);

        TextView message = new TextView(context);
        message.setText(messageFor(type));
        message.setGravity(Gravity.CENTER);
        message.setTextColor(0xFF333333);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The padding is 20 dp at the sides and 24 dp above and below the text.
        message.setPadding(dp(context, 20), dp(context, 24), dp(context, 20), dp(context, 24));
        root.addView(message, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        // The height of 1 is in raw pixels, not dp, so the line stays hairline thin on every
        // screen density.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView ok = new TextView(context);
        ok.setText("我知道了");
        ok.setGravity(Gravity.CENTER);
        ok.setTextColor(0xFFFF5A84);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // This button is the only control in the dialog, and tapping it just dismisses the dialog.
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        setContentView(root, new ViewGroup.LayoutParams(dp(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            // Without this, the default window background would draw square corners around the
            // rounded card.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
    }

    private static String messageFor(int type) {
        // Only type 0 is used (ErrorUtils, code 40005); its text is not in the code, so a general
        // notice is shown for every type.
        return "操作未能完成，请稍后再试";
    }

    /**
     * Converts dp to pixels for the current display, and the cast truncates the result; for
     * example, 10 dp at density 2.75 gives 27.5, which becomes 27.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
