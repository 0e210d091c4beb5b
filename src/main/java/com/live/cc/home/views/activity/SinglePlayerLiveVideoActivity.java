/*
 * Runs a one-host video room on top of the shared room state in RoomBaseNew and the room engine.
 * init reads the enter response, fills the header through setRoom, registers for IM messages and
 * joins the engine through loginZego. A re-entry or reconnect runs setRoom and loginZego again.
 * setRoom must come first, because isHost decides whether loginZego publishes or plays. Engine
 * stream updates and room IM messages then change the video and header. Every way out (leave
 * success, leave failure, kick, room close, destruction) goes through releaseVideo, and
 * engineJoined keeps onDestroy from releasing a second time.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.home.contract.activity.SinglePlayerLiveVideoContract;
import com.live.cc.home.presenter.activity.SinglePlayerLiveVideoPresenter;
import com.live.cc.im.ChatTextMessage;
import com.live.cc.im.ImManager;
import com.live.cc.im.LuckyBagMessage;
import com.live.cc.im.RechargeWelFareMessage;
import com.live.cc.im.UnReadMsgNumMessage;
import com.live.cc.im.VideoChatMessage;
import com.live.cc.im.iChatMessageCallback;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.manager.zego.ZGPlayHelper;
import com.live.cc.manager.zego.ZGPublishHelper;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import unnamed.AppManager;
import unnamed.ConfirmDialog;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.MiniRoomManager;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;

/**
 * The single-host video room ("video" rooms in "solo" mode): the host's video through the room
 * engine, the header, collecting, the contribution board, reconnecting after the IM signs in again
 * (131412) and leaving. The host publishes the room's stream; everyone else plays it. Started by
 * RoomBaseNew.jumpToRoom with the enter response ("0x025"); the personal page starts it without
 * extras to return to the running room (singleTask, so that goes to onNewIntent).
 */
public class SinglePlayerLiveVideoActivity extends BaseActivity<SinglePlayerLiveVideoPresenter>
        implements SinglePlayerLiveVideoContract.View, iChatMessageCallback, IZegoRoomCallback {

    private TextureView videoView;
    private ImageView imgBg;
    private ImageView imgHostAvatar;
    private TextView tvTitle;
    private TextView tvRoomInfo;
    private ImageView tvCollection;

    private EnterRoomResponse enterRoomResponse;
    private String roomId;
    private String isCollection;
    private String shareUrl;
    private boolean isHost;
    /** The stream currently shown (played, or published by the host). */
    private String shownStreamId;
    /** Whether this screen has joined the engine's room and not yet left it. */
    private boolean engineJoined;

    @Override
    public SinglePlayerLiveVideoPresenter initPresenter() {
        return new SinglePlayerLiveVideoPresenter(this);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_single_player_live_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the value is already in place while the base class's
        // creation runs.
        shouldCheckSingleInstance = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Returning to the running room only keeps the mini room off. The extras are not read
        // again, so the room, stream and engine session carry on untouched.
        needPopMiniRoom = false;
        MiniRoomManager.getInstance().setMiniRoomEnabled(false);
    }

    @Override
    public void init() {
        super.init();
        // Keeps the screen on for as long as the video is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        needPopMiniRoom = false;
        MiniRoomManager.getInstance().setMiniRoomEnabled(false);

        videoView = findViewById(R.id.ttv_live_video);
        imgBg = findViewById(R.id.bg);
        imgHostAvatar = findViewById(R.id.iv_host_avatar);
        tvTitle = findViewById(R.id.multiAudioRoomTitle);
        tvRoomInfo = findViewById(R.id.room_info);
        tvCollection = findViewById(R.id.tv_collection);
        // Pushes the title bar below the status bar.
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.rl_title)).init();
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        tvCollection.setOnClickListener(v -> presenter.setCollectionRoom(true, "save", "room", RoomBaseNew.getInstance().getRoomId()));
        findViewById(R.id.tv_contribution).setOnClickListener(v -> showContribution());

        enterRoomResponse = (EnterRoomResponse) getIntent().getSerializableExtra("0x025");
        roomId = RoomBaseNew.getInstance().getRoomId();
        // A fresh start needs both the enter response and a room id in RoomBaseNew, or the screen
        // closes before anything is joined or registered.
        if (enterRoomResponse == null || enterRoomResponse.getRoom_detail() == null || TextUtils.isEmpty(roomId)) {
            finish();
            return;
        }
        PreferenceHelper.getInstance().put("audio_room_id", roomId);
        PreferenceHelper.getInstance().put("room_type", "solo");
        // The presenter is the key, and each exit path removes the callback with it.
        ImManager.getInstance().addChatMessageCallback(presenter, this);
        // Runs before loginZego, because isHost, set in setRoom, decides whether loginZego
        // publishes or plays.
        setRoom(enterRoomResponse);
        loginZego();
    }

    private String hostId() {
        EnterRoomResponse.RoomDetailBean detail = enterRoomResponse.getRoom_detail();
        // The room's host user id is preferred. For example, an empty room_host_user_id with
        // user_id "42" gives "42".
        return TextUtils.isEmpty(detail.getRoom_host_user_id()) ? detail.getUser_id() : detail.getRoom_host_user_id();
    }

    /**
     * The host's stream: the room's stream id, or the host's user id when the room names none.
     */
    private String hostStreamId() {
        String streamId = enterRoomResponse.getRoom_detail().getStream_id();
        return TextUtils.isEmpty(streamId) ? hostId() : streamId;
    }

    private void setRoom(EnterRoomResponse res) {
        EnterRoomResponse.RoomDetailBean detail = res.getRoom_detail();
        // The detail takes its room id from RoomBaseNew, the same id that is shown and used for
        // leaving.
        detail.setRoom_id(roomId);
        // The current user is host only when their id equals hostId(), and that decides publishing
        // and whether stream updates are ignored.
        isHost = TextUtils.equals(UserManager.getInstance().getUserId(), hostId());
        ImageLoader.load(this, imgBg, detail.getRoom_background());
        if (res.getRoom_host_user() != null) {
            ImageLoader.loadAvatar(this, imgHostAvatar, res.getRoom_host_user().getUser_avatar());
        }
        tvTitle.setText(detail.getRoom_name());
        tvRoomInfo.setText("房间" + detail.getRoom_online_count() + "人 ID:" + roomId);
        isCollection = detail.getIs_collection();
        // A positive count, for example "1", hides the collect button, and "0" or null shows it.
        // collectionSuccess writes back these same two values.
        if (isCollection != null && Integer.parseInt(isCollection) > 0) {
            tvCollection.setVisibility(View.GONE);
        } else {
            tvCollection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the room on the engine: the host previews and publishes the room's stream, the others
     * play it once it is published (now or later, through onStreamUpdated).
     */
    private void loginZego() {
        // Reset first, so a failed or still pending login shows no stream.
        shownStreamId = null;
        // Set before the login result, so onDestroy still releases the engine when the login fails
        // or never answers.
        engineJoined = true;
        // The callback is set before the login, so streams published right after joining still
        // reach onStreamUpdated.
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(this);
        RoomBaseNew.getInstance().login(enterRoomResponse, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                LogUtils.log("video room zego login: " + errorCode);
                if (errorCode != 0) {
                    // A failed login leaves the screen open with no video. No retry is made here.
                    ToastUtils.show("视频连接失败");
                    return;
                }
                if (isHost) {
                    ZGPublishHelper.sharedInstance().startPreview(videoView);
                    // The shown stream is recorded only when publishing starts, and the title text
                    // is used as the stream's title.
                    if (ZGPublishHelper.sharedInstance().startPublishing(hostStreamId(), tvTitle.getText().toString(), 0)) {
                        shownStreamId = hostStreamId();
                    }
                } else if (streamList != null) {
                    // Streams already in the room at login are played the same way as ones that
                    // arrive later.
                    for (ZegoStreamInfo info : streamList) {
                        playIfHost(info);
                    }
                }
            }
        });
    }

    private void playIfHost(ZegoStreamInfo info) {
        // A stream matches on either the host's stream id or the host's user id, so the host's
        // video plays even under a different stream id.
        if (info.streamID.equals(hostStreamId()) || info.userID.equals(hostId())) {
            if (ZGPlayHelper.sharedInstance().startPlaying(info.streamID, videoView)) {
                shownStreamId = info.streamID;
            }
        }
    }

    /**
     * The contribution board of this room and its host ("solo" rooms list this session and the
     * host's affinity by day, week and all time).
     */
    private void showContribution() {
        Intent intent = new Intent(this, ContributionActivity.class);
        intent.putExtra("0x001", hostId());
        intent.putExtra("0x025", roomId);
        intent.putExtra("room_type", enterRoomResponse.getRoom_detail().getRoom_type());
        startActivity(intent);
    }

    /**
     * Leaving asks first; the result comes back through leaveRoomSuccess or leaveRoomFail.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("确定退出直播间吗?");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // The room id is read at confirm time, so a reconnect that happens while the
                // dialog is open is respected.
                presenter.leaveRoom(RoomBaseNew.getInstance().getRoomId());
            }
        });
        dialog.show();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 131412: the IM signed in again, so the room is re-entered.
     */
    @Override
    public void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        if (event.getCode() == 131412) {
            // The result comes back through reconnectSuccess, which rebuilds the header and joins
            // the engine again.
            presenter.reconnect(RoomBaseNew.getInstance().getRoomId());
        }
    }

    @Override
    public void enterRoomSuccess(EnterRoomResponse response) {
        enterRoomResponse = response;
        setRoom(response);
        loginZego();
    }

    @Override
    public void reconnectSuccess(EnterRoomResponse response) {
        enterRoomResponse = response;
        setRoom(response);
        loginZego();
    }

    /**
     * Stops the video, leaves the engine's room, clears the room state and closes; 11114 tells
     * the other screens the room is gone.
     */
    @Override
    public void leaveRoomSuccess() {
        releaseVideo();
        ImManager.getInstance().removeChatCallback(presenter);
        EventBusUtils.post(new EventMessage(11114));
        RoomBaseNew.getInstance().setMinimize(false);
        RoomBaseNew.getInstance().setRoomId();
        UserManager.getInstance().removeRoomId();
        // Removed from the activity stack before finishing.
        AppManager.getInstance().removeActivity(this);
        finish();
    }

    /**
     * The leave request failed: the video is still stopped and the screen closes, but the room id
     * is kept.
     */
    @Override
    public void leaveRoomFail() {
        releaseVideo();
        ImManager.getInstance().removeChatCallback(presenter);
        // Unlike leaveRoomSuccess, it posts no 11114 and leaves RoomBaseNew and UserManager as
        // they are.
        finish();
    }

    private void releaseVideo() {
        // Only the host has a preview to stop. stopPublishing below runs for every user either
        // way.
        if (isHost) {
            ZGPublishHelper.sharedInstance().stopPreviewView();
        }
        ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
        // The room callback is cleared before leaving, so no stream update reaches this screen
        // afterwards.
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(null);
        ZGManager.getInstance().loginOutRoom();
        shownStreamId = null;
        // Cleared so that onDestroy does not release a second time.
        engineJoined = false;
    }

    @Override
    public void collectionSuccess(boolean isCollected) {
        if (isCollected) {
            tvCollection.setVisibility(View.GONE);
            ToastUtils.show("收藏房间成功");
            // The stored value matches what setRoom reads: "1" for collected, "0" for not.
            isCollection = "1";
        } else {
            tvCollection.setVisibility(View.VISIBLE);
            ToastUtils.show("取消收藏成功");
            isCollection = "0";
        }
    }

    @Override
    public void getShareUserInfo(UserInfoResponse response) {
        shareUrl = response.getShare_url();
    }

    // ---- room engine ----

    /**
     * The host's stream coming (2001) is played; its going (2002) stops the video.
     */
    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
        // The host publishes the stream itself, so stream changes are ignored for them.
        if (isHost || streamList == null) {
            return;
        }
        for (ZegoStreamInfo info : streamList) {
            if (type == 2001) {
                playIfHost(info);
            } else if (type == 2002 && info.streamID.equals(shownStreamId)) {
                ZGManager.getInstance().getZegoLiveRoom().stopPlayingStream(info.streamID);
                shownStreamId = null;
                ToastUtils.show("主播已离开");
            }
        }
    }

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

    // ---- IM ----

    /**
     * Room messages of this room: the online count, a kick of this user and the room's end.
     */
    @Override
    public void textMessage(ChatTextMessage msg) {
        if (msg == null || msg.getData() == null || msg.getType() == null) {
            return;
        }
        String current = RoomBaseNew.getInstance().getRoomId();
        // Messages are taken only for the current room, matched either on the message's own room
        // id or on the one in its data.
        if (TextUtils.isEmpty(current) || !(current.equals(msg.getRoom_id()) || current.equals(msg.getData().getRoom_id()))) {
            return;
        }
        switch (msg.getType()) {
            case "on_line":
                // Kept in the response too, so a later setRoom shows the same count.
                enterRoomResponse.getRoom_detail().setRoom_online_count(msg.getData().getNum());
                tvRoomInfo.setText("房间" + msg.getData().getNum() + "人 ID:" + roomId);
                break;
            case "kick":
                if (msg.getData().getTo_account() != null
                        && TextUtils.equals(UserManager.getInstance().getUserId(), "" + msg.getData().getTo_account().getUser_id())) {
                    ToastUtils.show("你已被踢出房间!");
                    closeRoom();
                }
                break;
            case "close_room":
                ToastUtils.show("直播间已关闭!");
                closeRoom();
                break;
            default:
                break;
        }
    }

    private void closeRoom() {
        releaseVideo();
        ImManager.getInstance().removeChatCallback(presenter);
        // Unlike leaveRoomSuccess, this posts no 11114 and leaves the minimize flag and
        // UserManager's room id unchanged.
        RoomBaseNew.getInstance().setRoomId();
        finish();
    }

    @Override
    public void videoChatMessage(VideoChatMessage msg) {
    }

    @Override
    public void rechargewelfare(RechargeWelFareMessage msg) {
    }

    @Override
    public void luckyBagMessage(LuckyBagMessage msg) {
    }

    @Override
    public void unreadMsgNum(UnReadMsgNumMessage msg) {
    }

    @Override
    public void onDestroy() {
        // True only when loginZego ran with no releaseVideo since, so a screen already left is not
        // logged out again.
        if (engineJoined) {
            releaseVideo();
        }
        super.onDestroy();
        // Covers a destruction that did not go through any leave path.
        ImManager.getInstance().removeChatCallback(presenter);
        dismissLoading();
    }
}
