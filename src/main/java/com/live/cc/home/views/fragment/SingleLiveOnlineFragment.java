/*
 * Shows a paged list of the users online in a room and hands a tapped user to an outside listener.
 * Every full load goes through refresh(), started from init, setData, the page becoming visible
 * and pull-to-refresh; it asks the presenter for the first page of the current room, and load-more
 * asks for the next. The room is the one from the last enter answer, else the one RoomBaseNew
 * holds. refreshSuccess and loadMoreSuccess put returned rows into the adapter and end the refresh
 * layout's spinner, and a null adapter means the views are not built yet.
 */
package com.live.cc.home.views.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.live.cc.R;
import com.live.cc.home.adapter.SingleLiveOnlineAdapter;
import com.live.cc.home.contract.fragment.SingleLiveOnlineContract;
import com.live.cc.home.entity.OnlineBean;
import com.live.cc.home.presenter.fragment.SingleLivePresenter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.EnterRoomResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ClickGuard;

/**
 * Online users of the current room (the room's third page, and the pick list of the seat
 * invite). Pull to refresh, load more at the end; a tap hands the user to the card listener.
 */
public class SingleLiveOnlineFragment extends BaseFragment<SingleLivePresenter>
        implements SingleLiveOnlineContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Receives the OnlineBean of the tapped row; it is set through setOnUserCardListenr, and taps
     * do nothing while none is set.
     */
    public interface OnUserCardListener {
        void onUserCard(OnlineBean bean);
    }

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SingleLiveOnlineAdapter adapter;
    private OnUserCardListener userCardListener;
    private String roomType;
    /**
     * Room id from the last enter answer that carried one; while it is empty, currentRoomId falls
     * back to RoomBaseNew.
     */
    private String roomId;

    @Override
    public SingleLivePresenter initPresenter() {
        return new SingleLivePresenter(this);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_online_user_list;
    }

    /**
     * "audio" for the voice room.
     */
    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setOnUserCardListenr(OnUserCardListener listener) {
        this.userCardListener = listener;
    }

    /**
     * A new enter (or reconnect) answer: the list is loaded again for that room.
     */
    public void setData(EnterRoomResponse response) {
        // An answer without a room id keeps the previous id, but the list is still reloaded for
        // whatever room is current.
        if (response != null && response.getRoom_detail() != null && !TextUtils.isEmpty(response.getRoom_detail().getRoom_id())) {
            roomId = response.getRoom_detail().getRoom_id();
        }
        refresh();
    }

    @Override
    public void init() {
        super.init();
        recyclerView = getContentView().findViewById(R.id.recylist);
        refreshLayout = getContentView().findViewById(R.id.refreshLayout);
        adapter = new SingleLiveOnlineAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Repeated taps that ClickGuard turns down open no card.
                if (!ClickGuard.isClickValid()) {
                    return;
                }
                if (userCardListener != null) {
                    // position indexes the adapter's current data, which a refresh replaces and a
                    // load-more extends.
                    userCardListener.onUserCard(adapter.getData().get(position));
                }
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        // First load once the views exist; refresh calls from setData or setUserVisibleHint that
        // came earlier returned at the null-adapter check.
        refresh();
    }

    /**
     * Each time the page comes into view the list is loaded again, so leavers are gone from it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before init, in which case refresh does nothing because the adapter is
        // still null.
        if (isVisibleToUser) {
            refresh();
        }
    }

    private String currentRoomId() {
        // Used when no enter answer gave a room id, for example when setData was never called.
        return TextUtils.isEmpty(roomId) ? RoomBaseNew.getInstance().getRoomId() : roomId;
    }

    private void refresh() {
        // Nothing to load before the views exist or while no room is entered.
        if (adapter == null || presenter == null || TextUtils.isEmpty(currentRoomId())) {
            return;
        }
        presenter.refresh(currentRoomId());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
        // refresh() returned without sending a request, so no answer would ever end the spinner;
        // it is ended here instead.
        if (TextUtils.isEmpty(currentRoomId())) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (TextUtils.isEmpty(currentRoomId())) {
            // With no room the load-more spinner is stopped at once and the presenter is not
            // asked.
            refreshLayout.finishLoadMore();
            return;
        }
        presenter.loadMore(currentRoomId());
    }

    /**
     * A null list means the request failed: the rows shown stay.
     */
    public void refreshSuccess(List<OnlineBean> list, boolean hasMore) {
        if (adapter == null) {
            return;
        }
        if (list != null) {
            adapter.setList(list);
        }
        if (hasMore) {
            // More pages remain; a null list ends the refresh as failed (false), a list ends it as
            // successful.
            refreshLayout.finishRefresh(list != null);
        } else {
            // No further pages: the layout goes into its no-more-data state.
            refreshLayout.finishRefreshWithNoMoreData();
        }
    }

    public void loadMoreSuccess(List<OnlineBean> list, boolean hasMore) {
        if (adapter == null) {
            return;
        }
        if (list != null) {
            // Appended, so the positions of rows already shown stay valid for taps.
            adapter.addData(list);
        }
        if (hasMore) {
            // A null list with pages still left ends this load as failed.
            refreshLayout.finishLoadMore(list != null);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
