/*
 * Lists a room's gift flow with pull-to-refresh and paging, and shows a weekly coin total. init
 * reads the room id and date range from the intent, gives them to the presenter, sets up the title
 * bar and the list, then starts a refresh. The refresh layout's callbacks go to presenter.refresh
 * and presenter.loadMore. The presenter reports back through finishRefresh and finishLoadMore,
 * which replace or append adapter rows and end the spinner.
 */
package com.live.cc.home.views.activity;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.adapter.RoomGiftDetaiAdapter;
import com.live.cc.home.contract.activity.RoomGiftDetailsContract;
import com.live.cc.home.entity.GiftFlowBean;
import com.live.cc.home.presenter.activity.RoomGiftDetailsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RoomGiftDetailsActivity extends BaseActivity<RoomGiftDetailsPresenter> implements RoomGiftDetailsContract.View, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.default_title)
    DefaultTitleLayout defaultTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_week_coin)
    TextView tvWeek_coin;
    private RoomGiftDetaiAdapter detaiAdapter;
    private String roomId;
    private String start_time;
    private String end_time;
    private int week_coin;


    @Override
    public RoomGiftDetailsPresenter initPresenter() {
        return new RoomGiftDetailsPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        week_coin = getIntent().getIntExtra("room_week_coin", 0);
        roomId = getIntent().getStringExtra("room_detail_id");
        start_time = getIntent().getStringExtra("start_data");
        end_time=getIntent().getStringExtra("end_data");
        // The room, action list and date range are handed over only here, because the later
        // refresh and loadMore calls take no arguments.
        presenter.roomGiftDetails(roomId,getActions(), start_time,end_time);
        detaiAdapter = new RoomGiftDetaiAdapter();
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);

        defaultTitle.setTitle(getString(R.string.room_gift_flow_title));
        defaultTitle.setTitleTextColor(getColor(R.color.color_fffffff));
        defaultTitle.setTitleTextSize(2,16);
        defaultTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        defaultTitle.setLeftImg(R.drawable.ic_back_white);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(detaiAdapter);
        // Shows the refresh spinner and fires onRefresh, so the first load goes through the same
        // path as a user's pull.
        refresh.autoRefresh();

    }
    /**
     * Builds the fixed string "detail,today,yesterday,week,prev_week", which contains no
     * surrounding whitespace for trim to remove.
     */
    private String getActions() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("detail");
        buffer.append(",");
        buffer.append("today");
        buffer.append(",");
        buffer.append("yesterday");
        buffer.append(",");
        buffer.append("week");
        buffer.append(",");
        buffer.append("prev_week");
        return buffer.toString().trim();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void finishRefresh(GiftFlowBean bean) {
        if (bean != null) {
            // A refresh replaces the whole list with the returned page, and a null bean ends the
            // refresh as failed without changing the rows.
            detaiAdapter.setList(bean.getDetail().getData());
            refresh.finishRefresh(true);
            tvWeek_coin.setText(""+bean.getWeek_coin());
        } else {
            refresh.finishRefresh(false);
        }
    }

    @Override
    public void finishLoadMore(GiftFlowBean bean, boolean success) {
        if (bean!=null) {
            // Example: with last_page 3 and current_page 1 more loading is allowed, while on page
            // 3 the footer switches to no more data.
            if (bean.getDetail().getLast_page() > bean.getDetail().getCurrent_page()) {
                refresh.finishLoadMore(true);
            } else {
                refresh.finishLoadMoreWithNoMoreData();
            }
            // Rows are appended after the footer state is set, and a null bean appends nothing.
            detaiAdapter.addData(bean.getDetail().getData());
        } else {
            refresh.finishLoadMore(false);
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }
    @Override
    public int setLayoutRes() {
        return R.layout.room_gift_details_activity;
    }
}
