package com.live.cc.manager.room;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.live.cc.App;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.views.ui.UserCardPupop;
import com.live.cc.im.RoomRole;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.widget.AudioMicLayout;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ActivityStack;
import unnamed.DensityHelper;
import unnamed.HintAnimator;
import unnamed.ImageLoader;
import unnamed.UserInfoDialog;

/**
 * The eight seats of the party room: puts the seated users of the enter response on the seat
 * layouts, follows seat changes, gifts, locks, countdowns and faces pushed through IM, shows the
 * speaking ripple on the seat of a stream (stream ids are user ids), opens the member card, and
 * flies small gift icons between seats.
 */
public class MultiMicManager implements View.OnClickListener {

    /** The second argument of UserInfoDialogListener.update for an empty seat. */
    public static final int SEAT_EMPTY = 0;
    /** The second argument of UserInfoDialogListener.update for a seat with a user on it. */
    public static final int SEAT_TAKEN = 1;

    private static final long GIFT_FLY_MS = 1000;

    private static volatile MultiMicManager instance;

    /** Seated users, copied from the enter response and kept in step with seat changes. */
    private final List<EnterRoomResponse.AnchorBean> anchors = new ArrayList<>();
    private List<AudioMicLayout> micLayoutList = new ArrayList<>();
    /** Users whose seat shows the ripple, so repeated sound-level reports don't restart it. */
    private final Set<String> ripplingUsers = new HashSet<>();
    private UserInfoDialog.UserInfoDialogListener listener;
    private UserInfoDialog.UserInfoDialogCallback callback;
    private RoomRole role = RoomRole.ROOM_AUDIENCE;
    private boolean isHost;
    /** null until the room's setting is known. */
    private Boolean sweetOpen;
    private UserCardPupop userCard;

    private MultiMicManager() {
    }

    public static MultiMicManager getInstance() {
        if (instance == null) {
            synchronized (MultiMicManager.class) {
                if (instance == null) {
                    instance = new MultiMicManager();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the seated users of the room; attachView then draws them.
     */
    public void loginRoom(EnterRoomResponse enterRoomResponse) {
        anchors.clear();
        if (enterRoomResponse != null && enterRoomResponse.getAnchor() != null) {
            anchors.addAll(enterRoomResponse.getAnchor());
        }
    }

    /**
     * Binds the seat layouts (in seat order) and draws each seat's user. A tap on a seat goes to
     * listener.update: SEAT_EMPTY with no user info, or SEAT_TAKEN with the user's room info.
     * The callback serves the member card.
     */
    public void attachView(RoomRole role, UserInfoDialog.UserInfoDialogListener listener,
                           UserInfoDialog.UserInfoDialogCallback callback, AudioMicLayout... layouts) {
        this.role = role;
        this.listener = listener;
        this.callback = callback;
        this.micLayoutList = new ArrayList<>(Arrays.asList(layouts));
        ripplingUsers.clear();
        for (AudioMicLayout layout : micLayoutList) {
            if (layout == null) {
                continue;
            }
            layout.setOnClickListener(this);
            layout.setAnchor(anchorOnSeat(seatOf(layout)));
            if (sweetOpen != null) {
                layout.setHeartRadiusVisible(sweetOpen);
            }
        }
    }

    public void setHost(boolean isHost) {
        this.isHost = isHost;
    }

    public void setRole(RoomRole role) {
        this.role = role;
    }

    /**
     * True when the current user, not being the room owner, sits on one of the seats.
     */
    public boolean audienceIsMicOn() {
        if (role == RoomRole.ROOM_OWNER) {
            return false;
        }
        return layoutOf(UserManager.getInstance().getUserId()) != null;
    }

    /** The seat layouts in seat order. */
    public List<AudioMicLayout> getMicList() {
        return micLayoutList;
    }

    /** The users currently seated. */
    public List<EnterRoomResponse.AnchorBean> getSetUpMicList() {
        return new ArrayList<>(anchors);
    }

    /** The seat number the user sits on, or -1. */
    public int getIsLayoutIndex(String userId) {
        AudioMicLayout layout = layoutOf(userId);
        return layout == null ? -1 : seatOf(layout);
    }

    // ---- seat changes ----

    public void seatUp(int seatNum, EnterRoomResponse.AnchorBean anchor) {
        if (anchor == null) {
            return;
        }
        AudioMicLayout oldLayout = layoutOf(String.valueOf(anchor.getUser_id()));
        if (oldLayout != null && seatOf(oldLayout) != seatNum) {
            clearSeat(oldLayout);
        }
        for (int i = anchors.size() - 1; i >= 0; i--) {
            EnterRoomResponse.AnchorBean a = anchors.get(i);
            if (a.getUser_id() == anchor.getUser_id() || a.getSeat_num() == seatNum) {
                anchors.remove(i);
            }
        }
        anchors.add(anchor);
        AudioMicLayout layout = layoutOnSeat(seatNum);
        if (layout != null) {
            layout.setAnchor(anchor);
        }
    }

    public void seatDown(int seatNum) {
        for (int i = anchors.size() - 1; i >= 0; i--) {
            if (anchors.get(i).getSeat_num() == seatNum) {
                anchors.remove(i);
            }
        }
        clearSeat(layoutOnSeat(seatNum));
    }

    public void seatDown(String userId) {
        for (int i = anchors.size() - 1; i >= 0; i--) {
            if (String.valueOf(anchors.get(i).getUser_id()).equals(userId)) {
                anchors.remove(i);
            }
        }
        clearSeat(layoutOf(userId));
    }

    private void clearSeat(AudioMicLayout layout) {
        if (layout == null) {
            return;
        }
        if (layout.getUserId() != null) {
            ripplingUsers.remove(layout.getUserId());
        }
        layout.stopRipple(true);
        layout.stopCountdown();
        layout.setAnchor(null);
    }

    public void lockSeat(int seatNum) {
        AudioMicLayout layout = layoutOnSeat(seatNum);
        if (layout != null) {
            layout.setBlock(true);
        }
    }

    public void unlockSeat(int seatNum) {
        AudioMicLayout layout = layoutOnSeat(seatNum);
        if (layout != null) {
            layout.setBlock(false);
        }
    }

    public void countDown(int seatNum, int seconds) {
        AudioMicLayout layout = layoutOnSeat(seatNum);
        if (layout != null) {
            layout.stopCountdown();
            layout.startCountdown(seconds);
        }
    }

    public void cancelCountDown(int seatNum) {
        AudioMicLayout layout = layoutOnSeat(seatNum);
        if (layout != null) {
            layout.stopCountdown();
        }
    }

    // ---- gifts, heart values, faces ----

    /** Shows the recipient's new gift count on their seat. */
    public void updateGift(SendGiftMessage.DataBean.ToAccountBean account) {
        if (account == null) {
            return;
        }
        AudioMicLayout layout = layoutOf(String.valueOf(account.getUser_id()));
        if (layout != null) {
            layout.setGiftNum(String.valueOf(account.getGift_num()));
        }
    }

    /** "1" (or "Y") shows the heart value on every seat, anything else hides it. */
    public void updateSweetIsOpen(String isOpen) {
        sweetOpen = "1".equals(isOpen) || "Y".equalsIgnoreCase(isOpen);
        for (AudioMicLayout layout : micLayoutList) {
            if (layout != null) {
                layout.setHeartRadiusVisible(sweetOpen);
            }
        }
    }

    /** The user's heart value was cleared. */
    public void clearSweet(String userId) {
        AudioMicLayout layout = layoutOf(userId);
        if (layout != null) {
            layout.resetGiftNum();
        }
    }

    /** Shows an emoji image on the user's seat for 3 seconds. */
    public void interactionFace(String userId, String imageUrl) {
        AudioMicLayout layout = layoutOf(userId);
        if (layout != null) {
            layout.showFaceTemporarily(imageUrl);
        }
    }

    /** Plays an animation once on the user's seat. */
    public void interactionFaceSvga(String userId, String svgaUrl) {
        AudioMicLayout layout = layoutOf(userId);
        if (layout != null) {
            layout.showFace(svgaUrl);
        }
    }

    // ---- speaking ripple ----

    /** Starts the ripple on the seat of the stream's user (stream ids are user ids). */
    public void startRipple(String streamId) {
        AudioMicLayout layout = layoutOf(streamId);
        if (layout != null && ripplingUsers.add(streamId)) {
            layout.startWave();
        }
    }

    /** Stops the ripple on the stream's seat and shows its mic closed. */
    public void stopRipple(String streamId) {
        AudioMicLayout layout = layoutOf(streamId);
        if (layout != null && ripplingUsers.remove(streamId)) {
            layout.stopRipple(false);
        }
    }

    /** Stops the ripple on the user's seat; closeMic hides the mic icon instead of showing it closed. */
    public void stopRipple(boolean closeMic, String userId) {
        AudioMicLayout layout = layoutOf(userId);
        if (layout != null) {
            ripplingUsers.remove(userId);
            layout.stopRipple(closeMic);
        }
    }

    /** The current user's seat. */
    public void startRipple() {
        startRipple(UserManager.getInstance().getUserId());
    }

    /** The current user's seat. */
    public void stopRipple() {
        stopRipple(UserManager.getInstance().getUserId());
    }

    // ---- member card ----

    /** The member card of a user, for the role and host status set here. */
    public void showDialog(RoomUserInfoResponse response) {
        showCard(response, isHost, SEAT_EMPTY, false);
    }

    /** The member card of a seat's user; nothing for an empty seat. */
    public void showDialog(RoomUserInfoResponse response, int seatState, AudioMicLayout layout, boolean isHost) {
        if (response == null) {
            return;
        }
        showCard(response, isHost, seatState, layout != null && layout.isCountingDown());
    }

    public void dismissDialog() {
        if (userCard != null) {
            userCard.dismiss();
            userCard = null;
        }
    }

    private void showCard(RoomUserInfoResponse response, boolean host, int userType, boolean countingDown) {
        Activity activity = ActivityStack.getTopActivity();
        if (response == null || activity == null) {
            return;
        }
        dismissDialog();
        userCard = new UserCardPupop(activity);
        userCard.setRoomUserInfo(response);
        userCard.setRoomRole(role);
        userCard.setHostSatus(host);
        userCard.setUserType(userType);
        userCard.setCountDown(countingDown);
        userCard.setUserInfoDialogCallback(callback);
        new XPopup.Builder(activity).autoDismiss(true).hasShadowBg(false).dismissOnTouchOutside(true)
                .enableDrag(true).asCustom(userCard).show();
    }

    /**
     * A tap on a seat: an empty seat goes to the listener at once, a taken one after its user's
     * room info arrives.
     */
    @Override
    public void onClick(View view) {
        if (!(view instanceof AudioMicLayout) || listener == null) {
            return;
        }
        final AudioMicLayout layout = (AudioMicLayout) view;
        String userId = layout.getUserId();
        if (TextUtils.isEmpty(userId)) {
            listener.update(layout, SEAT_EMPTY, null);
            return;
        }
        ApiFactory.getInstance().getRoomUserInfo(RoomBaseNew.getInstance().getRoomId(), userId, new BaseEntityObserver<RoomUserInfoResponse>() {
            @Override
            public void start() {
                super.start();
                if (ActivityStack.getTopActivity() instanceof BaseActivity) {
                    ((BaseActivity) ActivityStack.getTopActivity()).showLoading();
                }
            }

            @Override
            protected void success(RoomUserInfoResponse response) {
                if (listener != null) {
                    listener.update(layout, SEAT_TAKEN, response);
                }
            }

            @Override
            public void completed() {
                super.completed();
                if (ActivityStack.getTopActivity() instanceof BaseActivity) {
                    ((BaseActivity) ActivityStack.getTopActivity()).dismissLoading();
                }
            }
        });
    }

    // ---- small gift animations ----

    /**
     * A sender without a seat: the icon flies from startView to each recipient's seat, or to the
     * host avatar for the host.
     */
    public void getLocation(SendGiftMessage.DataBean.FromAccountBean from, List<SendGiftMessage.DataBean.ToAccountBean> to,
                            RelativeLayout container, ImageView startView, String giftIcon, ImageView hostAvatar, String hostUserId) {
        int[] start = locationOf(startView);
        if (to == null) {
            return;
        }
        for (SendGiftMessage.DataBean.ToAccountBean account : to) {
            flyGift(container, giftIcon, start, targetOf(account, hostAvatar, hostUserId));
        }
    }

    /**
     * A seated sender: the icon flies from the sender's seat to each recipient's seat, or to the
     * host avatar for a recipient without a seat.
     */
    public void getLocation(SendGiftMessage.DataBean.FromAccountBean from, List<SendGiftMessage.DataBean.ToAccountBean> to,
                            RelativeLayout container, String giftIcon, ImageView hostAvatar) {
        AudioMicLayout fromLayout = from == null ? null : layoutOf(String.valueOf(from.getUser_id()));
        int[] start = fromLayout != null ? fromLayout.getViewLocation() : locationOf(hostAvatar);
        if (to == null) {
            return;
        }
        for (SendGiftMessage.DataBean.ToAccountBean account : to) {
            flyGift(container, giftIcon, start, targetOf(account, hostAvatar, null));
        }
    }

    /** The host sends: the icon flies from the host avatar to each seated recipient. */
    public void getLocation(List<SendGiftMessage.DataBean.ToAccountBean> to, RelativeLayout container, ImageView hostAvatar, String giftIcon) {
        int[] start = locationOf(hostAvatar);
        if (to == null) {
            return;
        }
        for (SendGiftMessage.DataBean.ToAccountBean account : to) {
            AudioMicLayout layout = layoutOf(String.valueOf(account.getUser_id()));
            if (layout != null) {
                flyGift(container, giftIcon, start, layout.getViewLocation());
            }
        }
    }

    /** A seated user sends to themself: the icon shakes over their seat and shrinks away. */
    public void getLocation(RelativeLayout container, String giftIcon, int userId) {
        AudioMicLayout layout = layoutOf(String.valueOf(userId));
        if (layout == null || container == null) {
            return;
        }
        int[] at = layout.getViewLocation();
        int[] origin = locationOf(container);
        ImageView icon = addIcon(container, giftIcon, at[0] - origin[0], at[1] - origin[1]);
        HintAnimator.playFadeOutAnimation(icon, giftIcon, container);
    }

    private int[] targetOf(SendGiftMessage.DataBean.ToAccountBean account, ImageView hostAvatar, String hostUserId) {
        String userId = String.valueOf(account.getUser_id());
        AudioMicLayout layout = layoutOf(userId);
        if (layout != null) {
            return layout.getViewLocation();
        }
        if (hostUserId == null || hostUserId.equals(userId)) {
            return locationOf(hostAvatar);
        }
        return null;
    }

    /** Window coordinates are turned into the container's; the icon is removed after it lands. */
    private void flyGift(final RelativeLayout container, final String giftIcon, int[] from, int[] to) {
        if (container == null || from == null || to == null) {
            return;
        }
        int[] origin = locationOf(container);
        final ImageView icon = addIcon(container, giftIcon, from[0] - origin[0], from[1] - origin[1]);
        icon.animate().x(to[0] - origin[0]).y(to[1] - origin[1]).setDuration(GIFT_FLY_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        HintAnimator.playFadeOutAnimation(icon, giftIcon, container);
                    }
                }).start();
    }

    private ImageView addIcon(RelativeLayout container, String giftIcon, float x, float y) {
        ImageView icon = new ImageView(container.getContext());
        int size = DensityHelper.dpToPx(40);
        icon.setX(x);
        icon.setY(y);
        container.addView(icon, new RelativeLayout.LayoutParams(size, size));
        ImageLoader.load(App.getContext(), icon, giftIcon);
        return icon;
    }

    private static int[] locationOf(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationInWindow(location);
        }
        return location;
    }

    // ---- lookups ----

    /** The layout's own index when set in the layout file, otherwise its position (from 1). */
    private int seatOf(AudioMicLayout layout) {
        if (layout.getIndex() != 0) {
            return layout.getIndex();
        }
        return micLayoutList.indexOf(layout) + 1;
    }

    private AudioMicLayout layoutOnSeat(int seatNum) {
        for (AudioMicLayout layout : micLayoutList) {
            if (layout != null && seatOf(layout) == seatNum) {
                return layout;
            }
        }
        return null;
    }

    private AudioMicLayout layoutOf(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        for (AudioMicLayout layout : micLayoutList) {
            if (layout != null && userId.equals(layout.getUserId())) {
                return layout;
            }
        }
        return null;
    }

    private EnterRoomResponse.AnchorBean anchorOnSeat(int seatNum) {
        for (EnterRoomResponse.AnchorBean anchor : anchors) {
            if (anchor.getSeat_num() == seatNum) {
                return anchor;
            }
        }
        return null;
    }
}
