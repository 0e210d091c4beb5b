/*
 * Lists recommended rooms after a voice sign is published and lets the user enter one of them or
 * their own room. init builds the list and asks the presenter for page 1 of the recommend label.
 * Pull-to-refresh and load-more ask again using the page counter, and the presenter answers
 * through finishRefresh or finishLoadMore. A tap on a room joins it at once unless another room is
 * open; in that case the presenter leaves that room first, and leaveRoomSuccess joins the
 * remembered one. The create button asks the presenter for permission, and hasCreateRoomPermission
 * either opens room creation or enters the user's room.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.adapter.HomeFavoritesAdater;
import com.live.cc.home.contract.activity.VoiceSignPublishSuccessContract;
import com.live.cc.home.presenter.activity.VoiceSignPublishSuccessPresenter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;

/**
 * Shown after a voice sign is published: the recommended rooms to go and meet people in, and a
 * button to open one's own room.
 */
public class VoiceSignPublishSuccessActivity extends BaseActivity<VoiceSignPublishSuccessPresenter>
        implements VoiceSignPublishSuccessContract.View, OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private HomeFavoritesAdater roomAdapter;
    /**
     * Page last requested from the presenter, starting at 1. Load-more advances it before the
     * request, and a failure reported through finishRefresh moves it back.
     */
    private int page = 1;
    /** The room to enter once the current one has been left. */
    private String pendingRoomId;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_voice_sign_publish_success;
    }

    @Override
    public VoiceSignPublishSuccessPresenter initPresenter() {
        return new VoiceSignPublishSuccessPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        ((DefaultTitleLayout) findViewById(R.id.content)).setTitle("Voice sign");
        RecyclerView rooms = findViewById(R.id.voice_sign_success_rooms);
        rooms.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive through finishRefresh and finishLoadMore.
        roomAdapter = new HomeFavoritesAdater(R.layout.home_child_favorite_more_item, new ArrayList<HomeRoomResponse>());
        roomAdapter.setOnItemClickListener(this);
        rooms.setAdapter(roomAdapter);

        refreshLayout = findViewById(R.id.voice_sign_success_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        findViewById(R.id.voice_sign_success_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkCreateRoomPermission();
            }
        });

        // The first load runs here, so the screen fills as soon as it opens rather than waiting
        // for a pull.
        presenter.getRoomList(page, recommendLabel());
    }

    /** Only the recommend label's rooms reach this screen. */
    private String recommendLabel() {
        return getString(R.string.room_lable_recommend_id);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at the first page, whatever page load-more had reached.
        page = 1;
        presenter.getRoomList(page, recommendLabel());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter moves before the request, so the presenter is asked for the next page; for
        // example, after page 2 it asks for 3.
        page++;
        presenter.getRoomList(page, recommendLabel());
    }

    /** Null when the request failed. */
    @Override
    public void finishRefresh(List<HomeRoomResponse> datas) {
        // Both indicators are stopped, so neither stays spinning whichever gesture started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (datas == null) {
            // A failed request for page 3 puts the counter back to 2, so the next load-more asks
            // for 3 again; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            return;
        }
        // A non-null result replaces the whole list rather than appending to it.
        roomAdapter.setList(datas);
        if (datas.isEmpty()) {
            // An empty result shows the shared empty layout in place of rows.
            roomAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.common_empty_layout, null));
        }
    }

    @Override
    public void finishLoadMore(List<HomeRoomResponse> datas, boolean hasNextPage) {
        if (datas != null) {
            roomAdapter.addData(datas);
        }
        // With more pages the footer stays active; otherwise it shows the no-more-data state and
        // load-more stops firing.
        if (hasNextPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        HomeRoomResponse room = (HomeRoomResponse) adapter.getItem(position);
        // Rows without a room id are ignored, since there is nothing to join.
        if (room == null || TextUtils.isEmpty(room.getRoom_id())) {
            return;
        }
        String currentRoomId = RoomBaseNew.getInstance().getRoomId();
        // With no open room, or a tap on the room already open, joining needs no leave step.
        if (TextUtils.isEmpty(currentRoomId) || room.getRoom_id().equals(currentRoomId)) {
            RoomBaseNew.getInstance().joinRoom(room.getRoom_id());
            return;
        }
        // Kept in a field because the join happens later, in leaveRoomSuccess, after the presenter
        // reports that the old room was left. Cancelling the dialog starts no leave, so nothing is
        // joined.
        pendingRoomId = room.getRoom_id();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("Leave the current room?");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // The current room id is read again when the user confirms, not when the dialog
                // opened.
                presenter.leeaveRoome(RoomBaseNew.getInstance().getRoomId());
            }
        });
        dialog.show();
    }

    @Override
    public void leaveRoomSuccess() {
        // Joins only when an item tap has remembered a room.
        if (!TextUtils.isEmpty(pendingRoomId)) {
            RoomBaseNew.getInstance().joinRoom(pendingRoomId);
        }
    }

    /** "N" means the user has no room yet; otherwise the user's room is entered. */
    @Override
    public void hasCreateRoomPermission(CheckCreateResponse createResponse) {
        // Any other flag value counts as an existing room.
        if ("N".equals(createResponse.getRoom_open_flg())) {
            // The whole check response is handed to the creation screen as an extra.
            startActivity(new Intent(this, CreateRoomActivity.class).putExtra("0x031", createResponse));
        } else if (!TextUtils.isEmpty(createResponse.getRoom_id())) {
            // An existing room without an id does nothing.
            RoomBaseNew.getInstance().joinRoom(createResponse.getRoom_id());
        }
    }
}
