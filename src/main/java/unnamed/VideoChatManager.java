/*
 * Keeps one process-wide record of the pending video call and decides how an incoming call order
 * is shown. showStartCall stores the order and either opens the connect screen or posts the
 * message to the multi-player screen. cancelCall and onJoinRoomSuccess clear the record again
 * through resetStatus. A call received while App.isForeground is false arms a delayed task that
 * turns an unanswered ring into a toast, a notification and a system message. Outgoing calls first
 * pass a camera and microphone permission check and, when the user is in a room, a confirmed leave
 * of that room.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.im.VideoChatMessage;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.single.entity.StartVideoChatResponse;
import com.live.cc.single.views.SingleConnectActivity;

import java.util.Locale;

public class VideoChatManager {

    private VideoChatListener callback;
    // 当前状态
    private String orderNo;
    // 拨号或响铃时挂掉的订单号
    public String cancelledOrderNo;
    /**
     * The last start-call message. cancelCall uses it to match order numbers, the timeout task
     * uses it to name the caller, and checkStatus uses it to show the call again. resetStatus sets
     * it to null.
     */
    private VideoChatMessage pendingMessage;
    private boolean isRinging = false;
    private boolean isTimerScheduled;
    /**
     * Set when the current user is not the sender of a start-call message, so that cancelCall and
     * onJoinRoomSuccess know to reset CallStateManager.
     */
    private boolean isDialing = false;
    private Handler handler = new Handler();
    /**
     * Time of the last showStartCall. checkStatus uses it to show the call again only within 30
     * seconds.
     */
    private long startTime = 0;
    //是否可以拨打电话
    private boolean isIdle = false;

    /**
     * isIdle starts from the saved startVideoChatSuccess preference, which defaults to true. A
     * false value written by the timeout task therefore keeps the manager not idle after a
     * restart.
     */
    private VideoChatManager() {
        // 私有构造函数防止外部实例化
        isIdle = PreferenceHelper.getInstance().getBoolean("startVideoChatSuccess", true);
    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // 任务执行后标记已结束
            isTimerScheduled = false;
            // The task does anything only while the ring is still pending. A cancel or a join
            // clears isRinging first through stopTimer.
            if (isRinging) {
                //弹土司
                ToastUtils.show(App.getContext().getResources().getString(R.string.incoming_call_show_failed_tips));
                //发通知
                NotificationHelper.getInstance().show("有新来电", pendingMessage.getData().getFromAccount().getUserNickname() + "邀请您视频通话");
                isRinging = false;
                isIdle = false;
                PreferenceHelper.getInstance().putBoolean("startVideoChatSuccess", isIdle);

                // The system message goes to the current user's own id, with text picked by device
                // maker, and its reply is ignored.
                String content = buildDialogContent();
                String userId = UserManager.getInstance().getUserId();
                ApiFactory.getInstance().sendSystemMsg(userId, content, new BaseObserver() {
                    @Override
                    public void success() {

                    }
                });
            }
        }
    };

    private static VideoChatManager instance;

    /**
     * Created lazily on first use. Later calls return the same instance, so all call state lives
     * in one object.
     */
    public static VideoChatManager getInstance() {
        if (instance == null) {
            synchronized (VideoChatManager.class) {
                if (instance == null) {
                    instance = new VideoChatManager();
                }
            }
        }
        return instance;
    }

    // 处理开始下订单消息
    public void showStartCall(VideoChatMessage msg) {
        if (msg == null) return;

        LogUtils.debug("VideoChatManager showStartCall");

        // Each new start overwrites the earlier order, message and start time and clears
        // cancelledOrderNo, so only the latest call is tracked.
        orderNo = msg.getData().getOrderNo();
        pendingMessage = msg;
        startTime = System.currentTimeMillis();
        isIdle = false;
        cancelledOrderNo = null;


        // role is 111 when the current user sent the order and 112 otherwise. The sender opens the
        // connect screen directly, with no timer and no dial state.
        int role;
        if (UserManager.getInstance().getUserId().equals(msg.getData().getFromAccount().getUserId())) {
            role = 111;
        } else {
            role = 112;
        }

        if (role == 111) {
            gotoSingleConnectActivity(msg);
        } else if (role == 112) {
            isDialing = true;
            CallStateManager.getInstance().setState(CallStateManager.CallState.DIAL);
            // 处于多人界面,发事件去多人界面弹出响铃页面
            if (ActivityStack.getTopActivity() != null && ActivityStack.getTopActivity()
                    instanceof MultiPlayerAudioLiveActivity) {
                // When the top screen is the multi-player room, the message is posted as event
                // 8889 for that screen to handle. No timer or connect screen is started here.
                EventBusUtils.post(new EventMessage(8889, msg));
            } else {
                // The timer is armed only when App.isForeground is false.
                if (!App.isForeground) {
                    startTimer();
                }
                gotoSingleConnectActivity(msg);
            }
        }
    }

    // 处理取消下订单消息
    public void cancelCall(VideoChatMessage msg) {
        LogUtils.debug("VideoChatManager cancelCall");

        if (UserManager.getInstance().getUserId().equals(msg.getData().getToAccount().getUserId())) {
            ToastUtils.show("对方已取消通话请求");
        }

        // When idle, event 33299 is posted instead. Otherwise the connect screen is closed only if
        // the cancel carries the same order number as the pending message.
        if (isIdle) {
            EventBusUtils.post(new EventMessage(33299));
        } else if (pendingMessage != null && msg != null
                && msg.getData().getOrderNo().equals(pendingMessage.getData().getOrderNo())) {
            // 同步取消状态
            if (isTimerScheduled) {
                stopTimer();
            }
            ActivityStack.finishActivity(SingleConnectActivity.class);
        }

        if (isDialing) {
            CallStateManager.getInstance().reset();
        }
        // The order number is saved before resetStatus clears it and is then kept in
        // cancelledOrderNo. After a cancel, the order can still be found even though orderNo is
        // null.
        String tempOrderNo = this.orderNo;
        stopTimer();
        resetStatus();
        this.cancelledOrderNo = tempOrderNo;
    }

    // 加入房间成功或接听电话
    public void onJoinRoomSuccess() {
        LogUtils.debug("VideoChatManager joinRoomSuccess");

        // Joining or answering ends the ring before the timeout can fire, and returns the manager
        // to idle.
        stopTimer();
        if (isDialing) {
            CallStateManager.getInstance().reset();
        }
        resetStatus();
    }

    private void resetStatus() {
        LogUtils.debug("VideoChatManager resetStatus");

        orderNo = null;
        pendingMessage = null;
        startTime = 0;
        // 标记当前不再等待接听
        isIdle = true;
        isDialing = false;
    }

    private void gotoSingleConnectActivity(VideoChatMessage msg) {
        LogUtils.debug("VideoChatManager gotoSingleConnectActivity");

        // When an activity is visible, the screen is started from it. Otherwise it is started from
        // the application context, which needs FLAG_ACTIVITY_NEW_TASK because there is no task to
        // join.
        if (ActivityStack.getTopActivity() != null) {
            Intent intent = new Intent(ActivityStack.getTopActivity(), SingleConnectActivity.class);
            intent.putExtra("VIDEO_CHAT_DATA", msg);
            intent.putExtra("TIME_OUT", 60);
            ActivityStack.getTopActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(App.getContext(), SingleConnectActivity.class);
            intent.putExtra("VIDEO_CHAT_DATA", msg);
            intent.putExtra("TIME_OUT", 60);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        }
    }

    private void startTimer() {
        isRinging = true;
        // Removing any pending task first keeps at most one timeout posted. The task then fires
        // once, 1000 ms later.
        if (isTimerScheduled) {
            // 取消之前的任务
            handler.removeCallbacks(timeoutRunnable);
        }

        isTimerScheduled = true;
        handler.postDelayed(timeoutRunnable, 1000);
    }

    private void stopTimer() {
        isRinging = false;
        if (isTimerScheduled) {
            // 取消之前的任务
            handler.removeCallbacks(timeoutRunnable);
            isTimerScheduled = false;
        }
    }

    public void setIdle(boolean idle) {
        this.isIdle = idle;
    }

    public void checkStatus() {
        LogUtils.debug("VideoChatManager checkVideoChatStatus");

        // 如果处于非空闲且在超时时间内，重新显示接听界面
        if (!isIdle && System.currentTimeMillis() - startTime < 30 * 1000 && pendingMessage != null) {
            // The call is shown again only when the manager is not idle, a message is pending and
            // fewer than 30 000 ms have passed since showStartCall. For example, a check 12 s
            // later shows it again and one 31 s later does not. isIdle is then set true, so a
            // second check does nothing.
            showStartCall(pendingMessage);
            isIdle = true;
        }
    }

    public void startVideoChat(Activity activity, String toUserId) {
        // Ordinary calls ignore the start response. Only the free-call path lets the caller supply
        // an observer.
        startCallWithPermission(activity, false, toUserId, new BaseEntityObserver<StartVideoChatResponse>() {
            @Override
            public void success(StartVideoChatResponse response) {

            }
        });
    }

    public void startFreeVideoChat(Activity activity, BaseEntityObserver<StartVideoChatResponse> observer) {
        startCallWithPermission(activity, true, null, observer);
    }

    public void startCallWithPermission(final Activity activity, final boolean isFree, final String toUserId,
                                        final BaseEntityObserver<StartVideoChatResponse> observer) {
        checkPermission(new RoomBaseNew.PermissionCallback() {
            @Override
            public void onGranted() {
                // An empty room id means there is no room to leave, and the call starts at once.
                // Otherwise the user must confirm leaving, and the call starts only after the
                // leave request succeeds.
                if (TextUtils.isEmpty(RoomBaseNew.getInstance().getRoomId())) {
                    //没有直播间直接发起视频
                    requestCall(isFree, toUserId, observer);
                } else {
                    //主动弹窗确认离开房间
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                    confirmDialog.setMessage(activity.getString(R.string.video_chat_leave_room_tips));
                    confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            ApiFactory.getInstance()
                                    .leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                                        @Override
                                        public void success() {
                                            // Publishing is stopped, the room logged out, the room
                                            // id cleared and event 11114 posted, all before the
                                            // call request is made.
                                            ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                                            ZGManager.getInstance().loginOutRoom();
                                            RoomBaseNew.getInstance().setMinimize(false);
                                            RoomBaseNew.getInstance().setRoomId();
                                            EventBusUtils.post(new EventMessage(11114));
                                            requestCall(isFree, toUserId, observer);
                                        }
                                    });
                        }
                    });
                    confirmDialog.show();
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.show("缺少必要权限");
            }
        });
    }

    private void requestCall(boolean isFree, String toUserId, BaseEntityObserver<StartVideoChatResponse> observer) {
        if (isFree) {
            ApiFactory.getInstance().startFreeVideo(observer);
        } else {
            ApiFactory.getInstance().startVideoChat(toUserId, observer);
        }
    }

    public void checkPermission(final RoomBaseNew.PermissionCallback callback) {
        // The request step is skipped only when both permissions are already granted. If either is
        // missing, both are requested together and the result goes to the given callback.
        boolean granted = PermissionUtils.isGranted("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        if (!granted) {
            PermissionUtils.permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            callback.onGranted();
                        }

                        @Override
                        public void onDenied() {
                            callback.onDenied();
                        }
                    }).request();
        } else {
            callback.onGranted();
        }
    }

    public interface VideoChatListener {

    }

    public void setCallback(VideoChatListener callback) {
        this.callback = callback;
    }

    private String buildDialogContent() {
        String originalMsg = App.getContext().getResources().getString(R.string.should_show_dialog_content_pre);
        // The maker name is lower-cased with a fixed locale so the comparison does not change with
        // the device language. Any other maker gets the common text appended to the same prefix.
        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.CHINA))) {
            originalMsg += App.getContext().getResources().getString(R.string.should_show_dialog_content_xiaomi);
        } else if ("oppo".equals(Build.MANUFACTURER.toLowerCase(Locale.CHINA))) {
            originalMsg += App.getContext().getResources().getString(R.string.should_show_dialog_content_oppo);
        } else if ("vivo".equals(Build.MANUFACTURER.toLowerCase(Locale.CHINA))) {
            originalMsg += App.getContext().getResources().getString(R.string.should_show_dialog_content_vivo);
        } else {
            originalMsg += App.getContext().getResources().getString(R.string.should_show_dialog_content_common);
        }

        return originalMsg;
    }
}
