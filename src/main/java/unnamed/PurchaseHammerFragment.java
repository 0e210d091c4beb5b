/*
 * Builds a small hammer-purchase dialog entirely in code: a title, three count buttons (1, 10,
 * 100), a price line and a buy button. The coins per hammer come from the "eggCoin" argument, and
 * the chosen count lives in one field shared by the buttons and refresh(). Tapping a count updates
 * that field and calls refresh(), which recolours the buttons and recomputes the price. Tapping
 * buy closes the dialog and passes the count to the listener set with setOnPurchaseListener.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.cc.widget.PurchaseHammerDialog;

/**
 * Hammer purchase sheet of the smash-egg screen: pick 1, 10 or 100 hammers, see the price
 * (argument "eggCoin" is the coins per hammer) and buy. Buying hands the count to the listener.
 */
public class PurchaseHammerFragment extends BaseDialogFragment {

    /**
     * countViews is filled in this same order, so index i of both arrays belongs to the same
     * choice, and refresh() relies on that pairing.
     */
    private static final int[] COUNTS = {1, 10, 100};

    private PurchaseHammerDialog.OnPurchaseListener onPurchaseListener;
    /**
     * onCreateView resets this to the first choice, so every newly built view starts at 1 hammer.
     */
    private int count = COUNTS[0];
    private int eggCoin;
    private TextView priceView;
    private final TextView[] countViews = new TextView[COUNTS.length];

    public void setOnPurchaseListener(PurchaseHammerDialog.OnPurchaseListener listener) {
        this.onPurchaseListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments, or no "eggCoin" key, the price is 0 and the price line reads 0 coins
        // for any count.
        eggCoin = getArguments() == null ? 0 : getArguments().getInt("eggCoin", 0);
        count = COUNTS[0];

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        root.setBackground(background);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));

        TextView title = text("购买锤子", 17, 0xFF333333);
        root.addView(title, matchWrap());

        LinearLayout choices = new LinearLayout(getContext());
        choices.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COUNTS.length; i++) {
            // A final copy of the count, because the click lambda cannot capture the changing loop
            // index.
            final int choice = COUNTS[i];
            TextView view = text("x" + choice, 15, 0xFF333333);
            view.setOnClickListener(v -> {
                count = choice;
                refresh();
            });
            countViews[i] = view;
            // Zero width with weight 1 splits the row into three equal columns.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(40), 1);
            params.setMargins(dp(4), dp(12), dp(4), dp(12));
            choices.addView(view, params);
        }
        root.addView(choices, matchWrap());

        priceView = text("", 14, 0xFF666666);
        root.addView(priceView, matchWrap());

        TextView buy = text("购买", 16, Color.WHITE);
        buy.setBackgroundColor(0xFFFF5A84);
        buy.setOnClickListener(v -> {
            // The listener receives the count selected at the moment of the tap, after the dialog
            // has been asked to close.
            dismiss();
            if (onPurchaseListener != null) {
                onPurchaseListener.onPurchase(count);
            }
        });
        LinearLayout.LayoutParams buyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        buyParams.topMargin = dp(12);
        root.addView(buy, buyParams);

        // This must run after the loop and after priceView is created, because refresh() reads
        // every countViews entry and priceView.
        refresh();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window is fixed at 300dp wide and given a transparent background, so the root's
            // rounded white background shows as the dialog's shape.
            dialog.getWindow().setLayout(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void refresh() {
        for (int i = 0; i < COUNTS.length; i++) {
            countViews[i].setBackgroundColor(COUNTS[i] == count ? 0xFFFFD6E0 : 0xFFF2F2F2);
        }
        // For example, count 10 with eggCoin 20 gives "共需 200 金币".
        priceView.setText("共需 " + (count * eggCoin) + " 金币");
    }

    private TextView text(String text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The cast truncates, so a fractional pixel result such as 10.5 becomes 10.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
