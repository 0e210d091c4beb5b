/*
 * Shows a paged invite-detail list inside a pull-to-refresh layout. init registers the activity as
 * both refresh and load-more listener, then calls autoRefresh, which runs onRefresh and so the
 * presenter's refresh. onRefresh and onLoadMore only forward to the presenter. onDataLoaded
 * replaces the rows and onMoreDataLoaded appends them; both treat a null list as a failed load and
 * end the indicator with false.
 */
package com.live.cc.mine.views.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.net.response.InviteDetailResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.InviteDetailAdapter;
import unnamed.InviteDetailView;
import unnamed.InviteDetailPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class InviteDetailActivity extends BaseActivity implements InviteDetailView, OnRefreshListener, OnLoadMoreListener {

    private InviteDetailAdapter adapter;
    /**
     * Initial empty list given to the adapter; the items parameters of the load callbacks shadow
     * this field.
     */
    List<InviteDetailResponse> items = new ArrayList<>();

    @BindView(R.id.srl_invite_detail)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_invite_detail)
    RecyclerView recyclerView;

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    public InviteDetailPresenter createPresenter() {
        return new InviteDetailPresenter(this);
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_invite_detail;
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    public void init() {
        super.init();
        // This activity implements both listener interfaces and registers itself for both
        // phases.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        adapter = new InviteDetailAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // autoRefresh starts the first load through onRefresh, so init needs no separate presenter
        // call.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((InviteDetailPresenter) presenter).refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((InviteDetailPresenter) presenter).loadMore();
    }

    public void onDataLoaded(List<InviteDetailResponse> items) {
        // A null list marks the refresh as failed and leaves the current rows untouched.
        if (items == null) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishRefresh(true);
            // replaceData swaps the whole list, so a refresh does not stack on earlier pages.
            adapter.replaceData(items);
        }
    }

    public void onMoreDataLoaded(List<InviteDetailResponse> items, boolean isEnd) {
        // A null list marks the load-more as failed and keeps the rows already shown.
        if (items == null) {
            refreshLayout.finishLoadMore(false);
        } else {
            if (isEnd) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // New rows are appended whichever way the load-more indicator was finished.
            adapter.addData(items);
        }
    }
}
