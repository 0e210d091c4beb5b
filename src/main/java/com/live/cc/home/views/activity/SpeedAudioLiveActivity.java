package com.live.cc.home.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.SpeedAudioLiveContract;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.presenter.activity.SpeedAudioLivePresenter;
import com.live.cc.home.web.WebviewActivity;
import com.live.cc.im.ChatTextMessage;
import com.live.cc.im.ImManager;
import com.live.cc.im.LuckyBagMessage;
import com.live.cc.im.RechargeWelFareMessage;
import com.live.cc.im.UnReadMsgNumMessage;
import com.live.cc.im.VideoChatMessage;
import com.live.cc.im.iChatMessageCallback;
import com.live.cc.manager.room.MultiSpeedMicManager;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.room.RoomServiceManager;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.manager.zego.ZGPlayHelper;
import com.live.cc.manager.zego.ZGPublishHelper;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.single.entity.ApplyConnect;
import com.live.cc.widget.AudioSpeedMicLayout;
import com.live.cc.widget.InputPwdDialog;
import com.live.cc.widget.NoticeDialog;
import com.live.cc.widget.SingleMenuDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.ConfirmDialog;
import unnamed.DensityHelper;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.MiniRoomManager;
import unnamed.NumberFormatter;
import unnamed.PreferenceHelper;
import unnamed.ReportManager;
import unnamed.ToastUtils;

/**
 * The speed-dating voice room ("audio_cp"): header, eight seats (AudioSpeedMicLayout, with the
 * speaking ripple taken from MultiSpeedMicManager), menu, notice, music and the one-to-one camera
 * invitation banner. Started by RoomBaseNew.jumpToRoom with the enter response ("0x025") and the
 * user labels ("0x040"); the how-to-play page and the personal page start it again without extras
 * to come back to the running room (singleTask, so that goes to onNewIntent).
 */
public class SpeedAudioLiveActivity extends BaseActivity<SpeedAudioLivePresenter>
        implements SpeedAudioLiveContract.View, iChatMessageCallback {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.multiAudioRoomTitle)
    TextView tvTitle;
    @BindView(R.id.room_info)
    TextView tvRoomInfo;
    @BindView(R.id.room_gift)
    TextView tvRoomGIft;
    @BindView(R.id.rl_title)
    RelativeLayout relativeLayout;
    @BindView(R.id.bg)
    ImageView imgBg;
    @BindView(R.id.tv_collection)
    ImageView tvCollecttion;
    @BindView(R.id.iv_room_block)
    ImageView imgRoomBlock;
    @BindView(R.id.img_svg)
    SVGAImageView imgSvg;
    @BindView(R.id.lin_avatar)
    RelativeLayout relAvatar;
    @BindView(R.id.round_img)
    ImageView imgVideoAvatar;
    @BindView(R.id.refuse)
    ImageView imgRefuse;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.ic_to_video)
    ImageView imgVideo;
    @BindView(R.id.tv_music)
    ImageView tvMusic;
    @BindView(R.id.img_svg_car)
    SVGAImageView img_svg_car;

    private final List<View> pages = new ArrayList<>();
    private final List<AudioSpeedMicLayout> seats = new ArrayList<>();
    /** Seated users, copied from the enter response and kept in step with the seat messages. */
    private final List<EnterRoomResponse.AnchorBean> anchors = new ArrayList<>();
    private String roomId;
    public EnterRoomResponse enterRoomResponse;
    private String isCollection;
    private SingleMenuDialog popWindow;
    private String shareUrl;
    /** True while this device publishes its own voice (it sits on a seat). */
    private boolean publishing;
    private boolean zegoLoggedIn;

    @Override
    public SpeedAudioLivePresenter initPresenter() {
        return new SpeedAudioLivePresenter(this);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_speed_audio_live;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        shouldCheckSingleInstance = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppManager.getInstance().addSingleInstanceActivity(this);
    }

    /**
     * Back from the how-to-play page or from the minimized room. A new enter response (another
     * join of a speed-dating room) replaces the shown one; an intent without one keeps the room.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppManager.getInstance().addSingleInstanceActivity(this);
        needPopMiniRoom = false;
        MiniRoomManager.getInstance().setMiniRoomEnabled(false);
        RoomBaseNew.getInstance().setMinimize(false);
        if (intent != null && intent.getSerializableExtra("0x025") != null) {
            setIntent(intent);
            // Entering another room drops the own stream of the previous one.
            publishing = false;
            initData(true);
        }
    }

    @Override
    public void init() {
        super.init();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // While the full room is in front, the floating mini-room is off.
        needPopMiniRoom = false;
        MiniRoomManager.getInstance().setMiniRoomEnabled(false);
        initData(false);
    }

    /**
     * Fills the room from the intent. isReconnect true (a new enter response for the running
     * screen) skips building the pages and the IM registration. Without room detail the screen
     * closes.
     */
    private void initData(boolean isReconnect) {
        if (!isReconnect) {
            ImmersionBar.with(this).titleBarMarginTop(relativeLayout).init();

            // Keyed by the presenter, as the leave paths remove them by that key.
            ImManager.getInstance().addChatMessageCallback(presenter, this);

            FrameLayout.LayoutParams relParams = (FrameLayout.LayoutParams) relAvatar.getLayoutParams();
            relParams.topMargin = DensityHelper.getStatusBarHeight(this);

            View seatPage = LayoutInflater.from(this).inflate(R.layout.layout_speed_audio_seats, mViewPager, false);
            int[] seatIds = {R.id.ml1, R.id.ml2, R.id.ml3, R.id.ml4, R.id.ml5, R.id.ml6, R.id.ml7, R.id.ml8};
            for (int id : seatIds) {
                seats.add((AudioSpeedMicLayout) seatPage.findViewById(id));
            }
            seatPage.findViewById(R.id.tv_play_rule).setOnClickListener(v -> showPlayRule());
            pages.add(seatPage);
            mViewPager.setAdapter(new SpeedPagerAdapter());
            mViewPager.setCurrentItem(0);
        }

        enterRoomResponse = (EnterRoomResponse) getIntent().getSerializableExtra("0x025");
        roomId = RoomBaseNew.getInstance().getRoomId();
        if (enterRoomResponse == null || enterRoomResponse.getRoom_detail() == null || TextUtils.isEmpty(roomId)) {
            finish();
            return;
        }
        PreferenceHelper.getInstance().put("audio_room_id", roomId);
        PreferenceHelper.getInstance().put("room_type", "audio_cp");
        enterRoomResponse.getRoom_detail().setRoom_id(roomId);
        // The voice service plays the other members' streams and feeds MultiSpeedMicManager.
        RoomServiceManager.getInstance().startRoomVoiceService(this, enterRoomResponse);
        setRoomSuccess(enterRoomResponse);
        loginZego();
    }

    /**
     * Header, collection state, music entry and seats from the room data.
     */
    private void setRoomSuccess(EnterRoomResponse res) {
        EnterRoomResponse.RoomDetailBean detail = res.getRoom_detail();
        if (detail == null) {
            return;
        }
        imgRoomBlock.setVisibility("Y".equals(detail.getRoom_auth_flg()) ? View.VISIBLE : View.GONE);
        ImageLoader.load(this, imgBg, detail.getRoom_background());
        tvTitle.setText(detail.getRoom_name());
        updateRoomInfo(detail.getRoom_online_count());
        isCollection = detail.getIs_collection();
        if (isCollection != null && Integer.parseInt(isCollection) > 0) {
            tvCollecttion.setVisibility(View.GONE);
        } else {
            tvCollecttion.setVisibility(View.VISIBLE);
        }
        // The music control is the owner's.
        tvMusic.setVisibility(TextUtils.equals(UserManager.getInstance().getUserId(), detail.getRoom_host_user_id()) ? View.VISIBLE : View.GONE);

        anchors.clear();
        if (res.getAnchor() != null) {
            anchors.addAll(res.getAnchor());
        }
        drawSeats();
    }

    /**
     * "房间N人 ID:id" and the room's gift total. A non-numeric id or gift count shows as it is.
     */
    private void updateRoomInfo(int online) {
        tvRoomInfo.setText("房间" + online + "人 ID:" + roomId);
        String giftNum = enterRoomResponse.getRoom_detail().getGift_num();
        try {
            tvRoomGIft.setText("礼物" + NumberFormatter.format(Integer.parseInt(giftNum)));
        } catch (NumberFormatException e) {
            tvRoomGIft.setText("礼物" + (giftNum == null ? "0" : giftNum));
        }
    }

    /**
     * Joins the voice room on the engine. Streams already published there are played and their
     * users' seats ripple; a seated user publishes their own voice.
     */
    private void loginZego() {
        RoomBaseNew.getInstance().login(enterRoomResponse, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                LogUtils.log("speed room zego login: " + errorCode);
                zegoLoggedIn = errorCode == 0;
                if (!zegoLoggedIn) {
                    return;
                }
                if (streamList != null) {
                    for (ZegoStreamInfo info : streamList) {
                        ZGPlayHelper.sharedInstance().startPlaying(info.streamID, null);
                        MultiSpeedMicManager.getInstance().micOn(info.streamID);
                        MultiSpeedMicManager.getInstance().startRipple(info.streamID);
                    }
                }
                updateOwnStream();
            }
        });
    }

    private EnterRoomResponse.AnchorBean anchorOnSeat(int seatNum) {
        for (EnterRoomResponse.AnchorBean anchor : anchors) {
            if (anchor.getSeat_num() == seatNum) {
                return anchor;
            }
        }
        return null;
    }

    private boolean isSeated(String userId) {
        for (EnterRoomResponse.AnchorBean anchor : anchors) {
            if (String.valueOf(anchor.getUser_id()).equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private void drawSeats() {
        for (AudioSpeedMicLayout seat : seats) {
            seat.setAnchor(anchorOnSeat(seat.getIndex()));
        }
        updateWaves();
    }

    /**
     * A seat whose user speaks (MultiSpeedMicManager) shows the wave, the others a closed mic.
     */
    private void updateWaves() {
        for (AudioSpeedMicLayout seat : seats) {
            String userId = seat.getUserId();
            if (userId == null) {
                continue;
            }
            if (MultiSpeedMicManager.getInstance().isRippling(userId)) {
                if (seat.isMuted()) {
                    seat.startWave();
                }
            } else if (!seat.isMuted()) {
                seat.stopRipple(false);
            }
        }
    }

    /**
     * The own stream (its id is the user id) is published while the user sits on a seat.
     */
    private void updateOwnStream() {
        String me = UserManager.getInstance().getUserId();
        boolean seated = isSeated(me);
        if (seated && !publishing && zegoLoggedIn) {
            publishing = ZGPublishHelper.sharedInstance().startPublishing(me, tvTitle.getText().toString(), 0);
            if (publishing) {
                MultiSpeedMicManager.getInstance().micOn(me);
                MultiSpeedMicManager.getInstance().startRipple(me);
            }
        } else if (!seated && publishing) {
            ZGPublishHelper.sharedInstance().stopPublishing();
            publishing = false;
            MultiSpeedMicManager.getInstance().micClose(me);
        }
        updateWaves();
    }

    private void seatUp(EnterRoomResponse.AnchorBean anchor) {
        for (int i = anchors.size() - 1; i >= 0; i--) {
            EnterRoomResponse.AnchorBean a = anchors.get(i);
            if (a.getUser_id() == anchor.getUser_id() || a.getSeat_num() == anchor.getSeat_num()) {
                anchors.remove(i);
            }
        }
        anchors.add(anchor);
        drawSeats();
        updateOwnStream();
    }

    private void seatDown(int seatNum) {
        for (int i = anchors.size() - 1; i >= 0; i--) {
            if (anchors.get(i).getSeat_num() == seatNum) {
                anchors.remove(i);
            }
        }
        drawSeats();
        updateOwnStream();
    }

    /**
     * The how-to-play page; its back key brings this room to the front again.
     */
    private void showPlayRule() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("BANNER_TITLE", "玩法介绍");
        startActivity(intent);
    }

    @OnClick(com.luck.picture.lib.R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_collection)
    void setIsCollection() {
        presenter.setCollectionRoom(true, "save", "room", RoomBaseNew.getInstance().getRoomId());
    }

    @OnClick(R.id.tv_notice)
    void clickNotification() {
        String roomNoticeWord = null;
        if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {
            roomNoticeWord = enterRoomResponse.getRoom_detail().getRoom_notice_word();
        }
        // The owner ("house_admin") and managers ("admin") edit the notice; the audience reads it.
        String identity = enterRoomResponse == null ? null : enterRoomResponse.getIdentity();
        if (!"house_admin".equals(identity) && !"admin".equals(identity)) {
            int width = DensityHelper.getScreenWidth(this);
            NoticeDialog dialog = new NoticeDialog(this);
            dialog.setNoticeText(roomNoticeWord);
            dialog.setHeight(DensityHelper.dpToPx(this, 400.0F));
            dialog.setWidth(width - DensityHelper.dpToPx(this, 40.0F));
            dialog.setGravity(Gravity.CENTER);
            dialog.setCancelableOutside(true);
            dialog.setAnimStyle(0);
            dialog.show();
        } else {
            Intent intent = new Intent(this, NoticeSettingActivity.class);
            intent.putExtra("0x1111", roomNoticeWord);
            intent.putExtra("room_id", RoomBaseNew.getInstance().getRoomId());
            intent.putExtra("room_type", 112234);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_music)
    void setMusic() {
        Intent intent = new Intent(this, MusicActvity.class);
        intent.putExtra("room_type", 112234);
        intent.putExtra("room_finsh_setting", "finish");
        startActivity(intent);
    }

    @OnClick(R.id.iv_menu)
    void menuClick() {
        if (popWindow == null) {
            popWindow = new SingleMenuDialog(this);
        }
        popWindow.setPopupGravity(Gravity.BOTTOM);
        popWindow.setPopupAnimationStyle(0);
        popWindow.setShareUrl(shareUrl);
        popWindow.updateCollectionVisibility(isCollection);
        popWindow.showPopupWindow();
        popWindow.setListener(new SingleMenuDialog.MenuListener() {
            @Override
            public void report() {
                if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {
                    ReportManager.getInstance().report(SpeedAudioLiveActivity.this, enterRoomResponse.getRoom_detail().getUser_id());
                }
            }

            @Override
            public void minimize() {
                SpeedAudioLiveActivity.this.onBackPressed();
            }

            @Override
            public void exitRoom() {
                showExitDialog();
            }

            @Override
            public void cancelCollection() {
                presenter.setCollectionRoom(false, "del", "room", RoomBaseNew.getInstance().getRoomId());
                popWindow.hideCancelCollectionView();
            }

            @Override
            public void heartValue() {
            }
        });
    }

    /**
     * Leaving asks first; the result comes back through leaveRoomSuccess.
     */
    private void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("确定退出房间吗?");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                presenter.leaveRoom(RoomBaseNew.getInstance().getRoomId());
            }
        });
        dialog.show();
    }

    /**
     * EventBus codes after the base handling: 131412 (IM signed in again) reconnects, 147369 (the
     * voice service's stream update) redraws the ripples once the service has recorded it, and
     * 33256 carries the new notice text.
     */
    @Override
    public void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 131412:
                presenter.reconnect(RoomBaseNew.getInstance().getRoomId());
                break;
            case 147369:
                mViewPager.post(this::updateWaves);
                break;
            case 33256:
                if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {
                    enterRoomResponse.getRoom_detail().setRoom_notice_word((String) event.getData());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void enterRoomSuccess(EnterRoomResponse res) {
        enterRoomResponse = res;
        if (res.getRoom_detail() != null) {
            res.getRoom_detail().setRoom_id(RoomBaseNew.getInstance().getRoomId());
        }
        setRoomSuccess(res);
        loginZego();
    }

    /**
     * The enter call answered that the room is locked: the password dialog retries it.
     */
    @Override
    public void roomLock() {
        final InputPwdDialog pwdDialog = new InputPwdDialog(this);
        pwdDialog.showAtPosition(50, DensityHelper.getScreenHeight(this) / 3);
        pwdDialog.setOnConfirmListener(new InputPwdDialog.OnConfirmListener() {
            @Override
            public void confirm(String pwd) {
                pwdDialog.dismiss();
                presenter.enterRoom(RoomBaseNew.getInstance().getRoomId(), pwd);
            }
        });
    }

    /**
     * After the IM reconnect the room data is re-read and the engine joined again.
     */
    @Override
    public void reconnectSuccess(EnterRoomResponse res) {
        enterRoomResponse = res;
        if (res.getRoom_detail() != null) {
            res.getRoom_detail().setRoom_id(RoomBaseNew.getInstance().getRoomId());
        }
        setRoomSuccess(res);
        publishing = false;
        loginZego();
    }

    /**
     * The speed room has no chat list, so the message log is not shown.
     */
    @Override
    public void getLiveRoomMsgLog(LiveRoomMsgLogBean bean) {
    }

    @Override
    public void getClearSystemUnread(ClearSystemUnreadBean bean) {
    }

    @Override
    public void getClearUnread(ClearSystemUnreadBean bean) {
    }

    /**
     * Full exit: the engine, the voice service, the IM callbacks and the room state are cleared,
     * 11114 is posted and the screen closes.
     */
    @Override
    public void leaveRoomSuccess() {
        ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
        ZGManager.getInstance().loginOutRoom();
        publishing = false;
        RoomServiceManager.getInstance().stopRoomVoiceService();
        ImManager.getInstance().removeChatCallback(presenter);
        EventBusUtils.removeAllStickyEvents();
        setResult(0);
        EventBusUtils.post(new EventMessage(11114));
        MiniRoomManager.getInstance().setMiniRoomEnabled(false);
        RoomBaseNew.getInstance().setMinimize(false);
        RoomBaseNew.getInstance().setRoomId();
        UserManager.getInstance().removeRoomId();
        AppManager.getInstance().removeActivity(this);
        AppManager.getInstance().removeSingleInstanceActivity(this);
        finish();
    }

    /**
     * The leave request failed: the engine and callbacks are still released and the screen
     * closes, but the room id is kept.
     */
    @Override
    public void leaveRoomFail() {
        ZGManager.getInstance().loginOutRoom();
        RoomServiceManager.getInstance().stopRoomVoiceService();
        ImManager.getInstance().removeChatCallback(presenter);
        EventBusUtils.removeAllStickyEvents();
        setResult(0);
        finish();
    }

    @Override
    public void collectionSuccess(boolean isCollected) {
        if (isCollected) {
            tvCollecttion.setVisibility(View.GONE);
            ToastUtils.show("收藏房间成功");
            isCollection = "1";
        } else {
            tvCollecttion.setVisibility(View.VISIBLE);
            ToastUtils.show("取消收藏成功");
            isCollection = "0";
        }
    }

    @Override
    public void getShareUserInfo(UserInfoResponse response) {
        shareUrl = response.getShare_url();
    }

    /**
     * Room messages of this room: seats, online count, kick and close; and the one-to-one camera
     * invitation ("apply_camera"), which carries the camera id to accept or refuse.
     */
    @Override
    public void textMessage(ChatTextMessage msg) {
        if (msg == null || msg.getData() == null || msg.getType() == null) {
            return;
        }
        if ("apply_camera".equals(msg.getType())) {
            showCameraInvite(msg);
            return;
        }
        String current = RoomBaseNew.getInstance().getRoomId();
        boolean thisRoom = !TextUtils.isEmpty(current)
                && (current.equals(msg.getRoom_id()) || current.equals(msg.getData().getRoom_id()));
        if (!thisRoom) {
            return;
        }
        switch (msg.getType()) {
            case "up_seat": {
                ChatTextMessage.DataBean.FromAccountBean from = msg.getData().getFrom_account();
                EnterRoomResponse.AnchorBean anchor = new EnterRoomResponse.AnchorBean();
                anchor.setUser_avatar(from.getUser_avatar());
                anchor.setUser_id(Integer.parseInt(from.getUser_id()));
                anchor.setUser_nickname(from.getUser_nickname());
                anchor.setUser_rich_level(0);
                anchor.setMicrophone_status(1);
                anchor.setSeat_num(Integer.parseInt(from.getSeat_sum()));
                anchor.setGift_num(from.getGift_num());
                anchor.setWave(from.getWave());
                anchor.setHeadwearBean(from.getHeadwear());
                seatUp(anchor);
                break;
            }
            case "down_seat":
                seatDown(Integer.parseInt(msg.getData().getFrom_account().getSeat_sum()));
                break;
            case "on_line":
                enterRoomResponse.getRoom_detail().setRoom_online_count(msg.getData().getNum());
                updateRoomInfo(msg.getData().getNum());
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

    /**
     * The room ended for this user (kicked or closed by the server): local teardown and close.
     */
    private void closeRoom() {
        RoomServiceManager.getInstance().stopRoomVoiceService();
        ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
        ZGManager.getInstance().loginOutRoom();
        publishing = false;
        RoomBaseNew.getInstance().setRoomId();
        finish();
    }

    /**
     * Shows who invites this user to a one-to-one camera chat. Refusing tells the server and
     * hides the banner; accepting leaves the room first (showLeaveRoomDialog).
     */
    private void showCameraInvite(ChatTextMessage message) {
        ChatTextMessage.DataBean.FromAccountBean from = message.getData().getFrom_account();
        if (from != null) {
            ImageLoader.load(this, imgVideoAvatar, from.getUser_avatar());
            tvUserName.setText(from.getUser_nickname());
        }
        relAvatar.setVisibility(View.VISIBLE);
        imgRefuse.setOnClickListener(v -> ApiFactory.getInstance().refuse("" + message.getData().getCamera_id(), new BaseObserver() {
            @Override
            public void success() {
                relAvatar.setVisibility(View.GONE);
            }
        }));
        imgVideo.setOnClickListener(v -> showLeaveRoomDialog(message));
    }

    /**
     * On confirm, leaves the current room first; the camera is accepted only in the leave call's
     * success handler, and the screen closes once the server has accepted it.
     */
    private void showLeaveRoomDialog(ChatTextMessage message) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.video_chat_leave_room_tips));
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // The room id is read when the user confirms, not when the dialog was built.
                ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                    @Override
                    public void success() {
                        ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                        ZGManager.getInstance().loginOutRoom();
                        RoomBaseNew.getInstance().setMinimize(false);
                        RoomBaseNew.getInstance().setRoomId();
                        EventBusUtils.post(new EventMessage(11114));
                        // The empty-string prefix turns the camera id into a String for the request.
                        ApiFactory.getInstance().applyCamera("" + message.getData().getCamera_id(), new BaseEntityObserver<ApplyConnect>() {
                            @Override
                            protected void success(ApplyConnect connect) {
                                finish();
                            }
                        });
                    }
                });
            }
        });
        dialog.show();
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

    /**
     * Back and "minimize" keep the room: 111133 hands the room data to the mini-room float, and
     * the task goes to the background.
     */
    @Override
    public void onBackPressed() {
        EventMessage message = new EventMessage<>(111133);
        message.setData(enterRoomResponse);
        EventBusUtils.post(message);
        RoomBaseNew.getInstance().setMinimize(true);
        AppManager.getInstance().removeSingleInstanceActivity(this);
        moveTaskToBack(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imgSvg != null && imgSvg.isAnimating()) {
            imgSvg.stopAnimation();
        }
        if (img_svg_car != null && img_svg_car.isAnimating()) {
            img_svg_car.stopAnimation();
        }
        ImManager.getInstance().removeChatCallback(presenter);
        AppManager.getInstance().removeSingleInstanceActivity(this);
        dismissLoading();
    }

    /**
     * Serves the room's pages (the seat page) as plain views.
     */
    class SpeedPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
