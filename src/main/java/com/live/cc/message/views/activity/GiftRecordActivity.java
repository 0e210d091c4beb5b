package com.live.cc.message.views.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.response.MessageGiftResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftRecordAdapter;
import unnamed.GiftRecordPresenter;

/**
 * The gifts the user received, opened from the gift row of the message list. Pull to refresh
 * reloads the first page, and scrolling to the end loads the next.
 */
public class GiftRecordActivity extends BaseActivity<GiftRecordPresenter> implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private GiftRecordAdapter adapter;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_gift_record;
    }

    @Override
    public GiftRecordPresenter initPresenter() {
        return new GiftRecordPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        refreshLayout = findViewById(R.id.srl_gift_record);
        RecyclerView recyclerView = findViewById(R.id.rv_gift_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GiftRecordAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Goes through onRefresh, so the first page loads as a refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    /**
     * The first page; null means it failed and the rows shown stay.
     */
    public void showGifts(List<MessageGiftResponse> gifts) {
        if (gifts == null) {
            refreshLayout.finishRefresh(false);
            return;
        }
        refreshLayout.finishRefresh(true);
        adapter.setNewInstance(gifts);
    }

    /**
     * A later page; null means it failed.
     */
    public void appendGifts(List<MessageGiftResponse> gifts, boolean hasMoreData) {
        if (gifts == null) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        adapter.addData(gifts);
        if (hasMoreData) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
