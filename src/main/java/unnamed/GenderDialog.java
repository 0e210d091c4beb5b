/*
 * Builds a gender picker dialog entirely in code: a white, rounded, vertical layout holding a grey
 * title and three 48dp rows (male, female, cancel), centred in a transparent window. Tapping male
 * or female closes the dialog and then passes both the shown label and a fixed value ("male" or
 * "female") to the listener, if one is set. Cancel only closes it. The listener can be set at any
 * time before a row is tapped.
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
 * Gender picker: male, female or cancel. The current gender is shown in the title; a gender
 * can be set only once, which the title also says.
 */
public class GenderDialog extends Dialog {

    private OnGenderSelectListener listener;

    public GenderDialog(Context context, String currentGender) {
        super(context);
        // Android requires this before any content is added, so it must stay ahead of the
        // setContentView call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("性别: " + currentGender + "\n性别设置后不可修改");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF999999);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setPadding(dp(16), dp(16), dp(16), dp(12));
        // The title shows whatever string was passed in, so a null gender appears as the text
        // "null".
        root.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(option(context, "男", 0xFF333333, v -> select("男", "male")), optionParams());
        root.addView(option(context, "女", 0xFF333333, v -> select("女", "female")), optionParams());
        root.addView(option(context, "取消", 0xFF999999, v -> dismiss()), optionParams());

        // Fixes the content at 280dp wide; the height follows the title and the three rows.
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            // The window's own background is cleared so that only the rounded white drawable
            // shows, and its corners are visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
    }

    public void setOnGenderSelectListener(OnGenderSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the dialog before notifying, so the listener runs with the dialog already dismissed;
     * with no listener a choice only closes the dialog.
     */
    private void select(String gender, String genderValue) {
        dismiss();
        if (listener != null) {
            listener.onSelect(gender, genderValue);
        }
    }

    private TextView option(Context context, String text, int color, View.OnClickListener click) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setOnClickListener(click);
        return view;
    }

    private LinearLayout.LayoutParams optionParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
    }

    /**
     * Converts dp to pixels with the screen density; at density 2.0, dp(48) gives 96 px. The cast
     * truncates, so fractional results round down.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
