/*
 * page holds the last page that loaded. A pull loads page 1 and replaces the list, while a
 * load-more asks for page + 1 and appends. Each success updates page, closes the refresh or
 * load-more state, and shows the empty text when the adapter holds nothing. An error closes both
 * states as failed.
 */
package com.live.cc.mine.views.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.BagResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.BagListAdapter;

/**
 * My bag: the gifts the user holds, four to a row, paged by pull-to-refresh and load-more.
 */
public class BagActivity extends BaseActivity<ActivityPresenter> {

    private SmartRefreshLayout refreshLayout;
    private TextView emptyView;
    private BagListAdapter adapter;
    /**
     * Changes only after a page succeeds, so a failed load-more asks for the same next page again.
     */
    private int page = 1;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_bag;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.tv_empty_bag);
        refreshLayout = findViewById(R.id.srl_bag);
        RecyclerView recyclerView = findViewById(R.id.rv_bag);
        adapter = new BagListAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        load(1);
    }

    private void load(final int pageIndex) {
        ApiFactory.getInstance().getBagList(pageIndex, new BaseEntityListObserver<BagResponse>() {
            @Override
            protected void success(List<BagResponse> results, boolean hasMore) {
                // A null result list is handled as an empty page.
                List<BagResponse> items = results == null ? new ArrayList<>() : results;
                page = pageIndex;
                if (pageIndex == 1) {
                    adapter.setList(items);
                    refreshLayout.finishRefresh(true);
                } else {
                    adapter.addData(items);
                }
                // This runs after a page-1 refresh too, so a refresh that returns the last page
                // also marks load-more as having no more data.
                if (hasMore) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Checks the adapter's whole list, not just this page: an empty page 3 after full
                // pages 1 and 2 keeps the empty text hidden.
                emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void error() {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
