/*
 * Lets the user pick a recharge option and a payment method, then request an order. init wires the
 * views, marks WeChat as the method and loads the options; onResume reads the balance each time
 * the screen is shown. The chosen option is kept as an index, picked, which the adapter reads
 * while binding to colour the chosen row, so each change to it is followed by
 * notifyDataSetChanged. After an order request succeeds or fails, the balance is read again.
 */
package com.live.cc.mine.views.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.AliPayOrderResponse;
import com.live.cc.net.response.PayConfigResponse;
import com.live.cc.net.response.WXPayOrderResponse;
import com.live.cc.net.response.WalletResponse;

import java.util.ArrayList;

import unnamed.ActivityPresenter;
import unnamed.PayType;
import unnamed.PayView;
import unnamed.ToastUtils;

/**
 * Recharge: the coin balance, the server's recharge options and WeChat Pay or Alipay. Paying
 * asks the server for an order of the picked option; no payment app runs here, so the order
 * stays unpaid and the balance is read again afterwards.
 */
public class PayActivity extends BaseActivity implements PayView {

    private static final int SELECTED = 0xFFFF5A84;
    private static final int NORMAL = 0xFF999999;

    private TextView coinView;
    private TextView wechatView;
    private TextView aliView;
    private PayItemAdapter adapter;
    /**
     * Starts as WeChat; selectPayType keeps this field and the two method labels' colours in step.
     */
    private PayType payType = PayType.PAY_TYPE_WECHAT;
    /**
     * Index into the adapter's data of the chosen option; -1 means none, as before the options
     * load or when the list is empty.
     */
    private int picked = -1;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_pay;
    }

    @Override
    public Object initPresenter() {
        // BaseActivity is used raw here, so the presenter is returned as Object.
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        coinView = findViewById(R.id.tv_coin_pay);
        wechatView = findViewById(R.id.tv_wechat_pay);
        aliView = findViewById(R.id.tv_ali_pay);
        RecyclerView recyclerView = findViewById(R.id.rv_pay);
        adapter = new PayItemAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            // Stores the tapped position and rebinds all rows, so the old choice loses its
            // highlight and the new one gains it.
            picked = position;
            adapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        wechatView.setOnClickListener(v -> selectPayType(PayType.PAY_TYPE_WECHAT));
        aliView.setOnClickListener(v -> selectPayType(PayType.PAY_TYPE_ALI));
        findViewById(R.id.btn_pay).setOnClickListener(v -> pay());
        selectPayType(PayType.PAY_TYPE_WECHAT);
        loadPayConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the balance is fresh when the user comes back from another
        // screen.
        loadWallet();
    }

    private void selectPayType(PayType type) {
        payType = type;
        wechatView.setTextColor(type == PayType.PAY_TYPE_WECHAT ? SELECTED : NORMAL);
        aliView.setTextColor(type == PayType.PAY_TYPE_ALI ? SELECTED : NORMAL);
    }

    private void loadWallet() {
        ApiFactory.getInstance().getWallet(new BaseEntityObserver<WalletResponse>() {
            @Override
            protected void success(WalletResponse response) {
                if (response != null) {
                    // A missing or empty coin value is shown as 0; a null response leaves the old
                    // text in place.
                    coinView.setText("金币: " + (TextUtils.isEmpty(response.getCoin()) ? "0" : response.getCoin()));
                }
            }
        });
    }

    private void loadPayConfig() {
        ApiFactory.getInstance().getPayConfig(new BaseEntityObserver<PayConfigResponse>() {
            @Override
            protected void success(PayConfigResponse response) {
                adapter.setList(response == null || response.getList() == null ? new ArrayList<>() : response.getList());
                // Preselects the first option when the server sent any, so pay works without a
                // tap; with an empty list, pay shows a toast instead.
                picked = adapter.getData().isEmpty() ? -1 : 0;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void pay() {
        // The range check rejects -1 and any index beyond the current list.
        if (picked < 0 || picked >= adapter.getData().size()) {
            ToastUtils.show("请选择充值金额");
            return;
        }
        // The order is requested by the option's id; the method only decides which endpoint is
        // called, Alipay or otherwise WeChat.
        String id = adapter.getData().get(picked).getId();
        if (payType == PayType.PAY_TYPE_ALI) {
            ApiFactory.getInstance().getAliPayOrder(id, "", new BaseEntityObserver<AliPayOrderResponse>() {
                @Override
                protected void success(AliPayOrderResponse response) {
                    onOrderUnpaid();
                }

                @Override
                protected void error() {
                    // On a failed order request only the balance is refreshed; no toast is shown
                    // here.
                    loadWallet();
                }
            });
        } else {
            ApiFactory.getInstance().getWXPayOrder(id, "", new BaseEntityObserver<WXPayOrderResponse>() {
                @Override
                protected void success(WXPayOrderResponse response) {
                    onOrderUnpaid();
                }

                @Override
                protected void error() {
                    loadWallet();
                }
            });
        }
    }

    /**
     * The order exists but nothing here can pay it.
     */
    private void onOrderUnpaid() {
        ToastUtils.show("支付未完成");
        loadWallet();
    }

    /**
     * Inner rather than static so convert can read picked from the activity.
     */
    private class PayItemAdapter extends BaseQuickAdapter<PayConfigResponse.PayItem, BaseViewHolder> {

        PayItemAdapter() {
            super(android.R.layout.simple_list_item_2);
        }

        @Override
        protected void convert(BaseViewHolder holder, PayConfigResponse.PayItem item) {
            // getItemPosition gives the item's index in the data, which is compared with picked;
            // the chosen row's title takes the accent colour and the others dark grey.
            boolean isPicked = getItemPosition(item) == picked;
            holder.setText(android.R.id.text1, item.getCoin() + " 金币");
            holder.setText(android.R.id.text2, "¥" + item.getMoney());
            holder.setTextColor(android.R.id.text1, isPicked ? SELECTED : 0xFF333333);
        }
    }
}
