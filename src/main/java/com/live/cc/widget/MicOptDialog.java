/*
 * The setters only store seat state and listeners; show() rebuilds all rows from that state each
 * time, so a setter called after show() appears only at the next show(). buildRows clears root,
 * adds a grey title row, then the action rows, each made by row() at full width and 48dp height.
 * The lock, clear-heart and countdown rows dismiss the dialog before calling OptListener; the
 * invite row calls InviteListener and leaves the dialog open; the cancel row only dismisses.
 */
package com.live.cc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.cc.net.response.RoomUserInfoResponse;

/**
 * The host's options for a seat: invite a user up (empty seat), lock or unlock it, and for an
 * occupied seat clear the occupant's heart value or start a countdown. The rows are built when
 * the dialog is shown, from the state set before.
 */
public class MicOptDialog extends Dialog {

    public interface InviteListener {
        void inviteSeatUp();
    }

    public interface OptListener {
        void block();

        void clearLove();

        void countDown();
    }

    private final LinearLayout root;
    private boolean locked;
    /**
     * Only changes the title text; no row depends on it.
     */
    private boolean muted;
    /**
     * Zero or below gives the generic seat title; a positive value puts the seat number first.
     */
    private int index;
    private RoomUserInfoResponse userInfo;
    private InviteListener inviteListener;
    private OptListener optListener;

    public MicOptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        root.setBackground(background);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Full width, height wrapping the rows; the transparent window background lets root's
            // rounded corners show.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Takes effect on the window at once, unlike the state setters which wait for show().
     */
    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setUserInfo(RoomUserInfoResponse userInfo) {
        this.userInfo = userInfo;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    public void setOptListener(OptListener optListener) {
        this.optListener = optListener;
    }

    @Override
    public void show() {
        buildRows();
        super.show();
    }

    private void buildRows() {
        // Clearing first keeps repeated shows from stacking a second set of rows.
        root.removeAllViews();
        // Counts as occupied only when both the response and its user are non-null.
        boolean occupied = userInfo != null && userInfo.getUser() != null;
        // Example: seat 3, locked, with a muted occupant gives the seat number, the locked tag,
        // the nickname and the muted tag, joined by " · ".
        StringBuilder title = new StringBuilder(index > 0 ? index + "号麦" : "麦位");
        if (locked) {
            title.append(" · 已锁");
        }
        if (occupied) {
            title.append(" · ").append(userInfo.getUser().getUser_nickname());
            title.append(muted ? " · 闭麦" : " · 开麦");
        }
        // The title row gets no click listener, and its size is dropped to 13sp after row() set
        // 16sp.
        TextView titleView = row(title.toString(), 0xFF999999);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The invite row appears only for an empty, unlocked seat.
        if (!occupied && !locked) {
            addRow("邀请上麦", v -> {
                if (inviteListener != null) {
                    inviteListener.inviteSeatUp();
                }
            });
        }
        // One row both locks and unlocks: only its label follows locked, and block() receives no
        // state, so the listener must know which way to go.
        addRow(locked ? "解锁麦位" : "锁定麦位", v -> {
            dismiss();
            if (optListener != null) {
                optListener.block();
            }
        });
        if (occupied) {
            addRow("清空心动值", v -> {
                dismiss();
                if (optListener != null) {
                    optListener.clearLove();
                }
            });
            addRow("倒计时", v -> {
                dismiss();
                if (optListener != null) {
                    optListener.countDown();
                }
            });
        }
        // The cancel row is always added last.
        addRow("取消", v -> dismiss());
    }

    private void addRow(String text, View.OnClickListener listener) {
        row(text, 0xFF333333).setOnClickListener(listener);
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Every row, the title included, is full width and 48dp high.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
