/*
 * Builds its whole view tree in code (a vertical white rounded LinearLayout holding a title, a
 * digits-only password field and a confirm text) and hands it to the PopupWindow as content. The
 * confirm click trims the field and passes a non-empty result to the OnConfirmListener; an empty
 * field shows a toast instead. Confirming never dismisses the popup, so closing it is left to the
 * listener or an outside touch. Width is set each time in showAtPosition, from the screen width
 * and the side margin.
 */
package com.live.cc.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import unnamed.ActivityStack;
import unnamed.ToastUtils;

/**
 * Password box of a locked room: a title, the password field and a confirm button. It may be
 * built with the application context; it is shown over the activity on top.
 */
public class InputPwdDialog extends PopupWindow {

    /**
     * Receives the trimmed, non-empty password; the popup stays open while this runs.
     */
    public interface OnConfirmListener {
        void confirm(String pwd);
    }

    private final EditText pwdView;
    /**
     * Null until set; a confirm with no listener passes the empty check and then does nothing.
     */
    private OnConfirmListener onConfirmListener;

    public InputPwdDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converted to pixels by the display density, e.g. 16dp at density 2.0 gives 32 px.
        int padding = dp(context, 16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        root.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText("请输入房间密码");
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pwdView = new EditText(context);
        // Number class plus password variation gives a digit keyboard and masked characters.
        pwdView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pwdView.setHint("密码");
        pwdView.setSingleLine(true);
        LinearLayout.LayoutParams pwdParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pwdParams.topMargin = dp(context, 12);
        root.addView(pwdView, pwdParams);

        TextView confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setTextColor(0xFFFF5A84);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44));
        confirmParams.topMargin = dp(context, 12);
        root.addView(confirmView, confirmParams);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a field holding only spaces counts as empty.
                String pwd = pwdView.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show("请输入房间密码");
                    return;
                }
                if (onConfirmListener != null) {
                    onConfirmListener.confirm(pwd);
                }
            }
        });

        setContentView(root);
        // Only the height is fixed here; the width is chosen per showing in showAtPosition.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText inside can take keyboard input.
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty GradientDrawable draws nothing, so only the rounded white root shows; having a
        // background lets the outside-touchable setting above dismiss the popup on older platform
        // versions.
        setBackgroundDrawable(new GradientDrawable());
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Shows the box x pixels from both side edges and y pixels from the top of the top activity.
     * Without a running activity nothing is shown.
     */
    public void showAtPosition(int x, int y) {
        // A null or finishing activity makes the method return without showing anything.
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View parent = activity.getWindow().getDecorView();
        // Example: a 1080 px wide screen with x = 60 gives 960 px; when 2 * x reaches the screen
        // width the popup falls back to MATCH_PARENT.
        int width = parent.getResources().getDisplayMetrics().widthPixels - 2 * x;
        setWidth(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
    }

    /**
     * Static and context-based so the constructor can use it while building views.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
