/*
 * Binds the microphone seats of a video room to their seat views and keeps them current. loginRoom
 * must run first to cache the seats from the enter response. attachView then pairs each view with
 * the seat at the same position and registers itself as their click handler, and later updates
 * match views by user id, seat index or list position. Tapping a seat either opens the seated
 * user's info dialog or shows a hint.
 */
package com.live.cc.manager.room;

import android.text.TextUtils;
import android.view.View;

import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.im.ApplyMicrophone;
import com.live.cc.im.OpenMicrophone;
import com.live.cc.im.RoomRole;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.widget.VideoMicLayout;

import java.util.Arrays;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.MicrophoneData;
import unnamed.ToastUtils;
import unnamed.UserInfoDialog;

public class VideoMicManager implements View.OnClickListener{

    /**
     * Seat data from the last enter response; attachView does nothing until it is set.
     */
    private List<EnterRoomResponse.MicrophoneBean> micList;
    private List<VideoMicLayout> micLayoutList;
    private UserInfoDialog.UserInfoDialogCallback callback;
    private RoomRole role;

    private static volatile VideoMicManager instance;

    public static VideoMicManager getInstance() {
        if (instance == null) {
            synchronized (VideoMicManager.class) {
                if (instance == null) {
                    instance = new VideoMicManager();
                }
            }
        }
        return instance;
    }

    public void loginRoom(EnterRoomResponse enterRoomResponse) {
        //房间数据
        micList = enterRoomResponse.getMicrophone();
    }

    /**
     * Views beyond the seat count are given no seat; for example, three seats and four views leave
     * the fourth empty. The array order becomes micLayoutList order, which updateMicData relies
     * on.
     */
    public void attachView(RoomRole role, UserInfoDialog.UserInfoDialogCallback callback, VideoMicLayout... layout) {
        if (micList == null) {
            return;
        }
        this.callback = callback;
        this.role = role;
        micLayoutList = Arrays.asList(layout);
        for (int i = 0; i < layout.length; i++) {
            layout[i].setOnClickListener(this);
            if (i >= micList.size()) {
                layout[i].setMicrophone((EnterRoomResponse.MicrophoneBean)null);
            } else {
                layout[i].setMicrophone(micList.get(i));
            }
        }
    }

    /**
     * Returns false for the owner. For anyone else it returns true when any attached seat shows
     * the current user's id.
     */
    public boolean audienceIsMicOn() {
        if (micLayoutList == null) {
            return false;
        }
        if (role == RoomRole.ROOM_OWNER) {
            return false;
        }
        for (VideoMicLayout videoMicLayout : micLayoutList) {
            if (UserManager.getInstance().getUserId().equals(videoMicLayout.getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entries are matched by position, so the list must be no longer than the attached views. An
     * entry stays only when its own index equals its position: index 2 at position 2 is shown,
     * while index 5 at position 2 clears that view. Views past the end of the list keep what they
     * had.
     */
    public void updateMicData(List<MicrophoneData> micList) {
        if (micList == null || micLayoutList == null) {
            return;
        }
        for (int i = 0; i < micList.size(); i++) {
            MicrophoneData micBean = micList.get(i);
            micLayoutList.get(i).setUser(micBean);
            if (micBean.getIndex() == i) {
                micLayoutList.get(i).setUser(micBean);
            } else {
                micLayoutList.get(i).setUser((MicrophoneData) null);
            }
        }
    }

    public void applyMicrophone(ApplyMicrophone applyMicrophone) {
        if (micLayoutList != null) {
            for (VideoMicLayout videoMicLayout : micLayoutList) {
                // A view with no user id never matches, because equals on null returns false.
                if (applyMicrophone.getData().getFrom_account().getUser_id().equals(videoMicLayout.getUserId())) {
                    videoMicLayout.showLianmaiLayout();
                }
            }
        }
    }

    public void openMicrophone(OpenMicrophone openMicrophone) {
        if (micLayoutList != null) {
            for (VideoMicLayout videoMicLayout : micLayoutList) {
                // The target is the receiving account's user, not the sender.
                if (openMicrophone.getData().getTo_account().getUser_id().equals(videoMicLayout.getUserId())) {
                    videoMicLayout.setMicClosed();
                }
            }
        }
    }

    public void interactionFace(String userId, String showType) {
        if (micLayoutList != null) {
            for (VideoMicLayout videoMicLayout : micLayoutList) {
                if (videoMicLayout.getUserId() != null && videoMicLayout.getUserId().equals(userId)) {
                    videoMicLayout.showFace(showType);
                }
            }
        }
    }

    /**
     * Matches on the view's own seat index, not its position in the list.
     */
    public void seatDown(int index) {
        if (micLayoutList != null) {
            for (VideoMicLayout videoMicLayout : micLayoutList) {
                if (videoMicLayout.getIndex() == index) {
                    videoMicLayout.setAnchor((EnterRoomResponse.AnchorBean)null);
                }
            }
        }
    }

    /**
     * 麦位的点击事件调用
     */
    @Override
    public void onClick(final View view) {
        // Other views are ignored, since the handler is only registered on seat views by
        // attachView.
        if (!(view instanceof VideoMicLayout)) {
            return;
        }
        VideoMicLayout videoMicLayout = (VideoMicLayout) view;
        String userId = videoMicLayout.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            // Fetches the seat holder's details for the current room while loading shows on the
            // top activity, which must be a BaseActivity. The dialog gets the viewer's role, the
            // callback and the seat index.
            ApiFactory.getInstance().getRoomUserInfo(RoomBaseNew.getInstance().getRoomId(), userId, new BaseEntityObserver<RoomUserInfoResponse>() {
                @Override
                public void start() {
                    super.start();
                    ((BaseActivity) ActivityStack.getTopActivity()).showLoading();
                }

                @Override
                protected void success(RoomUserInfoResponse response) {
                    new UserInfoDialog(ActivityStack.getTopActivity(), response, role, callback, null, videoMicLayout.getIndex(), "").show();
                }

                @Override
                public void completed() {
                    super.completed();
                    ((BaseActivity) ActivityStack.getTopActivity()).dismissLoading();
                }
            });
        } else {
            // An empty seat shows the hint only to users not already on a seat. This includes the
            // owner, for whom audienceIsMicOn is always false.
            if (!audienceIsMicOn()) {
                ToastUtils.show("消费靠前的用户才会登上麦位栏");
            }
        }
    }

}
