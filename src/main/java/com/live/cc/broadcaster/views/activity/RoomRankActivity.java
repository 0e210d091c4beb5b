/*
 * The room id is read once from the intent and sent with every request. Kind tabs and period tabs
 * set richList and period, and each tap calls load. Load recolours the tabs from those fields and
 * asks for the contribution or wealth ranking. A request serial lets only the newest answer fill
 * the list, and a null answer counts as empty. Tapping a row that has a user id opens
 * PersonalActivity.
 */
package com.live.cc.broadcaster.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.broadcaster.entity.ECloseListType;
import com.live.cc.home.entity.BillBoardBean;
import com.live.cc.net.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.ImageLoader;

/**
 * One room's rankings: the contribution list (coins given in the room) and the wealth list, each
 * for today, this week or all time. Extras: "0x001" the room id, "0x025" the viewer's nick name,
 * "room_type". A row opens that user's profile.
 */
public class RoomRankActivity extends BaseActivity<ActivityPresenter> implements OnItemClickListener {

    private static final int SELECTED_COLOR = 0xFFFF6788;
    private static final int NORMAL_COLOR = 0xFF999999;

    private TextView contributionTab;
    private TextView richTab;
    private TextView dayTab;
    private TextView weekTab;
    private TextView totalTab;
    private TextView emptyText;
    private BaseQuickAdapter<BillBoardBean, BaseViewHolder> adapter;

    private String roomId;
    private boolean richList;
    private ECloseListType period = ECloseListType.CLOSE_LIST_TYPE_DAY;
    /** Counts requests, so only the latest answer fills the list. */
    private int requestSerial;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_room_rank;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        // A missing extra leaves roomId null, and that null is still passed to both ranking calls.
        roomId = getIntent().getStringExtra("0x001");
        ((DefaultTitleLayout) findViewById(R.id.content)).setTitle("Room rankings");
        contributionTab = findViewById(R.id.room_rank_contribution);
        richTab = findViewById(R.id.room_rank_rich);
        dayTab = findViewById(R.id.room_rank_day);
        weekTab = findViewById(R.id.room_rank_week);
        totalTab = findViewById(R.id.room_rank_total);
        emptyText = findViewById(R.id.room_rank_empty);

        RecyclerView list = findViewById(R.id.room_rank_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Rank numbers come from the layout position plus one, and an empty coin value shows "0".
        adapter = new BaseQuickAdapter<BillBoardBean, BaseViewHolder>(R.layout.item_room_rank) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, BillBoardBean item) {
                holder.setText(R.id.room_rank_index, String.valueOf(holder.getLayoutPosition() + 1));
                holder.setText(R.id.room_rank_name, item.getUser_nickname());
                holder.setText(R.id.room_rank_coin, TextUtils.isEmpty(item.getCoin()) ? "0" : item.getCoin());
                // Unlike RankActivity, the avatar is always passed to ImageLoader, even when the
                // URL is empty.
                ImageLoader.loadAvatar(getContext(), (ImageView) holder.getView(R.id.room_rank_avatar), item.getUser_avatar());
            }
        };
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);

        View.OnClickListener kindClick = v -> {
            // Only richTab selects the wealth list; contributionTab clears it.
            richList = v == richTab;
            load();
        };
        contributionTab.setOnClickListener(kindClick);
        richTab.setOnClickListener(kindClick);
        View.OnClickListener periodClick = v -> {
            // The periods here are day, week and total; anything other than weekTab or totalTab
            // falls back to DAY.
            period = v == weekTab ? ECloseListType.CLOSE_LIST_TYPE_WEEK
                    : v == totalTab ? ECloseListType.CLOSE_LIST_TYPE_TOTAL
                    : ECloseListType.CLOSE_LIST_TYPE_DAY;
            load();
        };
        dayTab.setOnClickListener(periodClick);
        weekTab.setOnClickListener(periodClick);
        totalTab.setOnClickListener(periodClick);

        load();
    }

    private void load() {
        contributionTab.setTextColor(richList ? NORMAL_COLOR : SELECTED_COLOR);
        richTab.setTextColor(richList ? SELECTED_COLOR : NORMAL_COLOR);
        dayTab.setTextColor(period == ECloseListType.CLOSE_LIST_TYPE_DAY ? SELECTED_COLOR : NORMAL_COLOR);
        weekTab.setTextColor(period == ECloseListType.CLOSE_LIST_TYPE_WEEK ? SELECTED_COLOR : NORMAL_COLOR);
        totalTab.setTextColor(period == ECloseListType.CLOSE_LIST_TYPE_TOTAL ? SELECTED_COLOR : NORMAL_COLOR);

        // Each load takes a new serial, so when the user taps week and then total, the earlier
        // week answer sees its serial is no longer current and is dropped.
        final int serial = ++requestSerial;
        BaseListObserver<BillBoardBean> observer = new BaseListObserver<BillBoardBean>() {
            @Override
            protected void success(List<BillBoardBean> results) {
                if (serial != requestSerial) {
                    return;
                }
                // A null answer becomes an empty list, so the adapter is cleared and the empty
                // text is shown.
                List<BillBoardBean> rows = results == null ? new ArrayList<>() : results;
                adapter.setList(rows);
                emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        if (richList) {
            // Both ranking calls take the same leading 1, the room id and the period, and differ
            // only in which list they request.
            ApiFactory.getInstance().getRoomRichRanking(1, roomId, period, observer);
        } else {
            ApiFactory.getInstance().getContributeRanking(1, roomId, period, observer);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Rows without a user id are ignored.
        BillBoardBean item = (BillBoardBean) adapter.getItem(position);
        if (item == null || TextUtils.isEmpty(item.getUser_id())) {
            return;
        }
        Intent intent = new Intent(this, PersonalActivity.class);
        intent.putExtra("0x001", item.getUser_id());
        startActivity(intent);
    }
}
