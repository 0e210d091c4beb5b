/*
 * Runs one side of a one-to-one video call. It publishes the local camera, plays the peer's
 * stream, and shows gifts and chat that arrive over IM during the call. init registers the IM and
 * room callbacks, asks the presenter to prepare the chat and arms an 8-second timeout. The prepare
 * video-chat message then fills in both accounts, replaces roomId with the order number and logs
 * into the room. A successful login cancels the timeout, starts the push retry loop and the
 * heartbeat, and plays any stream already in the room. All four Handler tasks are removed together
 * in releaseResources, which onDestroy and every call-ending path run.
 */
package com.live.cc.single.views;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.broadcaster.entity.FloatWindowBean;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.adapter.ChatMultiMessageAdapter;
import com.live.cc.home.entity.SystemGiftListBean;
import com.live.cc.im.ChatMultiMessage;
import com.live.cc.im.ChatTextMessage;
import com.live.cc.im.ImManager;
import com.live.cc.im.LuckyBagMessage;
import com.live.cc.im.RechargeWelFareMessage;
import com.live.cc.im.SendBagGiftMessage;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.im.SessionMessageEntity;
import com.live.cc.im.SystemMessageEntity;
import com.live.cc.im.UnReadMsgNumMessage;
import com.live.cc.im.UserAccountBean;
import com.live.cc.im.VideoChatMessage;
import com.live.cc.im.iChatMessageCallback;
import com.live.cc.im.iMessageCallback;
import com.live.cc.manager.download.database.GiftInfoDbHelper;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGConfigHelper;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.manager.zego.ZGPublishHelper;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.GiftResponse;
import com.live.cc.single.entity.PrepareVideoChatResponse;
import com.live.cc.smashEgg.views.SendBagGiftRecordPupop;
import com.live.cc.widget.RechargeDialog;
import com.live.cc.widget.RoomMsgSendLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStats;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zhangyf.gift.RewardLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BeautySettingDialog;
import unnamed.ClickGuard;
import unnamed.ConfirmDialog;
import unnamed.Constants;
import unnamed.FloatWindowHelper;
import unnamed.FloatWindowDisplay;
import unnamed.GiftDialog;
import unnamed.HeartBeatUtil;
import unnamed.ImageLoader;
import unnamed.KeyboardHeightProvider;
import unnamed.LogUtils;
import unnamed.OneToOneChatPresenter;
import unnamed.OneToOneChatView;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import unnamed.RewardGiftAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

/**
 * Acts as the presenter's view, the gift sheet's listener, the receiver for both IM callback
 * interfaces, the input bar's send callback, and the Zego player, publisher and room callback;
 * many of those interface methods have empty bodies and so ignore their events.
 */
public class OneToOneChatActivity extends BaseActivity implements OneToOneChatView,
        GiftDialog.GiftDialogListener, iChatMessageCallback, iMessageCallback,
        RoomMsgSendLayout.SendCallback, IZegoLivePlayerCallback, IZegoLivePlayerCallback2,
        IZegoLivePublisherCallback, IZegoRoomCallback {

    /**
     * Local camera preview. startPublish always starts the preview here, and swapPreviewViews
     * moves the preview to the big view while previewSwapped is true.
     */
    @BindView(R.id.preview_mine)
    TextureView smallPreview;
    /**
     * startPlayingStream in playStream always renders the peer's stream here, whatever the swap
     * state; swapPreviewViews can then move it to the small view.
     */
    @BindView(R.id.user_preview)
    TextureView bigPreview;
    /**
     * These overlays cover a video view while that side's camera is off; updateBlurOverlays
     * decides which overlay belongs to which side.
     */
    @BindView(R.id.img_small_blur)
    TextView smallBlur;
    @BindView(R.id.big_blur)
    TextView bigBlur;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.msg_send)
    RoomMsgSendLayout msgSendLayout;
    @BindView(R.id.msg_list)
    RecyclerView recyclerView;

    @BindView(R.id.timer)
    Chronometer timer;

    @BindView(R.id.ll_user_info)
    LinearLayout userInfoLayout;
    @BindView(R.id.ic_gift)
    SVGAImageView giftSvgaImageView;
    @BindView(R.id.reward)
    RewardLayout rewardLayout;

    @BindView(R.id.iv_toUser_avatar)
    RoundedImageView ivToUserAvatar;

    @BindView(R.id.ic_close_open_camera)
    ImageView icCloseOpenCamera;
    @BindView(R.id.ic_voice)
    ImageView icVoice;
    @BindView(R.id.ic_switch_camera)
    ImageView icSwitchCamera;

    @BindView(R.id.btn_attention)
    Button btnAttention;


    /**
     * The last stream passed to playStream or reported by onStreamUpdated. Its stream id is what
     * swaps, pull retries and releaseResources act on. While it is null, clickSmallPreview does
     * nothing.
     */
    private ZegoStreamInfo playStreamInfo;

    private UserAccountBean fromAccount;      //来源账户
    private UserAccountBean toAccount;        //接受账户
    private UserAccountBean peerAccount;      //对方账户
    private UserAccountBean selfAccount;      //登陆账户

    /**
     * Starts as the intent's room_id, used only for prepareChat. The prepare message then replaces
     * it with the order number, which the room login, heartbeat, messages, gifts and closeChat all
     * use.
     */
    private String roomId; //通话id

    /**
     * Set only by a successful room login. Until then the hang-up button just finishes the screen,
     * and the message, camera, switch, beauty and speaker controls return at once.
     */
    private boolean loggedIn = false;
    private boolean speakerEnabled = true;
    /**
     * The two camera flags drive the blur overlays. The local flag is toggled by the camera
     * button. The remote flag is cleared when the stream is removed and is set by
     * onRemoteCameraStatusUpdate.
     */
    private boolean remoteCameraOn = true;
    private boolean localCameraOn = true;
    private boolean frontCamera = false;
    /**
     * False means local preview small and remote stream big; true means the reverse. Only
     * clickSmallPreview flips it, and only once a stream is known.
     */
    private boolean previewSwapped = false;
    private boolean attentionDone = false;
    /**
     * Latest publish and play state codes from the Zego callbacks. They start at 1 so the retry
     * tasks keep trying until a callback reports 0.
     */
    private int publishState = 1;
    private int playState = 1;
    /**
     * One attempt counter serves both PushRetryTask and PullRetryTask and is never reset. Once it
     * passes maxRetryCount, the task that is running stops rescheduling itself. Example: starting
     * from 0, the sixth run makes it 6, which is above 5, so that run toasts and cancels its own
     * repost.
     */
    private int retryCount = 0;
    private int maxRetryCount = 5;
    private boolean hangingUp = false;
    private boolean callActive = true;
    ChatMultiMessageAdapter messageAdapter;
    private KeyboardHeightProvider sendPopup;
    /**
     * Built during activity construction, so the tasks run on that thread's looper. Each task is a
     * single instance, which lets removeCallbacks find it.
     */
    private Handler handler = new Handler();
    private ConnectTimeoutTask connectTimeoutTask = new ConnectTimeoutTask();
    private HeartbeatTask heartbeatTask = new HeartbeatTask();
    private PushRetryTask pushRetryTask = new PushRetryTask();
    private PullRetryTask pullRetryTask = new PullRetryTask();
    /**
     * One gift sheet serves the whole call; showGiftDialog decides whether to show or dismiss it
     * from isAdded.
     */
    private GiftDialog giftSheet = new GiftDialog();
    private PrepareVideoChatResponse prepareResponse;

    /**
     * Posted 8 seconds after init and removed by a successful room login. If it runs, it toasts
     * and finishes. Nulling the field makes later removeTask calls skip it.
     */
    class ConnectTimeoutTask implements Runnable {
        @Override
        public void run() {
            connectTimeoutTask = null;
            ToastUtils.show("连接失败");
            finish();
        }
    }

    /**
     * Sends a heartbeat for the current roomId and reposts itself every 10 seconds. It is first
     * posted 10 seconds after login and stops only through removeCallbacks.
     */
    class HeartbeatTask implements Runnable {
        @Override
        public void run() {
            ((OneToOneChatPresenter) presenter).sendHeartBeat(roomId);
            handler.postDelayed(heartbeatTask, 10000);
        }
    }

    /**
     * Republishes every 3 seconds while publishState is not 0. Login posts it with no delay, so
     * the first run publishes at once. A later run that sees 0 simply stops reposting.
     */
    class PushRetryTask implements Runnable {
        @Override
        public void run() {
            if (publishState != 0) {
                startPublish();
                handler.postDelayed(pushRetryTask, 3000);
                retryCount++;
                // The repost above has already been queued, so when the limit is exceeded,
                // removeCallbacks cancels that pending run and the loop ends here.
                if (retryCount > maxRetryCount) {
                    ToastUtils.show("推流失败,请退出重试!");
                    handler.removeCallbacks(pushRetryTask);
                }
            } else {
                handler.removeCallbacks(pushRetryTask);
            }
        }
    }

    /**
     * Does the same for playback: it replays playStreamInfo every 3 seconds until
     * onPlayStateUpdate reports 0. onStreamUpdated posts it first. The value 885 only tags the
     * debug log line.
     */
    class PullRetryTask implements Runnable {
        @Override
        public void run() {
            if (playState != 0) {
                playStream(playStreamInfo, 885);
                handler.postDelayed(pullRetryTask, 3000);
                retryCount++;
                if (retryCount > maxRetryCount) {
                    ToastUtils.show("拉流失败,请退出重试!");
                    handler.removeCallbacks(pullRetryTask);
                }
            } else {
                handler.removeCallbacks(pullRetryTask);
            }
        }
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_one_to_one_chat;
    }

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    /**
     * Runs once when the screen opens. It keeps the screen on and registers this activity for IM
     * messages and room events. It links the input bar to the keyboard height, sets up the message
     * list and the gift animation, then asks the presenter to prepare the chat and arms the
     * timeout.
     */
    @Override
    public void init() {
        super.init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        roomId = getIntent().getStringExtra("room_id");
        // Both IM callbacks are registered under the presenter as key; releaseResources removes
        // them by that same key.
        ImManager.getInstance().addChatMessageCallback(presenter, this);
        ImManager.getInstance().addMessageCallback(presenter, this);
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(this);

        msgSendLayout.setup(this, this);
        timer.setFormat("通话时长: %s");
        setIgnoreTheInterceptView(msgSendLayout);

        sendPopup = new KeyboardHeightProvider(this).init();
        sendPopup.setHeightListener(msgSendLayout);

        // Anchors get no camera-switch or camera-toggle buttons; every other user sees both.
        if (UserManager.getInstance().isAnchor()) {
            icSwitchCamera.setVisibility(View.GONE);
            icCloseOpenCamera.setVisibility(View.GONE);
        } else {
            icSwitchCamera.setVisibility(View.VISIBLE);
            icCloseOpenCamera.setVisibility(View.VISIBLE);
        }
        messageAdapter = new ChatMultiMessageAdapter(new ArrayList<>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The cast requires the list's parent to be a FrameLayout. The width becomes three
        // quarters of the screen, for example 810 px on a 1080 px screen.
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
        params.width = (int) (Constants.screenWidth * 0.75);
        recyclerView.setLayoutParams(params);
        recyclerView.setAdapter(messageAdapter);
        // Tapping an entry tagged system_bag_msg, which only the send_all_bag_gift branch creates,
        // opens a popup listing that entry's gifts. Taps on other entries do nothing.
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChatMultiMessage data = messageAdapter.getData().get(position);
                switch (data.getType()) {
                    case "system_bag_msg":
                        List<SendGiftMessage.DataBean.Gift_Bean> gift_ = data.getData().getGift_();
                        new XPopup.Builder(OneToOneChatActivity.this)
                                .dismissOnTouchOutside(true)
                                .asCustom(new SendBagGiftRecordPupop(OneToOneChatActivity.this, "送礼详情", gift_))
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });

        loadGiftAnimation(giftSvgaImageView);

        rewardLayout.setGiftAdapter(new RewardGiftAdapter(this));

        LogUtils.debug("OneToOneChatActivity_ isAnchor : " + UserManager.getInstance().isAnchor());

        UserManager.getInstance().isAnchor();

        ((OneToOneChatPresenter) presenter).prepareChat(roomId);

        // The call itself starts when the prepare video-chat message reaches videoChatMessage. If
        // no room login succeeds within these 8 seconds, ConnectTimeoutTask closes the screen.
        handler.postDelayed(connectTimeoutTask, 8 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resumes the reward banner when the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (rewardLayout != null) {
            rewardLayout.onResume();
        }
    }

    /**
     * Follows the peer through the presenter. ClickGuard drops rapid repeat taps. Nothing happens
     * before the prepare message sets peerAccount, or after onAttentionSuccess sets attentionDone.
     */
    @OnClick(R.id.btn_attention)
    protected void clickAttention() {
        if (!ClickGuard.isClickValid()) {
            return;
        }
        if (!attentionDone) {
            if (peerAccount == null) {
                return;
            }
            ((OneToOneChatPresenter) presenter).follow(peerAccount.getUserId());
        }
    }

    /**
     * Toggles which view shows the local preview and which shows the remote stream. Example: when
     * unswapped, a tap puts the local preview in the big view and the peer in the small one. With
     * no stream yet, previewSwapped does not change.
     */
    @OnClick(R.id.preview_mine_layout)
    void clickSmallPreview() {
        if (!ClickGuard.isClickValid()) {
            return;
        }
        if (previewSwapped) {
            if (playStreamInfo != null) {
                previewSwapped = false;
                swapPreviewViews(smallPreview, bigPreview);
            }
        } else {
            if (playStreamInfo != null) {
                previewSwapped = true;
                swapPreviewViews(bigPreview, smallPreview);
            }
        }
    }

    /**
     * Binds the local preview to the first view and the remote stream to the second, skipping any
     * side whose camera is off, then refreshes the overlays. When the remote camera is on,
     * playStreamInfo must be set, because its stream id is read.
     */
    private void swapPreviewViews(TextureView previewView, TextureView playView) {
        if (localCameraOn) {
            ZGManager.getInstance().getZegoLiveRoom().setPreviewView(previewView);
        }
        if (remoteCameraOn) {
            ZGManager.getInstance().getZegoLiveRoom().updatePlayView(playStreamInfo.streamID, playView);

        }
        updateBlurOverlays();

    }

    /**
     * Handles stream add and remove reports by type code. Each stream in the array overwrites
     * playStreamInfo, so if several arrive together, the last one is kept.
     */
    @Override
    public void onStreamUpdated(int i, ZegoStreamInfo[] zegoStreamInfos, String s) {
        LogUtils.debug("OneToOneChatActivity_ onStreamUpdated zegoStreamInfos.length:" + zegoStreamInfos.length);
        LogUtils.debug("OneToOneChatActivity_ type：　" + i);
        for (ZegoStreamInfo streamInfo : zegoStreamInfos) {
            playStreamInfo = streamInfo;

            // For type 2001 the stream is played, and a pull retry is queued 3 seconds later. The
            // retry keeps replaying until the play state becomes 0.
            if (i == 2001) {
                playStream(playStreamInfo, 401);
                handler.postDelayed(pullRetryTask, 3000);
            } else if (i == 2002) {
                ZGManager.getInstance().getZegoLiveRoom().updatePlayView(streamInfo.streamID, null);
                ZGManager.getInstance().getZegoLiveRoom().stopPlayingStream(streamInfo.streamID);

                remoteCameraOn = false;
                updateBlurOverlays();
            }
        }
    }


    /**
     * Starts playback into the big view, then registers the player callback so onPlayStateUpdate
     * can end the pull retries. It also sets view mode 1 and enables the camera. retryLogId only
     * appears in the debug log.
     */
    public void playStream(ZegoStreamInfo playStreamInfo, int retryLogId) {
        this.playStreamInfo = playStreamInfo;
        LogUtils.debug("OneToOneChatActivity_ play line：" + retryLogId);
        LogUtils.debug("OneToOneChatActivity_ play info userName：" + playStreamInfo.userName + " streamID: " + playStreamInfo.streamID + " userID: " + playStreamInfo.userID);
        boolean isPlaySuccess = ZGManager.getInstance().getZegoLiveRoom().startPlayingStream(playStreamInfo.streamID, bigPreview);
        LogUtils.debug("OneToOneChatActivity_ play startPlayingStream success：" + isPlaySuccess);
        ZGManager.getInstance().getZegoLiveRoom().setZegoLivePlayerCallback(this);
        ZGManager.getInstance().getZegoLiveRoom().setViewMode(1, playStreamInfo.streamID);
        ZGManager.getInstance().getZegoLiveRoom().enableCamera(true);

        // Each call, including every pull retry, resets the timer base to now. showCallEnd
        // measures the call length from that base.
        if (playStreamInfo != null) {
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();
        }
    }

    /**
     * Starts the local preview in the small view with mirroring and the camera on, then registers
     * the publisher callback. It publishes under the current user's id and nickname. A false
     * return only shows a toast; PushRetryTask calls this again while publishState is not 0.
     */
    private void startPublish() {
        LogUtils.debug("OneToOneChatActivity_ 开始推流");
        ZGConfigHelper.sharedInstance().setPreviewViewMode(1);
        ZGPublishHelper.sharedInstance().startPreview(smallPreview);
        ZGConfigHelper.sharedInstance().enablePreviewMirror(true);
        ZGConfigHelper.sharedInstance().enableCamera(true);
        ZGManager.getInstance().getZegoLiveRoom().setZegoLivePublisherCallback(this);
        LogUtils.debug("UserManager.getInstance().getUserId(): " + UserManager.getInstance().getUserId());
        boolean b = ZGPublishHelper.sharedInstance().startPublishing(UserManager.getInstance().getUserId(),
                UserManager.getInstance().getNickName(), 0);

        if (!b) {
            ToastUtils.show("推流失败");
        }
    }

    /**
     * Before login, a tap simply finishes the screen. After login, it asks the presenter to close
     * the chat and does no teardown itself. Teardown comes from onCallEnd, onRemoteHangUp, the
     * close_chat message or the call summary text.
     */
    @OnClick(R.id.img_hung_up)
    void finishCall() {
        if (!loggedIn) {
            finish();
            return;
        }
        if (!ClickGuard.isClickValid()) {
            return;
        }
        hangingUp = true;
        ((OneToOneChatPresenter) presenter).closeChat(roomId);
    }

    @OnClick(R.id.ll_msg)
    void clickMsg() {
        if (!loggedIn) {
            return;
        }
        if (!ClickGuard.isClickValid()) {
            return;
        }
        msgSendLayout.show();
    }

    /**
     * Toggles the local camera in the engine and swaps the button icon. The flag flips only after
     * the engine call, and the overlays are refreshed from the new value.
     */
    @OnClick(R.id.ic_close_open_camera)
    void clickCloseOpenCamera() {
        if (!loggedIn) {
            return;
        }
        if (!ClickGuard.isClickValid()) {
            return;
        }

        if (localCameraOn) {
            ZGConfigHelper.sharedInstance().enableCamera(false);
            icCloseOpenCamera.setImageResource(R.drawable.camera_open_icon);
        } else {
            ZGConfigHelper.sharedInstance().enableCamera(true);
            icCloseOpenCamera.setImageResource(R.drawable.camera_close_icon);

        }
        localCameraOn = !localCameraOn;
        updateBlurOverlays();

    }

    /**
     * Switches cameras through setFrontCam. frontCamera starts false, so the first tap passes
     * true. There is no ClickGuard here, so every fast tap flips it again.
     */
    @OnClick(R.id.ic_switch_camera)
    void switchCamera() {
        if (!loggedIn) {
            return;
        }
        frontCamera = !frontCamera;
        ZGConfigHelper.sharedInstance().setFrontCam(frontCamera);

    }

    /**
     * Opens a new cancelable beauty settings dialog on each tap, but only after login.
     */
    @OnClick(R.id.ic_beauty)
    void beauty() {
        if (!loggedIn) {
            return;
        }
        BeautySettingDialog beautySettingDialog = new BeautySettingDialog();
        beautySettingDialog.setCancelable(true);
        beautySettingDialog.show(getSupportFragmentManager(), "beauty");
    }

    /**
     * Needs toAccount from the prepare message; showGiftDialog additionally needs peerAccount.
     */
    @OnClick(R.id.ic_gift)
    void gift() {
        if (toAccount == null) {
            return;
        }
        if (!ClickGuard.isClickValid()) {
            return;
        }
        showGiftDialog();
    }

    /**
     * Toggles speaker output and its icon. speakerEnabled starts true, so the first valid tap
     * mutes.
     */
    @OnClick(R.id.ic_voice)
    void clickSpeaker() {
        if (icVoice == null) {
            return;
        }
        if (!loggedIn) {
            return;
        }
        if (!ClickGuard.isClickValid()) {
            return;
        }

        if (speakerEnabled) {
            ZGConfigHelper.sharedInstance().enableSpeaker(false);
            icVoice.setImageResource(R.drawable.ic_voice_mute);
        } else {
            ZGConfigHelper.sharedInstance().enableSpeaker(true);
            icVoice.setImageResource(R.drawable.ic_voice_open);
        }
        speakerEnabled = !speakerEnabled;
    }


    /**
     * When unswapped, the small overlay follows the local camera and the big one follows the
     * remote camera; when swapped, the roles reverse. Example: swapped with the local camera off,
     * bigBlur is shown.
     */
    private void updateBlurOverlays() {
        if (previewSwapped) {
            updateOverlayVisibility(bigBlur, smallBlur);
        } else {
            updateOverlayVisibility(smallBlur, bigBlur);
        }
    }

    private void updateOverlayVisibility(View previewOverlay, View playOverlay) {
        previewOverlay.setVisibility(localCameraOn ? View.GONE : View.VISIBLE);
        playOverlay.setVisibility(remoteCameraOn ? View.GONE : View.VISIBLE);
    }

    /**
     * Targets the peer in single mode and toggles the sheet: if it is already added, it is
     * dismissed; otherwise it is shown. The recharge listener is set on every call, whichever
     * branch ran. It opens the recharge dialog and then dismisses the sheet.
     */
    private void showGiftDialog() {
        if (peerAccount == null) {
            return;
        }
        ToUser toUser = new ToUser(peerAccount.getUserId(), peerAccount.getUserAvatar(), peerAccount.getUserNickname());
        giftSheet.setListener(this);
        giftSheet.setSingleMode(true);
        if (giftSheet.isAdded()) {
            giftSheet.dismiss();
        } else {
            giftSheet.showToUser(toUser);
        }

        giftSheet.setRechargeListener(new GiftDialog.GiftDialogConfirmListener() {
            @Override
            public void onRechargeClick() {
                showRechargeDialog();
                giftSheet.dismiss();
            }
        });
    }

    /**
     * Shows the recharge dialog anchored to the bottom. Both the gift sheet's recharge button and
     * the low-balance prompt use it.
     */
    private void showRechargeDialog() {
        RechargeDialog rechargeDialog = new RechargeDialog(this);
        rechargeDialog.setDialogGravity(Gravity.BOTTOM);
        rechargeDialog.showDialog();
    }

    public OneToOneChatPresenter createPresenter() {
        return new OneToOneChatPresenter(this);
    }

    public void onPrepareVideoChatSuccess(PrepareVideoChatResponse response) {
        LogUtils.debug("OneToOneChatActivity_ prepareVideoChatSuccess coin:" + response.getCoin());
        this.prepareResponse = response;
    }

    /**
     * Tears down the call and closes the screen after a call-ended toast.
     */
    public void onCallEnded() {
        ToastUtils.show("通话结束");
        releaseResources();
        finish();
    }

    /**
     * Passes its third argument to the sheet's updateCoin, then toasts success.
     */
    public void onGiftSent(String p, GiftResponse response, String errMsg) {
        if (giftSheet != null) {
            giftSheet.updateCoin(errMsg);
        }
        ToastUtils.show("赠送礼物成功");
    }

    /**
     * Refreshes the bag contents and resets the sheet; the success toast shows only when the sheet
     * exists.
     */
    public void onGiftSentDismiss() {
        if (giftSheet != null) {
            giftSheet.refreshBag();
            giftSheet.reset();
            ToastUtils.show("赠送礼物成功");

        }
    }

    /**
     * Marks the peer as followed, so clickAttention stops sending, and hides the follow button.
     */
    public void onAttentionSuccess() {
        attentionDone = true;
        ToastUtils.show("关注成功");
        ViewUtils.hide(btnAttention);
    }

    public void onRemoteHangUp() {
        releaseResources();
        finish();
    }

    /**
     * A RESULT_OK from any started activity toggles the preview swap through clickSmallPreview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            clickSmallPreview();
        }
    }

    /**
     * Releasing here also covers exits that only call finish, such as the connection timeout or
     * hanging up before login.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();

    }

    /**
     * Undoes what the call set up: the keyboard popup, the reward banner, the four Handler tasks,
     * the keep-screen-on flag, playback, preview, publishing, the room login, HeartBeatUtil
     * retries and both IM callbacks.
     */
    private void releaseResources() {
        sendPopup.dismiss();
        if (rewardLayout != null) {
            rewardLayout.onDestroy();
        }

        // The tasks are removed before the engine is stopped, so a queued retry cannot start
        // publishing or playing again after the stop calls below.
        removeTask(connectTimeoutTask);
        removeTask(pushRetryTask);
        removeTask(pullRetryTask);
        removeTask(heartbeatTask);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The peer's stream is published under the peer's user id, not the order number.
        if (playStreamInfo != null) {
            ZGManager.getInstance().getZegoLiveRoom().stopPlayingStream(playStreamInfo.streamID);
        }
        ZGPublishHelper.sharedInstance().stopPreviewView();
        ZGPublishHelper.sharedInstance().stopPublishing();
        ZGManager.getInstance().loginOutRoom();
        HeartBeatUtil.stopRetry();
        ImManager.getInstance().removeMessageCallback(presenter);
        ImManager.getInstance().removeChatCallback(presenter);
    }

    /**
     * Removes a task from the handler; it skips null, which connectTimeoutTask becomes after it
     * runs.
     */
    private void removeTask(Runnable r) {
        if (handler != null && r != null) {
            handler.removeCallbacks(r);
        }
    }

    /**
     * The closed call's summary reaches both sides as a chat text whose data holds user_info (the
     * paying user's spending) and anchor_info (the anchor's earnings). It ends the call with the
     * end screen; other chat texts are not shown in a call.
     */
    @Override
    public void textMessage(ChatTextMessage message) {
        if (message == null || message.getData() == null
                || (message.getData().getUser_info() == null && message.getData().getAnchor_info() == null)) {
            return;
        }
        showCallEnd(message.getData().getUser_info(), message.getData().getAnchor_info());
    }

    /**
     * Opens OneToOneEndActivity and closes the call. The side whose user id is the summary's
     * user_info is the spending side (AUTH_TAG 0); the other is the earning side (AUTH_TAG 1).
     * The duration is the call timer's, in whole seconds.
     */
    private void showCallEnd(ChatTextMessage.DataBean.UserInfo userInfo, ChatTextMessage.DataBean.AnchorInfo anchorInfo) {
        // The current user id is compared with the summary's user id as text, so user_id 42
        // matches only "42". When user_info is null, this side counts as earning.
        boolean spendingSide = userInfo != null
                && UserManager.getInstance().getUserId().equals(String.valueOf(userInfo.getUser_id()));
        Intent intent = new Intent(this, OneToOneEndActivity.class);
        intent.putExtra("AUTH_TAG", spendingSide ? 0 : 1);
        intent.putExtra("USER_INFO", userInfo);
        intent.putExtra("ANCHOR_INFO", anchorInfo);
        // Integer division drops the partial second; for example, 95,800 ms since the timer base
        // gives "95".
        intent.putExtra("CALLSEC", String.valueOf((SystemClock.elapsedRealtime() - timer.getBase()) / 1000));
        startActivity(intent);
        // The end screen is started first; then the call is released and this screen finishes.
        releaseResources();
        finish();
    }

    /**
     * Gift, lucky bag and system messages from this callback have empty handlers, so they show
     * nothing during a call.
     */
    @Override
    public void giftMessage(SendGiftMessage message) {

    }

    @Override
    public void luckyBagMessage(LuckyBagMessage message) {
    }

    @Override
    public void systemMessage(SystemMessageEntity message) {
    }

    /**
     * Dispatches call messages by tag. prepare starts the call, close_chat ends it, and
     * confirm_recharge prompts for a top-up. The three send tags add gifts and chat to the list,
     * and backend_send_msg toasts for listed users. Any other tag is ignored.
     */
    @Override
    public void videoChatMessage(VideoChatMessage message) {
        switch (message.getData().getTag()) {
            case "prepare":

                LogUtils.debug("OneToOneChatActivity_ prepare:");
                // The side is decided by whether toAccount carries the current user's id. Example:
                // with current user 7, to 7 and from 3, self is 7 and peer is 3. If to is not 7,
                // self is the from account.
                fromAccount = message.getData().getFromAccount();
                toAccount = message.getData().getToAccount();
                // From here on, roomId is the order number, which the room login, heartbeat, chat,
                // gifts and closeChat use.
                roomId = message.getData().getOrderNo();
                peerAccount = UserManager.getInstance().getUserId().equals(toAccount.getUserId())
                        ? fromAccount : toAccount;
                selfAccount = UserManager.getInstance().getUserId().equals(toAccount.getUserId())
                        ? toAccount : fromAccount;
                // Follow state is read from the self account's isAttention flag. A value of 1
                // marks the peer as already followed and hides the follow button.
                attentionDone = selfAccount.getIsAttention() == 1;
                updateUserInfo();
                // The room login comes after the accounts are set; its success starts publishing,
                // the heartbeat and playback of an existing stream.
                loginZegoRoom();

                // The timer starts here, and playStream resets its base each time it runs.
                timer.setBase(SystemClock.elapsedRealtime());
                timer.start();
                break;
            case "close_chat":
                releaseResources();
                finish();
                break;
            case "confirm_recharge":
                // Only the user named as trigger sees the low-balance prompt; confirming it
                // dismisses the prompt and opens the recharge dialog. Nothing is shown if the
                // screen is already finishing.
                if (!UserManager.getInstance().getUserId().equals(message.getData().getTriggerUserId())) {
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage("您的通话余额已不多，请尽快充值~");
                dialog.setConfirmText("去充值");
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        dialog.dismiss();
                        showRechargeDialog();
                    }
                });

                if (!isFinishing()) {
                    dialog.show();
                }
                break;
            // A message without a sender is dropped. Without a recipient the pair check is skipped
            // and the message is still shown. Otherwise only gifts between self and peer are shown.
            case "send_gift":
                if (message.getData().getFromAccount() == null || (message.getData().getToAccount() != null &&
                        !isPeerPair(message.getData().getFromAccount().getUserId(), message.getData().getToAccount().getUserId()))) {
                    return;
                }
                LogUtils.debug("OneToOneChatActivity_ send_gift:");

                // The reward banner entry is built from the gift and sender. parseInt throws on a
                // non-numeric sender id, so the id must be all digits.
                GiftResponse response = new GiftResponse();
                response.setGift_num(message.getData().getGift().getGiftNum());
                response.setId(message.getData().getGift().getId() + "");
                response.setLogo(message.getData().getGift().getLogo());
                response.setName(message.getData().getGift().getName());
                response.setTheUserId(Integer.parseInt(message.getData().getFromAccount().getUserId()));
                response.setSendUserName(message.getData().getFromAccount().getUserNickname());
                response.setSendUserAvatar(message.getData().getFromAccount().getUserAvatar());
                rewardLayout.put(response);

                // The same gift is also appended to the list as a video_chat_gift entry, carrying
                // the sender plus the gift's name, logo, count and svga.
                ChatMultiMessage multiMessage = new ChatMultiMessage();
                ChatMultiMessage.DataBean resultBean = new ChatMultiMessage.DataBean();
                ChatTextMessage.DataBean.FromAccountBean fromAccountBean = new ChatTextMessage.DataBean.FromAccountBean();
                fromAccountBean.setUser_id(message.getData().getFromAccount().getUserId());
                fromAccountBean.setUser_avatar(message.getData().getFromAccount().getUserAvatar());
                fromAccountBean.setUser_nickname(message.getData().getFromAccount().getUserNickname());
                resultBean.setFrom_account(fromAccountBean);

                SendGiftMessage.DataBean.GiftBean gift = new SendGiftMessage.DataBean.GiftBean();
                gift.setName(message.getData().getGift().getName());
                gift.setLogo(message.getData().getGift().getLogo());
                gift.setNum(message.getData().getGift().getGiftNum());
                gift.setSvga(message.getData().getGift().getSvga());
                resultBean.setGift(gift);

                multiMessage.setType("video_chat_gift");
                multiMessage.setMsg("赠送礼物" + message.getData().getGift().getName());
                multiMessage.setData(resultBean);

                // Scrolling to the last index keeps the newest entry in view; every append in this
                // class is followed by the same scroll.
                messageAdapter.addData(multiMessage);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (llm != null) {
                    llm.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                }
                break;
            case "send_msg":
                // Uses the same sender and pair filter as send_gift. The content is appended as a
                // send_room_chat entry from the sender.
                if (message.getData().getFromAccount() == null || (message.getData().getToAccount() != null &&
                        !isPeerPair(message.getData().getFromAccount().getUserId(), message.getData().getToAccount().getUserId()))) {
                    return;
                }
                ChatMultiMessage textMessage = new ChatMultiMessage();
                ChatMultiMessage.DataBean resultDataBean = new ChatMultiMessage.DataBean();
                ChatTextMessage.DataBean.FromAccountBean fromAccount = new ChatTextMessage.DataBean.FromAccountBean();
                fromAccount.setUser_id(message.getData().getFromAccount().getUserId());
                fromAccount.setUser_avatar(message.getData().getFromAccount().getUserAvatar());
                fromAccount.setUser_nickname(message.getData().getFromAccount().getUserNickname());
                resultDataBean.setFrom_account(fromAccount);
                textMessage.setType("send_room_chat");
                textMessage.setMsg(message.getData().getContent());
                textMessage.setData(resultDataBean);
                messageAdapter.addData(textMessage);
                LinearLayoutManager msgLlm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (msgLlm != null) {
                    msgLlm.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                }
                break;
            case "send_all_bag_gift":
                if (message.getData().getFromAccount() == null || (message.getData().getToAccount() != null &&
                        !isPeerPair(message.getData().getFromAccount().getUserId(), message.getData().getToAccount().getUserId()))) {
                    return;
                }
                // The gift list maps gift ids to counts. Each id is looked up in the local gift
                // table, and ids that are not found are skipped. Example: {"12":"3"} with gift 12
                // stored yields one gift with count "3"; an empty or null list yields none.
                List<SendGiftMessage.DataBean.Gift_Bean> bean = new ArrayList<>();
                JSONObject object = message.getData().getGiftList();
                if (object != null) {
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String temp = iterator.next();
                        SystemGiftListBean.ListBean info = GiftInfoDbHelper.getInstance().getInfo(temp);
                        if (info != null) {
                            bean.add(toGiftBean(info, object.optString(temp)));
                        }
                    }
                }
                ChatMultiMessage sendAllGiftMessage = new ChatMultiMessage();
                ChatMultiMessage.DataBean sendAllGiftDataBean = new ChatMultiMessage.DataBean();
                ChatTextMessage.DataBean.FromAccountBean sendAllGiftFromAccount = new ChatTextMessage.DataBean.FromAccountBean();
                sendAllGiftFromAccount.setUser_id(message.getData().getFromAccount().getUserId());
                sendAllGiftFromAccount.setUser_avatar(message.getData().getFromAccount().getUserAvatar());
                sendAllGiftFromAccount.setUser_nickname(message.getData().getFromAccount().getUserNickname());
                SendGiftMessage.DataBean.ToAccountBean sendAllToAccount = new SendGiftMessage.DataBean.ToAccountBean();
                // Integer.valueOf requires a numeric recipient id. Without a recipient, an empty
                // recipient bean is stored.
                if (message.getData().getToAccount() != null) {
                    sendAllToAccount.setUser_id(Integer.valueOf(message.getData().getToAccount().getUserId()));
                    sendAllToAccount.setUser_avatar(message.getData().getToAccount().getUserAvatar());
                    sendAllToAccount.setUser_nickname(message.getData().getToAccount().getUserNickname());
                }

                sendAllGiftDataBean.setFrom_account(sendAllGiftFromAccount);
                sendAllGiftDataBean.setTo_account(sendAllToAccount);
                sendAllGiftDataBean.setGift_(bean);
                // The system_bag_msg tag is what lets a tap on this entry open the gift detail
                // popup set up in init.
                sendAllGiftMessage.setType("system_bag_msg");
                sendAllGiftMessage.setMsg(message.getData().getContent());
                sendAllGiftMessage.setData(sendAllGiftDataBean);

                messageAdapter.addData(sendAllGiftMessage);
                LinearLayoutManager sendAllMsgLlm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (sendAllMsgLlm != null) {
                    sendAllMsgLlm.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                }
                break;
            case "backend_send_msg":
                // Recipients arrive as a comma-separated id string. The content is toasted once if
                // the current user's id is one of them. Example: with current user 9, "5,9" toasts
                // but "59" does not.
                if (TextUtils.isEmpty(message.getData().getToUserIds())) {
                    return;
                }
                String[] toUserIds = message.getData().getToUserIds().split("\\,");
                if (toUserIds != null && toUserIds.length > 0) {
                    for (int i = 0; i < toUserIds.length; i++) {
                        if (UserManager.getInstance().getUserId().equals(toUserIds[i])) {
                            ToastUtils.show(message.getData().getContent());
                            break;
                        }
                    }
                }
        }
    }

    /**
     * Copies the stored gift's coin, id, svga, name and logo. The count string fills both count
     * fields, and the logo fills both logo fields.
     */
    private SendGiftMessage.DataBean.Gift_Bean toGiftBean(SystemGiftListBean.ListBean info, String gift_num) {
        SendGiftMessage.DataBean.Gift_Bean bean = new SendGiftMessage.DataBean.Gift_Bean();
        bean.setCoin(info.getCoin());
        bean.setGift_logo(info.getLogo());
        bean.setId(info.getId());
        bean.setSvga(info.getSvga());
        bean.setName(info.getName());
        bean.setGift_num(gift_num);
        bean.setNum(gift_num);
        bean.setLogo(info.getLogo());
        return bean;
    }

    /**
     * Logs into roomId with 2 as the second argument. It runs after the prepare message and again
     * whenever onPublishStateUpdate sees code 10000105.
     */
    private void loginZegoRoom() {
        LogUtils.debug("one2One loginZeGoRoom roomId:" + roomId);
        ZGManager.getInstance().loginRoom(roomId, 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                // On success, the pending timeout, push retry and heartbeat are removed before
                // they are posted again, so a repeated login never leaves two copies running.
                if (errorCode == 0) {
                    LogUtils.debug("OneToOneChatActivity_ loginZeGoRoom success");
                    loggedIn = true;
                    removeTask(connectTimeoutTask);
                    removeTask(pushRetryTask);
                    removeTask(heartbeatTask);

                    // With no delay, PushRetryTask publishes immediately and keeps retrying until
                    // publishState is 0; the heartbeat starts 10 seconds later.
                    handler.post(pushRetryTask);

                    handler.postDelayed(heartbeatTask, 10 * 1000);

                    // Only the first stream already in the room is played; streams added later
                    // arrive through onStreamUpdated.
                    if (zegoStreamInfos != null && zegoStreamInfos.length > 0) {
                        playStream(zegoStreamInfos[0], 639);
                    }
                } else {
                    // On failure only a toast shows. After the first login attempt, the
                    // still-pending connection timeout then closes the screen.
                    ToastUtils.show("登录房间失败");
                }
            }
        });
    }

    /**
     * 判断是否为对方的消息
     */
    private boolean isPeerPair(String fromId, String toId) {
        // Matches messages between self and peer in either direction, so any other pair is
        // filtered out. Both accounts must already be set by the prepare message, or this throws a
        // NullPointerException.
        return (selfAccount.getUserId().equals(fromId) && peerAccount.getUserId().equals(toId)) ||
                (selfAccount.getUserId().equals(toId) && peerAccount.getUserId().equals(fromId));
    }

    @Override
    public void redPacdketMessage(SessionMessageEntity redPacdketMessage) {

    }

    @Override
    public void sendLuckBagClickCallback(boolean isdefault, CheckGiftResponse datas, String gift_num, List<ToUser> toUser) {

    }

    @Override
    public void unreadMsgNum(UnReadMsgNumMessage unReadMsgNumMessage) {

    }

    @Override
    public void rechargewelfare(RechargeWelFareMessage rechargeWelFareMessage) {

    }

    /**
     * Turns a bag-gift broadcast into a type 5 float window bean holding both users, the content,
     * room id and gift logo. It shows the bean with 6500L passed to setup. The two users are not
     * checked against this call.
     */
    @Override
    public void allSendBagGiftMessage(SendBagGiftMessage bagGiftMessage) {
        List<FloatWindowBean> list = new ArrayList<>();
        FloatWindowBean bean = new FloatWindowBean();
        bean.floatType = 5;
        bean.fromUserAvatarUrl = bagGiftMessage.getData().getFrom_account().getUser_avatar();
        bean.fromUserNickName = bagGiftMessage.getData().getFrom_account().getUser_nickname();
        bean.toUserNickName = bagGiftMessage.getData().getTo_account().getUser_nickname();
        bean.toUserAvatarUrl = bagGiftMessage.getData().getTo_account().getUser_avatar();
        bean.content = bagGiftMessage.getData().getContent();
        bean.roomId = bagGiftMessage.getData().getRoom_id();
        bean.giftLog = bagGiftMessage.getData().getGift().getLogo();
        list.add(bean);
        FloatWindowDisplay giftFloatView = new FloatWindowDisplay();
        giftFloatView.setup(App.getContext().getApplicationContext(), bean, 6500L);
        FloatWindowHelper.show(bean, giftFloatView);
    }

    /**
     * The pair filter applies only when both accounts are present; if either is missing, the
     * message is shown unchecked. word and gift types append the session text, and gift also feeds
     * the reward banner. Other types are dropped.
     */
    @Override
    public void sessionMessage(SessionMessageEntity sessionMessage) {
        if (sessionMessage.getData().getFrom_account() != null && sessionMessage.getData().getTo_account() != null &&
                !isPeerPair(sessionMessage.getData().getFrom_account().getUser_id(), sessionMessage.getData().getTo_account().getUser_id())) {
            return;
        }
        switch (sessionMessage.getData().getType()) {
            case "word":
                ChatMultiMessage textMessage = new ChatMultiMessage();
                ChatMultiMessage.DataBean data = new ChatMultiMessage.DataBean();
                ChatTextMessage.DataBean.FromAccountBean fromAccount = new ChatTextMessage.DataBean.FromAccountBean();
                fromAccount.setUser_id(sessionMessage.getData().getFrom_account().getUser_id());
                fromAccount.setUser_avatar(sessionMessage.getData().getFrom_account().getUser_avatar());
                fromAccount.setUser_nickname(sessionMessage.getData().getFrom_account().getUser_nickname());
                setType(sessionMessage, textMessage, data, fromAccount);
                break;
            case "gift":
                GiftResponse response = new GiftResponse();
                response.setGift_num(sessionMessage.getData().getExtra().getGift_num());
                response.setId(sessionMessage.getData().getExtra().getGift_id() + "");
                response.setLogo(sessionMessage.getData().getExtra().getGift_logo());
                response.setName(sessionMessage.getData().getExtra().getGift_name());
                response.setTheUserId(Integer.parseInt(sessionMessage.getData().getFrom_account().getUser_id()));
                response.setSendUserName(sessionMessage.getData().getFrom_account().getUser_nickname());
                response.setSendUserAvatar(sessionMessage.getData().getFrom_account().getUser_avatar());
                rewardLayout.put(response);

                ChatMultiMessage textMessage1 = new ChatMultiMessage();
                ChatMultiMessage.DataBean data1 = new ChatMultiMessage.DataBean();
                ChatTextMessage.DataBean.FromAccountBean fromAccount1 = new ChatTextMessage.DataBean.FromAccountBean();
                fromAccount1.setUser_id(sessionMessage.getData().getFrom_account().getUser_id());
                fromAccount1.setUser_avatar(sessionMessage.getData().getFrom_account().getUser_avatar());
                fromAccount1.setUser_nickname(sessionMessage.getData().getFrom_account().getUser_nickname());
                setType(sessionMessage, textMessage1, data1, fromAccount1);
                break;
            default:
                break;

        }
    }

    /**
     * Appends the session's text as a send_room_chat entry from the given sender, then scrolls to
     * it.
     */
    private void setType(SessionMessageEntity sessionMessage, ChatMultiMessage textMessage, ChatMultiMessage.DataBean data, ChatTextMessage.DataBean.FromAccountBean fromAccount) {
        data.setFrom_account(fromAccount);
        textMessage.setType("send_room_chat");
        textMessage.setMsg(sessionMessage.getMsg());
        textMessage.setData(data);
        messageAdapter.addData(textMessage);
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (llm != null) {
            llm.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }
    }

    /**
     * Sends through the presenter only when roomId is set, then clears the input and hides the
     * keyboard without waiting for a result. With no roomId, the text stays in the input.
     */
    @Override
    public void sendMsg(String msg) {
        if (!TextUtils.isEmpty(roomId)) {
            ((OneToOneChatPresenter) presenter).sendMessage(roomId, msg);
            msgSendLayout.clearInput();
            msgSendLayout.hideKeyboard();
        }
    }

    /**
     * Only the first recipient is used. isdefault selects the coin payment; otherwise the bag is
     * used. An empty recipient list sends nothing.
     */
    @Override
    public void sendGiftClickCallback(boolean isdefault, CheckGiftResponse datas, String gift_num, List<ToUser> toUser) {
        if (toUser.size() > 0) {
            ((OneToOneChatPresenter) presenter).sendGift(datas, gift_num, toUser.get(0), roomId, isdefault ? "coin" : "bag");
        }
    }

    /**
     * Sends the whole bag to the given user in this room; only toUser and roomId reach the
     * presenter.
     */
    @Override
    public void sendBagAllGiftClickCallback(boolean isdefault, CheckGiftResponse datas, String gift_num, ToUser toUser) {
        ((OneToOneChatPresenter) presenter).sendAllGift(toUser, roomId);
    }

    /**
     * PullRetryTask reads the stored code; a value of 0 ends the pull retries.
     */
    @Override
    public void onPlayStateUpdate(int code, String s) {
        playState = code;
        LogUtils.debug("OneToOneChatActivity_ onPlayStateUpdate code:" + code);
        LogUtils.debug("OneToOneChatActivity_ onPlayStateUpdate stream: " + s);
    }


    @Override
    public void onPublishStateUpdate(int code, String s, HashMap<String, Object> hashMap) {
        LogUtils.debug("OneToOneChatActivity_ onPublishStateUpdate code: " + code);
        LogUtils.debug("OneToOneChatActivity_ onPublishStateUpdate stream: " + s);
        // PushRetryTask reads the stored code. Code 10000105 triggers a fresh room login, which
        // posts the push retry loop again.
        publishState = code;
        if (publishState == 10000105) {
            loginZegoRoom();
        }
    }

    /**
     * Code 0 marks the remote camera on and rebinds both views for the current swap state, which
     * reattaches the remote stream. Any other code marks it off. In both cases the overlays are
     * refreshed.
     */
    @Override
    public void onRemoteCameraStatusUpdate(String s, int code, int i1) {
        LogUtils.debug("OneToOneChatActivity_ onRemoteCameraStatusUpdate: " + code);
        if (code == 0) {
            remoteCameraOn = true;
            if (previewSwapped) {
                swapPreviewViews(bigPreview, smallPreview);
            } else {
                swapPreviewViews(smallPreview, bigPreview);
            }
        } else {
            remoteCameraOn = false;
        }

        updateBlurOverlays();
    }


    /**
     * This and the remaining room, publisher and player callbacks below have empty bodies, so
     * those events change nothing on this screen.
     */
    @Override
    public void onCustomTokenWillExpired(String s, int i) {

    }

    @Override
    public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {

    }

    @Override
    public void onTempBroken(int i, String s) {

    }

    @Override
    public void onReconnect(int i, String s) {

    }

    @Override
    public void onDisconnect(int i, String s) {

    }

    @Override
    public void onKickOut(int i, String s, String s1) {

    }

    @Override
    public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {

    }

    @Override
    public void onVideoSizeChangedTo(String s, int i, int i1) {

    }

    @Override
    public void onCaptureVideoFirstFrame() {
    }

    @Override
    public void onCaptureVideoSizeChangedTo(int i, int i1) {

    }

    @Override
    public void onCaptureAudioFirstFrame() {

    }

    @Override
    public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {

    }

    @Override
    public void onJoinLiveRequest(int i, String s, String s1, String s2) {

    }

    @Override
    public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

    }

    @Override
    public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

    }

    @Override
    public void onVideoDecoderError(int i, int i1, String s) {

    }

    @Override
    public void onRecvRemoteAudioFirstFrame(String s) {

    }

    @Override
    public void onRecvRemoteVideoFirstFrame(String s) {

    }

    @Override
    public void onRenderRemoteVideoFirstFrame(String s) {

    }

    @Override
    public void onNetworkQuality(String s, int i, int i1) {

    }

    @Override
    public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

    }

    @Override
    public void onPlayStatsUpdate(ZegoPlayStats zegoPlayStats) {

    }

    @Override
    public void onRemoteMicStatusUpdate(String s, int i, int i1) {

    }

    /**
     * The back key is swallowed, so the call can only end through the hang-up button or a
     * call-ending message.
     */
    @Override
    public void onBackPressed() {
        // 禁止后退按钮
    }

    /**
     * Decodes the gift icon animation from assets and plays it in the gift button, repeating
     * without end because loops is 0. A decode error leaves the view as it was, and any exception
     * is only printed.
     */
    private void loadGiftAnimation(SVGAImageView giftSvgaImageView) {
        try {
            SVGAParser parser = new SVGAParser(this);
            parser.init(this);
            parser.decodeFromAssets("room_gift_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(final SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    giftSvgaImageView.setVisibility(View.VISIBLE);
                    giftSvgaImageView.setImageDrawable(drawable);
                    giftSvgaImageView.setLoops(0);
                    giftSvgaImageView.setClearsAfterStop(true);
                    giftSvgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Shows the peer's name and avatar once the prepare message sets peerAccount. The follow
        // button is visible only while attentionDone is false.
        if (peerAccount != null) {
            userInfoLayout.setVisibility(View.VISIBLE);
            tvUserNickname.setText(peerAccount.getUserNickname());
            ImageLoader.load(App.getContext(), ivToUserAvatar, peerAccount.getUserAvatar());
            btnAttention.setVisibility(attentionDone ? View.GONE : View.VISIBLE);
        } else {
            userInfoLayout.setVisibility(View.INVISIBLE);
            btnAttention.setVisibility(View.GONE);
        }
    }
}
