/*
 * Shows one ranking list for a period taken from its arguments and opens a user's personal page
 * from a row. load() picks the data source: with an empty room id it asks for the user's close
 * list, otherwise for page 1 of the room's contribution list. Both replies go through show(),
 * which fills RankAdapter and toggles the empty view. The arguments live in a Bundle, so the
 * no-argument constructor can restore a fragment that the system re-creates.
 */
package com.live.cc.broadcaster.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.broadcaster.entity.ECloseListType;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.home.entity.BillBoardBean;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CloseResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ContributionPresenter;
import unnamed.ContributionView;
import unnamed.ImageLoader;

/**
 * One ranking page for a period (this session, day, week, month or total). With a room id it
 * lists the room's contributors; without one, the affinity list of the user. A row opens that
 * user's page.
 */
public class ContributionChildFragment extends BaseFragment<ContributionPresenter> implements ContributionView {

    private static final String ARG_TYPE = "close_list_type";
    private static final String ARG_USER_ID = "0x001";
    private static final String ARG_ROOM_ID = "0x025";

    private RankAdapter adapter;
    private TextView emptyView;

    public ContributionChildFragment() {
    }

    /**
     * Stores the values as arguments instead of fields, so a re-created fragment built with the
     * empty constructor still finds them in load().
     */
    public ContributionChildFragment(ECloseListType type, String userId, String roomId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_ROOM_ID, roomId);
        setArguments(args);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_contribution_child;
    }

    @Override
    public ContributionPresenter initPresenter() {
        return new ContributionPresenter(this);
    }

    @Override
    public void createView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_contribution_child);
        emptyView = view.findViewById(R.id.tv_empty_contribution_child);
        adapter = new RankAdapter();
        // The listener reads the row from the adapter at the tapped position; openUser() ignores a
        // null row.
        adapter.setOnItemClickListener((a, v, position) -> openUser(adapter.getItem(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Each new view triggers one request; there is no paging, and a later call would replace
        // the list.
        load();
    }

    private void load() {
        // Without arguments an empty Bundle is used, so type, user id and room id are all null,
        // and the close-list request is taken.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ECloseListType type = (ECloseListType) args.getSerializable(ARG_TYPE);
        String userId = args.getString(ARG_USER_ID);
        String roomId = args.getString(ARG_ROOM_ID);
        if (TextUtils.isEmpty(roomId)) {
            ApiFactory.getInstance().getCloseList(userId, type, new BaseListObserver<CloseResponse>() {
                @Override
                protected void success(List<CloseResponse> results) {
                    show(results == null ? new ArrayList<>() : results);
                }
            });
        } else {
            // The contribution request asks only for page 1.
            ApiFactory.getInstance().getContributeList(1, roomId, type, new BaseListObserver<BillBoardBean>() {
                @Override
                protected void success(List<BillBoardBean> results) {
                    // The copy compiles only because BillBoardBean is a subtype of CloseResponse,
                    // so both sources can feed the same adapter.
                    show(results == null ? new ArrayList<>() : new ArrayList<CloseResponse>(results));
                }
            });
        }
    }

    private void show(List<CloseResponse> rows) {
        // A reply can arrive after the view is gone; it is then dropped instead of touching dead
        // views.
        if (adapter == null || getView() == null) {
            return;
        }
        adapter.setList(rows);
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openUser(CloseResponse item) {
        // Rows without a user id, or a fragment no longer attached to an activity, open nothing.
        if (item == null || TextUtils.isEmpty(item.getUser_id()) || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), PersonalActivity.class);
        intent.putExtra("0x001", item.getUser_id());
        startActivity(intent);
    }

    private static class RankAdapter extends BaseQuickAdapter<CloseResponse, BaseViewHolder> {

        RankAdapter() {
            super(R.layout.item_rank);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CloseResponse item) {
            // The rank shown is the layout position plus one, so the first row reads "1".
            helper.setText(R.id.rank_position, String.valueOf(helper.getLayoutPosition() + 1));
            helper.setText(R.id.rank_name, item.getUser_nickname());
            // An empty coin value shows as "0".
            helper.setText(R.id.rank_value, TextUtils.isEmpty(item.getCoin()) ? "0" : item.getCoin());
            ImageView avatar = helper.getView(R.id.rank_avatar);
            ImageLoader.loadAvatar(getContext(), avatar, item.getUser_avatar());
        }
    }
}
