/*
 * Shows the user's call records in a pull-to-refresh list and lets them delete one record, delete
 * all records, or start a video call from a row. init wires the views, adapter and listeners and
 * starts the first fetch. Every later change to the list goes through reloadRecords, which
 * refetches from ApiFactory and replaces the adapter's data. Both delete paths ask for
 * confirmation in a ConfirmDialog and send no request unless it is confirmed. A successful delete
 * reloads the list rather than removing the row locally.
 */
package com.live.cc.single.views;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.net.ApiFactory;
import com.live.cc.single.entity.PhoneRecordBean;
import com.live.cc.single.entity.SingleConnect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ConfirmDialog;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PhoneRecordAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ViewContract;

/**
 * Registers itself as both refresh listeners, so the refresh callbacks below are methods of the
 * activity.
 */
public class PhoneRecordActivity extends BaseActivity implements ViewContract, OnRefreshListener, OnLoadMoreListener {

    /**
     * Looked up in init; null until then.
     */
    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    /**
     * Holds the displayed records; every fetch replaces its whole data set.
     */
    private PhoneRecordAdapter adapter;

    /**
     * Its right-side click starts the delete-all flow.
     */
    private DefaultTitleLayout titleLayout;

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_phone_record;
    }

    @Override
    public void init() {
        super.init();
        recyclerView = findViewById(R.id.phone_record_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        titleLayout = findViewById(R.id.content);
        // The back view is found by an id from the picture library's R class, so the layout must
        // contain a view with that id.
        findViewById(com.luck.picture.lib.R.id.back).setOnClickListener(this::onBackClicked);
        // Starts empty so the list can render before the first fetch returns.
        adapter = new PhoneRecordAdapter(new ArrayList());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first fetch does not call finishRefresh, because no pull-to-refresh gesture has
        // started yet.
        ApiFactory.getInstance().getPhoneRecordList(new BaseEntityListObserver<PhoneRecordBean>() {
            @Override
            public void success(List<PhoneRecordBean> PhoneRecordBean, boolean isCache) {
                // The list is swapped in whole; an empty result clears the displayed rows.
                adapter.setNewInstance(PhoneRecordBean);
            }
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        // Load more is switched off, so only pull-to-refresh reloads data and onLoadMore stays a
        // no-op.
        refreshLayout.setEnableLoadMore(false);

        adapter.setOnRecordActionListener(new PhoneRecordAdapter.OnRecordActionListener() {
            @Override
            public void onDeleteClick(int position) {
                // Nothing is deleted until the user confirms in this dialog.
                ConfirmDialog dialog = new ConfirmDialog(PhoneRecordActivity.this);
                dialog.setMessage("确定删除记录？");
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // The item is read when the user confirms, using the position captured at
                        // click time, and its id is sent to the server.
                        ApiFactory.getInstance().deleteCall(adapter.getItem(position).getId(), new BaseObserver() {
                            @Override
                            public void success() {
                                // Refetches the full list so the adapter matches the server after
                                // the delete.
                                reloadRecords();
                            }
                        });
                    }
                });
                dialog.show();
            }

            @Override
            public void onVideoClick(String userId) {
                // Requests a video call to the given user; the result is cast to SingleConnect
                // before it is handed to onConnect.
                ApiFactory.getInstance().videoToUser("video", userId, new BaseEntityObserver() {
                    protected void onConnect(SingleConnect result) {
                    }

                    @Override
                    public void success(Object o) {
                        onConnect((SingleConnect) o);
                    }
                });
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });

        titleLayout.addRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(PhoneRecordActivity.this);
                dialog.setMessage("确定删除全部记录？");
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // Passes an empty id to deleteCall after the user confirms, then reloads
                        // the list on success.
                        ApiFactory.getInstance().deleteCall("", new BaseObserver() {
                            @Override
                            public void success() {
                                reloadRecords();
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    /**
     * Shared by pull-to-refresh and both delete flows, so each of them ends with a full refetch
     * from the server.
     */
    public void reloadRecords() {
        ApiFactory.getInstance().getPhoneRecordList(new BaseEntityListObserver<PhoneRecordBean>() {
            @Override
            public void success(List<PhoneRecordBean> PhoneRecordBean, boolean isCache) {
                adapter.setNewInstance(PhoneRecordBean);
                // Stops the pull-to-refresh indicator once the new data is in place.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadRecords();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
