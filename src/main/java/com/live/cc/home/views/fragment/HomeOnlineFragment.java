/*
 * Lists online platform users with pull-to-refresh and load-more, using `OnlineUserListPresenter`
 * as the data source, which reports back through `refreshSuccess` and `loadMoreSuccess`. Unlike
 * the home tab lists, it carries no tab index and requests the first page right away in `init`.
 * Each row tap is routed through `gotoRoom`. A user who is in no room opens a message session,
 * while a user in a room is joined, after a confirm-and-leave step when the viewer is already in
 * another room. Opening a profile also resets two stored preference values and forwards the stored
 * room type.
 */
package com.live.cc.home.views.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.home.adapter.OnlineAnchorAdapter;
import com.live.cc.home.contract.activity.OnlineUserListContract;
import com.live.cc.home.entity.PlatFormUserBean;
import com.live.cc.home.presenter.activity.OnlineUserListPresenter;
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
import unnamed.PreferenceHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;

public class HomeOnlineFragment extends BaseFragment<OnlineUserListPresenter> implements OnlineAnchorAdapter.ItemOnClickGORoom, OnlineUserListContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private OnlineAnchorAdapter adapter;

    @Override
    public OnlineUserListPresenter initPresenter() {
        return new OnlineUserListPresenter(this);
    }

    @Override
    public void init() {
        super.init();

        adapter = new OnlineAnchorAdapter(R.layout.item_online_user);
        adapter.setItemOnClickGORoom(this);
        recylist.setLayoutManager(new LinearLayoutManager(getContext()));
        recylist.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);

        // This is the first load, and later loads come from the swipe gesture or the load-more
        // footer.
        presenter.onRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.onRefresh();
    }

    @Override
    public void refreshSuccess(List<PlatFormUserBean> list, boolean hasMoreData) {
        // A non-empty page replaces every row, so a refresh never mixes old and new results.
        if (list.size() > 0) {
            adapter.setNewInstance(list);
        } else {
            // An empty result clears the previous rows and shows the placeholder.
            adapter.setNewInstance(null);
            setEmptyView();
        }

        if (hasMoreData) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishRefreshWithNoMoreData();
        }
    }

    @Override
    public void loadMoreSuccess(List<PlatFormUserBean> list, boolean hasMoreData) {
        // Load-more pages are appended after the current rows.
        adapter.addData(list);

        if (hasMoreData) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    private void setEmptyView() {
        // The placeholder is shown only when no rows remain, which is right after an empty refresh
        // cleared them.
        if (adapter != null && adapter.getData().size() == 0) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.common_empty_layout, null));
        }
    }

    @Override
    public void gotoRoom(final PlatFormUserBean item) {
        // A room id of 0 means the user is in no room, so the tap opens a chat instead. For
        // example, with user_id 42 while the logged-in id is "42", a toast is shown and no chat is
        // opened.
        if (item.getUser_enter_room_id() == 0) {
            // The numeric id is turned into a string so it can be compared with the string that
            // `UserManager` returns.
            if (String.valueOf(item.getUser_id()).equals(UserManager.getInstance().getUserId())) {
                ToastUtils.show("你不可以找你自己喔");
                return;
            }
            gotoChat(item);
            return;
        }
        final String roomId = String.valueOf(item.getUser_enter_room_id());
        String current_roomId = RoomBaseNew.getInstance().getRoomId();
        // The user joins straight away when they are in no room or already in this one, and no
        // dialog is shown.
        if (TextUtils.isEmpty(current_roomId) || roomId.equals(current_roomId)) {
            RoomBaseNew.getInstance().joinRoom(roomId);
            return;
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("会退出当前房间，确定吗？");
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // Leaving goes to the server first, and streaming teardown, state reset, the event
                // and the new join all happen only on success, in that order. If leaving fails,
                // the current room is kept.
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
    }

    @Override
    public void gotoChat(PlatFormUserBean item) {
        Intent intent = new Intent(getActivity(), MessageSessionActivity.class);
        intent.putExtra("0x001", String.valueOf(item.getUser_id()));
        intent.putExtra("0x023", item.getUser_nickname());
        intent.putExtra("0x024", item.getUser_avatar());

        // The chat type comes from the user's group flag, so the session screen gets each user's
        // own value.
        intent.putExtra("CHAT_TYPE", item.getUser_group_flg());
        startActivity(intent);
    }

    @Override
    public void goUserInfo(PlatFormUserBean item) {
        // Both preference entries are set to empty strings before the profile page opens.
        PreferenceHelper.getInstance().put("exit_room_tar", "");
        PreferenceHelper.getInstance().put("exit_type", "");
        Intent i = new Intent(getActivity(), PersonalActivity.class);
        i.putExtra("0x001", String.valueOf(item.getUser_id()));
        // The stored room type is read at the moment of the tap and passed along, with
        // `room_go_this` fixed to "false".
        String room_type = PreferenceHelper.getInstance().getString("room_type", "");
        i.putExtra("room_go_this", "false");
        i.putExtra("room_type", room_type);
        // `FLAG_ACTIVITY_CLEAR_TOP` reuses a `PersonalActivity` already in the task and finishes
        // the activities above it, so repeated profile taps do not stack copies.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_online_user_list;
    }
}
