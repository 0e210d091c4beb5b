/*
 * Lists wallet movements for one type at a time, with pull-to-refresh and load-more. selectType is
 * the single path for a tab change: it recolours the three tabs, clears the list and loads page 1.
 * load remembers the type it asked for and drops any answer that arrives after the tab changed, so
 * pages of two types never mix. page records the last page that loaded, and load-more asks for the
 * one after it. After every successful answer, the empty view follows the adapter's data.
 */
package com.live.cc.mine.views.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.mine.entity.EWalletDetailType;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.WalletDetailResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;

/**
 * Wallet movements by EWalletDetailType: coins, diamonds or bag gifts, one tab each, paged.
 * The "ITEM_CHECK" extra picks the first tab: 11111 coins, 11112 diamonds.
 */
public class WalletDetailActivity extends BaseActivity<ActivityPresenter> {

    /**
     * ITEM_CHECK value that opens the coin tab; it is also the default when the extra is missing.
     */
    public static final int ITEM_COIN = 11111;
    /**
     * ITEM_CHECK value that opens the diamond tab; no extra value opens the bag tab.
     */
    public static final int ITEM_DIAMOND = 11112;

    /**
     * Opaque ARGB text colour for the selected tab; NORMAL colours the other two.
     */
    private static final int SELECTED = 0xFFFF5A84;
    private static final int NORMAL = 0xFF999999;

    private TextView coinTab;
    private TextView dotTab;
    private TextView bagTab;
    private TextView emptyView;
    private SmartRefreshLayout refreshLayout;
    private DetailAdapter adapter;
    /**
     * The tab being shown; load reads it when a request starts and again when the answer arrives.
     */
    private EWalletDetailType type;
    /**
     * Last page that loaded for the current type; it changes only when a successful answer
     * arrives.
     */
    private int page = 1;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        coinTab = findViewById(R.id.tv_coin_tab_wallet_detail);
        dotTab = findViewById(R.id.tv_dot_tab_wallet_detail);
        bagTab = findViewById(R.id.tv_bag_tab_wallet_detail);
        emptyView = findViewById(R.id.tv_empty_wallet_detail);
        refreshLayout = findViewById(R.id.srl_wallet_detail);
        RecyclerView recyclerView = findViewById(R.id.rv_wallet_detail);
        adapter = new DetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        coinTab.setOnClickListener(v -> selectType(EWalletDetailType.WALLET_DETAIL_COIN_TYPE));
        dotTab.setOnClickListener(v -> selectType(EWalletDetailType.WALLET_DETAIL_DIAMOND_TYPE));
        bagTab.setOnClickListener(v -> selectType(EWalletDetailType.WALLET_DETAIL_BAG_TYP));
        // Refresh reloads from page 1; load-more asks for the page after the last one that loaded.
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        int itemCheck = getIntent().getIntExtra("ITEM_CHECK", ITEM_COIN);
        // Any value other than ITEM_DIAMOND opens the coin tab.
        selectType(itemCheck == ITEM_DIAMOND ? EWalletDetailType.WALLET_DETAIL_DIAMOND_TYPE
                : EWalletDetailType.WALLET_DETAIL_COIN_TYPE);
    }

    private void selectType(EWalletDetailType detailType) {
        type = detailType;
        coinTab.setTextColor(detailType == EWalletDetailType.WALLET_DETAIL_COIN_TYPE ? SELECTED : NORMAL);
        dotTab.setTextColor(detailType == EWalletDetailType.WALLET_DETAIL_DIAMOND_TYPE ? SELECTED : NORMAL);
        bagTab.setTextColor(detailType == EWalletDetailType.WALLET_DETAIL_BAG_TYP ? SELECTED : NORMAL);
        // The old type's rows are cleared at once, so they do not show while page 1 of the new
        // type loads.
        adapter.setList(new ArrayList<>());
        load(1);
    }

    private void load(final int pageIndex) {
        final EWalletDetailType requested = type;
        ApiFactory.getInstance().getWalletDetail(requested, pageIndex, new BaseEntityListObserver<WalletDetailResponse>() {
            @Override
            protected void success(List<WalletDetailResponse> results, boolean hasMore) {
                // An answer for a tab that is no longer shown is dropped.
                if (requested != type) {
                    return;
                }
                List<WalletDetailResponse> items = results == null ? new ArrayList<>() : results;
                // page moves only on success, so after a failed load-more the same page is asked
                // for again.
                page = pageIndex;
                // Page 1 replaces the list and ends the refresh; later pages are appended.
                if (pageIndex == 1) {
                    adapter.setList(items);
                    refreshLayout.finishRefresh(true);
                } else {
                    adapter.addData(items);
                }
                // hasMore decides whether load-more stays on or shows the no-more-data footer.
                if (hasMore) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void error() {
                // Both are ended because the failed request may have come from either gesture.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * One movement: what it was on the first line, the amount and the time on the second.
     */
    private static class DetailAdapter extends BaseQuickAdapter<WalletDetailResponse, BaseViewHolder> {

        DetailAdapter() {
            // Uses the platform's two-line list item, so text1 and text2 are the only views to
            // fill.
            super(android.R.layout.simple_list_item_2);
        }

        @Override
        protected void convert(BaseViewHolder holder, WalletDetailResponse item) {
            holder.setText(android.R.id.text1, item.getContent());
            // The amount and the time are joined with two spaces.
            holder.setText(android.R.id.text2, item.getNum() + "  " + item.getCreate_time());
        }
    }
}
