// Stand-in for RewardLayout (com.zhangyf.gift), which is not served here.
package com.zhangyf.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zhangyf.gift.bean.GiftIdentify;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A column of gift rows. {@link #put} shows a gift in a row built by the adapter; a repeat of a
 * gift still shown (as the adapter's checkUnique tells) updates that row instead and keeps it up
 * longer. A row leaves after {@link #GIFT_STAY_MILLIS} without repeats. At most
 * {@link #MAX_ROWS} rows show at once; further gifts wait and show when a row leaves.
 */
public class RewardLayout extends LinearLayout {
    public static final int MAX_ROWS = 3;
    public static final long GIFT_STAY_MILLIS = 3000;

    /** Builds and updates the rows of a RewardLayout. */
    public interface GiftAdapter<T extends GiftIdentify> {
        /**
         * Returns the row for a gift shown anew, filled with the bean. {@code view} is a row that
         * an earlier gift left, to fill again, or null when a new row has to be made.
         */
        View onInit(View view, T bean);

        /**
         * A repeat {@code t} of the gift {@code o} that the row shows has come: updates the row
         * (for example the count) and returns it. The row keeps {@code o} as its bean.
         */
        View onUpdate(View view, T o, T t);

        /** Starts the entrance animation of a row just added. */
        void addAnim(View view);

        /** Whether {@code t} is a repeat of {@code o}, to be merged into o's row. */
        boolean checkUnique(T o, T t);
    }

    private static final class Row {
        final View view;
        final GiftIdentify bean;
        long leaveAt;

        Row(View view, GiftIdentify bean) {
            this.view = view;
            this.bean = bean;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Row> rows = new ArrayList<>();
    private final LinkedList<GiftIdentify> waiting = new LinkedList<>();
    private final List<View> spareViews = new ArrayList<>();
    private GiftAdapter adapter;

    private final Runnable sweep = new Runnable() {
        @Override
        public void run() {
            removeExpiredRows();
        }
    };

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows the gift, or merges it into the row of the same gift still shown. */
    @SuppressWarnings("unchecked")
    public void put(GiftIdentify bean) {
        if (adapter == null || bean == null || mergeIntoRow(bean)) {
            return;
        }
        boolean sameGiftWaiting = false;
        for (GiftIdentify queued : waiting) {
            sameGiftWaiting |= adapter.checkUnique(queued, bean);
        }
        if (sameGiftWaiting || rows.size() >= MAX_ROWS) {
            // Waiting gifts keep their order, so a repeat of a waiting gift merges into its row.
            waiting.add(bean);
            return;
        }
        addRow(bean);
    }

    /** Picks up after the screen comes back: rows that outstayed leave, waiting gifts show. */
    public void onResume() {
        removeExpiredRows();
    }

    /** Stops everything: clears the rows and the waiting gifts and drops the adapter. */
    public void onDestroy() {
        handler.removeCallbacks(sweep);
        rows.clear();
        waiting.clear();
        spareViews.clear();
        removeAllViews();
        adapter = null;
    }

    @SuppressWarnings("unchecked")
    private void addRow(GiftIdentify bean) {
        View spare = spareViews.isEmpty() ? null : spareViews.remove(spareViews.size() - 1);
        View view = adapter.onInit(spare, bean);
        if (view == null) {
            return;
        }
        Row row = new Row(view, bean);
        row.leaveAt = SystemClock.uptimeMillis() + GIFT_STAY_MILLIS;
        rows.add(row);
        if (view.getParent() == null) {
            addView(view);
        }
        adapter.addAnim(view);
        scheduleSweep();
    }

    private void removeExpiredRows() {
        long now = SystemClock.uptimeMillis();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Row row = rows.get(i);
            if (row.leaveAt <= now) {
                rows.remove(i);
                removeView(row.view);
                row.view.clearAnimation();
                spareViews.add(row.view);
            }
        }
        showWaiting();
        scheduleSweep();
    }

    /** Fills free rows from the waiting gifts, in order. */
    private void showWaiting() {
        while (adapter != null && rows.size() < MAX_ROWS && !waiting.isEmpty()) {
            GiftIdentify next = waiting.removeFirst();
            if (!mergeIntoRow(next)) {
                addRow(next);
            }
        }
    }

    /** Merges a repeat into the row of its gift, if one shows; the row then stays longer. */
    @SuppressWarnings("unchecked")
    private boolean mergeIntoRow(GiftIdentify bean) {
        for (Row row : rows) {
            if (adapter.checkUnique(row.bean, bean)) {
                adapter.onUpdate(row.view, row.bean, bean);
                row.leaveAt = SystemClock.uptimeMillis() + GIFT_STAY_MILLIS;
                scheduleSweep();
                return true;
            }
        }
        return false;
    }

    private void scheduleSweep() {
        handler.removeCallbacks(sweep);
        long next = Long.MAX_VALUE;
        for (Row row : rows) {
            next = Math.min(next, row.leaveAt);
        }
        if (next != Long.MAX_VALUE) {
            handler.postAtTime(sweep, next);
        }
    }
}
