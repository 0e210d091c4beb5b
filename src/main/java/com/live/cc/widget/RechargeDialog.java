/*
 * The constructor wires the pay-way and pay clicks, sets up a three-column grid of packages and
 * starts with the WeChat row picked. showDialog positions the window, fills in the balance from
 * GiftManager, shows the dialog and then requests the packages. State is shared through picked and
 * alipay: item taps and the first loaded package set picked, pay-way taps set alipay, and pay()
 * reads both to choose which order request to send. Both order callbacks end in onOrder.
 */
package com.live.cc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.manager.gift.GiftManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.AliPayOrderResponse;
import com.live.cc.net.response.PayComboResponse;
import com.live.cc.net.response.WXPayOrderResponse;

import java.util.List;

import unnamed.ToastUtils;

/**
 * Recharge without leaving the screen: the server's recharge packages, a pay way and a pay
 * button. Paying asks the server for an order of the picked package; the order then goes to the
 * payment app, and the coins arrive when the server reports the payment. No payment app is on the
 * device, so an order ends unpaid.
 */
public class RechargeDialog extends Dialog {

    /**
     * Alpha 0x33 makes a light tint, used for both the picked package and the picked pay way.
     */
    private static final int COLOR_PICKED = 0x33FF5A8C;

    private final TextView tvCoin;
    private final TextView tvWechat;
    private final TextView tvAlipay;
    private final BaseQuickAdapter<PayComboResponse, BaseViewHolder> adapter;
    /**
     * Null until the list loads or an item is tapped; pay() refuses while it is null.
     */
    private PayComboResponse picked;
    /**
     * False means WeChat, true means Alipay.
     */
    private boolean alipay;
    /**
     * Applied only inside showDialog, so a change made while the dialog is showing waits for the
     * next showDialog.
     */
    private int gravity = Gravity.CENTER;

    public RechargeDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_recharge);
        tvCoin = findViewById(R.id.tv_recharge_coin);
        tvWechat = findViewById(R.id.tv_recharge_wechat);
        tvAlipay = findViewById(R.id.tv_recharge_alipay);
        tvWechat.setOnClickListener(v -> pickPayWay(false));
        tvAlipay.setOnClickListener(v -> pickPayWay(true));
        findViewById(R.id.tv_recharge_pay).setOnClickListener(v -> pay());

        RecyclerView list = findViewById(R.id.rv_recharge_list);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new BaseQuickAdapter<PayComboResponse, BaseViewHolder>(R.layout.item_recharge) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PayComboResponse combo) {
                holder.setText(R.id.tv_recharge_item_coin, combo.getCoin() + "金币");
                holder.setText(R.id.tv_recharge_item_money, "¥" + combo.getMoney());
                // Compares by reference, so the highlight follows the exact object held in the
                // adapter's list.
                holder.itemView.setBackgroundColor(combo == picked ? COLOR_PICKED : Color.TRANSPARENT);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            picked = adapter.getItem(position);
            // A full refresh clears the old highlight and draws the new one.
            adapter.notifyDataSetChanged();
        });
        list.setAdapter(adapter);
        // Starts on WeChat and highlights its row.
        pickPayWay(false);
    }

    public void setDialogGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Shows the dialog and loads the balance and the packages.
     */
    public void showDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // An empty or null balance shows "0".
        String coin = GiftManager.getInstance().getCoin();
        tvCoin.setText(TextUtils.isEmpty(coin) ? "0" : coin);
        show();
        // Sent after show(), so the grid stays empty until the reply; each showDialog asks again.
        ApiFactory.getInstance().getPayComboList(new BaseListObserver<PayComboResponse>() {
            @Override
            protected void success(List<PayComboResponse> results) {
                // An empty or null result leaves the previous list and pick unchanged.
                if (results != null && !results.isEmpty()) {
                    // Set before setList so the first binding already highlights the first
                    // package.
                    picked = results.get(0);
                    adapter.setList(results);
                }
            }
        });
    }

    private void pickPayWay(boolean alipay) {
        this.alipay = alipay;
        tvAlipay.setBackgroundColor(alipay ? COLOR_PICKED : Color.TRANSPARENT);
        tvWechat.setBackgroundColor(alipay ? Color.TRANSPARENT : COLOR_PICKED);
    }

    private void pay() {
        // Shows a toast and sends nothing while no package is picked.
        if (picked == null) {
            ToastUtils.show("请选择充值金额");
            return;
        }
        // A refused order shows the server's message through the observer's error handling.
        if (alipay) {
            ApiFactory.getInstance().getAliPayOrder(picked.getId(), "", new BaseEntityObserver<AliPayOrderResponse>() {
                @Override
                protected void success(AliPayOrderResponse order) {
                    onOrder();
                }
            });
        } else {
            ApiFactory.getInstance().getWXPayOrder(picked.getId(), "", new BaseEntityObserver<WXPayOrderResponse>() {
                @Override
                protected void success(WXPayOrderResponse order) {
                    onOrder();
                }
            });
        }
    }

    /**
     * The order exists but nothing here can pay it.
     */
    private void onOrder() {
        // Shows a toast saying the payment is not finished.
        ToastUtils.show("支付未完成");
    }
}
