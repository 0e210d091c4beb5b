/*
 * Opens a video room in a fixed order. init takes the room id from RoomBaseNew, then uses
 * RoomBaseNew's stored enter response or enters the room itself. setRoom fills the header and
 * decides whether the user is the host, and loginZego joins the engine room. After login, each
 * existing stream gets a view and is played, and a host also previews and publishes. Later
 * onStreamUpdated events add or remove views through the same videoViews map. Leaving is confirmed
 * in onBackPressed and, once the server agrees, releaseVideo tears the video down.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.MultiPlayerLiveVideoContract;
import com.live.cc.home.presenter.activity.MultiPlayerLiveVideoPresenter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.manager.zego.ZGPlayHelper;
import com.live.cc.manager.zego.ZGPublishHelper;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppManager;
import unnamed.ConfirmDialog;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.MiniRoomManager;
import unnamed.ToastUtils;

/**
 * The multi-member video room ("video" rooms not in "solo" mode): one video per published stream
 * through the room engine, the header, collecting, the contribution board and leaving. The owner
 * publishes their own stream (its id is the user id). RoomBaseNew starts it for a result without
 * extras, so the room data is RoomBaseNew's last enter response; its presenter has no members, so
 * the requests go through ApiFactory here.
 */
public class MultiPlayerLiveVideoActivity extends BaseActivity<MultiPlayerLiveVideoPresenter>
        implements MultiPlayerLiveVideoContract.View, IZegoRoomCallback {

    private LinearLayout videoContainer;
    private ImageView imgHostAvatar;
    private TextView tvTitle;
    private TextView tvRoomInfo;
    private ImageView tvCollection;

    /**
     * Set only by setRoom and null until then; hostId and showContribution read from it.
     */
    private EnterRoomResponse enterRoomResponse;
    private String roomId;
    /**
     * True for the "house_admin" identity or when the current user is the room's host id.
     */
    private boolean isHost;
    /**
     * True only after startPublishing returned true. A repeated login callback therefore does not
     * publish again, and releaseVideo stops publishing only in that case.
     */
    private boolean publishing;
    /** The video view of each stream shown, by stream id, in arrival order. */
    private final Map<String, TextureView> videoViews = new LinkedHashMap<>();

    @Override
    public MultiPlayerLiveVideoPresenter initPresenter() {
        return new MultiPlayerLiveVideoPresenter(this);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_multi_player_live_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the value is already in place when the base class's
        // creation runs.
        shouldCheckSingleInstance = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        super.init();
        // Keeps the screen on while this room is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This screen neither pops a mini room nor lets MiniRoomManager show one while it runs.
        needPopMiniRoom = false;
        MiniRoomManager.getInstance().setMiniRoomEnabled(false);

        videoContainer = findViewById(R.id.ll_video_container);
        imgHostAvatar = findViewById(R.id.iv_host_avatar);
        tvTitle = findViewById(R.id.multiAudioRoomTitle);
        tvRoomInfo = findViewById(R.id.room_info);
        tvCollection = findViewById(R.id.tv_collection);
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.rl_title)).init();
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        tvCollection.setOnClickListener(v -> collectRoom());
        findViewById(R.id.tv_contribution).setOnClickListener(v -> showContribution());

        roomId = RoomBaseNew.getInstance().getRoomId();
        // Without a room id the screen closes, and the return skips all room setup.
        if (TextUtils.isEmpty(roomId)) {
            finish();
            return;
        }
        EnterRoomResponse response = RoomBaseNew.getInstance().getenterRoomResponse();
        // The stored enter response is used only if it has room details; otherwise the room is
        // entered through the API.
        if (response != null && response.getRoom_detail() != null) {
            setRoom(response);
        } else {
            // No enter response at hand: the room is entered here.
            ApiFactory.getInstance().enterRoom(roomId, new BaseEntityObserver<EnterRoomResponse>() {
                @Override
                protected void start() {
                    super.start();
                    // Loading is shown at the start and dismissed on completion; if the request
                    // fails, setRoom never runs and there is no engine login.
                    showLoading();
                }

                @Override
                protected void success(EnterRoomResponse data) {
                    setRoom(data);
                }

                @Override
                protected void completed() {
                    super.completed();
                    dismissLoading();
                }
            });
        }
    }

    private String hostId() {
        EnterRoomResponse.RoomDetailBean detail = enterRoomResponse.getRoom_detail();
        // An empty room_host_user_id falls back to the detail's user_id: with "" and user_id "88",
        // the host is "88".
        return TextUtils.isEmpty(detail.getRoom_host_user_id()) ? detail.getUser_id() : detail.getRoom_host_user_id();
    }

    private void setRoom(EnterRoomResponse res) {
        enterRoomResponse = res;
        EnterRoomResponse.RoomDetailBean detail = res.getRoom_detail();
        // The detail's room id is overwritten with RoomBaseNew's id, so later users of this
        // response see the same room.
        detail.setRoom_id(roomId);
        isHost = "house_admin".equals(res.getIdentity()) || TextUtils.equals(UserManager.getInstance().getUserId(), hostId());
        if (res.getRoom_host_user() != null) {
            ImageLoader.loadAvatar(this, imgHostAvatar, res.getRoom_host_user().getUser_avatar());
        }
        tvTitle.setText(detail.getRoom_name());
        tvRoomInfo.setText("房间" + detail.getRoom_online_count() + "人 ID:" + roomId);
        String isCollection = detail.getIs_collection();
        // is_collection is read as a number: "1" hides the collect button, while "0" or null shows
        // it.
        if (isCollection != null && Integer.parseInt(isCollection) > 0) {
            tvCollection.setVisibility(View.GONE);
        } else {
            tvCollection.setVisibility(View.VISIBLE);
        }
        // The engine login comes last, because it uses enterRoomResponse and its callback reads
        // isHost.
        loginZego();
    }

    /**
     * Joins the room on the engine and shows every published stream; the owner also previews and
     * publishes their own.
     */
    private void loginZego() {
        // The room callback is set before logging in, so stream changes during login already reach
        // this screen.
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(this);
        RoomBaseNew.getInstance().login(enterRoomResponse, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                LogUtils.log("multi video room zego login: " + errorCode);
                // A non-zero code stops here with a toast: no stream is played and nothing is
                // published.
                if (errorCode != 0) {
                    ToastUtils.show("视频连接失败");
                    return;
                }
                if (streamList != null) {
                    for (ZegoStreamInfo info : streamList) {
                        play(info.streamID);
                    }
                }
                String me = UserManager.getInstance().getUserId();
                // The host's own view goes into videoViews under the user id, so if that id later
                // arrives as a stream, play skips it.
                if (isHost && !publishing && !TextUtils.isEmpty(me)) {
                    TextureView view = addVideoView(me);
                    ZGPublishHelper.sharedInstance().startPreview(view);
                    // The user id is the stream id and the room title is passed as the stream's
                    // title; publishing counts as started only if this returns true.
                    publishing = ZGPublishHelper.sharedInstance().startPublishing(me, tvTitle.getText().toString(), 0);
                }
            }
        });
    }

    private TextureView addVideoView(String streamId) {
        TextureView view = videoViews.get(streamId);
        if (view == null) {
            view = new TextureView(this);
            // Height 0 with weight 1 gives each video an equal share of the container: three
            // streams each take a third.
            videoContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            videoViews.put(streamId, view);
        }
        return view;
    }

    private void play(String streamId) {
        // A stream that already has a view is not played a second time.
        if (videoViews.containsKey(streamId)) {
            return;
        }
        ZGPlayHelper.sharedInstance().startPlaying(streamId, addVideoView(streamId));
    }

    private void stop(String streamId) {
        // The view is taken out of the map first; an unknown stream id does nothing.
        TextureView view = videoViews.remove(streamId);
        if (view != null) {
            ZGManager.getInstance().getZegoLiveRoom().stopPlayingStream(streamId);
            videoContainer.removeView(view);
        }
    }

    private void collectRoom() {
        // Collects the room with "save" and "room"; on success the button is hidden and there is
        // no way to undo it here.
        ApiFactory.getInstance().setCollectionRoom("save", "room", roomId, new BaseObserver() {
            @Override
            protected void success() {
                tvCollection.setVisibility(View.GONE);
                ToastUtils.show("收藏房间成功");
            }
        });
    }

    /**
     * The room's contribution board, by the room's mode.
     */
    private void showContribution() {
        // Before the room data has arrived, a tap on the contribution button does nothing.
        if (enterRoomResponse == null) {
            return;
        }
        Intent intent = new Intent(this, ContributionActivity.class);
        // Passes the host id under "0x001", the room id under "0x025", and the room type.
        intent.putExtra("0x001", hostId());
        intent.putExtra("0x025", roomId);
        intent.putExtra("room_type", enterRoomResponse.getRoom_detail().getRoom_type());
        startActivity(intent);
    }

    /**
     * Leaving asks first. After the server confirms, the video stops, the room state is cleared,
     * 11114 is posted and the screen closes.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("确定退出直播间吗?");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                ApiFactory.getInstance().leaveRoom(roomId, new BaseObserver() {
                    @Override
                    protected void success() {
                        // Runs only after the server confirms the leave, so a failed request keeps
                        // the screen open. Video is released before the room state is cleared, and
                        // the result is 0 (RESULT_CANCELED).
                        releaseVideo();
                        EventBusUtils.post(new EventMessage(11114));
                        RoomBaseNew.getInstance().setMinimize(false);
                        RoomBaseNew.getInstance().setRoomId();
                        UserManager.getInstance().removeRoomId();
                        AppManager.getInstance().removeActivity(MultiPlayerLiveVideoActivity.this);
                        setResult(0);
                        finish();
                    }
                });
            }
        });
        dialog.show();
    }

    private void releaseVideo() {
        // A host's preview is stopped even if publishing never started.
        if (isHost) {
            ZGPublishHelper.sharedInstance().stopPreviewView();
        }
        if (publishing) {
            ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
            publishing = false;
        }
        // The callback is removed before logging out, so no later stream event can add views;
        // after that the map and the container are emptied.
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(null);
        ZGManager.getInstance().loginOutRoom();
        videoViews.clear();
        videoContainer.removeAllViews();
    }

    @Override
    public void onDestroy() {
        // The callback is also detached on destroy, however the screen closes.
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(null);
        super.onDestroy();
    }

    // ---- room engine ----

    /**
     * Streams added (2001) get a video view and are played; deleted ones (2002) lose theirs.
     */
    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
        // A null stream list is ignored.
        if (streamList == null) {
            return;
        }
        for (ZegoStreamInfo info : streamList) {
            // Stream update types other than 2001 and 2002 are ignored.
            if (type == 2001) {
                play(info.streamID);
            } else if (type == 2002) {
                stop(info.streamID);
            }
        }
    }

    /**
     * This and the engine callbacks below have empty bodies, so kick-outs, disconnects, reconnects
     * and room info changes have no effect on this screen.
     */
    @Override
    public void onKickOut(int reason, String roomID, String customReason) {
    }

    @Override
    public void onDisconnect(int errorCode, String roomID) {
    }

    @Override
    public void onReconnect(int errorCode, String roomID) {
    }

    @Override
    public void onTempBroken(int errorCode, String roomID) {
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {
    }

    @Override
    public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
    }

    @Override
    public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomID) {
    }

    @Override
    public void onNetworkQuality(String userID, int txQuality, int rxQuality) {
    }

    @Override
    public void onCustomTokenWillExpired(String roomID, int remainTimeInSecond) {
    }
}
