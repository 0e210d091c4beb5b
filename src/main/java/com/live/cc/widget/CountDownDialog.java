/*
 * Builds its content in code: a title row, one row per entry in SECONDS and a cancel row. Tapping
 * a time row sends countDown with that time in seconds as a string, the anchor seat, the current
 * room id and the action "add". The dialog closes only when success runs. setAnchorSeat must be
 * called before showing the dialog, or seat 0 is used.
 */
package com.live.cc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;

import razerdp.basepopup.BasePopupWindow;
import unnamed.ToastUtils;

/**
 * Picks a countdown for a seat (30 s to 5 min) and starts it through the server; the room then
 * gets the "countdown" IM message and every device runs the seat's timer.
 */
public class CountDownDialog extends BasePopupWindow {

    /**
     * Labels under 60 show seconds, and the rest show whole minutes by integer division. This
     * gives 30秒, 1分钟, 3分钟 and 5分钟, but 90 would show as 1分钟.
     */
    private static final int[] SECONDS = {30, 60, 180, 300};

    /**
     * Stays 0 until setAnchorSeat is called.
     */
    private int anchorSeat;

    public CountDownDialog(Context context) {
        super(context);
    }

    /**
     * The seat the countdown runs on.
     */
    public void setAnchorSeat(int anchorSeat) {
        this.anchorSeat = anchorSeat;
    }

    @Override
    public View onCreateContentView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = row(root, "倒计时", 0xFF999999);
        // The title overrides the 16 sp that row sets and uses 13 sp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Each row's listener captures its own seconds value.
        for (final int seconds : SECONDS) {
            String text = seconds < 60 ? seconds + "秒" : (seconds / 60) + "分钟";
            row(root, text, 0xFF333333).setOnClickListener(v -> start(seconds));
        }
        row(root, "取消", 0xFF333333).setOnClickListener(v -> dismiss());
        return root;
    }

    private void start(int seconds) {
        // seconds goes to the server as a decimal string, for example "180", together with the
        // action "add".
        ApiFactory.getInstance().countDown(String.valueOf(seconds), anchorSeat, RoomBaseNew.getInstance().getRoomId(), "add", new BaseObserver() {
            @Override
            public void success() {
                ToastUtils.show("倒计时已开始");
                dismiss();
            }
        });
    }

    /**
     * Adds a centred 16 sp row to root and returns it, so the caller can attach a click listener
     * or restyle it.
     */
    private TextView row(LinearLayout root, String text, int color) {
        Context context = root.getContext();
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 48 dp converted to pixels for the screen density, for example 144 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
