/*
 * Builds a fixed layout in code: a message, a 1 px divider and an OK text inside a white rounded
 * LinearLayout 280dp wide. The window background is made transparent so only the rounded panel
 * shows. Nothing is passed in; tapping OK dismisses the dialog, and setGravity places the window
 * on the screen.
 */
package com.live.cc.widget;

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
 * Shown when the server refuses to let the user open a room (code 40000): a message and one
 * button that closes it.
 */
public class NoPermissonDialog extends Dialog {

    public NoPermissonDialog(Context context) {
        super(context);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        root.setBackground(background);

        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(0xFF333333);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setText("You cannot open a room yet");
        message.setPadding(dp(context, 20), dp(context, 24), dp(context, 20), dp(context, 24));
        root.addView(message, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        // The divider is 1 raw pixel high, not 1dp, so it stays a hairline on every density.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView ok = new TextView(context);
        ok.setGravity(Gravity.CENTER);
        ok.setTextColor(0xFFFF5A84);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A 48dp-high button row.
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        // The layout params fix root at 280dp wide, e.g. 840 px at density 3.0, with the height
        // wrapping the content.
        setContentView(root, new ViewGroup.LayoutParams(dp(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            // Removes the default dialog frame so the corners of the rounded background show
            // through.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /** Where the dialog sits on the screen, e.g. Gravity.CENTER. */
    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    /**
     * Truncates toward zero, e.g. 280dp at density 2.75 gives 770 px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
