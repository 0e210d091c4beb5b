/*
 * Shows a room's coin totals for four periods and its latest gifts, and opens the details screen
 * for a chosen date range. init wires the views and gives each period a click listener that works
 * out its dates when tapped. It then asks the presenter for all sections in one request.
 * roomGiftSucces fills the texts, the list and weekCoin. openDetails forwards weekCoin, so a tap
 * before the response arrives sends 0.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.adapter.RoomGiftDetaiAdapter;
import com.live.cc.home.contract.activity.RoomGiftFlowContract;
import com.live.cc.home.entity.GiftFlowBean;
import com.live.cc.home.presenter.activity.RoomGiftFlowPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A room's gift flow: coins received today, yesterday, this week and last week, and the latest
 * gifts sent in the room. A period opens RoomGiftDetailsActivity for its dates; the title button
 * opens all records. Started from the room's setting menu with the room id under
 * "room_detail_id".
 */
public class RoomGiftFlowActivity extends BaseActivity<RoomGiftFlowPresenter> implements RoomGiftFlowContract.View {

    /**
     * Sections asked for in the single request; each is read back in roomGiftSucces by the getter
     * of the same name (prev_week through getPrev_week, detail through getDetail).
     */
    private static final String ACTIONS = "today,yesterday,week,prev_week,detail";

    private String roomId;
    /**
     * Stays 0 until a response arrives, and becomes 0 when week_coin is empty or not an integer;
     * it is passed on to the details screen as "room_week_coin".
     */
    private int weekCoin;
    private TextView today;
    private TextView yesterday;
    private TextView week;
    private TextView prevWeek;
    private RoomGiftDetaiAdapter adapter;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_room_gift_flow;
    }

    @Override
    public RoomGiftFlowPresenter initPresenter() {
        return new RoomGiftFlowPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        roomId = getIntent().getStringExtra("room_detail_id");
        DefaultTitleLayout title = findViewById(R.id.content);
        title.setTitle(getString(R.string.room_gift_flow_title));
        today = findViewById(R.id.tv_flow_today);
        yesterday = findViewById(R.id.tv_flow_yesterday);
        week = findViewById(R.id.tv_flow_week);
        prevWeek = findViewById(R.id.tv_flow_prev_week);
        RecyclerView list = findViewById(R.id.rv_gift_flow);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomGiftDetaiAdapter();
        list.setAdapter(adapter);

        // Equal offsets give a one-day range: today is 0 to 0, yesterday is -1 to -1.
        today.setOnClickListener(periodClick(0, 0));
        yesterday.setOnClickListener(periodClick(-1, -1));
        week.setOnClickListener(weekClick(0));
        prevWeek.setOnClickListener(weekClick(-1));
        title.addRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetails("", "");
            }
        });
        // Sent once per init; until roomGiftSucces runs, the views keep their layout text and the
        // list stays empty.
        presenter.roomGiftDetails(roomId, ACTIONS);
    }

    @Override
    public void roomGiftSucces(GiftFlowBean bean) {
        // A null response changes nothing, including weekCoin.
        if (bean == null) {
            return;
        }
        today.setText("Today\n" + coins(bean.getToday()));
        yesterday.setText("Yesterday\n" + coins(bean.getYesterday()));
        week.setText("This week\n" + coins(bean.getWeek()));
        prevWeek.setText("Last week\n" + coins(bean.getPrev_week()));
        try {
            // coins turns null or "" into "0", so parseInt never gets null; a value such as
            // "12.5", or one beyond int range, throws and falls back to 0.
            weekCoin = Integer.parseInt(coins(bean.getWeek_coin()));
        } catch (NumberFormatException e) {
            weekCoin = 0;
        }
        // The list is replaced only when detail data came back; otherwise the earlier list stays.
        if (bean.getDetail() != null && bean.getDetail().getData() != null) {
            adapter.setList(bean.getDetail().getData());
        }
    }

    private static String coins(String value) {
        // TextUtils.isEmpty treats null and "" alike, so a missing count shows as "0".
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /** Days from today (0 today, -1 yesterday), as one date range. */
    private View.OnClickListener periodClick(final int fromDay, final int toDay) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates are taken when the user taps, so the range follows the device clock
                // at that moment, not when the screen opened.
                Calendar from = Calendar.getInstance();
                from.add(Calendar.DAY_OF_YEAR, fromDay);
                Calendar to = Calendar.getInstance();
                to.add(Calendar.DAY_OF_YEAR, toDay);
                openDetails(date(from), date(to));
            }
        };
    }

    /** A week from Monday to Sunday; 0 this week, -1 last week. */
    private View.OnClickListener weekClick(final int weeks) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar monday = Calendar.getInstance();
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so (d + 5) % 7 counts days
                // since Monday: Monday 2 gives 0, Wednesday 4 gives 2, Sunday 1 gives 6.
                int sinceMonday = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                // On a Wednesday with weeks -1 this adds -2 - 7 = -9 days, which lands on the
                // previous week's Monday; Sunday is then that Monday plus 6.
                monday.add(Calendar.DAY_OF_YEAR, -sinceMonday + 7 * weeks);
                Calendar sunday = (Calendar) monday.clone();
                sunday.add(Calendar.DAY_OF_YEAR, 6);
                openDetails(date(monday), date(sunday));
            }
        };
    }

    private static String date(Calendar calendar) {
        // Locale.US keeps ASCII digits whatever the device locale; a new formatter per call means
        // no formatter is shared.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** Empty dates mean all records. */
    private void openDetails(String startDate, String endDate) {
        // Every entry point ends here, with the room id and weekCoin as they stand when the user
        // taps.
        Intent intent = new Intent(this, RoomGiftDetailsActivity.class);
        intent.putExtra("room_detail_id", roomId);
        intent.putExtra("room_week_coin", weekCoin);
        intent.putExtra("start_data", startDate);
        intent.putExtra("end_data", endDate);
        startActivity(intent);
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }
}
