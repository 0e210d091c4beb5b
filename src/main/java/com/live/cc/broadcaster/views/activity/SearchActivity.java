/*
 * Searches users by a typed nickname or ID and pages through the results with the refresh layout's
 * load-more footer. search() records the keyword and resets to page 1, onLoadMore() moves to the
 * next page, and both go through load(), whose callbacks fill or extend the list. Each callback
 * keeps the keyword and page it was sent with, so it can drop a reply for a keyword that has since
 * been replaced. A row opens the user's personal page, and its room button runs enterRoom(), which
 * may leave the current room first.
 */
package com.live.cc.broadcaster.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.SearchUserResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.ConfirmDialog;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

/**
 * Finds users by nickname or ID through the server's user search, page by page. A row opens the
 * user's profile; "Enter room" enters the room the user is in. Says so when nothing matches.
 */
public class SearchActivity extends BaseActivity<ActivityPresenter> implements OnItemClickListener, OnLoadMoreListener {

    private EditText input;
    private TextView emptyText;
    private SmartRefreshLayout refreshLayout;
    private UserAdapter adapter;
    /**
     * The last submitted search text; load() sends it, and replies are matched against it.
     */
    private String keyword;
    /**
     * The page last requested; it starts at 1 for each search, rises on load-more and falls back
     * after a failed later page.
     */
    private int page = 1;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        ((DefaultTitleLayout) findViewById(R.id.content)).setTitle("Search");
        input = findViewById(R.id.search_input);
        emptyText = findViewById(R.id.search_empty);

        RecyclerView list = findViewById(R.id.search_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter();
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);

        refreshLayout = findViewById(R.id.search_refresh);
        refreshLayout.setEnableRefresh(false);
        // Load-more stays off until the first page's reply reports more data through hasMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);

        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the keyboard's search action; any other action falls
                    // through to the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Starts a fresh search from page 1; a blank or whitespace-only entry only shows a toast, and
     * the previous results stay as they are.
     */
    private void search() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("Enter a nickname or ID");
            return;
        }
        hideSoftKeyBoard(input);
        keyword = text;
        page = 1;
        // Clears the footer left by the previous keyword, including a "no more data" state, so the
        // new search can page again.
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        load();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number moves up before the request, and error() moves it back if that page
        // fails.
        page++;
        load();
    }

    private void load() {
        // The page and keyword are copied into finals because the fields can change before the
        // reply arrives, and the callbacks need the values this request was sent with.
        final int requested = page;
        final String searched = keyword;
        ApiFactory.getInstance().searchUser(searched, requested, new BaseEntityListObserver<SearchUserResponse>() {
            @Override
            protected void start() {
                // Only the first page shows the full-screen loading view; later pages use the
                // footer's own spinner.
                if (requested == 1) {
                    showLoading();
                }
            }

            @Override
            protected void success(List<SearchUserResponse> results, boolean hasMore) {
                // A reply for an older keyword is dropped; the check compares only the keyword,
                // not the page.
                if (!searched.equals(keyword)) {
                    return;
                }
                if (requested == 1) {
                    // Page 1 replaces the list; a null or empty result shows the "no users match"
                    // text with the searched keyword.
                    adapter.setList(results);
                    boolean none = results == null || results.isEmpty();
                    emptyText.setText("No users match \"" + searched + "\"");
                    emptyText.setVisibility(none ? View.VISIBLE : View.GONE);
                } else if (results != null) {
                    adapter.addData(results);
                }
                // The server's hasMore flag decides whether the footer can load again.
                refreshLayout.setEnableLoadMore(hasMore);
                // Only later pages started a footer load, so only they need it finished; with no
                // more data the footer shows its end state.
                if (requested > 1) {
                    if (hasMore) {
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            protected void error() {
                if (!searched.equals(keyword)) {
                    return;
                }
                // For a failed later page, page goes back one, so the next pull asks for the same
                // page again. For example, page 3 fails, page returns to 2, and the next load-more
                // asks for 3 again.
                if (requested > 1) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            protected void completed() {
                // Runs for every request, including those of an older keyword, so the loading view
                // never stays up.
                dismissLoading();
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SearchUserResponse user = (SearchUserResponse) adapter.getItem(position);
        if (user == null) {
            return;
        }
        Intent intent = new Intent(this, PersonalActivity.class);
        // The personal page reads the user id from the "0x001" extra.
        intent.putExtra("0x001", user.getUser_id());
        startActivity(intent);
    }

    /**
     * A user counts as in a room only with a room id that is neither empty nor "0".
     */
    private static boolean inRoom(SearchUserResponse user) {
        return !TextUtils.isEmpty(user.getRoom_id()) && !"0".equals(user.getRoom_id());
    }

    private void enterRoom(final String roomId) {
        String currentRoomId = RoomBaseNew.getInstance().getRoomId();
        // With no current room, or when the target is the current room, the join goes ahead at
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
                // The new room is joined only from this request's success callback, after the
                // publish stream is stopped, the room session is logged out and the room state is
                // reset.
                ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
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
        dialog.show();
    }

    /**
     * An inner class, so its rows can call the activity's enterRoom().
     */
    private class UserAdapter extends BaseQuickAdapter<SearchUserResponse, BaseViewHolder> {

        UserAdapter() {
            super(R.layout.item_search_user);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final SearchUserResponse item) {
            helper.setText(R.id.search_user_name, item.getUser_nickname());
            // The shown ID is user_number, or user_id when the number is empty.
            helper.setText(R.id.search_user_number, "ID: " + (TextUtils.isEmpty(item.getUser_number())
                    ? item.getUser_id() : item.getUser_number()));
            ImageView avatar = helper.getView(R.id.search_user_avatar);
            if (TextUtils.isEmpty(item.getUser_avatar())) {
                avatar.setImageResource(R.drawable.default_male);
            } else {
                ImageLoader.loadAvatar(getContext(), avatar, item.getUser_avatar());
            }
            View room = helper.getView(R.id.search_user_room);
            room.setVisibility(inRoom(item) ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, because recycled rows must point at their
            // current user's room.
            room.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterRoom(item.getRoom_id());
                }
            });
        }
    }
}
