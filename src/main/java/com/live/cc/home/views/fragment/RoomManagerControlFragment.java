/*
 * Manages a room's admins using the shared user-list layout. init loads the admin list. A search
 * with a nickname lists the room's users instead, and each row's button reads "Remove" or "Add"
 * depending on whether the presenter counts that user as an admin. Every button tap sends the same
 * optAdmin request, and optSuccess clears the search and reloads the admins. The static bindSearch
 * and UserAdapter are also used by the blacklist page.
 */
package com.live.cc.home.views.fragment;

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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.contract.fragment.RoomManagerControlContract;
import com.live.cc.home.presenter.fragment.RoomManagerControlPresenter;
import com.live.cc.home.views.activity.RoomDetailActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.SearchUserResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

/**
 * Page 1 of RoomDetailActivity: the room's admins, each with "Remove"; a search lists the room's
 * users with "Add". After a change the admin list is loaded again.
 */
public class RoomManagerControlFragment extends BaseFragment<RoomManagerControlPresenter>
        implements RoomManagerControlContract.View, OnLoadMoreListener {

    private EditText searchEdit;
    private SmartRefreshLayout refresh;
    private UserAdapter adapter;

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_room_manage_users;
    }

    @Override
    public RoomManagerControlPresenter initPresenter() {
        return new RoomManagerControlPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        View root = getContentView();
        ((TextView) root.findViewById(R.id.room_manage_title)).setText("Admins");
        searchEdit = root.findViewById(R.id.room_manage_search);
        refresh = root.findViewById(R.id.room_manage_refresh);
        RecyclerView list = root.findViewById(R.id.room_manage_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserAdapter();
        list.setAdapter(adapter);
        // Pull-to-refresh is off; only load-more is handled, through the presenter.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(this);
        adapter.setActionListener(new UserAdapter.ActionListener() {
            @Override
            public void onAction(SearchUserResponse user) {
                // A single request covers both adding and removing; only the room id and user id
                // are sent from here.
                presenter.optAdmin(roomId(), user.getUser_id());
            }
        });
        // The search runs from the button or from the keyboard's search key, both wired by
        // bindSearch.
        bindSearch(root, searchEdit, new Runnable() {
            @Override
            public void run() {
                search();
            }
        });
        root.findViewById(R.id.room_manage_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof RoomDetailActivity) {
                    ((RoomDetailActivity) getActivity()).showFragment(0);
                }
            }
        });
        // The first load shows the admins with "Remove" buttons.
        presenter.getAdminList(roomId());
    }

    private void search() {
        String nick = searchEdit.getText().toString().trim();
        // A box that is blank after trimming brings back the admin list.
        if (TextUtils.isEmpty(nick)) {
            presenter.getAdminList(roomId());
        } else {
            presenter.getAllUser(roomId(), nick);
        }
    }

    /**
     * Read on each call, so a room change is picked up without rebuilding the page.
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
        // Clearing the box lets the next search start empty, and the reload returns the page to
        // the admin list.
        searchEdit.setText("");
        presenter.getAdminList(roomId());
    }

    @Override
    public void setAdminSuccess(List<SearchUserResponse> list) {
        // Set before setList so rows bound from the new list already use the new label.
        adapter.setAction("Remove", null);
        adapter.setList(list);
    }

    @Override
    public void searchSuccess(List<SearchUserResponse> list) {
        // "Add" is only the fallback, because the marker picks the label row by row.
        adapter.setAction("Add", new UserAdapter.Marker() {
            @Override
            public String labelFor(SearchUserResponse user) {
                // Asked when the row is bound, so the label reflects the admins the presenter
                // knows at that moment; for example, a searched user who is already an admin shows
                // "Remove".
                return presenter.isAdmin(user.getUser_id()) ? "Remove" : "Add";
            }
        });
        adapter.setList(list);
    }

    @Override
    public void finishLoadMore() {
        // refresh is null before init, so an early reply is ignored.
        if (refresh != null) {
            refresh.finishLoadMore();
        }
    }

    /** The search box searches on its button and on the keyboard's search key. */
    static void bindSearch(View root, EditText searchEdit, final Runnable search) {
        // Needs a root that contains room_manage_search_btn; both pages use the same layout.
        root.findViewById(R.id.room_manage_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.run();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs the search and is consumed; other actions return
                // false so the keyboard handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search.run();
                    return true;
                }
                return false;
            }
        });
    }

    /** A user row with one action button; shared with RoomBlackManagerFragment. */
    static class UserAdapter extends BaseQuickAdapter<SearchUserResponse, BaseViewHolder> {

        interface ActionListener {
            void onAction(SearchUserResponse user);
        }

        /** Picks the button text per user when it depends on the user. */
        interface Marker {
            String labelFor(SearchUserResponse user);
        }

        private ActionListener actionListener;
        /**
         * Empty until setAction runs, so rows bound before then show a blank button.
         */
        private String action = "";
        /**
         * When null, action labels every row; when set, it supplies each row's label.
         */
        private Marker marker;

        UserAdapter() {
            super(R.layout.item_room_manage_user);
        }

        void setActionListener(ActionListener actionListener) {
            this.actionListener = actionListener;
        }

        void setAction(String action, Marker marker) {
            this.action = action;
            this.marker = marker;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final SearchUserResponse item) {
            ImageLoader.loadAvatar(getContext(), (ImageView) helper.getView(R.id.room_user_avatar), item.getUser_avatar());
            helper.setText(R.id.room_user_name, item.getUser_nickname());
            // Shows user_number when present and falls back to user_id otherwise.
            helper.setText(R.id.room_user_number, "ID: " + (TextUtils.isEmpty(item.getUser_number()) ? item.getUser_id() : item.getUser_number()));
            helper.setText(R.id.room_user_action, marker == null ? action : marker.labelFor(item));
            // The listener is set on each bind, so a recycled row always reports the item it
            // currently shows.
            helper.getView(R.id.room_user_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before setActionListener has run does nothing.
                    if (actionListener != null) {
                        actionListener.onAction(item);
                    }
                }
            });
        }
    }
}
