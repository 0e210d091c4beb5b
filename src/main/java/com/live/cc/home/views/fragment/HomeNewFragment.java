/*
 * Shows one tab of the home page as a paged, pull-to-refresh list of anchors, and sends each row's
 * taps to a profile page, a video call, a live room or a message session. `getInstance` stores the
 * tab index in the arguments, `onCreate` reads it back, and `init` hands it to the presenter
 * before asking for the first page. The presenter fetches the data and answers through
 * `refreshSuccess` or `loadMoreSuccess`, which fill the adapter and close the refresh header or
 * footer. Joining a room while already in a different one first leaves the current room on the
 * server, behind a confirm dialog.
 */
package com.live.cc.home.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.home.adapter.HomeAnchorAdapter;
import com.live.cc.home.contract.HomeNewContract;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.presenter.HomeNewPresenter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.message.views.activity.MessageSessionActivity;
import com.live.cc.net.ApiFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.ConfirmDialog;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;
import unnamed.VideoChatManager;

public class HomeNewFragment extends BaseFragment<HomeNewPresenter> implements HomeAnchorAdapter.OnClickCallBack, HomeNewContract.View, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HomeAnchorAdapter adapter;
    /**
     * Stays 0 when the fragment was built without arguments or without the "tabIndex" key.
     */
    private int tabIndex = 0;//0是热门,1是新人

    @Override
    public HomeNewPresenter initPresenter() {
        return  new HomeNewPresenter(this);
    }

    /**
     * Puts the index in the arguments bundle rather than a field, because Android restores a
     * fragment's arguments when it recreates the fragment, and a plain field would be lost.
     */
    public static HomeNewFragment getInstance(int tabIndex){
        HomeNewFragment fragment = new HomeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex",tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            // A bundle without the key also gives 0.
            tabIndex = bundle.getInt("tabIndex",0);
        }
    }

    @Override
    public void init() {
        super.init();

        refreshLayout.setEnableLoadMore(true);
        // The casts pick out the listener interface for each setter, since this fragment
        // implements both refresh listeners.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setPadding(0, 0, 0, 0);

        adapter = new HomeAnchorAdapter(R.layout.item_online_user);
        adapter.setOnClickCallBack(this);

        recylist.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylist.setAdapter(adapter);

        // The index must reach the presenter before `onRefresh`, or the first request would go out
        // with the presenter's own default.
        presenter.setTabIndex(tabIndex);
        presenter.onRefresh();
    }

    @Override
    public void refreshSuccess(List<HomeAnchorBean> list, boolean hasMoreData) {
        // A null list ends the refresh as unsuccessful and leaves the rows already shown
        // untouched.
        if (list == null) {
            refreshLayout.finishRefresh(false);
            return;
        }
        if (list.size() > 0) {
            adapter.setNewInstance(list);
        } else {
            // An empty result clears the earlier rows and shows the placeholder.
            adapter.setNewInstance(null);
            setEmptyView();
        }

        // When no more data is reported, the layout enters its no-more-data state and the footer
        // stops offering load-more.
        if (hasMoreData) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishRefreshWithNoMoreData();
        }
    }

    @Override
    public void loadMoreSuccess(List<HomeAnchorBean> list, boolean hasMoreData) {
        // As in a refresh, a null page ends loading as unsuccessful without touching the current
        // rows.
        if (list == null) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        // New rows are appended after the existing ones, so pages appear in the order their
        // callbacks arrive.
        adapter.addData(list);
        if (hasMoreData) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * The placeholder is installed only when the adapter holds no rows, which is the case just
     * after an empty refresh has cleared the list.
     */
    private void setEmptyView() {
        if (adapter != null && adapter.getData().size() == 0) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.common_empty_layout, null));
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        presenter.onRefresh();
    }

    @Override
    public void clickItem(HomeAnchorBean item) {
        Intent intent = new Intent(activity, PersonalActivity.class);
        // The user id is sent as a string under the key "0x001", which `clickMessageChat` also
        // uses for the same purpose.
        intent.putExtra("0x001", String.valueOf(item.getUserId()));
        startActivity(intent);
    }

    @Override
    public void clickVideoChat(HomeAnchorBean item) {
        // Tapping video chat on your own row shows a toast instead of starting a call.
        if (UserManager.getInstance().getUserId().equals(item.getUserId())) {
            ToastUtils.show("对着镜子说话就行啦~");
            return;
        }
        VideoChatManager.getInstance().startVideoChat(getActivity(),item.getUserId());
    }

    @Override
    public void clickEnterRoom(HomeAnchorBean item) {
        // The room id is turned into a string so it can be compared with the id `RoomBaseNew`
        // holds for the current room.
        final String roomId = String.valueOf(item.getUserEnterRoomId());
        String current_roomId = RoomBaseNew.getInstance().getRoomId();
        // The dialog is needed only when the user is already in a room and it is a different one.
        // With no current room, or the same room, the code falls through and joins directly below.
        if (!TextUtils.isEmpty(current_roomId) && !roomId.equals(current_roomId)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setMessage("会退出当前房间，确定吗？");
            confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    // The server is told to leave the current room first. Only when that succeeds
                    // does the code stop publishing the stream, log out of the Zego room, clear
                    // the minimized state, post the event and then join the new room. If leaving
                    // fails, the user stays where they are.
                    ApiFactory.getInstance()
                            .leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                                @Override
                                public void success() {
                                    ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                                    ZGManager.getInstance().loginOutRoom();
                                    RoomBaseNew.getInstance().setMinimize(false);
                                    RoomBaseNew.getInstance().setRoomId();
                                    EventBusUtils.post(new EventMessage(11114));
                                    RoomBaseNew.getInstance().joinRoom(roomId);
                                }

                            });
                }
            });
            confirmDialog.show();
            // This return skips the direct join below, because in this branch the join runs only
            // inside the leave-success callback.
            return;
        }
        RoomBaseNew.getInstance().joinRoom(roomId);
    }

    @Override
    public void clickMessageChat(HomeAnchorBean item) {
        Intent intent = new Intent(getActivity(), MessageSessionActivity.class);
        intent.putExtra("0x001", String.valueOf(item.getUserId()));
        intent.putExtra("0x023", item.getUserNickname());
        intent.putExtra("0x024", item.getUserAvatar());

        // An empty chat type is sent here, whereas the online list passes each user's group flag.
        intent.putExtra("CHAT_TYPE", "");
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // The paging position is kept by the presenter, and the result comes back through
        // `loadMoreSuccess`.
        presenter.loadMore();
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_home_new;
    }
}
