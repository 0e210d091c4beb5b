/*
 * Coordinates entering and leaving live rooms from one shared instance. A join checks the
 * record-audio permission and records the target room id. It then fires a user-label request and
 * an enter request side by side. The enter response decides which room activity opens from the top
 * of the activity stack, and whatever labels have arrived by then are passed along. Locked rooms
 * show a password dialog whose confirmation re-enters through the keyed join, and the exit methods
 * differ in whether they tell the server, log out of the Zego room, clear the stored room id and
 * close room activities.
 */
package com.live.cc.manager.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.live.cc.App;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.home.views.activity.MultiPlayerLiveVideoActivity;
import com.live.cc.home.views.activity.SinglePlayerLiveVideoActivity;
import com.live.cc.home.views.activity.SpeedAudioLiveActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.widget.InputPwdDialog;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.DensityHelper;
import unnamed.EventMessage;
import unnamed.EventBusUtils;
import unnamed.LogUtils;
import unnamed.MiniRoomManager;
import com.blankj.utilcode.util.PermissionUtils;
import unnamed.PreferenceHelper;
import unnamed.RoomType;
import unnamed.ToastUtils;

/**
 * 进入房间管理类
 */

public class RoomBaseNew {
    /**
     * Last enter response received. jumpToRoom writes the requested room id into it, the activity
     * launches pass it on as an extra, and login replaces it.
     */
    private EnterRoomResponse enterRoomResponse;
    private InputPwdDialog inputPwdDialog;
    /**
     * Static and set before any enter request is sent. Each enter request's observer opens the
     * room for its own room id.
     */
    private static String mRoomId = null;
    /**
     * Labels of the room being joined. This is null until a label request succeeds with a
     * non-empty list, and the plain and matching joins reset it to null up front.
     */
    private List<RoomUserLabelBean> mRoomUserlabel;
    private String roomType;
    private String category;
    /**
     * Room type resolved from the last enter response. checkSameRoom reads it, so when a new join
     * starts it still describes the previous room.
     */
    private RoomType joinType;

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile RoomBaseNew instance;

    public static RoomBaseNew getInstance() {
        if (instance == null) {
            synchronized (RoomBaseNew.class) {
                if (instance == null) {
                    instance = new RoomBaseNew();
                }
            }
        }
        return instance;
    }

    /**
     * Join used when no password is known. It returns at once when checkSameRoom reopens the
     * current audio room. Otherwise it stops the room voice service and drops labels left from an
     * earlier room before asking for permission.
     */
    public void joinRoom(final String roomId) {
        if (checkSameRoom(roomId)) {
            return;
        }
        RoomServiceManager.getInstance().stopRoomVoiceService();
        LogUtils.log("time0:"+System.currentTimeMillis());
        mRoomId = roomId;
        UserManager.getInstance().saveRoomId(mRoomId);

        mRoomUserlabel = null;
        LogUtils.log("time1:"+System.currentTimeMillis());
        permission(new PermissionCallback() {
            @Override
            public void onGranted() {
                ApiFactory.getInstance().getRoomUserLabel(roomId, new BaseLablebserver<RoomUserLabelBean>() {
                    @Override
                    public void success(List<RoomUserLabelBean> labelBeanList) {

                        LogUtils.log("time1_1:"+System.currentTimeMillis());
                        // A newer join replaced the room id while this request was in flight, so
                        // these labels belong to a room no longer being entered and are dropped.
                        if (!TextUtils.equals(roomId, mRoomId)) {
                            return;
                        }

                        if (labelBeanList != null && labelBeanList.size() > 0) {
                             mRoomUserlabel = labelBeanList;
                        } else {
                            mRoomUserlabel = null;
                        }
                    }

                    @Override
                    public void error() {
                        // A failed label request leaves no labels, so the room activity receives
                        // null for them.
                        super.error();
                        mRoomUserlabel = null;
                    }
                });
                // The minimize flag is sent inverted: a stored 1 sends "0", while 0 or any other
                // stored value sends "1".
                int sendType = PreferenceHelper.getInstance().getInt("minimize_audio_status", 0);
                if (sendType == 1) {
                    sendType = 0;
                } else {
                    sendType = 1;
                }
                LogUtils.log("sendType: " + sendType);
                LogUtils.log("time3:"+System.currentTimeMillis());

                // The observer opens the room for this call's roomId.
                ApiFactory.getInstance().enterRoomIm(roomId, String.valueOf(sendType), newEnterRoomObserver(roomId));
            }

            @Override
            public void onDenied() {
                ToastUtils.show("缺少必要权限，进入房间失败");
            }
        });
    }

    /**
     * Keyed join, reached from the password dialog. It skips the same-room check and the
     * voice-service stop, and sets the room id only after permission is granted.
     */
    public void joinRoom(final String roomId, final String roomKey) {
        permission(new PermissionCallback() {
            @Override
            public void onGranted() {
                mRoomId = roomId;
                UserManager.getInstance().saveRoomId(mRoomId);
                ApiFactory.getInstance().getRoomUserLabel(roomId, new BaseLablebserver<RoomUserLabelBean>() {
                    @Override
                    public void success(List<RoomUserLabelBean> labelBeanList) {
                        if (!TextUtils.equals(roomId, mRoomId)) {
                            return;
                        }
                        // An empty or missing label reply here leaves the list already held,
                        // unlike the other joins, which set it to null.
                        if (labelBeanList != null && labelBeanList.size() > 0) {
                            mRoomUserlabel = new ArrayList<>();
                            mRoomUserlabel = labelBeanList;
                        }
                    }
                });
                ApiFactory.getInstance().enterRoom(roomId, roomKey, newEnterRoomObserver(roomId));
            }

            @Override
            public void onDenied() {
                ToastUtils.show("缺少必要权限，进入房间失败");
            }
        });
    }

    /**
     * Join from a matching flow. It works like the plain join, but the enter call also carries the
     * follow status and its observer is built inline.
     */
    public void joinRoomMatching(final String roomId, String friend_follow_status, String from) {
        RoomServiceManager.getInstance().stopRoomVoiceService();
        mRoomId = roomId;
        UserManager.getInstance().saveRoomId(mRoomId);
        mRoomUserlabel = null;
        permission(new PermissionCallback() {
            @Override
            public void onGranted() {
                ApiFactory.getInstance().getRoomUserLabel(roomId, new BaseLablebserver<RoomUserLabelBean>() {
                    @Override
                    public void success(List<RoomUserLabelBean> labelBeanList) {
                        if (!TextUtils.equals(roomId, mRoomId)) {
                            return;
                        }
                        if (labelBeanList != null && labelBeanList.size() > 0) {
                            mRoomUserlabel = new ArrayList<>();
                            mRoomUserlabel = labelBeanList;
                        } else {
                            mRoomUserlabel = null;
                        }
                    }

                    @Override
                    public void error() {
                        super.error();
                        mRoomUserlabel = null;
                    }
                });

                int sendType = PreferenceHelper.getInstance().getInt("minimize_audio_status", 0);
                if (sendType == 1) {
                    sendType = 0;
                } else {
                    sendType = 1;
                }
                ApiFactory.getInstance().enterRoomJoinChat(roomId, String.valueOf(sendType), friend_follow_status, new BaseEntityObserver<EnterRoomResponse>() {
                    @Override
                    public void start() {
                        super.start();
                        showLoading();
                    }

                    @Override
                    protected void success(EnterRoomResponse enterRoomResponse) {
                        RoomBaseNew.this.enterRoomResponse = enterRoomResponse;
                        jumpToRoom(enterRoomResponse, roomId);
                    }

                    @Override
                    public void completed() {
                        super.completed();
                        dismissLoading();
                    }

                    @Override
                    public void error() {
                        super.error();
                        // Clears the room id on any failure, whichever room is current at that
                        // moment.
                        mRoomId = null;
                        UserManager.getInstance().removeRoomId();
                    }

                    @Override
                    public void roomLock() {
                        mRoomId = null;
                        UserManager.getInstance().removeRoomId();
                        // Password dialog placed at x 50 and a third of the screen height down.
                        // Confirming dismisses it and retries through the keyed join with the
                        // typed password.
                        inputPwdDialog = new InputPwdDialog(App.getContext());
                        inputPwdDialog.showAtPosition(50, DensityHelper.getScreenHeight(App.getContext()) / 3);
                        inputPwdDialog.setOnConfirmListener(new InputPwdDialog.OnConfirmListener() {
                            @Override
                            public void confirm(String pwd) {
                                inputPwdDialog.dismiss();
                                joinRoom(roomId, pwd);
                            }
                        });
                    }
                });
            }

            @Override
            public void onDenied() {
                ToastUtils.show("缺少必要权限，进入房间失败");
            }
        });
    }

    /**
     * Observer that records the response and its resolved room type without opening any activity.
     * It hides loading only on error, not on completion.
     */
    private BaseEntityObserver<EnterRoomResponse> enterObserver = new BaseEntityObserver<EnterRoomResponse>() {
        @Override
        public void start() {
            super.start();
            showLoading();
        }

        @Override
        protected void success(EnterRoomResponse response) {
            joinType = RoomType.resolveRoomType(response.getRoom_detail().getRoom_type(), response.getRoom_detail().getRoom_category());
            enterRoomResponse = response;
        }

        @Override
        public void error() {
            super.error();
            dismissLoading();
        }
    };

    /**
     * Builds the observer shared by the plain and keyed joins. It captures roomId so that the jump
     * and the error cleanup use the room this request was made for.
     */
    private BaseEntityObserver<EnterRoomResponse> newEnterRoomObserver(final String roomId) {
        return new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            public void start() {
                super.start();
                showLoading();
            }

            @Override
            protected void success(EnterRoomResponse response) {
                // Stored before jumpToRoom, which stamps the room id into this field and passes it
                // to the launched activity.
                enterRoomResponse = response;
                jumpToRoom(response, roomId);
            }

            @Override
            public void completed() {
                super.completed();
                dismissLoading();
            }

            @Override
            public void error() {
                super.error();
                // Clears the id only if no other join has taken over since, so a late failure
                // cannot wipe a newer room.
                if (TextUtils.equals(roomId, mRoomId)) {
                    mRoomId = null;
                    UserManager.getInstance().removeRoomId();
                }
            }

            @Override
            public void roomLock() {
                // The retry after password entry targets the locked room.
                mRoomId = null;
                UserManager.getInstance().removeRoomId();
                inputPwdDialog = new InputPwdDialog(App.getContext());
                inputPwdDialog.showAtPosition(50, DensityHelper.getScreenHeight(App.getContext()) / 3);
                inputPwdDialog.setOnConfirmListener(new InputPwdDialog.OnConfirmListener() {
                    @Override
                    public void confirm(String pwd) {
                        inputPwdDialog.dismiss();
                        joinRoom(roomId, pwd);
                    }
                });
            }
        };
    }

    /**
     * Resolves type and category from the response, stamps the requested room id into the stored
     * response, and saves the lucky bag and tree settings. It then opens the activity matching the
     * type. The settings are saved even when no activity is on top; in that case nothing opens.
     */
    private void jumpToRoom(EnterRoomResponse response, String roomId) {
        Activity topActivity = ActivityStack.getTopActivity();
        roomType = response.getRoom_detail().getRoom_type();
        category = response.getRoom_detail().getRoom_category();

        joinType = RoomType.resolveRoomType(roomType, category);
        enterRoomResponse.getRoom_detail().setRoom_id(roomId);

        if (response.getLucky_bag() != null) {
            PreferenceHelper.getInstance().put("lucky_bag_url", response.getLucky_bag().getLucky_bag_url());
        }

        if (response.getTree() != null) {
            PreferenceHelper.getInstance().put("tree_url", response.getTree().getTree_url());
            PreferenceHelper.getInstance().put("tree_status", response.getTree().getIs_open());
        }

        if (topActivity == null) {
            return;
        }

        LogUtils.log("time5:"+System.currentTimeMillis());

        // Multi-player video is started for a result with request code 295 and gets no extras. The
        // other room types receive the response under "0x025".
        if (joinType == RoomType.ROOM_TYPE_MULTI_PLAYER_LIVE_VIDEO) {
            ActivityStack.startActivityForResult(topActivity, MultiPlayerLiveVideoActivity.class, 295);
        } else if (joinType == RoomType.ROOM_TYPE_SINGLE_PLAYER_LIVE_VIDEO) {
            Intent intent = new Intent(topActivity, SinglePlayerLiveVideoActivity.class);
            intent.putExtra("0x025", enterRoomResponse);
            topActivity.startActivity(intent);
        } else if (joinType == RoomType.ROOM_TYPE_MULTI_SPEED_DATING_AUDIO_LIVE) {
            Intent intent = new Intent(topActivity, SpeedAudioLiveActivity.class);

            Bundle b1 = new Bundle();
            b1.putSerializable("0x025", enterRoomResponse);
            intent.putExtras(b1);

            // Labels go in as a Serializable cast of the held list. Because both requests run
            // independently, this may still be null if the label reply has not come back yet.
            intent.putExtra("0x040", (Serializable) mRoomUserlabel);
            topActivity.startActivity(intent);
        } else if (joinType == RoomType.ROOM_TYPE_MULTI_PLAYER_AUDIO_LIVE) {

            LogUtils.log("time6:"+System.currentTimeMillis());

            enterMultiPlayerAudioLiveActivity();
        } else {
            ToastUtils.show("未知类型");
        }
    }

    /**
     * Returns true only when the last joined room was a multi-player audio room, the same
     * non-empty id is requested again and an activity is on top; that room is then reopened from
     * the cached response with no new enter request. Example: last joinType audio and mRoomId "A".
     * joinRoom("A") reopens and returns true, while joinRoom("B") finishes the audio activity and
     * continues.
     */
    private boolean checkSameRoom(String roomId) {
        if (!TextUtils.isEmpty(roomId) && joinType == RoomType.ROOM_TYPE_MULTI_PLAYER_AUDIO_LIVE) {
            if (roomId.equals(mRoomId)) {
                Activity topactivity = ActivityStack.getTopActivity();
                if (topactivity != null) {
                    enterMultiPlayerAudioLiveActivity();
                    return true;
                }
            } else {
                ActivityStack.finishActivity(MultiPlayerAudioLiveActivity.class);
            }
        }
        return false;
    }

    /**
     * Reads the top activity twice, so one must exist. The same-room path checks this, and
     * jumpToRoom has already returned when it is null.
     */
    private void enterMultiPlayerAudioLiveActivity() {
        Intent intent = new Intent(ActivityStack.getTopActivity(), MultiPlayerAudioLiveActivity.class);
        intent.putExtra("0x025", enterRoomResponse);
        intent.putExtra("0x040", (Serializable) mRoomUserlabel);
        ActivityStack.getTopActivity().startActivity(intent);
    }

    /**
     * Whether the room is minimized. isMini copies it into the "minimize_audio_status" preference
     * that the joins read back.
     */
    private boolean isMini = false;

    public void setMinimize(boolean isMinimize) {
        this.isMini = isMinimize;
    }

    /**
     * Every call writes 1 or 0 to "minimize_audio_status" to mirror the flag before returning it.
     */
    public boolean isMini() {
        if (isMini) {
            PreferenceHelper.getInstance().put("minimize_audio_status", 1);
        } else {
            PreferenceHelper.getInstance().put("minimize_audio_status", 0);
        }
        return this.isMini;
    }


    /**
     * Runs the callback at once on the calling thread when record-audio is already granted.
     * Otherwise it requests the permission and forwards the user's answer.
     */
    private void permission(final PermissionCallback permissionCallback) {
        if (!PermissionUtils.isGranted(new String[]{"android.permission.RECORD_AUDIO"})) {
            PermissionUtils.permission("android.permission.RECORD_AUDIO")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            permissionCallback.onGranted();
                        }

                        @Override
                        public void onDenied() {
                            permissionCallback.onDenied();

                        }
                    })
                    .request();
        } else {
            permissionCallback.onGranted();
        }
    }


    /**
     * Stores the response and logs into the Zego room with the current static room id, not an id
     * taken from the response. The role is 1 for the "house_admin" identity and 2 for any other.
     */
    public void login(EnterRoomResponse enterRoomResponse, IZegoLoginCompletionCallback callBack) {
        this.enterRoomResponse = enterRoomResponse;
        int role;
        if ("house_admin".equals(enterRoomResponse.getIdentity())) {
            role = 1;
        } else {
            role = 2;
        }
        ZGManager.getInstance().loginRoom(mRoomId, role, callBack);
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public String getRoomType() {
        return roomType;
    }

    public String getCategory() {
        return category;
    }

    public String getRoomId() {
        return mRoomId;
    }

    /**
     * Clears the room id and disables the mini room, but leaves the id saved in UserManager.
     */
    public void setRoomId() {
        mRoomId = null;
        MiniRoomManager.getInstance().setMiniRoomEnabled(false);
    }

    /**
     * Does nothing when the top activity is null or is not a BaseActivity.
     */
    public void showLoading() {
        if (ActivityStack.getTopActivity() instanceof BaseActivity) {
            ((BaseActivity) ActivityStack.getTopActivity()).showLoading();
        }
    }

    public void dismissLoading() {
        if (ActivityStack.getTopActivity() instanceof BaseActivity) {
            ((BaseActivity) ActivityStack.getTopActivity()).dismissLoading();
        }
    }

    /**
     * The parameter shadows the static field: the field is cleared at once, while the id passed in
     * is what leaveRoom sends. Stopping publishing, Zego logout, the minimize reset and event
     * 11114 happen only after the server reports success.
     */
    public void exitRoom(String mRoomId, BaseObserver observer) {
        this.mRoomId = null;
        UserManager.getInstance().removeRoomId();
        ApiFactory.getInstance().leaveRoom(mRoomId, new BaseObserver() {
            @Override
            public void success() {
                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                ZGManager.getInstance().loginOutRoom();
                RoomBaseNew.getInstance().setMinimize(false);
                RoomBaseNew.getInstance().setRoomId();
                PreferenceHelper.getInstance().putBoolean("isBigtrue", false);
                EventBusUtils.post(new EventMessage(11114));
            }
        });
    }

    /**
     * Tears down locally with no server call, then closes the activity matched by the given code.
     * Any other code closes nothing.
     */
    public void exitRoom(int toRoomCode) {
        //数据重置
        ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
        ZGManager.getInstance().loginOutRoom();
        RoomServiceManager.getInstance().stopRoomVoiceService();
        setMinimize(false);
        setRoomId();
        // Resets the stored minimize status directly, so the next join sends "1".
        PreferenceHelper.getInstance().put("minimize_audio_status", 0);
        PreferenceHelper.getInstance().putBoolean("isBigtrue", false);
        switch (toRoomCode) {
            case 111131:
                ActivityStack.finishActivity(MultiPlayerAudioLiveActivity.class);
                break;
            case 111132:
                ActivityStack.finishActivity(SinglePlayerLiveVideoActivity.class);
                break;
            case 111133:
                ActivityStack.finishActivity(SpeedAudioLiveActivity.class);
                break;
            default:
                break;
        }
    }

    //点击退出直播间
    public void exitRoom() {
        // A "video" category closes the single-player video activity, and any other non-null
        // category closes the multi-player audio one. With no category nothing is closed.
        if (category != null) {
            if (category.equals("video")) {
                ActivityStack.finishActivity(SinglePlayerLiveVideoActivity.class);
            } else {
                ActivityStack.finishActivity(MultiPlayerAudioLiveActivity.class);
            }
        }
        PreferenceHelper.getInstance().put("exit_type", "exit_type");
        // Sent before the id is cleared below, so the request carries the room being left.
        ApiFactory.getInstance().leaveRoom(mRoomId, new BaseObserver() {
            @Override
            public void success() {

            }
        });
        this.mRoomId = null;
        UserManager.getInstance().removeRoomId();
        PreferenceHelper.getInstance().putBoolean("isBigtrue", false);
        // Logs out on the Zego room object directly, without stopping publishing as the other
        // exitRoom variants do.
        ZGManager.getInstance().getZegoLiveRoom().logoutRoom();
    }

    /**
     * Closes the same activities as exitRoom without touching the server, the room id or Zego.
     */
    public void exitRoomFinshActivity() {
        if (category != null) {
            if (category.equals("video")) {
                ActivityStack.finishActivity(SinglePlayerLiveVideoActivity.class);
            } else {
                ActivityStack.finishActivity(MultiPlayerAudioLiveActivity.class);
            }
        }
    }

    //退出1对1房间
    public void exitOneToOneRoom() {
        this.mRoomId = null;
        UserManager.getInstance().removeRoomId();
        ZGManager.getInstance().getZegoLiveRoom().logoutRoom();
    }

    //用户离开当前音频房间
    public void exitAudioRoom() {
        // Keeps the static room id, so getRoomId and checkSameRoom still see this room afterwards.
        // Only the saved id and the Zego login are dropped.
        UserManager.getInstance().removeRoomId();
        ZGManager.getInstance().getZegoLiveRoom().logoutRoom();
    }

    public EnterRoomResponse getenterRoomResponse() {
        return enterRoomResponse;
    }
}
