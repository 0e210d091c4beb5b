/*
 * Manages a room's blacklist using the shared user-list layout and the admin page's user adapter.
 * init loads the blacklist. A search with a nickname asks the presenter for the room's users
 * instead, and an empty search goes back to the blacklist. The list on show, recorded by
 * showingSearch, decides whether a row's button blocks or unblocks. After any change the search
 * box is cleared and the blacklist is loaded again.
 */
package com.live.cc.home.views.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.home.contract.fragment.RoomBlackManagerContract;
import com.live.cc.home.presenter.fragment.RoomBlackManagerPresenter;
import com.live.cc.home.views.activity.RoomDetailActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.SearchUserResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.ToastUtils;

/**
 * Page 2 of RoomDetailActivity: the room's blacklist, each with "Remove"; a search lists the
 * room's users with "Block". A blocked user is put out of the room and cannot enter again.
 */
public class RoomBlackManagerFragment extends BaseFragment<RoomBlackManagerPresenter>
        implements RoomBlackManagerContract.View, OnLoadMoreListener {

    private EditText searchEdit;
    private SmartRefreshLayout refresh;
    private RoomManagerControlFragment.UserAdapter adapter;
    /** Whether the rows are search results (block them) or the blacklist (unblock them). */
    private boolean showingSearch;

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_room_manage_users;
    }

    @Override
    public RoomBlackManagerPresenter initPresenter() {
        return new RoomBlackManagerPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        View root = getContentView();
        ((TextView) root.findViewById(R.id.room_manage_title)).setText("Blacklist");
        searchEdit = root.findViewById(R.id.room_manage_search);
        refresh = root.findViewById(R.id.room_manage_refresh);
        RecyclerView list = root.findViewById(R.id.room_manage_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reuses the admin page's adapter; setBlackList and searchSuccess set its button text.
        adapter = new RoomManagerControlFragment.UserAdapter();
        list.setAdapter(adapter);
        // Only load-more is on; the list reloads through search or after a change, not by pulling.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(this);
        adapter.setActionListener(new RoomManagerControlFragment.UserAdapter.ActionListener() {
            @Override
            public void onAction(SearchUserResponse user) {
                // The op is chosen at tap time, so it follows the list last delivered: "add" for
                // search rows, "del" for blacklist rows.
                presenter.blackAccount(roomId(), user.getUser_id(), showingSearch ? "add" : "del");
            }
        });
        RoomManagerControlFragment.bindSearch(root, searchEdit, new Runnable() {
            @Override
            public void run() {
                String nick = searchEdit.getText().toString().trim();
                // A blank or whitespace-only box shows the blacklist again instead of searching.
                if (TextUtils.isEmpty(nick)) {
                    presenter.getBlackList(roomId());
                } else {
                    presenter.getAllUser(roomId(), nick);
                }
            }
        });
        root.findViewById(R.id.room_manage_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button works only inside RoomDetailActivity and returns to its page 0.
                if (getActivity() instanceof RoomDetailActivity) {
                    ((RoomDetailActivity) getActivity()).showFragment(0);
                }
            }
        });
        presenter.getBlackList(roomId());
    }

    /**
     * Read from the room singleton on each call, so it follows whichever room is open.
     */
    private static String roomId() {
        return RoomBaseNew.getInstance().getRoomId();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void optSuccess() {
        ToastUtils.show("Done");
        // Clearing the box and reloading puts the page back on the blacklist, and setBlackList
        // then resets showingSearch.
        searchEdit.setText("");
        presenter.getBlackList(roomId());
    }

    @Override
    public void setBlackList(List<SearchUserResponse> list) {
        showingSearch = false;
        // A null marker gives every row the same label.
        adapter.setAction("Remove", null);
        adapter.setList(list);
    }

    @Override
    public void searchSuccess(List<SearchUserResponse> list) {
        // Set together with the new rows, so taps on them send "add".
        showingSearch = true;
        adapter.setAction("Block", null);
        adapter.setList(list);
    }

    @Override
    public void finishLoadMore() {
        // refresh is null until init runs, so an earlier reply is ignored.
        if (refresh != null) {
            refresh.finishLoadMore();
        }
    }
}
