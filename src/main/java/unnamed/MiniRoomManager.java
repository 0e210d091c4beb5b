/*
 * Singleton that owns one floating mini-room view and moves it between activities. init loads the
 * rotation animation and inflates the view once from the application context; setData fills it
 * with room details and enables it. attach adds it to an activity's content FrameLayout while
 * enabled, and detach removes it for the activity that attached it. Tapping the view rejoins the
 * current room; the close icon calls leaveRoom, which asks the server to leave and then runs
 * exitRoom to detach the view and reset room, audio and stored state. setData needs init first,
 * and attach does nothing until then.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.widget.EventFrameLayout;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;

import java.lang.ref.WeakReference;

public class MiniRoomManager {
    private static MiniRoomManager instance;

    /**
     * Held weakly, so this reference alone does not keep the activity's content view reachable.
     */
    private WeakReference<FrameLayout> containerRef;
    private ViewGroup floatView;
    private ImageView minimizeIcon;
    private TextView nameText;
    private TextView idText;
    private EventFrameLayout eventLayout;
    /**
     * Strong reference to the activity the view was last added to; only that activity can detach
     * it, and leaveRoom uses it for the loading dialog.
     */
    private BaseActivity activity;
    /**
     * Static gate for attach: setData sets it to true, setMiniRoomEnabled sets it to any value,
     * and leaveRoom and exitRoom clear it.
     */
    private static boolean miniRoomEnabled;

    private static boolean attached;

    private String roomId;

    private EnterRoomResponse roomData;

    private Animation rotateAnimation;

    public static MiniRoomManager getInstance() {
        if (instance == null) {
            synchronized (MiniRoomManager.class) {
                if (instance == null) {
                    instance = new MiniRoomManager();
                }
            }
        }
        return instance;
    }

    private MiniRoomManager() {
    }

    private ImageView closeIcon;

    public void init() {
        LogUtils.log("pop init");
        // The animation is reloaded on every init call, but the view and its listeners are created
        // only once.
        rotateAnimation = AnimationUtils.loadAnimation(App.getContext(), R.anim.rotate_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        if (floatView == null) {
            // Inflated with the application context and no parent, so the same view can be added
            // to any activity's container later.
            floatView = (ViewGroup) LayoutInflater.from(App.getContext()).inflate(R.layout.pop_mini_room, null);
            bindViews();
            bindListeners();
        }
    }

    private void bindViews() {
        eventLayout = floatView.findViewById(R.id.fra_pop);
        minimizeIcon = floatView.findViewById(R.id.minimize_pop);
        nameText = floatView.findViewById(R.id.pop_name_tv);
        idText = floatView.findViewById(R.id.pop_id_tv);
        closeIcon = floatView.findViewById(R.id.img_close);
    }

    private void bindListeners() {
        if (rotateAnimation != null) {
            minimizeIcon.startAnimation(rotateAnimation);
        }
        // Tapping the floating view rejoins the room id that RoomBaseNew holds at that moment, not
        // the stored roomId.
        eventLayout.setOnClickListener(MiniRoomManager::onFloatClick);
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    private static void onFloatClick(View view) {
        RoomBaseNew.getInstance().joinRoom(RoomBaseNew.getInstance().getRoomId());
    }

    private void onCloseClick(View view) {
        leaveRoom();
    }

    /**
     * Cases in order: with no container or no view it does nothing. If the view is already in this
     * container, it stays while enabled and is removed when disabled. Otherwise it is added only
     * when enabled, after leaving any previous parent.
     */
    public void attach(BaseActivity activity) {
        LogUtils.log("pop attach " + activity.getClass().getSimpleName());
        FrameLayout container = findContainer(activity);
        if (container == null) {
            LogUtils.log("pop attach container == null");
            return;
        }
        if (floatView == null) {
            LogUtils.log("pop attach floatView == null");
            return;
        }
        if (floatView.getParent() == container) {
            if (!miniRoomEnabled) {
                container.removeView(floatView);
            }
            LogUtils.log("pop attach floatView.getParent() == container");
            return;
        }
        if (miniRoomEnabled) {
            this.activity = activity;
            attached = true;
            // A view can have only one parent, so it leaves the previous container before addView,
            // which would otherwise throw IllegalStateException.
            if (floatView.getParent() != null) {
                LogUtils.log("pop attach removeView");
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            }
            containerRef = new WeakReference<>(container);
            LogUtils.log("pop attach addView");
            container.addView(floatView);
            if (rotateAnimation != null) {
                minimizeIcon.startAnimation(rotateAnimation);
            }
        } else {
            LogUtils.log("pop attach miniRoom false");
        }
    }

    public void detach(BaseActivity activity) {
        // A detach from any activity other than the one that attached last is ignored, so closing
        // another activity leaves the view in place.
        if (this.activity != activity) {
            return;
        }

        if (attached) {
            attached = false;

            FrameLayout container = findContainer(activity);
            if (floatView != null && container != null && floatView.getParent() == container) {
                LogUtils.log("pop detach removeView");
                container.removeView(floatView);
            }

            // The weak reference is cleared only when it points at this activity's container.
            if (getContainer() == container) {
                containerRef = null;
            }
            this.activity = null;
        }
    }

    public void setMiniRoomEnabled(boolean miniRoomEnabled) {
        MiniRoomManager.miniRoomEnabled = miniRoomEnabled;
    }


    /**
     * Enables the mini room even when roomData is null, and takes roomId from RoomBaseNew rather
     * than from roomData. It writes to the inflated views, so init must have run.
     */
    public void setData(EnterRoomResponse roomData) {
        LogUtils.log("pop setData ");
        this.roomData = roomData;
        this.roomId = RoomBaseNew.getInstance().getRoomId();
        miniRoomEnabled = true;
        if (roomData == null) {
            return;
        }
        // Uses the room cover when present, otherwise the host's avatar.
        if (roomData.getRoom_detail().getRoom_cover() != null) {
            ImageLoader.load(minimizeIcon, roomData.getRoom_detail().getRoom_cover());
        } else {
            ImageLoader.load(minimizeIcon, roomData.getRoom_host_user().getUser_avatar());
        }

        nameText.setText(roomData.getRoom_detail().getRoom_name());
        // Shown as ID: followed by the room id, e.g. ID:1001.
        idText.setText("ID:" + roomData.getRoom_detail().getRoom_id());
    }

    public void leaveRoom() {
        miniRoomEnabled = false;
        // The activity is captured now because success runs exitRoom, which detaches and clears
        // activity before completed dismisses the loading dialog. An attached activity is
        // required, since owner is dereferenced in start.
        final BaseActivity owner = activity;
        // Without a roomId no request is made and exitRoom never runs; only the enabled flag is
        // turned off.
        if (roomId != null) {
            ApiFactory.getInstance().leaveRoom(roomId, new BaseObserver() {
                @Override
                public void start() {
                    super.start();
                    owner.showLoading();
                }

                @Override
                public void success() {
                    exitRoom();
                }

                @Override
                public void completed() {
                    super.completed();
                    owner.dismissLoading();
                }
            });
        }

    }

    /**
     * 退出直播间
     */
    public void exitRoom() {
        // Detaches first, while activity still names the owner, then clears the room id, stops the
        // icon animation and resets minimize state, stored preferences, sound monitoring and the
        // room login.
        detach(activity);
        roomId = null;
        miniRoomEnabled = false;
        minimizeIcon.clearAnimation();
        RoomBaseNew.getInstance().setMinimize(false);
        RoomBaseNew.getInstance().exitRoom(111131);
        PreferenceHelper.getInstance().putInt("minimize_audio_status", 0);
        PreferenceHelper.getInstance().putInt("host_mic_tag", 0);
        PreferenceHelper.getInstance().putBoolean("isBigtrue", false);
        RoomBaseNew.getInstance().setRoomId();
        ZegoSoundLevelMonitor.getInstance().stop();

        ZGManager.getInstance().loginOutRoom();
    }

    /**
     * Returns the window's content view as a FrameLayout, or null when there is no activity or the
     * lookup or cast throws.
     */
    private FrameLayout findContainer(Activity activity) {
        if (activity == null)
            return null;
        try {
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private FrameLayout getContainer() {
        if (containerRef == null)
            return null;

        return containerRef.get();
    }
}
