/*
 * Lists the users the current user invited, with pull-to-refresh and load-more both forwarded to
 * the presenter. init calls refresh directly for the first page. showUserList replaces the rows
 * and puts the total in the title, and appendUserList adds later pages. Tapping a row resets two
 * preference strings and opens PersonalActivity for that user, passing the stored room type.
 */
package com.live.cc.mine.views.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.mine.entity.InviteUserBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.InviteUserAdapter;
import unnamed.InviteUserListView;
import unnamed.InviteUserListPresenter;
import unnamed.PreferenceHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class InviteUserListActivity extends BaseActivity implements InviteUserAdapter.OnUserClickListener, InviteUserListView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.title_layout)
    DefaultTitleLayout titleLayout;
    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private InviteUserAdapter adapter;

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    public InviteUserListPresenter createPresenter() {
        return new InviteUserListPresenter(this);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_invite_user_list;
    }

    @Override
    public void init() {
        super.init();
        titleLayout.setLeftImg(R.drawable.ic_chat_back);
        adapter = new InviteUserAdapter(R.layout.invite_user_item);
        adapter.setOnUserClickListener(this);
        recylist.setLayoutManager(new LinearLayoutManager(this));
        recylist.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        // The activity handles both the load-more and refresh phases itself.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        ((InviteUserListPresenter)presenter).refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((InviteUserListPresenter)presenter).refresh();
    }

    /**
     * list must be non-null because its size is read directly; totalCount goes into the title, so
     * 3 gives "邀请的人（3）".
     */
    public void showUserList(List<InviteUserBean> list, boolean isEnd,int totalCount) {
        // An empty page clears the earlier rows and shows the empty view.
        if (list.size() > 0) adapter.setNewInstance(list);
        else {
            // Clearing the data first makes the empty check in showEmptyView pass.
            adapter.setNewInstance(null);
            showEmptyView();
        }
        if (isEnd) refreshLayout.finishRefresh(true);
        else refreshLayout.finishRefreshWithNoMoreData();
        titleLayout.setTitle("邀请的人（"+totalCount+"）");
    }

    public void appendUserList(List<InviteUserBean> list, boolean isEnd) {
        // addData appends, keeping rows from earlier pages.
        adapter.addData(list);
        if (isEnd) refreshLayout.finishLoadMore(true);
        else refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((InviteUserListPresenter)presenter).loadMore();
    }

    /**
     * The empty layout is set only when the adapter exists and holds no rows.
     */
    private void showEmptyView() {
        if (adapter != null && adapter.getData().size() == 0) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.common_empty_layout,null));
        }
    }

    @Override
    public void onUserClick(InviteUserBean bean) {
        // These two preference entries are reset to empty before leaving for the profile screen.
        PreferenceHelper.getInstance().putString("exit_room_tar", "");
        PreferenceHelper.getInstance().putString("exit_type", "");

        Intent intent = new Intent(mContext, PersonalActivity.class);
        // The user id is sent as a string under extra "0x001".
        intent.putExtra("0x001",String.valueOf(bean.getUserId()));
        // Room type is read from preferences with an empty default and passed on under
        // "room_type".
        String type = PreferenceHelper.getInstance().getString("room_type", "");
        intent.putExtra("room_go_this", "false");
        intent.putExtra("room_type",type);
        // With CLEAR_TOP, if PersonalActivity is already in the task, the activities above it are
        // closed instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
