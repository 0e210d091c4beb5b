/*
 * Shows the friend circle as three independently loaded parts: a banner, a horizontal strip of
 * recommended rooms, and a paged vertical list of friends' rooms. The presenter answers each
 * request through the View callbacks, and the shared page counter ties load-more to the list it
 * extends. A tap on a room in either list comes to onItemClick. That method joins the room
 * directly, or first leaves the current room on the server and in the room engine and then joins.
 * Banner autoplay follows onStart and onStop.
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
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.adapter.HomeBannerAdapter;
import com.live.cc.home.adapter.HomeHeadFriendPresenter;
import com.live.cc.home.entity.SecretFriendResponse;
import com.live.cc.home.web.WebviewActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.HomeBannerResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.EventBusUtils;
import unnamed.EventMessage;

/**
 * The friend circle: a banner, a strip of recommended rooms and the friends' rooms page by page.
 * Tapping a room enters it (after leaving the current room, if the user is in another one).
 */
public class HomeFriendActivity extends BaseActivity<HomeHeadFriendPresenter>
        implements HomeHeadFriendContract.View, OnItemClickListener, OnRefreshListener, OnLoadMoreListener,
        OnBannerListener {

    private Banner banner;
    private HomeBannerAdapter bannerAdapter;
    private View recommendTitle;
    private RecyclerView recommendList;
    private SmartRefreshLayout refreshLayout;
    private HomeFriendAdater friendAdapter;
    private HomeFriendAdater recommendAdapter;
    /**
     * The last page of friends' rooms that was asked for. It is 1 after init and after each
     * refresh, and each load-more raises it by one before the request.
     */
    private int page = 1;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_home_friend;
    }

    @Override
    public HomeHeadFriendPresenter initPresenter() {
        return new HomeHeadFriendPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        ((DefaultTitleLayout) findViewById(R.id.content)).setTitle("Friends");

        banner = findViewById(R.id.friend_banner);
        // The banner starts with no items; finishBannerRefresh fills it through updateData once
        // the presenter answers.
        bannerAdapter = new HomeBannerAdapter(this, new ArrayList<HomeBannerResponse>());
        banner.setAdapter(bannerAdapter);
        banner.setOnBannerListener(this);

        recommendTitle = findViewById(R.id.friend_recommend_title);
        recommendList = findViewById(R.id.friend_recommend_list);
        // Recommended rooms scroll sideways. getRecommendListSuccess hides this list and its title
        // when there is nothing to show.
        recommendList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recommendAdapter = new HomeFriendAdater(R.layout.home_friend_item, new ArrayList<SecretFriendResponse>());
        recommendAdapter.setOnItemClickListener(this);
        recommendList.setAdapter(recommendAdapter);

        RecyclerView friendList = findViewById(R.id.friend_list);
        friendList.setLayoutManager(new LinearLayoutManager(this));
        // Both lists use the same adapter class and row layout, and both report taps to this
        // activity, so onItemClick reads the item from whichever adapter it is handed.
        friendAdapter = new HomeFriendAdater(R.layout.home_friend_item, new ArrayList<SecretFriendResponse>());
        friendAdapter.setOnItemClickListener(this);
        friendList.setAdapter(friendAdapter);

        refreshLayout = findViewById(R.id.friend_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The paged call loads the friends' rooms, the call without arguments loads the
        // recommended strip, and the last loads the banner; none waits for another.
        presenter.getSecretFriendList(page);
        presenter.getSecretFriendList();
        presenter.getBannerList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh goes back to page 1 and reloads the banner too; the recommended strip is not
        // asked for again here.
        page = 1;
        presenter.getSecretFriendList(page);
        presenter.getBannerList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after the last one requested: after the first page and two load-mores,
        // the request is for page 3.
        page++;
        presenter.getSecretFriendList(page);
    }

    @Override
    public void finishRefresh(List<SecretFriendResponse> list) {
        // A null or empty first page clears the list and shows the common empty layout, which is
        // inflated anew on each such answer.
        if (list == null || list.isEmpty()) {
            friendAdapter.setList(null);
            friendAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.common_empty_layout, null));
        } else {
            friendAdapter.setList(list);
        }
    }

    @Override
    public void finishRefresh() {
        // Both indicators are ended because this signals that a request finished, whether it was a
        // refresh or a load-more and whatever its result.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void finishLoadMore(List<SecretFriendResponse> list, boolean hasNextPage) {
        // A null page adds nothing, but the footer is still settled below.
        if (list != null) {
            friendAdapter.addData(list);
        }
        if (hasNextPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            // The footer is put into its no-more-data state when the presenter reports no further
            // page.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getRecommendListSuccess(List<SecretFriendResponse> list) {
        boolean any = list != null && !list.isEmpty();
        recommendTitle.setVisibility(any ? View.VISIBLE : View.GONE);
        recommendList.setVisibility(any ? View.VISIBLE : View.GONE);
        // The adapter gets the list as it came, null included, after the visibility has been set
        // from the same check.
        recommendAdapter.setList(list);
    }

    @Override
    public void finishBannerRefresh(List<HomeBannerResponse> list) {
        // Null (the request failed) and an empty list both hide the banner instead of showing an
        // empty carousel.
        if (list == null || list.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        bannerAdapter.updateData(list);
        banner.start();
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // The item is read from the adapter by position, and the data argument of the callback is
        // not used.
        HomeBannerResponse item = bannerAdapter.getData(position);
        // Banners without a link do nothing; the others open the web view with the link, title and
        // type "1" as extras.
        if (item != null && !TextUtils.isEmpty(item.getHref())) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("BANNER_URL", item.getHref());
            intent.putExtra("BANNER_TITLE", item.getTitle());
            intent.putExtra("BANNER_TYPE", "1");
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SecretFriendResponse item = (SecretFriendResponse) adapter.getItem(position);
        if (item == null || TextUtils.isEmpty(item.getRoom_id())) {
            return;
        }
        final String roomId = item.getRoom_id();
        String currentRoomId = RoomBaseNew.getInstance().getRoomId();
        // With no current room, or when the tapped room is the current one, the room is joined at
        // once with no dialog.
        if (TextUtils.isEmpty(currentRoomId) || roomId.equals(currentRoomId)) {
            RoomBaseNew.getInstance().joinRoom(roomId);
            return;
        }
        // Entering another room means leaving the one the user is in, so ask first.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("Leave the current room?");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // The room to leave is read again when the user confirms, not when the row was
                // tapped.
                ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                    @Override
                    public void success() {
                        // Publishing stops and the engine logs out of the old room before the room
                        // state is cleared and 11114 is posted; only then is the new room joined,
                        // so the join runs with the old room id already cleared.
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
        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner plays only while the screen is started and stops in onStop.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }
}
