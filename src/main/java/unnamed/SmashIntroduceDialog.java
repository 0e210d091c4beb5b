/*
 * Shows the smash-egg rules in a rounded white card with a title, a scrolling rules text and a
 * close button. All of these are built in code in onCreateView rather than from a layout. onStart
 * then sets the dialog window to 300dp wide and clears its background, so only the card's rounded
 * corners show.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * How the smash-egg game works, with a close button.
 */
public class SmashIntroduceDialog extends BaseDialogFragment {

    /**
     * Fixed rules text with one numbered rule per line, shown as plain text with no extra
     * formatting.
     */
    private static final String RULES =
            "1. 每次砸蛋消耗锤子，锤子可用金币购买。\n"
                    + "2. 可选择砸1次、10次或100次，锤子不足时请先购买。\n"
                    + "3. 开启自动后每隔几秒自动砸一次，锤子用完自动停止。\n"
                    + "4. 砸中的礼物可在砸蛋记录中查看。";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        root.setBackground(background);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));

        TextView title = new TextView(getContext());
        title.setText("玩法说明");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The ScrollView lets the rules scroll when they are taller than the space the dialog
        // gets.
        ScrollView scroll = new ScrollView(getContext());
        TextView rules = new TextView(getContext());
        rules.setText(RULES);
        rules.setTextColor(0xFF666666);
        rules.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rules.setLineSpacing(dp(4), 1f);
        rules.setPadding(0, dp(12), 0, dp(12));
        scroll.addView(rules);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(getContext());
        close.setText("知道了");
        close.setGravity(Gravity.CENTER);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFFFF5A84);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Closing only dismisses the dialog; nothing is reported back.
        close.setOnClickListener(v -> dismiss());
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        return root;
    }

    /**
     * Sizing runs after super.onStart. The dialog and its window are both checked for null first,
     * because getDialog can return null.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background keeps the default frame from showing around the
            // rounded corners.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Uses the fragment's resources, so it needs the fragment attached, as it is during
     * onCreateView and onStart. At density 3.0, dp(10) is 30 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
