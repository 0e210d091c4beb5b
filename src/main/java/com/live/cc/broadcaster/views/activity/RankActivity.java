/*
 * Two tab groups, kind (contribution or wealth) and period (day, week or month), set two fields.
 * Each tap calls load, which recolours every tab from those fields and sends one request. A serial
 * number makes only the answer to the most recent request replace the list. Rows are ranked by
 * their position in the list, and tapping a row with a user id opens PersonalActivity for that
 * user.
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
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CloseResponse;

import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.ImageLoader;

/**
 * The site-wide rankings the server offers: the contribution list (coins given) and the wealth
 * list, each by day, week or month. A row opens that user's profile.
 */
public class RankActivity extends BaseActivity<ActivityPresenter> implements OnItemClickListener {

    /**
     * Text colour of the selected tab in each group; NORMAL_COLOR is used for the others.
     */
    private static final int SELECTED_COLOR = 0xFFFF6788;
    private static final int NORMAL_COLOR = 0xFF999999;

    private TextView contributionTab;
    private TextView richTab;
    private TextView dayTab;
    private TextView weekTab;
    private TextView monthTab;
    private TextView emptyText;
    private RankAdapter adapter;

    /**
     * False shows the contribution list, true the wealth list; it starts false.
     */
    private boolean richList;
    /**
     * Only DAY, WEEK and MONTH are set here.
     */
    private ECloseListType period = ECloseListType.CLOSE_LIST_TYPE_DAY;
    /** Counts requests, so only the latest answer fills the list. */
    private int requestSerial;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_rank;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        ((DefaultTitleLayout) findViewById(R.id.content)).setTitle("Rankings");
        contributionTab = findViewById(R.id.rank_tab_contribution);
        richTab = findViewById(R.id.rank_tab_rich);
        dayTab = findViewById(R.id.rank_day);
        weekTab = findViewById(R.id.rank_week);
        monthTab = findViewById(R.id.rank_month);
        emptyText = findViewById(R.id.rank_empty);

        RecyclerView list = findViewById(R.id.rank_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RankAdapter();
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);

        View.OnClickListener kindClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on richTab selects the wealth list; any other view this listener is
                // set on selects contribution.
                richList = v == richTab;
                load();
            }
        };
        contributionTab.setOnClickListener(kindClick);
        richTab.setOnClickListener(kindClick);
        View.OnClickListener periodClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view other than weekTab or monthTab falls back to DAY.
                period = v == weekTab ? ECloseListType.CLOSE_LIST_TYPE_WEEK
                        : v == monthTab ? ECloseListType.CLOSE_LIST_TYPE_MONTH
                        : ECloseListType.CLOSE_LIST_TYPE_DAY;
                load();
            }
        };
        dayTab.setOnClickListener(periodClick);
        weekTab.setOnClickListener(periodClick);
        monthTab.setOnClickListener(periodClick);

        load();
    }

    private void load() {
        // The tabs are recoloured from the fields on every load, so the highlight always matches
        // the request being sent.
        contributionTab.setTextColor(richList ? NORMAL_COLOR : SELECTED_COLOR);
        richTab.setTextColor(richList ? SELECTED_COLOR : NORMAL_COLOR);
        dayTab.setTextColor(period == ECloseListType.CLOSE_LIST_TYPE_DAY ? SELECTED_COLOR : NORMAL_COLOR);
        weekTab.setTextColor(period == ECloseListType.CLOSE_LIST_TYPE_WEEK ? SELECTED_COLOR : NORMAL_COLOR);
        monthTab.setTextColor(period == ECloseListType.CLOSE_LIST_TYPE_MONTH ? SELECTED_COLOR : NORMAL_COLOR);

        // Each load takes a new number. If day is showing and the user taps week (serial 2) and
        // then month (serial 3), the late week answer sees 2 != 3 and is dropped.
        final int serial = ++requestSerial;
        BaseListObserver<CloseResponse> observer = new BaseListObserver<CloseResponse>() {
            @Override
            protected void success(List<CloseResponse> results) {
                if (serial != requestSerial) {
                    return;
                }
                adapter.setList(results);
                // A null or empty result shows the empty text and hides it otherwise.
                emptyText.setVisibility(results == null || results.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        if (richList) {
            ApiFactory.getInstance().rankRichList(period, observer);
        } else {
            ApiFactory.getInstance().rankContributionList(period, observer);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Rows without a user id are ignored instead of opening an empty profile.
        CloseResponse item = (CloseResponse) adapter.getItem(position);
        if (item == null || TextUtils.isEmpty(item.getUser_id())) {
            return;
        }
        Intent intent = new Intent(this, PersonalActivity.class);
        intent.putExtra("0x001", item.getUser_id());
        startActivity(intent);
    }

    private static class RankAdapter extends BaseQuickAdapter<CloseResponse, BaseViewHolder> {

        RankAdapter() {
            super(R.layout.item_rank);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CloseResponse item) {
            // The rank comes from the row's position, so row 0 shows "1".
            helper.setText(R.id.rank_position, String.valueOf(helper.getLayoutPosition() + 1));
            helper.setText(R.id.rank_name, item.getUser_nickname());
            // An empty coin value is shown as "0".
            helper.setText(R.id.rank_value, TextUtils.isEmpty(item.getCoin()) ? "0" : item.getCoin());
            ImageView avatar = helper.getView(R.id.rank_avatar);
            // Without an avatar URL the default_male drawable is shown instead of loading an
            // image.
            if (TextUtils.isEmpty(item.getUser_avatar())) {
                avatar.setImageResource(R.drawable.default_male);
            } else {
                ImageLoader.loadAvatar(getContext(), avatar, item.getUser_avatar());
            }
        }
    }
}
