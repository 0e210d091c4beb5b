/*
 * Sells one of three welfare tiers. getWelFareIndexList fills tiers and the three product lists.
 * showTier records the pick in tier, checks its radio button, shows only its list and sets the
 * price. SpecialOfferSureBtn and showDetail read tier and payWay at click time. Until the package
 * list arrives, tiers is empty, so the price is blank, buying only shows a toast and the detail
 * screen does not open.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.home.adapter.SpecialOffer19Adapter;
import com.live.cc.home.adapter.SpecialOffer99Adapter;
import com.live.cc.home.adapter.SpecialOfferAdapter;
import com.live.cc.home.contract.activity.SpecialOfferContract;
import com.live.cc.home.entity.WelFareBuyAliBean;
import com.live.cc.home.entity.WelFareBuyBean;
import com.live.cc.home.entity.WelFareIndexBean;
import com.live.cc.home.entity.WelFareRecordsBean;
import com.live.cc.home.presenter.activity.SpecialOfferPresenter;
import com.live.cc.home.views.ui.AutoTextView;
import com.live.cc.net.response.PayConfigResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

/**
 * The welfare offers: three tiers (9, 19 and 99 yuan, the server's first three packages), the
 * products of the picked tier, a pay way and the buy button, with recent purchases scrolling at
 * the top. Buying asks the server for an order of the tier; the order would then go to the payment
 * app, and the room closes this screen when the server reports the payment (NF.rechargewelfare).
 * No payment app is on the device, so an order ends unpaid.
 */
public class SpecialOfferActivity extends BaseActivity<SpecialOfferPresenter> implements SpecialOfferContract.View {

    /**
     * The pay way strings are sent as they are with the order request.
     */
    public static final String PAY_WECHAT = "wechat";
    public static final String PAY_ALIPAY = "alipay";

    RadioButton rb_normal_9_special;
    RadioButton rb_normal_19_special;
    RadioButton rb_normal_99_special;
    RecyclerView recycle_special_offer_9;
    RecyclerView recycle_special_offer_19;
    RecyclerView recycle_special_offer_99;
    TextView bottom_special_offer_txt;
    RadioButton special_offer_ali_pay;
    RadioButton special_offer_wechat_pay;
    RelativeLayout specialoffer_top_bg_layout;
    RelativeLayout specialoffer_screen_txtlayout;
    AutoTextView mAutoTextView;
    LinearLayout content_layout;

    /**
     * There is one adapter per tier, and each keeps its own copy of that tier's products.
     */
    private final SpecialOfferAdapter adapter9 = new SpecialOfferAdapter();
    private final SpecialOffer19Adapter adapter19 = new SpecialOffer19Adapter();
    private final SpecialOffer99Adapter adapter99 = new SpecialOffer99Adapter();

    /** The server's packages; index 0, 1 and 2 are the 9, 19 and 99 tiers. */
    private List<WelFareIndexBean.ListBean> tiers = new ArrayList<>();
    /**
     * The tier index, 0 to 2, kept across package reloads.
     */
    private int tier;
    /**
     * Starts as WeChat, matching the pay button init checks.
     */
    private String payWay = PAY_WECHAT;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_special_offer;
    }

    @Override
    public SpecialOfferPresenter initPresenter() {
        return new SpecialOfferPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        setUpList(recycle_special_offer_9, adapter9);
        setUpList(recycle_special_offer_19, adapter19);
        setUpList(recycle_special_offer_99, adapter99);
        // Runs before any data, so the price is empty until getWelFareIndexList calls showTier
        // again.
        showTier(0);
        special_offer_wechat_pay.setChecked(true);
        // onDestroy stops the scrolling.
        mAutoTextView.startAutoScroll();
    }

    private void setUpList(RecyclerView list, BaseQuickAdapter<WelFareIndexBean.ListBean.ProductBean, ?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(this));
        // Any product tap opens the detail of the whole picked tier, whatever the row.
        adapter.setOnItemClickListener((a, view, position) -> showDetail());
        list.setAdapter(adapter);
    }

    void onClick9() {
        showTier(0);
    }

    void onclick19() {
        showTier(1);
    }

    void onclick99() {
        showTier(2);
    }

    void SpecialOfferAliay() {
        payWay = PAY_ALIPAY;
    }

    void SpecialOfferWechatPay() {
        payWay = PAY_WECHAT;
    }

    void onBannerBtn() {
        showDetail();
    }

    void SpecialBack() {
        finish();
    }

    /**
     * Orders the picked tier with the picked pay way.
     */
    void SpecialOfferSureBtn() {
        // The server may send fewer than three packages. For example, with two packages and tier 2
        // picked, this is null and only the toast shows.
        WelFareIndexBean.ListBean picked = tier < tiers.size() ? tiers.get(tier) : null;
        if (picked == null) {
            ToastUtils.show("暂无可购买的套餐");
            return;
        }
        // Alipay uses its own request and response type. Every other value takes the WeChat
        // request.
        if (PAY_ALIPAY.equals(payWay)) {
            presenter.getWelFareAliBuy(picked.getId(), payWay);
        } else {
            presenter.getWelFareBuy(picked.getId(), payWay);
        }
    }

    private void showTier(int index) {
        tier = index;
        // The three index checks keep exactly one button checked and one list visible for 0, 1 or
        // 2.
        rb_normal_9_special.setChecked(index == 0);
        rb_normal_19_special.setChecked(index == 1);
        rb_normal_99_special.setChecked(index == 2);
        recycle_special_offer_9.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        recycle_special_offer_19.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        recycle_special_offer_99.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        WelFareIndexBean.ListBean picked = index < tiers.size() ? tiers.get(index) : null;
        // For example, money 19 shows "¥19". A missing tier shows an empty price.
        bottom_special_offer_txt.setText(picked == null ? "" : "¥" + picked.getMoney());
    }

    /**
     * The picked tier's products on the detail screen.
     */
    private void showDetail() {
        WelFareIndexBean.ListBean picked = tier < tiers.size() ? tiers.get(tier) : null;
        if (picked == null || picked.getProduct() == null) {
            return;
        }
        Intent intent = new Intent(this, SpecialOfferDetailActivity.class);
        // Copied into an ArrayList so the product list can go into the intent as one extra.
        intent.putExtra("offerAdapterData", new ArrayList<>(picked.getProduct()));
        startActivity(intent);
    }

    private static List<WelFareIndexBean.ListBean.ProductBean> products(List<WelFareIndexBean.ListBean> list, int index) {
        // A missing tier or a null product list gives an empty list, so the adapter is cleared and
        // not left with old rows.
        if (index >= list.size() || list.get(index).getProduct() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.get(index).getProduct());
    }

    @Override
    public void getWelFareIndexList(WelFareIndexBean mWelFareIndexBean) {
        tiers = mWelFareIndexBean == null || mWelFareIndexBean.getList() == null
                ? new ArrayList<>() : mWelFareIndexBean.getList();
        adapter9.setList(products(tiers, 0));
        adapter19.setList(products(tiers, 1));
        adapter99.setList(products(tiers, 2));
        // The tier the user picked is kept, only its price and check are refreshed.
        showTier(tier);
    }

    @Override
    public void getWelFareBuy(WelFareBuyBean mWelFareBuyBean) {
        onOrder();
    }

    @Override
    public void getWelFareAliBuy(WelFareBuyAliBean mWelFareBuyBean) {
        onOrder();
    }

    /**
     * The order exists but nothing here can pay it.
     */
    private void onOrder() {
        ToastUtils.show("支付未完成");
    }

    @Override
    public void getWelFareRecordsList(WelFareRecordsBean mWelFareRecordsBean) {
        List<String> lines = new ArrayList<>();
        if (mWelFareRecordsBean != null && mWelFareRecordsBean.getList() != null) {
            for (WelFareRecordsBean.ListBean record : mWelFareRecordsBean.getList()) {
                // For example, a record with money 9 becomes the nickname followed by "
                // 购买了9元特惠礼包".
                lines.add(record.getUser_nickname() + " 购买了" + record.getMoney() + "元特惠礼包");
            }
        }
        // With no records the scroller gets an empty list.
        mAutoTextView.setTextList(lines);
    }

    /**
     * The screen offers only its own pay ways, so the general recharge config is not shown.
     */
    @Override
    public void getPayConfigSuccess(PayConfigResponse mPayConfigResponse) {
    }

    @Override
    public void onDestroy() {
        // Checked for null, since the view may not be set when destruction happens early.
        if (mAutoTextView != null) {
            mAutoTextView.stopAutoScroll();
        }
        super.onDestroy();
    }
}
