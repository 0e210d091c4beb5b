/*
 * Builds a user card dialog in code and fills its action list from the server's room-user response
 * and the viewer's role. The constructor lays out the avatar, name and id, then calls addActions
 * to choose the rows. One's own card gets only leave-seat; other cards get gift, follow and
 * optional video chat, plus moderation rows when RoomRole.compare allows. Follow state lives in
 * following and followView: addActions sets them, and follow flips them only when the server
 * answers success. Seat numbers come from the user's anchor_seat string through seatOf, where
 * anything unparsable counts as no seat.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.im.RoomRole;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.widget.AudioMicLayout;
import com.live.cc.widget.AudioSpeedMicLayout;

/**
 * A seat user's card in a room: avatar (opens the profile), name and id, and the actions the
 * viewer may take. Anyone: send a gift, follow / unfollow, video chat with an anchor. Owners and
 * managers over the user: close the seat's mic, take the user off the seat, kick the user out.
 * On one's own card: leave the seat. Seat actions go to the listener (null in rooms without
 * seat handling), the rest to the callback.
 */
public class UserInfoDialog extends Dialog {

    /**
     * Seat-side callbacks of a room page.
     */
    public interface UserInfoDialogListener {
        /** A seat was tapped; index 0 means it is empty. */
        void update(AudioMicLayout audioMicLayout, int index, RoomUserInfoResponse roomUserInfoResponse);

        void update(AudioSpeedMicLayout audioMicLayout, int index, RoomUserInfoResponse roomUserInfoResponse);

        /**
         * Called here only from the close-mic row, with the dialog's index and false.
         */
        void optMic(int index, boolean isMicOn);

        /**
         * Receives the seat parsed from the user's anchor_seat, not the index field.
         */
        void seatDown(int index);

        void choiseHeart(RoomUserInfoResponse roomUserInfoResponse);
    }

    /**
     * Card actions that leave the card: gift, kick off a seat, video chat.
     */
    public interface UserInfoDialogCallback {
        /**
         * Receives a ToUser made from the user's id, avatar and nickname.
         */
        void userInfDialogClickSendGift(ToUser toUser);

        /** Called as kick(roomId, action, userId); action "seat" takes the user off the seat. */
        void kick(String roomId, String action, String userId);

        void leaveRoomToVideoChat(String userId);
    }

    /**
     * Must not be null, and neither may its user: the constructor and several actions read
     * response.getUser() without a check.
     */
    private final RoomUserInfoResponse response;
    private final RoomRole role;
    private final UserInfoDialogCallback callback;
    private final UserInfoDialogListener listener;
    private final int index;
    private final String roomType;
    private final LinearLayout actions;
    /**
     * Only set on other users' cards. follow, which writes to it, can only be reached from the row
     * that sets it.
     */
    private TextView followView;
    /**
     * Mirrors the follow state shown on the card and changes only after the server confirms.
     */
    private boolean following;

    /**
     * @param index    the seat the user sits on (its number in the room)
     * @param roomType the room type handed to the profile page ("" when unknown)
     */
    public UserInfoDialog(Context context, RoomUserInfoResponse response, RoomRole role,
                          UserInfoDialogCallback callback, UserInfoDialogListener listener, int index, String roomType) {
        super(context);
        this.response = response;
        this.role = role;
        this.callback = callback;
        this.listener = listener;
        this.index = index;
        this.roomType = roomType;
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        root.setBackground(background);

        RoomUserInfoResponse.UserBean user = response.getUser();
        ImageView avatarView = new ImageView(context);
        root.addView(avatarView, new LinearLayout.LayoutParams(dp(64), dp(64)));
        ImageLoader.loadAvatar(context, avatarView, user.getUser_avatar());
        avatarView.setOnClickListener(v -> openProfile());

        TextView nameView = text(user.getUser_nickname(), 0xFF333333, 16);
        root.addView(nameView, wrap());
        TextView idView = text("ID:" + user.getUser_number(), 0xFF999999, 12);
        root.addView(idView, wrap());

        actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams actionsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionsParams.topMargin = dp(12);
        root.addView(actions, actionsParams);
        // Runs after actions is created and attached, since action() adds its rows to it.
        addActions();

        // Fixed 280dp width. The transparent window background lets the root's rounded corners
        // show.
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
    }

    private void addActions() {
        RoomUserInfoResponse.UserBean user = response.getUser();
        // A missing self_user counts as someone else's card.
        boolean self = response.getSelf_user() != null && response.getSelf_user().getIs_self() == 1;
        // For example, anchor_seat "3" gives seat 3 and counts as seated, while "", "0" or "abc"
        // give 0 and count as off seat.
        boolean onSeat = seatOf(user.getAnchor_seat()) > 0;
        if (self) {
            if (onSeat && listener != null) {
                action("下座", v -> {
                    dismiss();
                    listener.seatDown(seatOf(user.getAnchor_seat()));
                });
            }
            // The own card stops here, with no gift, follow, video chat or moderation rows.
            return;
        }
        action("送礼", v -> {
            dismiss();
            if (callback != null) {
                callback.userInfDialogClickSendGift(new ToUser(user.getUser_id(), user.getUser_avatar(), user.getUser_nickname()));
            }
        });
        // Followed only when status exists and attention is 1; any other value shows 关注.
        boolean followed = response.getStatus() != null && response.getStatus().getAttention() == 1;
        following = followed;
        followView = action(followed ? "取消关注" : "关注", v -> follow());
        // Video chat appears only when isAnchor is 1 and a callback exists, since its click calls
        // the callback without a null check.
        if (response.getIsAnchor() == 1 && callback != null) {
            action("视频聊天", v -> {
                dismiss();
                callback.leaveRoomToVideoChat(user.getUser_id());
            });
        }
        // Moderation rows need RoomRole.compare of the user's identity against the viewer's role
        // to be true. The mic and seat rows also need the user on a seat and the matching listener
        // or callback.
        if (RoomRole.compare(user.getIdentity(), role)) {
            if (onSeat && listener != null) {
                action("闭麦", v -> {
                    dismiss();
                    // Uses the index given to the constructor, unlike the leave-seat row.
                    listener.optMic(index, false);
                });
            }
            if (onSeat && callback != null) {
                action("踢Ta下座", v -> {
                    dismiss();
                    callback.kick(RoomBaseNew.getInstance().getRoomId(), "seat", user.getUser_id());
                });
            }
            // Kicking from the room calls the server directly. The card stays open until a success
            // answer, which shows a toast and dismisses it.
            action("踢出房间", v -> ApiFactory.getInstance().kick(RoomBaseNew.getInstance().getRoomId(), user.getUser_id(), new BaseObserver() {
                @Override
                public void success() {
                    ToastUtils.show("踢出房间成功");
                    dismiss();
                }
            }));
        }
    }

    /**
     * Decides by following rather than by the label. status is read once, so the success handler
     * updates the same bean held in response.
     */
    private void follow() {
        final RoomUserInfoResponse.StatusBean status = response.getStatus();
        String userId = response.getUser().getUser_id();
        if (following) {
            ApiFactory.getInstance().cancelAttention(userId, new BaseObserver() {
                @Override
                public void success() {
                    ToastUtils.show("取消关注成功");
                    if (status != null) {
                        status.setAttention(0);
                    }
                    following = false;
                    followView.setText("关注");
                }
            });
        } else {
            ApiFactory.getInstance().attention(userId, new BaseObserver() {
                @Override
                public void success() {
                    ToastUtils.show("关注成功");
                    if (status != null) {
                        status.setAttention(1);
                    }
                    following = true;
                    followView.setText("取消关注");
                }
            });
        }
    }

    /**
     * Dismisses first, then opens the profile screen with the user's id, a flag string and
     * roomType as extras. CLEAR_TOP brings an existing profile screen in the task forward and
     * drops any screens above it.
     */
    private void openProfile() {
        dismiss();
        Intent intent = new Intent(getContext(), PersonalActivity.class);
        intent.putExtra("0x001", response.getUser().getUser_id());
        intent.putExtra("room_go_this", "true");
        intent.putExtra("room_type", roomType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    /**
     * Trims and parses the seat text. Null, empty or non-numeric text gives 0, " 2 " gives 2, and
     * "-1" gives -1, which is not above 0 and so counts as off seat.
     */
    private static int seatOf(String seat) {
        if (TextUtils.isEmpty(seat)) {
            return 0;
        }
        try {
            return Integer.parseInt(seat.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Appends a full-width 44dp pink row, so rows appear in the order this is called. The view is
     * returned so the follow row's label can be changed later.
     */
    private TextView action(String label, View.OnClickListener clickListener) {
        TextView view = text(label, 0xFFFF5A84, 15);
        view.setOnClickListener(clickListener);
        actions.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        return view;
    }

    private TextView text(String value, int color, int sp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Converts dp to pixels with the display density, truncated. It needs the context set by
     * super(context).
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
