/*
 * Shows a paged list of blocked users and lets one be removed. init points the refresh layout's
 * two listeners at this activity and loads page 1. onRefresh reloads page 1, and onLoadMore asks
 * for page + 1; both go through load, whose callback either replaces or appends the rows and
 * closes the matching spinner. Removal goes through a confirm dialog, then the server call, then
 * the adapter, and showEmpty checks the empty view again after each change.
 */
package com.live.cc.mine.views.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.BlackResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.BlackListAdapter;
import unnamed.ConfirmDialog;
import unnamed.ToastUtils;

/**
 * The users the signed-in user has blocked, paged with pull-to-refresh and load-more. Tapping a
 * row asks, then takes that user off the list on the server and here.
 */
public class BlackListActivity extends BaseActivity<ActivityPresenter> implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private TextView emptyView;
    private BlackListAdapter adapter;
    /**
     * The last page that loaded successfully; it starts at 1 and only load's success callback
     * changes it.
     */
    private int page = 1;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_black_list;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        refreshLayout = findViewById(R.id.srl_black_list);
        emptyView = findViewById(R.id.tv_empty_black_list);
        RecyclerView recyclerView = findViewById(R.id.rv_black_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackListAdapter(new ArrayList<>());
        // The item is read from the adapter at the tapped position, so it is the row on screen;
        // confirmRemove ignores a null item.
        adapter.setOnItemClickListener((a, view, position) -> confirmRemove(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        load(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after pages 1 and 2 have loaded, page is 2 and this asks for 3; if page 3
        // fails, page stays 2, so the next pull asks for 3 again.
        load(page + 1);
    }

    private void load(final int pageIndex) {
        ApiFactory.getInstance().getBlackList(pageIndex, new BaseEntityListObserver<BlackResponse>() {
            @Override
            protected void success(List<BlackResponse> results, boolean hasMore) {
                // Set only here, so page never points past data that actually arrived.
                page = pageIndex;
                // A null result counts as an empty page, so setList and addData never get null.
                List<BlackResponse> rows = results == null ? new ArrayList<>() : results;
                // Page 1 replaces the whole list, on the first load and on pull-to-refresh; later
                // pages append and use hasMore to stop further load-more.
                if (pageIndex == 1) {
                    adapter.setList(rows);
                    refreshLayout.finishRefresh(true);
                } else {
                    adapter.addData(rows);
                    if (hasMore) {
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                showEmpty();
            }

            @Override
            protected void error() {
                // On failure only the spinner for this request's kind is closed, with false; the
                // rows and page stay as they were.
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void confirmRemove(final BlackResponse user) {
        if (user == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        // Uses "TA" when the nickname is null.
        dialog.setMessage("确定将" + (user.getUser_nickname() == null ? "TA" : user.getUser_nickname()) + "移出黑名单?");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                remove(user);
            }
        });
        dialog.show();
    }

    private void remove(final BlackResponse user) {
        ApiFactory.getInstance().removeFromBlackList(user.getUser_id(), new BaseObserver() {
            @Override
            protected void success() {
                ToastUtils.show("已移出黑名单");
                // The row leaves the list only after the server reports success.
                adapter.remove(user);
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        // Based on the adapter's data, so it covers the first load, an empty later page and the
        // last removal alike.
        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
