/*
 * Bottom popup that lists paged winning records for one record type and fills in missing gift
 * images from the local gift database. Views are bound in onCreate, which then sets up the list
 * and starts an automatic refresh. The refresh and load-more callbacks set the shared page counter
 * and call loadRecords, which passes each answer to showRecords along with the page it asked for.
 * showRecords reads the counter again on arrival, so it can drop answers from a paging run that a
 * refresh has since restarted.
 */
package com.live.cc.smashEgg.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.home.entity.SystemGiftListBean;
import com.live.cc.manager.download.database.GiftInfoDbHelper;
import com.live.cc.net.ApiFactory;
import com.live.cc.smashEgg.entity.GiftRecordBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.WinRecordAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WinningRecordPupop extends BottomPopupView implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private WinRecordAdapter adapter;

    /**
     * Last page requested: 1 after a refresh, and one higher after each load-more.
     */
    private int page;
    /**
     * Record type sent with every request; it is fixed for the popup's lifetime.
     */
    private final int type;

    @BindView(R.id.ic_win_bg)
    ImageView icWinBg;

    public WinningRecordPupop(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.winning_record_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views are bound here, before initView touches them; calling initView first would hit
        // null fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WinRecordAdapter(new ArrayList<GiftRecordBean>());
        recordList.setAdapter(adapter);
        refresh.setOnRefreshListener((OnRefreshListener) this);
        refresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        // autoRefresh fires onRefresh, so the first page loads as soon as the popup is created.
        refresh.autoRefresh();
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadRecords(page);
        // The refresh indicator is closed right after the request is sent, not when its answer
        // arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadRecords(page);
    }

    private void loadRecords(int page) {
        // The callback captures the page parameter, not the field, so showRecords learns which
        // page this answer belongs to even if paging has moved on.
        ApiFactory.getInstance().eggRecord(page, type, new BaseEntityListObserver<GiftRecordBean>() {

            @Override
            public void success(List<GiftRecordBean> entity, boolean isCache) {
                if (entity != null && entity.size() > 0) {
                    for (GiftRecordBean bean : entity) {
                        List<GiftRecordBean.GiftBean> gifts = bean.getGift();
                        if (gifts != null && gifts.size() > 0) {
                            for (int i = 0; i < gifts.size(); i++) {
                                // A gift with no logo gets one from the local gift table, looked
                                // up by its id as a string; when no row matches, the logo stays
                                // empty.
                                if (TextUtils.isEmpty(gifts.get(i).getGift_logo())
                                        || gifts.get(i).getGift_logo() == null) {
                                    SystemGiftListBean.ListBean giftInfo = GiftInfoDbHelper.getInstance().getInfo(String.valueOf(gifts.get(i).getGift_id()));
                                    if (giftInfo != null) {
                                        gifts.get(i).setGift_logo(giftInfo.getLogo());
                                    }
                                }
                            }
                        }
                    }
                }
                showRecords(entity, page);
            }

            @Override
            protected void completed() {
                // Load-more ends only with its answer, so a second one cannot overtake it.
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * Example: a load-more asks for page 3, then a refresh sets the counter to 1; when page 3
     * arrives, 3 is greater than 1, so it is dropped.
     */
    private void showRecords(List<GiftRecordBean> data, int requestedPage) {
        if (adapter != null) {
            // Page 1 replaces the whole list; any later page appends to it, unless a
            // refresh has since restarted paging below it.
            if (requestedPage == 1) {
                adapter.setNewInstance(data);
            } else if (requestedPage <= page) {
                adapter.addData(data);
            }
        }
    }
}
