/*
 * Builds a small centered dialog entirely in code: a message text, a thin divider, and a row
 * holding an optional cancel button and an OK button that share the width equally. Sizes are given
 * in dp and converted with the display density. The dialog is 280dp wide and as tall as its
 * content. Both buttons close the dialog by default, and setOnClickOkListener replaces only the OK
 * button's action.
 */
package com.live.cc.home.views.ui;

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
 * Centered message with an OK button and, when asked for, a cancel button (the seat invite:
 * OK takes the offered seat, cancel turns it down). OK only calls its listener; the listener
 * closes the dialog.
 */
public class MessageDialog extends Dialog {

    /**
     * Kept as fields so setMessage and setOnClickOkListener can change them after construction.
     */
    private final TextView messageView;
    private final TextView okButton;

    /**
     * @param showCancel whether a cancel button, which just closes the dialog, is shown
     */
    public MessageDialog(Context context, boolean showCancel) {
        super(context);
        // Must run before setContentView; the window then shows no title bar above the built
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // 10dp corners; the window background is made transparent further down so these rounded
        // corners stay visible.
        background.setCornerRadius(dp(context, 10));
        root.setBackground(background);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xFF333333);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(dp(context, 20), dp(context, 24), dp(context, 20), dp(context, 24));
        root.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        // The height is 1 pixel, not 1dp.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (showCancel) {
            TextView cancelButton = button(context, "取消", 0xFF999999);
            cancelButton.setOnClickListener(v -> dismiss());
            // Zero width with weight 1, so the two buttons split the row equally on either side of
            // a 1-pixel separator.
            buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
            View middle = new View(context);
            middle.setBackgroundColor(0xFFE5E5E5);
            buttons.addView(middle, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        okButton = button(context, "确定", 0xFFFF5A84);
        // Default action only; setOnClickOkListener replaces it, so a listener set there has to
        // dismiss the dialog itself if it should close.
        okButton.setOnClickListener(v -> dismiss());
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 280dp wide and as tall as its content.
        setContentView(root, new ViewGroup.LayoutParams(dp(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            // Transparent window, so the rounded GradientDrawable shows instead of the default
            // dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private static int dp(Context context, int value) {
        // applyDimension returns a float and the cast truncates, e.g. 10dp at density 2.625 gives
        // 26.25, which becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * Replaces the OK button's default (close the dialog).
     */
    public void setOnClickOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }
}
