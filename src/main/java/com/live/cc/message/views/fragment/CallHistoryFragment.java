/*
 * Shows a paged list of call-history entries in a pull-to-refresh list, and turns taps on a row
 * into a video call or a profile screen. showHistory takes the first page and appendHistory takes
 * later pages. Each ends the refresh layout's pending refresh or load-more in one of three ways:
 * success, failure or no more data. Row taps arrive through the adapter's listener, and init
 * registers the fragment itself as that listener.
 */
package com.live.cc.message.views.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.message.entity.CallHistoryBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.CallHistoryAdapter;
import unnamed.CallHistoryPresenter;
import unnamed.CallHistoryView;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;
import unnamed.VideoChatManager;

public class CallHistoryFragment extends BaseFragment
        implements CallHistoryAdapter.CallHistoryListener, CallHistoryView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in init. init must therefore run before any page is reported, because showHistory
     * and appendHistory use the adapter without a null check.
     */
    private CallHistoryAdapter adapter;

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    /**
     * The presenter gets this fragment, which implements CallHistoryView, as its only argument.
     */
    public CallHistoryPresenter createPresenter() {
        return new CallHistoryPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        adapter = new CallHistoryAdapter();
        adapter.setListener(this);
        recylist.setLayoutManager(new LinearLayoutManager(getContext()));
        recylist.setAdapter(adapter);

        // Load-more is switched on here. A later finish call with no more data is what stops
        // further pull-ups from loading.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        ((CallHistoryPresenter) presenter).loadFirstPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((CallHistoryPresenter) presenter).loadFirstPage();
    }

    /**
     * A null list means the load failed: the refresh ends unsuccessfully and the current rows
     * stay. An empty list clears the rows and shows the empty layout.
     */
    public void showHistory(List<CallHistoryBean> callHistory, boolean hasNextPage) {
        if (callHistory == null) {
            refreshLayout.finishRefresh(false);
            return;
        }
        // Example: a list of 3 entries replaces the rows. An empty list passes null to the
        // adapter, which leaves it with no rows, and then the empty layout is shown.
        if (callHistory.size() > 0) {
            adapter.setNewInstance(callHistory);
        } else {
            adapter.setNewInstance(null);
            showEmptyView();
        }
        // When hasNextPage is false, the refresh ends and the layout is marked as having no more
        // data, so pulling up no longer reaches onLoadMore.
        if (hasNextPage) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishRefreshWithNoMoreData();
        }
    }

    public void appendHistory(List<CallHistoryBean> callHistory, boolean hasNextPage) {
        // refreshLayout becomes null once the view bindings are cleared, so a page that arrives
        // after that is dropped.
        if (refreshLayout == null) {
            return;
        }
        // A null page means the load failed. The load-more ends unsuccessfully and the rows
        // already shown stay as they are.
        if (callHistory == null) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        // Later pages are added after the rows already shown, not in place of them.
        adapter.addData(callHistory);
        if (hasNextPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((CallHistoryPresenter) presenter).loadNextPage();
    }

    private void showEmptyView() {
        // The empty layout is set only when the adapter holds no rows, as after showHistory has
        // cleared them for an empty first page.
        if (adapter != null && adapter.getData().size() == 0) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.common_empty_layout, null));
        }
    }

    @Override
    public void onVideoChatClick(CallHistoryBean call) {
        // A call to one's own user id is refused with a toast. Any other user id starts a video
        // chat from the hosting activity.
        if (UserManager.getInstance().getUserId().equals(call.getObjectUser().getUserId())) {
            ToastUtils.show("对着镜子说话就行啦~");
        } else {
            VideoChatManager.getInstance().startVideoChat(getActivity(), call.getObjectUser().getUserId());
        }
    }

    @Override
    public void onAvatarClick(CallHistoryBean call) {
        Intent intent = new Intent(activity, PersonalActivity.class);
        // The profile screen gets the other user's id, turned into a string, under the extra key
        // 0x001.
        intent.putExtra("0x001", String.valueOf(call.getObjectUser().getUserId()));
        startActivity(intent);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_home_new;
    }
}
