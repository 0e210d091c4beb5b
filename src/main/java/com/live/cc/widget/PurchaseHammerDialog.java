package com.live.cc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.live.cc.R;

/**
 * Picks how many hammers to buy and shows what they cost (count x price of one, in coins). Buying
 * hands the count to the listener, which asks the server.
 */
public class PurchaseHammerDialog extends Dialog {

    public interface OnPurchaseListener {
        void onPurchase(int n);
    }

    private static final int MAX = 9999;

    private final int eggCoin;
    private final TextView tvNum;
    private final TextView tvPrice;
    private int num = 1;
    private OnPurchaseListener listener;

    /**
     * @param eggCoin the price of one hammer in coins
     */
    public PurchaseHammerDialog(Context context, int eggCoin) {
        super(context, R.style.custom_dialog);
        this.eggCoin = eggCoin;
        setContentView(R.layout.dialog_purchase_hammer);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvNum = findViewById(R.id.tv_hammer_num);
        tvPrice = findViewById(R.id.tv_hammer_price);
        findViewById(R.id.tv_hammer_minus).setOnClickListener(v -> setNum(num - 1));
        findViewById(R.id.tv_hammer_plus).setOnClickListener(v -> setNum(num + 1));
        findViewById(R.id.tv_hammer_10).setOnClickListener(v -> setNum(10));
        findViewById(R.id.tv_hammer_100).setOnClickListener(v -> setNum(100));
        findViewById(R.id.tv_hammer_buy).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onPurchase(num);
            }
        });
        setNum(1);
    }

    public void setOnPurchaseListener(OnPurchaseListener listener) {
        this.listener = listener;
    }

    private void setNum(int n) {
        num = Math.max(1, Math.min(MAX, n));
        tvNum.setText(String.valueOf(num));
        tvPrice.setText((long) num * eggCoin + "金币");
    }
}
