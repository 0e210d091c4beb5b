/*
 * Runs a multi-seat voice room screen. It reads the room-entry response from its launch intent,
 * builds a three-page pager (chat page, main room page, online-user page) and fills the title bar
 * with the room name, online count, room id and gift total. Instant messages from ImManager
 * (gifts, bag gifts, lucky bags and typed room events) are filtered by the current room id from
 * RoomBaseNew. They are turned into ChatMultiMessage rows for both the main and chat fragments,
 * while seat, microphone and gift-count state go to MultiMicManager. Presenter callbacks (enter,
 * reconnect, collection, leave) refresh the same header views and the egg entry. Back only
 * minimizes the task; real teardown happens in leaveRoomSuccess, the kick and close-room messages,
 * and the video-call leave chain that ends in finish().
 */
package com.live.cc.home.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.MultiPlayerAudioLiveContract;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.entity.SystemGiftListBean;
import com.live.cc.home.listener.OnDissMissListener;
import com.live.cc.home.listener.SomeEventListener;
import com.live.cc.home.presenter.activity.MultiPlayerAudioLivePresenter;
import com.live.cc.home.views.fragment.MultiPlayerAudioChatFragment;
import com.live.cc.home.views.fragment.MultiPlayerAudioLiveNewFragment;
import com.live.cc.home.views.fragment.SingleLiveOnlineFragment;
import com.live.cc.home.views.ui.MessageDialog;
import com.live.cc.im.ChatMultiMessage;
import com.live.cc.im.ChatTextMessage;
import com.live.cc.im.ImManager;
import com.live.cc.im.LuckyBagMessage;
import com.live.cc.im.RechargeWelFareMessage;
import com.live.cc.im.RoomRole;
import com.live.cc.im.SendBagGiftMessage;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.im.SessionMessageEntity;
import com.live.cc.im.SystemMessageEntity;
import com.live.cc.im.UnReadMsgNumMessage;
import com.live.cc.im.VideoChatMessage;
import com.live.cc.im.iChatMessageCallback;
import com.live.cc.im.iMessageCallback;
import com.live.cc.manager.download.database.GiftInfoDbHelper;
import com.live.cc.manager.room.MultiMicManager;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.room.RoomServiceManager;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.widget.InputPwdDialog;
import com.live.cc.widget.NoticeDialog;
import com.live.cc.widget.SingleMenuDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.AppUtils;
import unnamed.HintAnimator;
import unnamed.EventMessage;
import unnamed.EventBusUtils;
import unnamed.ImageLoader;
import unnamed.DensityHelper;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import unnamed.MiniRoomManager;
import unnamed.HeartBeatUtil;
import unnamed.VideoChatManager;
import unnamed.AppManager;
import unnamed.PreferenceHelper;
import unnamed.LogUtils;
import unnamed.ReportManager;
import unnamed.NumberFormatter;
import unnamed.WeakHandler;
import unnamed.ConfirmDialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.ScreenListener;

/**
 * Acts as the MVP view for MultiPlayerAudioLivePresenter and as every listener it implements. It
 * is registered with ImManager for chat and message callbacks under the presenter as key, so
 * removal in leaveRoomSuccess, leaveRoomFail and onDestroy must use that same presenter object.
 */
public class MultiPlayerAudioLiveActivity extends BaseActivity<MultiPlayerAudioLivePresenter>
        implements WeakHandler.ConnectionListener, NetworkUtils.OnNetworkStatusChangedListener, Utils.OnAppStatusChangedListener,
        MultiPlayerAudioLiveContract.View, OnDissMissListener, SomeEventListener, iChatMessageCallback, iMessageCallback {

    /**
     * ButterKnife binds these views from the layout returned by setLayoutRes. The avatar, name,
     * refuse and round-image views together form the incoming video-call banner that showVideoCall
     * fills and shows, and that event code 33299 or the 60-second timeout hides again.
     */
    @BindView(R.id.ic_to_video)
    ImageView imgVideo;
    @BindView(R.id.room_info)
    TextView tvRoomInfo;
    @BindView(R.id.tv_collection)
    ImageView tvCollecttion;
    @BindView(R.id.rl_title)
    RelativeLayout relativeLayout;
    @BindView(R.id.multiAudioRoomTitle)
    public TextView tvTitle;
    @BindView(R.id.iv_room_block)
    public ImageView imgRoomBlock;
    @BindView(R.id.bg)
    ImageView imgBg;
    @BindView(R.id.lin_avatar)
    RelativeLayout relAvatar;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.refuse)
    ImageView imgRefuse;
    @BindView(R.id.round_img)
    ImageView imgVideoAvatar;
    /**
     * Full-screen target for gift animations decoded from SVGA files; it is set to play one loop
     * and clear itself when the loop stops.
     */
    @BindView(R.id.img_svg)
    SVGAImageView imgSvg;
    /**
     * Separate target for entry-car animations, so a car playing on join does not replace a gift
     * animation running on imgSvg.
     */
    @BindView(R.id.img_svg_car)
    SVGAImageView img_svg_car;
    @BindView(R.id.room_gift)
    TextView tvRoomGIft;
    /**
     * Main room page at pager index 1. Most room events are forwarded to it, and its
     * mEnterRoomResponse is read for the host id, notice text and the response posted on back.
     */
    private MultiPlayerAudioLiveNewFragment fragment;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    public static boolean returnMulti = false;
    /**
     * Ordered list backing the pager adapter: index 0 is the chat page, 1 the main room page, 2
     * the online list. onPageSelected relies on index 2 being the online page.
     */
    private List<Fragment> fragments;
    private MultiChatPagerAdapter mAdapter;
    private MessageDialog setUpDialog;
    private SingleLiveOnlineFragment onlineFragment;
    /**
     * Created in initData on first setup; playSvga and the gift handlers decode through it, so
     * none of them may run before initData(false) has finished its first branch.
     */
    private SVGAParser svgaParser;
    /**
     * Snapshot of RoomBaseNew's room id taken in initData; later code mostly reads the singleton
     * directly instead.
     */
    private String roomId;
    /**
     * Latest room-entry data: first from the intent, then replaced by enterRoomSuccess and
     * reconnectSuccess. Header text rebuilds and updateAnchorGift read from it.
     */
    public EnterRoomResponse enterRoomResponse;
    private MultiPlayerAudioChatFragment chatFragment;
    /**
     * Collected flag as a numeric string; a parsed value above zero means the room is collected
     * and hides the collect button. collectionSuccess writes "1" or "0" so the menu shows the
     * right state without a refetch.
     */
    private String isCollection;
    private SingleMenuDialog popWindow;
    /**
     * Filled by getShareUserInfo and handed to the menu dialog each time it opens; it stays null
     * until that callback has run.
     */
    private String shareUrl;
    @BindView(R.id.tv_music)
    ImageView tvMusic;
    /**
     * Cleared at the start of every "join" message, so when it is passed to the main fragment it
     * holds at most that one join row.
     */
    private List<ChatMultiMessage> mJoinEffectList = new ArrayList<>();
    private ScreenListener screenListener;
    /**
     * Main-thread handler used only for the video-call banner timeout, so
     * removeCallbacksAndMessages(null) on it cancels just that timeout.
     */
    private final Handler videoCallHandler = new Handler();
    /**
     * Seat or user labels passed in the intent; they are forwarded to both message pages only when
     * the list is non-empty.
     */
    private List<RoomUserLabelBean> userlabel;

    /**
     * Called by BaseActivity to obtain the presenter; the presenter receives this activity as its
     * view.
     */
    @Override
    public MultiPlayerAudioLivePresenter initPresenter() {
        return new MultiPlayerAudioLivePresenter(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * An existing instance got a new intent. The intent is not re-read here and initData does not
     * run again; the method only re-registers the activity with AppManager (as single-instance and
     * as a regular activity) and turns the mini room off again, reversing what onBackPressed set
     * up when the room was minimized.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.log(" room onNewIntent");


        AppManager.getInstance().addSingleInstanceActivity(this);
        needPopMiniRoom = false;
        MiniRoomManager.getInstance().setMiniRoomEnabled(false);
        AppManager.getInstance().addActivity(this);


    }

    /**
     * Re-adds the single-instance registration each time the screen becomes visible, pairing with
     * the removals in onBackPressed and onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.log("room onStart:");
        AppManager.getInstance().addSingleInstanceActivity(this);

    }

    /**
     * The inherited shouldCheckSingleInstance flag is cleared before super.onCreate runs, so
     * BaseActivity's own creation steps already see it as false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        shouldCheckSingleInstance = false;
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Cleared again on every pause so the flag is false even if something set it after
        // creation.
        shouldCheckSingleInstance = false;
    }

    @Override
    public void init() {
        super.init();
        LogUtils.log("time7:" + System.currentTimeMillis());
        NetworkUtils.registerNetworkStatusChangedListener(this);
        AppUtils.registerAppStatusChangedListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        needPopMiniRoom = false;

        MiniRoomManager.getInstance().setMiniRoomEnabled(false);
        LogUtils.log("time8:" + System.currentTimeMillis());
        initData(false);


    }


    /**
     * Builds the screen from the launch intent. With isReconnect false it also creates the SVGA
     * parser, IM callbacks, fragments and pager; with true it skips that one-time UI work and only
     * re-reads the intent data. If the intent carries no entry response or room detail, the
     * activity finishes.
     */
    private void initData(boolean isReconnect) {
        // Persists the room id and room type before any network call so other parts reading these
        // preferences see the voice room as current.
        PreferenceHelper.getInstance().put("audio_room_id", RoomBaseNew.getInstance().getRoomId());
        PreferenceHelper.getInstance().put("room_type", "voice");

        if (!isReconnect) {
            svgaParser = new SVGAParser(this);
            svgaParser.init(this);

            ImmersionBar.with(this).titleBarMarginTop(relativeLayout).init();
            LogUtils.log("time9:" + System.currentTimeMillis());

            // Registers for IM callbacks before the fragments exist; the handlers guard the main
            // fragment with null checks.
            ImManager.getInstance().addChatMessageCallback(presenter, this);
            ImManager.getInstance().addMessageCallback(presenter, this);

            // The order of these adds is the page order: chat, main room, online list.
            fragments = new ArrayList<>();
            fragment = new MultiPlayerAudioLiveNewFragment();
            chatFragment = new MultiPlayerAudioChatFragment();
            onlineFragment = new SingleLiveOnlineFragment();

            // Pushes the video-call banner below the status bar. The cast assumes the banner's
            // parent is a FrameLayout.
            FrameLayout.LayoutParams relParams = (FrameLayout.LayoutParams) relAvatar.getLayoutParams();
            relParams.topMargin = DensityHelper.getStatusBarHeight(this);

            onlineFragment.setRoomType("audio");
            LogUtils.log("time10:" + System.currentTimeMillis());

            fragments.add(chatFragment);
            fragments.add(fragment);
            fragments.add(onlineFragment);

            mAdapter = new MultiChatPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mAdapter);
            // Opens on the main room page (index 1). An offscreen limit of 3 is at least the page
            // count minus one, so all three fragments keep their views and message adapters while
            // off screen, which the message handlers rely on when they append rows.
            mViewPager.setCurrentItem(1);
            mViewPager.setOffscreenPageLimit(3);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (tvTitle != null) {
                        if (position == 2) {
                            tvTitle.setText("在线");
                        } else {
                            if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {
                                tvTitle.setText(fragment.mEnterRoomResponse.getRoom_detail().getRoom_name());
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Taps on a user in the online list open the user card dialog owned by the main
            // fragment.
            onlineFragment.setOnUserCardListenr(bean -> fragment.setCardDialog(bean));
        }

        LogUtils.log("time11:" + System.currentTimeMillis());

        // Intent extras under fixed keys; the label list is an unchecked cast of the serialized
        // extra.
        enterRoomResponse = (EnterRoomResponse) getIntent().getSerializableExtra("0x025");
        userlabel = (List<RoomUserLabelBean>) getIntent().getSerializableExtra("0x040");
        roomId = RoomBaseNew.getInstance().getRoomId();
        if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {
            // Overwrites the response's room id with RoomBaseNew's id so the header and log
            // request below use the singleton's value.
            enterRoomResponse.getRoom_detail().setRoom_id(roomId);
            // Starts the voice service with the full entry response; close_room stops it with
            // stopRoomVoiceService.
            RoomServiceManager.getInstance().startRoomVoiceService(this, enterRoomResponse);

            if (userlabel != null && userlabel.size() > 0) {
                fragment.setUserLabel(userlabel);
                chatFragment.setUserLabel(userlabel);
            }


            if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {
                LogUtils.log("time12:" + System.currentTimeMillis());
                // The lock icon is visible only when the auth flag equals "Y"; any other value
                // hides it.
                imgRoomBlock.setVisibility(enterRoomResponse.getRoom_detail().getRoom_auth_flg().equals("Y") ? View.VISIBLE : View.GONE);
                ImageLoader.load(this, imgBg, enterRoomResponse.getRoom_detail().getRoom_background());
                tvTitle.setText(enterRoomResponse.getRoom_detail().getRoom_name());
                int audienceNum = 0;
                String gfitNum = null;


                // Both branches parse the room id and gift count as integers. A non-numeric or
                // null value throws NumberFormatException, which shows a toast and returns,
                // skipping the collection, music, egg and car steps below. Example: online count
                // 12, room id "00123", gift count "4500" gives a header with 12 people, ID 123
                // (leading zeros dropped) and the gift count passed through NumberFormatter.
                try {
                    audienceNum = enterRoomResponse.getRoom_detail().getRoom_online_count();
                    gfitNum = enterRoomResponse.getRoom_detail().getGift_num();

                    // Because the detail's id was just set from RoomBaseNew, this branch is taken
                    // unless that id is empty; the else branch then parses the same empty id, and
                    // that lands in the catch.
                    if (!TextUtils.isEmpty(enterRoomResponse.getRoom_detail().getRoom_id())) {
                        presenter.getLiveRoomMsgLog(enterRoomResponse.getRoom_detail().getRoom_id());

                        tvRoomInfo.setText("房间" + String.valueOf(audienceNum) + "人 ID:" + Integer.parseInt(enterRoomResponse.getRoom_detail().getRoom_id()) + " 礼物" + NumberFormatter.format(Integer.parseInt(gfitNum)));
                    } else {
                        presenter.getLiveRoomMsgLog(roomId);
                        tvRoomInfo.setText("房间" + String.valueOf(audienceNum) + "人 ID:" + Integer.parseInt(roomId) + " 礼物" + NumberFormatter.format(Integer.parseInt(gfitNum)));
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtils.show("进入房间出错");
                    return;
                }
                LogUtils.log("time13:" + System.currentTimeMillis());
                isCollection = enterRoomResponse.getRoom_detail().getIs_collection();
                // A parsed value above zero means the room is already collected, so the collect
                // button is hidden; a null flag counts as not collected.
                if (isCollection != null && Integer.parseInt(isCollection) > 0) {
                    tvCollecttion.setVisibility(View.GONE);
                } else {
                    tvCollecttion.setVisibility(View.VISIBLE);
                }
                if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {

                    // The music button is shown only when a host user object exists and the host
                    // id equals the signed-in user's id.
                    if (enterRoomResponse.getRoom_host_user() != null && enterRoomResponse.getRoom_detail().getRoom_host_user_id().equals(UserManager.getInstance().getUserId())) {
                        tvMusic.setVisibility(View.VISIBLE);
                    }
                }
                // Fetches the user's level to decide the egg entry. It is visible when either pool
                // (egg or egg_risk) is open (value 1) and the level meets that pool's minimum.
                // Example: level 10 with egg open at minimum 8 shows it, even if egg_risk is
                // closed. A missing pool object throws inside the try and leaves the current
                // visibility unchanged.
                ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
                    @Override
                    protected void success(UserInfoResponse response) {
                        if (response != null) {
                            try {
                                if ((enterRoomResponse.getEgg().getOpen() == 1 && response.getLevel() >= enterRoomResponse.getEgg().getUser_level()) ||
                                        (enterRoomResponse.getEgg_risk().getOpen() == 1 && response.getLevel() >= enterRoomResponse.getEgg_risk().getUser_level())) {
                                    fragment.setEggVisible(true);
                                } else {
                                    fragment.setEggVisible(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            LogUtils.log("time14:" + System.currentTimeMillis());
            // The entry car animation plays unless the minimize_audio_status preference equals 1,
            // and only when the user's car has a non-empty SVGA url.
            if (PreferenceHelper.getInstance().get("minimize_audio_status", 0) != 1 &&
                    !TextUtils.isEmpty(enterRoomResponse.getUser().getCar().getSvga())) {
                playSvga(enterRoomResponse.getUser().getCar().getSvga(), img_svg_car);
            }
            LogUtils.log("time15:" + System.currentTimeMillis());

        } else {
            finish();
        }
    }

    /**
     * Back button in the title bar behaves like system back: it minimizes instead of leaving.
     */
    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    /**
     * Asks the presenter to collect the room; the result comes back through
     * collectionSuccess(true).
     */
    @OnClick(R.id.tv_collection)
    void setIsCollection() {
        presenter.setCollectionRoom(true, "save", "room", RoomBaseNew.getInstance().getRoomId());
    }

    @OnClick(R.id.tv_notification)
    void clickNotification() {
        String room_notice_word = null;
        if (fragment != null && fragment.mEnterRoomResponse != null && fragment.mEnterRoomResponse.getRoom_detail() != null) {
            room_notice_word = fragment.mEnterRoomResponse.getRoom_detail().getRoom_notice_word();
        }

        if (fragment.getRole() == RoomRole.ROOM_AUDIENCE) {
            int width = DensityHelper.getScreenWidth(this);
            NoticeDialog dialog = new NoticeDialog(this);
            dialog.setNoticeText(room_notice_word);
            dialog.setHeight(DensityHelper.dpToPx(this, 400.0F));
            dialog.setWidth(width - DensityHelper.dpToPx(this, 40.0F));
            dialog.setGravity(Gravity.CENTER);
            dialog.setCancelableOutside(true);
            dialog.setAnimStyle(0);
            dialog.show();
        } else {
            Intent intent = new Intent(this, NoticeSettingActivity.class);
            // The current notice text and room id go to the editor under the keys it reads;
            // room_type is a fixed numeric value also used by the music screen.
            intent.putExtra("0x1111", room_notice_word);
            intent.putExtra("room_id", RoomBaseNew.getInstance().getRoomId());
            intent.putExtra("room_type", 112234);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_music)
    void setMusic() {
        // Opens the music screen with the same fixed room_type value plus a finish-setting extra.
        Intent intent = new Intent(this, MusicActvity.class);
        intent.putExtra("room_type", 112234);
        intent.putExtra("room_finsh_setting", "finish");
        startActivity(intent);
    }

    @OnClick(R.id.img_menu)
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
                // Reports the room owner's user id from the stored room detail; nothing happens if
                // the detail is missing.
                if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {
                    String hostId = enterRoomResponse.getRoom_detail().getUser_id();
                    LogUtils.log("hostId:" + hostId);
                    ReportManager.getInstance().report(MultiPlayerAudioLiveActivity.this, hostId);
                }
            }

            @Override
            public void minimize() {
                MultiPlayerAudioLiveActivity.this.onBackPressed();
            }

            @Override
            public void exitRoom() {
                presenter.leaveRoom(RoomBaseNew.getInstance().getRoomId());
            }

            @Override
            public void cancelCollection() {
                presenter.setCollectionRoom(false, "del", "room", RoomBaseNew.getInstance().getRoomId());
                popWindow.hideCancelCollectionView();
            }

            @Override
            public void heartValue() {
                fragment.clickHeartValue();
            }
        });


    }

    /**
     * Screen-off stores the current room id under "room_id"; unlock and going home restart the
     * heartbeat through HeartBeatUtil.
     */
    private void setScreenChange() {
        screenListener = new ScreenListener(this);
        screenListener.setCallback(new ScreenListener.Callback() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {

                PreferenceHelper.getInstance().put("room_id", RoomBaseNew.getInstance().getRoomId());
            }

            @Override
            public void onUserPresent() {
                HeartBeatUtil.startHeart();
            }

            @Override
            public void onHome() {
                HeartBeatUtil.startHeart();
            }
        });
    }


    @Override
    public void receiveEvent(EventMessage event) {

        super.receiveEvent(event);
        LogUtils.log("receiveEvent:" + event.getCode());
        switch (event.getCode()) {
            // Asks the presenter to re-enter the current room; its answer arrives in
            // reconnectSuccess.
            case 131412:
                presenter.reconnect(RoomBaseNew.getInstance().getRoomId());
                break;
            case 147369:
                // The event's arg carries the stream update type and its data the Zego stream
                // array; both go unchanged to the main fragment.
                int type = event.getArg();
                ZegoStreamInfo[] streamList = (ZegoStreamInfo[]) event.getData();
                fragment.setStreamUpdated(type, streamList);
                break;
            case 33299:

                // Hides the incoming video-call banner.
                relAvatar.setVisibility(View.GONE);
                break;
            case 8889:
                VideoChatMessage message = (VideoChatMessage) event.getData();

                // Shows the incoming video-call banner for the carried message and starts its
                // 60-second timeout.
                showVideoCall(message);
                break;
            case 33256:
                // Writes the new notice text into the main fragment's response, which
                // clickNotification reads next time.
                fragment.mEnterRoomResponse.getRoom_detail().setRoom_notice_word((String) event.getData());
                break;
            case 33257:
                LogUtils.log("receive START_PLAY_MUSIC");
                // Turns the microphone on only when it reports off, so clickMic is not sent to a
                // mic that is already open.
                if (!fragment.isMicOn()) {
                    LogUtils.log("mic status: off");
                    fragment.clickMic();
                } else {
                    LogUtils.log("mic status: on");
                }
                break;
            case 111134:
                fragment.setMsgChage();
                break;
            case 111261:

                // Asks the server to clear system unread counts; the result arrives in
                // getClearSystemUnread.
                presenter.getClearSystemUnread();

                break;
            case 111260:
                // The event data is the peer id whose unread count should be cleared; the result
                // arrives in getClearUnread.
                String peerId = (String) event.getData();
                presenter.getClearUnread(peerId);
                break;
            // Both sound-level codes carry a ZegoSoundLevelInfo and share one handler.
            case 147370:
            case 147371:
                ZegoSoundLevelInfo info = (ZegoSoundLevelInfo) event.getData();
                fragment.setSoundLevleUpdated(info);
                break;
            default:
                break;
        }

    }

    @Override
    public void enterRoomSuccess(EnterRoomResponse res) {
        enterRoomResponse = res;
        setRoomSuccess(enterRoomResponse);
    }

    private void setRoomSuccess(EnterRoomResponse res) {
        // Pushes the new response to all three pages, then rebuilds the header. Unlike initData,
        // the integer parses of the room id and gift count are not inside a try, so a non-numeric
        // value throws out of this callback.
        Log.d("setRoomSuccess()", "" + (res.getLucky_bag() != null ? res.getLucky_bag().getLucky_bag_url() : null));
        chatFragment.setData(res);
        fragment.setData(res);
        onlineFragment.setData(res);


        if ((enterRoomResponse.getRoom_detail() != null)) {
            tvTitle.setText(enterRoomResponse.getRoom_detail().getRoom_name());
            tvRoomInfo.setText("房间" + enterRoomResponse.getRoom_detail().getRoom_online_count() + "人 ID:" + Integer.parseInt(RoomBaseNew.getInstance().getRoomId()) + " 礼物" + NumberFormatter.format(Integer.parseInt(enterRoomResponse.getRoom_detail().getGift_num())));

            isCollection = enterRoomResponse.getRoom_detail().getIs_collection();
            if (isCollection != null && Integer.parseInt(isCollection) > 0) {
                tvCollecttion.setVisibility(View.GONE);
            } else {
                tvCollecttion.setVisibility(View.VISIBLE);
            }
            Log.d("setRoomSuccess()", enterRoomResponse.getRoom_detail().getRoom_host_user_id() + "=hostId");
            ImageLoader.load(this, imgBg, enterRoomResponse.getRoom_detail().getRoom_background());
        }
        // Shows the music button when the signed-in user is the host; this method never hides it.
        if (enterRoomResponse.getRoom_detail() != null && enterRoomResponse.getRoom_host_user() != null && enterRoomResponse.getRoom_detail().getRoom_host_user_id().equals(UserManager.getInstance().getUserId())) {
            tvMusic.setVisibility(View.VISIBLE);
        }
        Log.d("setRoomSuccess()", UserManager.getInstance().getUserId() + "=UserManager.getInstance().getUserId()");
        // Same egg visibility rule as initData, using the response passed in.
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            protected void success(UserInfoResponse s) {
                if (s != null) {
                    try {
                        if ((res.getEgg().getOpen() == 1 && s.getLevel() >= res.getEgg().getUser_level()) ||
                                (res.getEgg_risk().getOpen() == 1 && s.getLevel() >= res.getEgg_risk().getUser_level())) {
                            fragment.setEggVisible(true);
                        } else {
                            fragment.setEggVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Replays the entry car animation unless the minimized-status preference is 1.
        if (PreferenceHelper.getInstance().get("minimize_audio_status", 0) != 1 &&
                !TextUtils.isEmpty(res.getUser().getCar().getSvga())) {
            playSvga(res.getUser().getCar().getSvga(), img_svg_car);
        }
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
    public void reconnectSuccess(EnterRoomResponse res) {
        enterRoomResponse = res;
        chatFragment.setConnectData(enterRoomResponse);
        fragment.setConnectData(enterRoomResponse);
        onlineFragment.setData(enterRoomResponse);

        if (enterRoomResponse.getRoom_detail() != null) {
            tvTitle.setText(enterRoomResponse.getRoom_detail().getRoom_name());
            if (RoomBaseNew.getInstance().getRoomId() != null && enterRoomResponse.getRoom_detail().getGift_num() != null) {
                tvRoomInfo.setText("房间" + enterRoomResponse.getRoom_detail().getRoom_online_count() + "人 ID:" + Integer.parseInt(RoomBaseNew.getInstance().getRoomId()) + "礼物" + NumberFormatter.format(Integer.parseInt(enterRoomResponse.getRoom_detail().getGift_num())));
            }
            isCollection = enterRoomResponse.getRoom_detail().getIs_collection();
            if (isCollection != null && Integer.parseInt(isCollection) > 0) {
                tvCollecttion.setVisibility(View.GONE);
            } else {
                tvCollecttion.setVisibility(View.VISIBLE);
            }
            ImageLoader.load(this, imgBg, enterRoomResponse.getRoom_detail().getRoom_background());

        }

        // Re-evaluates egg visibility with the fresh response, as in setRoomSuccess.
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            protected void success(UserInfoResponse s) {
                if (s != null) {
                    try {
                        if ((res.getEgg().getOpen() == 1 && s.getLevel() >= res.getEgg().getUser_level()) ||
                                (res.getEgg_risk().getOpen() == 1 && s.getLevel() >= res.getEgg_risk().getUser_level())) {
                            fragment.setEggVisible(true);
                        } else {
                            fragment.setEggVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void getLiveRoomMsgLog(LiveRoomMsgLogBean bean) {

        fragment.setLiveRoomMsgLog(bean);
        chatFragment.setLiveRoomMsgLog(bean);
    }

    @Override
    public void getRoomUserLabel(List<RoomUserLabelBean> labels) {

    }

    @Override
    public void getClearSystemUnread(ClearSystemUnreadBean bean) {
        int num = bean.getMsgnum();

        fragment.setUnReadMsgChage(num);
    }

    @Override
    public void getClearUnread(ClearSystemUnreadBean bean) {
        int num = bean.getMsgnum();

        fragment.setUnReadMsgChage(num);
    }

    /**
     * The enter call answered that the room is locked: the password dialog retries it with the
     * entered password.
     */
    @Override
    public void roomLock() {
        final InputPwdDialog pwdDialog = new InputPwdDialog(this);
        // Opens at x = 50 and one third of the screen height; on a 1920 px tall screen that is y =
        // 640.
        pwdDialog.showAtPosition(50, DensityHelper.getScreenHeight(this) / 3);
        pwdDialog.setOnConfirmListener(new InputPwdDialog.OnConfirmListener() {
            @Override
            public void confirm(String pwd) {
                pwdDialog.dismiss();
                // Retries the enter call with the typed password; success flows through
                // enterRoomSuccess.
                presenter.enterRoom(RoomBaseNew.getInstance().getRoomId(), pwd);
            }
        });
    }

    @Override
    public void reportSuccess() {
        ToastUtils.show("举报成功!");
    }

    @Override
    public void getShareUserInfo(UserInfoResponse bean) {

        // Stored for the menu dialog; a null value from the bean simply leaves sharing without a
        // url.
        shareUrl = bean.getShare_url();
        LogUtils.log("getShareUserInfo shareUrl:" + shareUrl);
    }

    @Override
    public void leaveRoomSuccess() {
        ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
        ZGManager.getInstance().loginOutRoom();
        ImManager.getInstance().removeMessageCallback(presenter);
        ImManager.getInstance().removeChatCallback(presenter);
        EventBusUtils.removeAllStickyEvents();
        setResult(0);
        fragment.logoutRoom();
        EventBusUtils.post(new EventMessage(11114));
        MiniRoomManager.getInstance().setMiniRoomEnabled(false);
        MiniRoomManager.getInstance().exitRoom();
        RoomBaseNew.getInstance().setMinimize(false);
        RoomBaseNew.getInstance().setRoomId();
        UserManager.getInstance().removeRoomId();
        AppManager.getInstance().removeActivity(this);
        AppManager.getInstance().removeSingleInstanceActivity(this);
        finish();
    }

    @Override
    public void leaveRoomFail() {
        ZGManager.getInstance().loginOutRoom();
        ImManager.getInstance().removeMessageCallback(presenter);
        ImManager.getInstance().removeChatCallback(presenter);
        EventBusUtils.removeAllStickyEvents();
        setResult(0);
        fragment.logoutRoom();

        finish();

    }

    @Override
    public void sessionMessage(SessionMessageEntity entity) {


        if (!entity.getData().getFrom_account().getUser_id().equals(UserManager.getInstance().getUserId())) {

            if (fragment != null) {
                fragment.setMsgChage();
            }
        }
    }

    /**
     * Sticky subscription: a string posted before registration is still delivered once registered.
     * "103103" falls through to "104104", so both refresh the mic state. leaveRoomSuccess clears
     * these sticky events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(String eventStr) {

        switch (eventStr) {
            case "103103":

            case "104104":
                fragment.setMicChange();
                break;
        }
    }

    @Override
    public void redPacdketMessage(SessionMessageEntity entity) {

    }

    @Override
    public void systemMessage(SystemMessageEntity entity) {

    }

    @Override
    public void giftMessage(SendGiftMessage msg) {

        Log.d("giftMessage() into", msg.getData().toString() + "11111");

        String roomId = msg.getData().getRoom().getRoom_id();
        if (msg.getData().getRoom().getRoom_category().equals("audio_cp")) {
            return;
        }
        if (!TextUtils.isEmpty(roomId) && !roomId.equals(RoomBaseNew.getInstance().getRoomId())) {
            return;
        }
        for (SendGiftMessage.DataBean.ToAccountBean account : msg.getData().getTo_account()) {


            ChatMultiMessage message = new ChatMultiMessage();
            ChatMultiMessage.DataBean data = new ChatMultiMessage.DataBean();
            ChatTextMessage.DataBean.FromAccountBean fromAccount = new ChatTextMessage.DataBean.FromAccountBean();

            // Identity and level are set to empty strings because the gift message carries no such
            // fields for the sender.
            fromAccount.setIdentity("");
            fromAccount.setLevel("");

            fromAccount.setUser_avatar(msg.getData().getFrom_account().getUser_avatar());
            fromAccount.setUser_id(msg.getData().getFrom_account().getUser_id() + "");
            fromAccount.setUser_nickname(msg.getData().getFrom_account().getUser_nickname());
            data.setFrom_account(fromAccount);
            data.setTo_account(account);
            data.setGift(msg.getData().getGift());

            message.setMsg(msg.getMsg());
            message.setType(msg.getType());
            message.setData(data);

            // When a recipient is the room host, the host's running gift total on the main page is
            // replaced by that recipient's gift_num.
            if (fragment != null && fragment.mEnterRoomResponse != null && fragment.mEnterRoomResponse.getRoom_detail() != null && fragment.mEnterRoomResponse.getRoom_detail().getRoom_host_user_id().equals(account.getUser_id() + "")) {
                fragment.setTotalGiftNum(account.getGift_num() + "");
            }

            if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {

                // The header's gift total comes from the message's room gift count, not from the
                // stored response.
                tvRoomInfo.setText("房间" + enterRoomResponse.getRoom_detail().getRoom_online_count() + "人 ID:" + Integer.parseInt(RoomBaseNew.getInstance().getRoomId()) + " 礼物" + NumberFormatter.format(msg.getData().getRoom().getGift_num()));

            }

            // Updates the recipient's seat count in MultiMicManager and in the stored anchor list,
            // so later header or seat rebuilds read the new count.
            MultiMicManager.getInstance().updateGift(account);
            updateAnchorGift(account.getUser_id(), account.getGift_num());

            if (!TextUtils.isEmpty(roomId) && roomId.equals(RoomBaseNew.getInstance().getRoomId())) {
                if (fragment != null && fragment.getMessageAdapter() != null) {
                    fragment.getMessageAdapter().addData(message);
                    if (fragment.getLayoutManager() != null) {
                        // Integer.MIN_VALUE equals LinearLayoutManager's INVALID_OFFSET, so this
                        // behaves like a plain scroll that brings the newly added last row into
                        // view.
                        fragment.getLayoutManager().scrollToPositionWithOffset(fragment.getMessageAdapter().getItemCount() - 1, Integer.MIN_VALUE);
                    }
                }
                if (chatFragment != null && chatFragment.getMessageAdapter() != null) {

                    chatFragment.getMessageAdapter().addData(message);
                    if (chatFragment.getLayoutManager() != null) {
                        chatFragment.getLayoutManager().scrollToPositionWithOffset(chatFragment.getMessageAdapter().getItemCount() - 1, Integer.MIN_VALUE);

                    }
                }
            }
        }

        try {
            // Animations run only while the animation_switch preference is "1", which is also the
            // default when unset. The outer catch swallows any failure in building the animation.
            if (PreferenceHelper.getInstance().get("animation_switch", "1").equals("1")) {
                if (!TextUtils.isEmpty(msg.getData().getGift().getSvga())) {
                    try {
                        // Decoding is asynchronous; onComplete shows the view and plays one loop
                        // that clears itself, and a decode error is ignored.
                        svgaParser.decodeFromURL(new URL(msg.getData().getGift().getSvga()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                imgSvg.setVisibility(View.VISIBLE);
                                imgSvg.setImageDrawable(drawable);
                                imgSvg.setLoops(1);
                                imgSvg.setClearsAfterStop(true);
                                imgSvg.startAnimation();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Gifts without an SVGA take the small fly-in path, which first asks the
                    // server about the sender's role.
                    smallGift(msg, roomId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void smallGift(SendGiftMessage msg, String roomId) {
        // Chooses the fly-in animation from the sender's role returned by the server. A host
        // sender animates only when the response marks the viewer as self. A seated sender
        // (anchor_seat above 0) animates to themselves or to seated recipients. An unseated sender
        // uses the plain small animation. Also fed synthesized messages from luckyBagMessage.
        ApiFactory.getInstance().getRoomUserInfo(roomId, String.valueOf(msg.getData().getFrom_account().getUser_id())
                , new BaseEntityObserver<RoomUserInfoResponse>() {
                    @Override
                    public void start() {
                        super.start();
                    }

                    @Override
                    protected void success(RoomUserInfoResponse s) {
                        //如果是房主
                        if (s.getUser().getIs_room_host() == 1) {
                            //给自己
                            if (s.getSelf_user().getIs_self() == 1) {

                                // A gift counts as sent to oneself only when there is exactly one
                                // recipient and that recipient's id equals the sender's.
                                if (msg.getData().getTo_account().size() == 1 && msg.getData().getFrom_account().getUser_id() == msg.getData().getTo_account().get(0).getUser_id()) {
                                    fragment.playHostSendMySelfAimaition(msg.getData().getGift().getLogo());
                                } else {

                                    fragment.playHostSendSeatUpAimaition(msg.getData().getTo_account(),
                                            msg.getData().getGift().getLogo());
                                }
                            }
                        }
                        //不是房主
                        else {
                            if (Integer.parseInt(s.getUser().getAnchor_seat()) > 0) {
                                //给自己
                                if (msg.getData().getTo_account().size() == 1 && msg.getData().getFrom_account().getUser_id() == msg.getData().getTo_account().get(0).getUser_id()) {
                                    fragment.playSmallSendMySelfAimaition(msg.getData().getGift().getLogo(), msg.getData().getFrom_account().getUser_id());
                                }
                                //给别人
                                else {
                                    // Keeps only recipients whose seat_num is not "0". Example:
                                    // recipients with seats "0" and "2" leave just the seat-2
                                    // recipient in the list.
                                    List<SendGiftMessage.DataBean.ToAccountBean> account = new ArrayList<>();
                                    if (msg.getData().getTo_account() != null && msg.getData().getTo_account().size() > 0) {
                                        for (SendGiftMessage.DataBean.ToAccountBean bean : msg.getData().getTo_account()) {


                                            if (!bean.getSeat_num().equals("0")) {

                                                account.add(bean);
                                            }
                                        }
                                    }

                                    if (account.size() > 0) {
                                        fragment.playSmallSeatUpAimaition(msg.getData().getFrom_account(),
                                                account, msg.getData().getGift().getLogo());
                                    } else {
                                        // When no recipient is seated, the full recipient list is
                                        // animated, but only while the room has a host id other
                                        // than "0".
                                        if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null && !enterRoomResponse.getRoom_detail().getRoom_host_user_id().equals("0"))
                                            fragment.playSmallSeatUpAimaition(msg.getData().getFrom_account(),
                                                    msg.getData().getTo_account(), msg.getData().getGift().getLogo());
                                    }
                                }
                            } else {
                                fragment.playSmallAimaition(msg.getData().getFrom_account(),
                                        msg.getData().getTo_account(), msg.getData().getGift().getLogo());
                            }

                        }
                    }

                    @Override
                    public void completed() {
                        super.completed();
                    }
                });
    }

    /**
     * Linear scan over the stored anchors; every entry with the user id gets the new gift count.
     * Requires enterRoomResponse and its anchor list to be non-null.
     */
    private void updateAnchorGift(int userId, int giftNum) {
        for (EnterRoomResponse.AnchorBean anchorBean : enterRoomResponse.getAnchor()) {
            if (anchorBean.getUser_id() == userId) {
                anchorBean.setGift_num(giftNum);
            }
        }
    }

    @Override
    public void allSendBagGiftMessage(SendBagGiftMessage msg) {

        if (TextUtils.isEmpty(msg.getData().getRoom_id())) {
            return;
        }
        if (!msg.getData().getRoom_id().equals(RoomBaseNew.getInstance().getRoomId())) {
            return;
        }
        ChatMultiMessage message = new ChatMultiMessage();
        ChatMultiMessage.DataBean data = new ChatMultiMessage.DataBean();

        SendGiftMessage.DataBean.ToAccountBean to_account = new SendGiftMessage.DataBean.ToAccountBean();

        ChatTextMessage.DataBean.FromAccountBean fromAccount = new ChatTextMessage.DataBean.FromAccountBean();
        fromAccount.setUser_avatar(msg.getData().getFrom_account().getUser_avatar());
        fromAccount.setUser_id(msg.getData().getFrom_account().getUser_id() + "");
        fromAccount.setUser_nickname(msg.getData().getFrom_account().getUser_nickname());
        data.setFrom_account(fromAccount);
        to_account.setUser_nickname(msg.getData().getTo_account().getUser_nickname());
        to_account.setUser_avatar(msg.getData().getTo_account().getUser_avatar());
        to_account.setUser_id(msg.getData().getTo_account().getUser_id());
        data.setTo_account(to_account);
        message.setMsg(msg.getMsg());
        message.setType("system_bag_msg");

        //更新接受人送礼物数量
        SendGiftMessage.DataBean.ToAccountBean toAccount = new SendGiftMessage.DataBean.ToAccountBean();

        toAccount.setUser_id(msg.getData().getTo_account().getUser_id());
        toAccount.setGift_num(msg.getData().getTo_account().getGift_num());
        MultiMicManager.getInstance().updateGift(toAccount);

        List<SendGiftMessage> sendGiftMessageList = new ArrayList<>();
        List<SendGiftMessage.DataBean.Gift_Bean> accountBeanList = new ArrayList<>();

        //根据购买信息收集弹幕所需变量
        for (SendBagGiftMessage.DataBean.BagListBean bagListBean : msg.getData().getBag_list()) {

            SendGiftMessage.DataBean.GiftBean gift = new SendGiftMessage.DataBean.GiftBean();
            SendGiftMessage.DataBean.Gift_Bean gift_bean = new SendGiftMessage.DataBean.Gift_Bean();
            SendGiftMessage sendGiftMsg = new SendGiftMessage();
            SendGiftMessage.DataBean sendGiftData = new SendGiftMessage.DataBean();

            //根据礼物id查询数据库获取图片
            SystemGiftListBean.ListBean bean = GiftInfoDbHelper.getInstance().getInfo(String.valueOf(bagListBean.getGift_id()));

            if (bean != null) {
                gift.setLogo(bean.getLogo());
                gift.setGift_logo(bean.getLogo());
                gift.setName(bagListBean.getName());
                gift.setNum(String.valueOf(bagListBean.getNum()));
            }

            String bagGiftSvga = bagListBean.getSvga();

            // The SVGA url from the message wins; the database's url is used only when the
            // message's is empty and the database has the gift.
            if (TextUtils.isEmpty(bagGiftSvga) && bean != null) {
                String svga = bean.getSvga();
                gift.setSvga(svga);
                gift_bean.setSvga(svga);
            } else {
                gift.setSvga(bagGiftSvga);
                gift_bean.setSvga(bagGiftSvga);
            }
            gift.setCoin(bagListBean.getCoin());
            gift_bean.setId(bagListBean.getGift_id());
            if (bean != null) {
                gift_bean.setLogo(bean.getLogo());
                gift_bean.setGift_logo(bean.getLogo());
            }
            gift_bean.setName(bagListBean.getName());
            gift_bean.setNum(String.valueOf(bagListBean.getNum()));
            gift_bean.setCoin(bagListBean.getCoin());

            sendGiftData.setGift(gift);
            sendGiftMsg.setData(sendGiftData);

            sendGiftMessageList.add(sendGiftMsg);
            accountBeanList.add(gift_bean);

        }
        data.setGift_(accountBeanList);

        message.setData(data);

        //排序后播放第一个
        Collections.sort(sendGiftMessageList);
        Collections.reverse(sendGiftMessageList);
        if (sendGiftMessageList.get(0).getData().getGift().getSvga() != null && !sendGiftMessageList.get(0).getData().getGift().getSvga().isEmpty()) {
            try {
                svgaParser.decodeFromURL(new URL(sendGiftMessageList.get(0).getData().getGift().getSvga()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        imgSvg.setVisibility(View.VISIBLE);
                        imgSvg.setImageDrawable(drawable);
                        imgSvg.setLoops(1);
                        imgSvg.setClearsAfterStop(true);
                        imgSvg.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        // Each page first receives the raw bag message through sendBagAllGiftData, then gets the
        // summary row appended directly to its adapter.
        if (fragment != null) {

            fragment.sendBagAllGiftData(msg);
            if (fragment.getMessageAdapter() != null) {

                fragment.getMessageAdapter().addData(message);
                if (fragment.getLayoutManager() != null) {
                    fragment.getLayoutManager().scrollToPositionWithOffset(fragment.getMessageAdapter().getItemCount() - 1, Integer.MIN_VALUE);
                }

            }
        }

        if (chatFragment != null) {

            chatFragment.sendBagAllGiftData(msg);
            if (chatFragment.getMessageAdapter() != null) {

                chatFragment.getMessageAdapter().addData(message);
                if (chatFragment.getLayoutManager() != null) {
                    chatFragment.getLayoutManager().scrollToPositionWithOffset(chatFragment.getMessageAdapter().getItemCount() - 1, Integer.MIN_VALUE);
                }

            }
        }

        if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {
            // Header gift total is taken from the room gift count in the bag message.
            tvRoomInfo.setText("房间" + enterRoomResponse.getRoom_detail().getRoom_online_count() + "人 ID:" + Integer.parseInt(RoomBaseNew.getInstance().getRoomId()) + "礼物" + NumberFormatter.format(msg.getData().getRoom().getGift_num()));

        }
    }

    @Override
    public void textMessage(ChatTextMessage msg) {
        Log.d("textMessage()111", msg.getType() + "=type");
        if ((!TextUtils.isEmpty(msg.getRoom_id()) && msg.getRoom_id().equals(RoomBaseNew.getInstance().getRoomId())) ||
                (!TextUtils.isEmpty(msg.getData().getRoom_id()) && msg.getData().getRoom_id().equals(RoomBaseNew.getInstance().getRoomId()))) {
            // 推送到房间中
            switch (msg.getType()) {
                case "room_info_admin_change":
                    // Admin edits of background and cover are persisted in preferences; only the
                    // background is reloaded on screen.
                    if (!TextUtils.isEmpty(msg.getData().getRoom_data().getRoom_background())) {
                        PreferenceHelper.getInstance().put("room_background", msg.getData().getRoom_data().getRoom_background());
                        ImageLoader.load(this, imgBg, msg.getData().getRoom_data().getRoom_background());
                    }
                    if (!TextUtils.isEmpty(msg.getData().getRoom_data().getRoom_cover())) {
                        PreferenceHelper.getInstance().put("room_default_cover", msg.getData().getRoom_data().getRoom_cover());
                    }
                    break;
                case "up_seat_host":
                    // Someone took the host seat. The music button appears when that is the
                    // signed-in user, the main page updates the host seat, the host total becomes
                    // the sender's gift count, and a system row "nickname + message" is added to
                    // both pages.
                    if (msg.getData().getFrom_account().getUser_id().equals(UserManager.getInstance().getUserId())) {
                        tvMusic.setVisibility(View.VISIBLE);
                    }

                    if (fragment != null) {
                        fragment.hostUpdateSeatUp(msg.getData().getFrom_account());
                    }

                    ChatTextMessage.DataBean.FromAccountBean fromAccount = msg.getData().getFrom_account();

                    EnterRoomResponse.AnchorBean anchor = new EnterRoomResponse.AnchorBean();
                    //麦克风状态
                    anchor.setMicrophone_status(0);
                    //头像
                    anchor.setUser_avatar(fromAccount.getUser_avatar());
                    //id
                    anchor.setUser_id(Integer.parseInt(fromAccount.getUser_id()));
                    anchor.setUser_nickname(fromAccount.getUser_nickname());
                    anchor.setUser_rich_level(0);
                    anchor.setMicrophone_status(1);

                    fromAccount.setHeadwear(msg.getData().getFrom_account().getHeadwear());
                    anchor.setGift_num(fromAccount.getGift_num());

                    if (fragment != null) {
                        fragment.setTotalGiftNum(fromAccount.getGift_num() + "");
                    }

                    //房间上麦信息
                    ChatMultiMessage onSeatMsg = new ChatMultiMessage();
                    ChatMultiMessage.DataBean multiMessageData = new ChatMultiMessage.DataBean();
                    multiMessageData.setFrom_account(msg.getData().getFrom_account());
                    multiMessageData.setTo_account(msg.getData().getTo_account());
                    onSeatMsg.setType("system_msg");

                    onSeatMsg.setMsg(msg.getData().getFrom_account().getUser_nickname() + " " + msg.getMsg());
                    onSeatMsg.setData(multiMessageData);

                    setFragmentData(onSeatMsg);
                    setChatFragmentData(onSeatMsg);
                    break;
                case "host_be_down_seat":

                    if (fragment != null) {
                        fragment.hostUpdateSeatDown(msg.getData().getTo_account().getUser_id());
                    }


                    ChatTextMessage.DataBean.FromAccountBean downFromAccount = msg.getData().getFrom_account();
                    EnterRoomResponse.AnchorBean downAnchor = new EnterRoomResponse.AnchorBean();
                    //麦克风状态
                    downAnchor.setMicrophone_status(0);
                    //头像
                    downAnchor.setUser_avatar(downFromAccount.getUser_avatar());
                    //id
                    downAnchor.setUser_id(Integer.parseInt(downFromAccount.getUser_id()));
                    downAnchor.setUser_nickname(downFromAccount.getUser_nickname());
                    downAnchor.setUser_rich_level(0);
                    downAnchor.setMicrophone_status(1);
                    downAnchor.setGift_num(downFromAccount.getGift_num());

                    //房间上麦信息
                    ChatMultiMessage downMessage = new ChatMultiMessage();
                    ChatMultiMessage.DataBean downMultiMessageData = new ChatMultiMessage.DataBean();
                    downMultiMessageData.setFrom_account(msg.getData().getFrom_account());
                    downMultiMessageData.setTo_account(msg.getData().getTo_account());
                    downMessage.setType("system_msg");
                    downMessage.setMsg(msg.getData().getFrom_account().getUser_nickname() + " " + msg.getMsg());
                    downMessage.setData(downMultiMessageData);


                    if (fragment != null) {
                        if (fragment.mEnterRoomResponse != null && fragment.mEnterRoomResponse.getRoom_detail() != null) {
                            fragment.mEnterRoomResponse.getRoom_detail().setRoom_host_user_id("");
                        }

                        fragment.setTotalGiftNum("0");
                    }

                    setFragmentData(downMessage);
                    setChatFragmentData(downMessage);
                    break;
                case "down_seat_host":
                    // The host left the seat. The music button is hidden for every client, the
                    // host id and total are cleared as above, and the stored music playback
                    // preferences are reset.
                    tvMusic.setVisibility(View.GONE);
                    if (fragment != null) {
                        fragment.hostUpdateSeatDown(Integer.parseInt(msg.getData().getFrom_account().getUser_id()));
                    }


                    ChatTextMessage.DataBean.FromAccountBean shFromAccount = msg.getData().getFrom_account();
                    EnterRoomResponse.AnchorBean shAnchor = new EnterRoomResponse.AnchorBean();
                    //麦克风状态
                    shAnchor.setMicrophone_status(0);
                    //头像
                    shAnchor.setUser_avatar(shFromAccount.getUser_avatar());
                    //id
                    shAnchor.setUser_id(Integer.parseInt(shFromAccount.getUser_id()));
                    shAnchor.setUser_nickname(shFromAccount.getUser_nickname());
                    shAnchor.setUser_rich_level(0);
                    shAnchor.setMicrophone_status(1);
                    shAnchor.setGift_num(msg.getData().getFrom_account().getGift_num());


                    //房间上麦信息
                    ChatMultiMessage shMessage = new ChatMultiMessage();
                    ChatMultiMessage.DataBean shMultiMessageData = new ChatMultiMessage.DataBean();
                    shMultiMessageData.setFrom_account(msg.getData().getFrom_account());
                    shMultiMessageData.setTo_account(msg.getData().getTo_account());
                    shMessage.setType("system_msg");
                    shMessage.setMsg(msg.getData().getFrom_account().getUser_nickname() + " " + msg.getMsg());
                    shMessage.setData(shMultiMessageData);

                    if (fragment != null) {
                        if (fragment.mEnterRoomResponse != null && fragment.mEnterRoomResponse.getRoom_detail() != null) {
                            fragment.mEnterRoomResponse.getRoom_detail().setRoom_host_user_id("");
                        }
                        fragment.setTotalGiftNum("0");
                    }


                    PreferenceHelper.getInstance().put("play_status", 0);

                    PreferenceHelper.getInstance().put("play_song_name", "");
                    PreferenceHelper.getInstance().put("play_singer", "");
                    PreferenceHelper.getInstance().put("playingnem", 0);


                    setFragmentData(shMessage);
                    setChatFragmentData(shMessage);
                    break;
                case "up_seat":

                    ChatTextMessage.DataBean.FromAccountBean afromAccount = msg.getData().getFrom_account();

                    int seatNum = Integer.parseInt(afromAccount.getSeat_sum());


                    MultiMicManager.getInstance().seatDown(afromAccount.getUser_id());

                    EnterRoomResponse.AnchorBean aAnchor = new EnterRoomResponse.AnchorBean();
                    //麦克风状态
                    aAnchor.setMicrophone_status(0);
                    //头像
                    aAnchor.setUser_avatar(afromAccount.getUser_avatar());
                    //id
                    aAnchor.setUser_id(Integer.parseInt(afromAccount.getUser_id()));
                    aAnchor.setUser_nickname(afromAccount.getUser_nickname());
                    aAnchor.setUser_rich_level(0);
                    aAnchor.setMicrophone_status(1);
                    aAnchor.setSeat_num(seatNum);
                    aAnchor.setGift_num(afromAccount.getGift_num());
                    aAnchor.setWave(afromAccount.getWave());
                    aAnchor.setHeadwearBean(afromAccount.getHeadwear());

                    //房间上麦信息
                    ChatMultiMessage aMessage = new ChatMultiMessage();
                    ChatMultiMessage.DataBean aMultiMessageData = new ChatMultiMessage.DataBean();
                    aMultiMessageData.setFrom_account(msg.getData().getFrom_account());
                    aMultiMessageData.setTo_account(msg.getData().getTo_account());
                    aMessage.setType("system_msg");
                    aMessage.setMsg(msg.getData().getFrom_account().getUser_nickname() + " " + msg.getMsg());
                    aMessage.setData(aMultiMessageData);
                    if (fragment != null) {
                        fragment.seatUp(aAnchor);
                    }
                    MultiMicManager.getInstance().seatUp(seatNum, aAnchor);


                    setFragmentData(aMessage);
                    setChatFragmentData(aMessage);
                    break;
                case "down_seat":

                    ChatTextMessage.DataBean.FromAccountBean dFromAccount = msg.getData().getFrom_account();
                    int sit = Integer.parseInt(dFromAccount.getSeat_sum());

                    Log.d("down_seat", sit + "=i");

                    MultiMicManager.getInstance().seatDown(sit);

                    EnterRoomResponse.AnchorBean deAnchor = new EnterRoomResponse.AnchorBean();
                    //麦克风状态
                    deAnchor.setMicrophone_status(0);
                    //头像
                    deAnchor.setUser_avatar(dFromAccount.getUser_avatar());
                    //id
                    deAnchor.setUser_id(Integer.parseInt(dFromAccount.getUser_id()));
                    deAnchor.setUser_nickname(dFromAccount.getUser_nickname());
                    deAnchor.setUser_rich_level(0);
                    deAnchor.setMicrophone_status(1);
                    deAnchor.setSeat_num(sit);

                    if (fragment != null) {
                        fragment.seatDown(deAnchor);
                    }

                    MultiMicManager.getInstance().seatDown(sit);

                    ChatMultiMessage dMessage = new ChatMultiMessage();
                    ChatMultiMessage.DataBean dMultiMessageData = new ChatMultiMessage.DataBean();
                    dMultiMessageData.setFrom_account(msg.getData().getFrom_account());
                    dMultiMessageData.setTo_account(msg.getData().getTo_account());
                    dMessage.setType("system_msg");
                    if (msg.getData().isKick()) {
                        dMessage.setMsg(msg.getData().getFrom_account().getUser_nickname() + " 被管理员请下座位");
                    } else {
                        dMessage.setMsg(msg.getData().getFrom_account().getUser_nickname() + " " + msg.getMsg());
                    }

                    dMessage.setData(dMultiMessageData);


                    setFragmentData(dMessage);
                    setChatFragmentData(dMessage);
                    // kick_seat holds a user id stored elsewhere. When the user leaving the seat
                    // matches it, the marker is cleared and a toast shown, so that toast appears
                    // once per stored id. If the leaving user is the signed-in user, the main page
                    // also gets seatDownSuccess.
                    String kickSeatId = PreferenceHelper.getInstance().get("kick_seat", "");
                    PreferenceHelper.getInstance().get("kick_seat", "");
                    String selfId = PreferenceHelper.getInstance().get("user_id", "");
                    if (!TextUtils.isEmpty(selfId) && msg.getData().getFrom_account().getUser_id().equals(selfId)) {
                        if (fragment != null) {
                            fragment.seatDownSuccess();
                        }
                    }
                    if (!TextUtils.isEmpty(kickSeatId) && kickSeatId.equals(msg.getData().getFrom_account().getUser_id())) {
                        PreferenceHelper.getInstance().put("kick_seat", "");
                        ToastUtils.show("用户已被踢下座");
                    }
                    break;

                case "collection":

                    ChatMultiMessage sccmessage = new ChatMultiMessage();
                    ChatMultiMessage.DataBean sccmessageData = new ChatMultiMessage.DataBean();

                    sccmessageData.setFrom_account(msg.getData().getFrom_account());
                    sccmessage.setType("system_msg");
                    sccmessage.setMsg(msg.getData().getFrom_account().getUser_nickname() + " " + msg.getMsg());

                    setFragmentData(sccmessage);
                    setChatFragmentData(sccmessage);
                    break;
                case "send_room_chat":

                    ChatMultiMessage message1 = new ChatMultiMessage();
                    ChatMultiMessage.DataBean data = new ChatMultiMessage.DataBean();

                    data.setFrom_account(msg.getData().getFrom_account());
                    data.getFrom_account().setUser_label(msg.getData().getFrom_account().getUser_label());
                    data.setFrom_account(msg.getData().getFrom_account());
                    message1.setType("send_room_chat");
                    message1.setMsg(msg.getMsg());
                    message1.setData(data);

                    setFragmentData(message1);
                    setChatFragmentData(message1);
                    break;
                case "join":
                    // A join row is "welcome_chat" when the joiner has a car, otherwise
                    // "send_room_chat". This applies only when the message equals the fixed entry
                    // text; other join texts are plain chat. The row joins the effect list only
                    // when the joiner's effect has an image. A car with an SVGA also plays on the
                    // car view.
                    mJoinEffectList.clear();
                    if (String.valueOf(msg.getData().getUser_id()) != null) {
                        ChatMultiMessage joinMessage = new ChatMultiMessage();
                        ChatMultiMessage.DataBean joinData = new ChatMultiMessage.DataBean();
                        ChatTextMessage.DataBean.CarBean carBean = msg.getData().getFrom_account().getCarBean();
                        joinData.setFrom_account(msg.getData().getFrom_account());
                        joinData.setCarBean(carBean);
                        if (msg.getMsg().equals("进入房间")) {
                            if (carBean != null) {
                                joinMessage.setType("welcome_chat");
                            } else {
                                joinMessage.setType("send_room_chat");
                            }
                            joinMessage.setMsg(msg.getMsg());
                            joinMessage.setData(joinData);
                            if (msg.getData().getFrom_account().getEffect() != null
                                    && !TextUtils.isEmpty(msg.getData().getFrom_account().getEffect().getImage())) {
                                mJoinEffectList.add(joinMessage);
                            }
                        } else {
                            joinMessage.setType("send_room_chat");
                            joinMessage.setMsg(msg.getMsg());
                            joinMessage.setData(joinData);
                        }
                        if (fragment != null && carBean != null && !TextUtils.isEmpty(carBean.getSvga())) {
                            playSvga(carBean.getSvga(), img_svg_car);
                        }
                        setFragmentData(joinMessage);
                        setChatFragmentData(joinMessage);
                        if (fragment != null) {
                            fragment.setJoinEffectList(mJoinEffectList);
                        }
                    }
                    break;
                case "kick":
                    // Adds the kick row for everyone. When the kicked user is the signed-in user,
                    // it clears their seat, logs out of Zego, resets the room id and finishes; IM
                    // callbacks are removed later in onDestroy.
                    ChatMultiMessage kickMessage = new ChatMultiMessage();
                    ChatMultiMessage.DataBean kickData = new ChatMultiMessage.DataBean();
                    kickData.setFrom_account(msg.getData().getFrom_account());
                    kickData.setTo_account(msg.getData().getTo_account());
                    kickMessage.setType("system_msg");
                    kickMessage.setMsg(msg.getData().getTo_account().getUser_nickname() + " " + msg.getMsg());
                    kickMessage.setData(kickData);
                    setFragmentData(kickMessage);
                    setChatFragmentData(kickMessage);
                    if (UserManager.getInstance().getUserId().equals("" + kickData.getTo_account().getUser_id())) {
                        ToastUtils.show("你已被踢出房间!");
                        MultiMicManager.getInstance().seatDown("" + kickData.getTo_account().getUser_id());
                        ZGManager.getInstance().loginOutRoom();
                        RoomBaseNew.getInstance().setRoomId();
                        finish();
                    }
                    break;
                case "on_line":
                    // Stores the new online count in the response so later header rebuilds keep
                    // it, then redraws the header with the stored gift count.
                    if (enterRoomResponse != null && enterRoomResponse.getRoom_detail() != null) {
                        enterRoomResponse.getRoom_detail().setRoom_online_count(msg.getData().getNum());
                        tvRoomInfo.setText("房间" + msg.getData().getNum() + "人 ID:" + Integer.parseInt(RoomBaseNew.getInstance().getRoomId()) + "礼物" + NumberFormatter.format(Integer.parseInt(enterRoomResponse.getRoom_detail().getGift_num())));
                    }
                    break;
                case "close_room":

                    ToastUtils.show("直播间已关闭!");
                    RoomServiceManager.getInstance().stopRoomVoiceService();
                    ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                    ZGManager.getInstance().loginOutRoom();
                    RoomBaseNew.getInstance().setRoomId();
                    finish();
                    break;
                case "leave":

                    ChatMultiMessage lmessage1 = new ChatMultiMessage();
                    ChatMultiMessage.DataBean ldata = new ChatMultiMessage.DataBean();

                    ldata.setTo_account(msg.getData().getTo_account());
                    ldata.setType("system_msg");
                    lmessage1.setType("system_msg");
                    lmessage1.setMsg(msg.getData().getUser_nickname() + " 离开房间");
                    lmessage1.setData(ldata);

                    EnterRoomResponse.AnchorBean cAnchor = new EnterRoomResponse.AnchorBean();

                    //麦克风状态
                    cAnchor.setMicrophone_status(0);
                    //id
                    cAnchor.setUser_id(Integer.parseInt(msg.getData().getUser_id() + ""));
                    cAnchor.setUser_nickname(msg.getData().getUser_nickname());
                    cAnchor.setUser_rich_level(0);
                    cAnchor.setMicrophone_status(1);
                    cAnchor.setSeat_num(msg.getData().getSeat_num());

                    if (fragment != null) {
                        fragment.seatDown(cAnchor);
                    }
                    MultiMicManager.getInstance().seatDown(msg.getData().getSeat_num());
                    if (UserManager.getInstance().getUserId().equals(String.valueOf(msg.getData().getUser_id()))) {
                        RoomBaseNew.getInstance().exitRoom();
                    }
                    break;
                case "start_interaction":
                    // Interaction effects target the sender shown in to_account. For "emoji", the
                    // effect plays on seats regardless of is_screen, preferring the SVGA over the
                    // emoji value, and only the chat row depends on is_screen "Y". For "rand_row",
                    // the effect and the row (name and result in brackets) both appear only when
                    // is_screen is "Y", and the fallback image comes from getImage instead of
                    // getValue.
                    ChatMultiMessage messageSUL1 = new ChatMultiMessage();
                    ChatMultiMessage.DataBean dataSUL1 = new ChatMultiMessage.DataBean();

                    SendGiftMessage.DataBean.ToAccountBean zmtoaccount = new SendGiftMessage.DataBean.ToAccountBean();
                    zmtoaccount.setUser_avatar(msg.getData().getUser_avatar());
                    zmtoaccount.setUser_nickname(msg.getData().getUser_nickname());
                    zmtoaccount.setUser_id(msg.getData().getUser_id());
                    dataSUL1.setTo_account(zmtoaccount);

                    messageSUL1.setType("interaction");

                    switch (msg.getData().getRule_type()) {
                        case "emoji":
                            if (!TextUtils.isEmpty(msg.getData().getSvga())) {
                                MultiMicManager.getInstance().interactionFaceSvga(msg.getData().getUser_id() + "", msg.getData().getSvga());
                                if (fragment != null)
                                    fragment.hostSvga(msg.getData().getUser_id() + "", msg.getData().getSvga());
                            } else {
                                MultiMicManager.getInstance().interactionFace(msg.getData().getUser_id() + "", msg.getData().getValue());
                                if (fragment != null)
                                    fragment.hostEmoji(msg.getData().getUser_id() + "", msg.getData().getValue());
                            }

                            if (msg.getData().getIs_screen().equals("Y")) {
                                messageSUL1.setMsg("互动: " + msg.getData().getUser_nickname() + " 发送了" + msg.getData().getName());
                                setFragmentData(messageSUL1);
                                setChatFragmentData(messageSUL1);
                            }
                            break;
                        case "rand_row":
                            if (msg.getData().getIs_screen().equals("Y")) {
                                messageSUL1.setMsg("互动: " + msg.getData().getUser_nickname() + " " + msg.getData().getName() + "结果为【" + msg.getData().getValue() + "】");

                                if (!TextUtils.isEmpty(msg.getData().getSvga())) {
                                    MultiMicManager.getInstance().interactionFaceSvga(msg.getData().getUser_id() + "", msg.getData().getSvga());
                                    if (fragment != null)
                                        fragment.hostSvga(msg.getData().getUser_id() + "", msg.getData().getSvga());
                                } else {
                                    MultiMicManager.getInstance().interactionFace(msg.getData().getUser_id() + "", msg.getData().getImage());
                                    if (fragment != null)
                                        fragment.hostEmoji(msg.getData().getUser_id() + "", msg.getData().getImage());
                                }
                                setFragmentData(messageSUL1);
                                setChatFragmentData(messageSUL1);
                            }

                            break;
                    }

                    break;
                case "close_sweet":
                case "open_sweet":
                    //开启或者关闭甜心豆
                    ChatTextMessage.DataBean sweetData = msg.getData();
                    MultiMicManager.getInstance().updateSweetIsOpen(sweetData.getIs_open_sweet());
                    if (!TextUtils.isEmpty(sweetData.getRoom_background())) {
                        ImageLoader.load(this, imgBg, sweetData.getRoom_background());
                    }

                    if (!TextUtils.isEmpty(sweetData.getRoom_name())) {
                        tvTitle.setText(sweetData.getRoom_name());
                    }

                    if (msg.getData() != null && msg.getData().getRoom_auth_flg() != null) {
                        imgRoomBlock.setVisibility(msg.getData().getRoom_auth_flg().equals("Y") ? View.VISIBLE : View.GONE);
                    }
                    if (fragment != null) {
                        fragment.setRoomDeils(sweetData);
                    }
                    break;
                case "countdown":
                    // Starts a seat countdown; the time arrives as a string and is parsed to an
                    // integer for MultiMicManager.
                    if (msg.getData() != null) {
                        int position = msg.getData().getSeat();
                        MultiMicManager.getInstance().countDown(position, Integer.parseInt(msg.getData().getTime()));
                    }
                    break;
                case "cancel_countdown"://取消计时
                    if (msg.getData() != null) {
                        MultiMicManager.getInstance().cancelCountDown(msg.getData().getSeat());
                    }
                    break;
                case "lock_seat":
                    // The isLock flag picks between locking and unlocking the given seat.
                    if (msg.getData() != null) {
                        boolean isLock = msg.getData().isLock();
                        if (isLock) {
                            MultiMicManager.getInstance().lockSeat(msg.getData().getSeat());
                        } else {
                            MultiMicManager.getInstance().unlockSeat(msg.getData().getSeat());
                        }
                    }
                    break;
                case "clear_sweet":
                    // Clears the sweet value for the recipient's id in both MultiMicManager and
                    // the main page.
                    if (msg.getData().getTo_account() != null) {
                        String disConnectId = "" + msg.getData().getTo_account().getUser_id();
                        MultiMicManager.getInstance().clearSweet(disConnectId);
                        if (fragment != null) {
                            fragment.clearSweet(disConnectId);
                        }
                    }
                    break;
                case "open_microphone":
                    // Microphone open and close events start or stop the speaking ripple on the
                    // sender's seat.
                    if (msg.getData().getFrom_account() != null) {
                        MultiMicManager.getInstance().startRipple(msg.getData().getFrom_account().getUser_id());
                    }
                    break;
                case "close_microphone":
                    if (msg.getData().getFrom_account() != null) {
                        MultiMicManager.getInstance().stopRipple(msg.getData().getFrom_account().getUser_id());
                    }
                    break;
                case "cancel_room_admin":
                    // Adds a row announcing the revoked admin. When the target is the signed-in
                    // user (ids compared as integers after parsing the own id), the settings entry
                    // in the bottom bar is hidden.
                    ChatMultiMessage messageNoticeCancel = new ChatMultiMessage();
                    ChatMultiMessage.DataBean messageDataNoticeCancel = new ChatMultiMessage.DataBean();
                    messageDataNoticeCancel.setTo_account(msg.getData().getTo_account());
                    messageDataNoticeCancel.setType("system_msg");

                    messageNoticeCancel.setType("system_msg");
                    messageNoticeCancel.setMsg(msg.getData().getTo_account().getUser_nickname() + " 被取消管理员");
                    messageNoticeCancel.setData(messageDataNoticeCancel);
                    if (msg.getData().getTo_account().getUser_id() == Integer.parseInt(UserManager.getInstance().getUserId())) {
                        if (fragment != null && String.valueOf(msg.getData().getTo_account().getUser_id()).equals(UserManager.getInstance().getUserId())) {
                            if (fragment.roomBottomLayout != null) {
                                fragment.roomBottomLayout.setSettingVisible(false);
                            }
                        }
                    }
                    setFragmentData(messageNoticeCancel);
                    setChatFragmentData(messageNoticeCancel);
                    break;
                case "room_admin":
                    // Mirrors the revoke case: the target, when it is the signed-in user, gets the
                    // settings entry shown.
                    ChatMultiMessage messageNotice = new ChatMultiMessage();
                    ChatMultiMessage.DataBean messageDataNotice = new ChatMultiMessage.DataBean();
                    messageDataNotice.setTo_account(msg.getData().getTo_account());
                    messageDataNotice.setType("system_msg");

                    messageNotice.setType("system_msg");
                    messageNotice.setMsg(msg.getData().getTo_account().getUser_nickname() + " 被设为管理员");
                    messageNotice.setData(messageDataNotice);
                    if (msg.getData().getTo_account().getUser_id() == Integer.parseInt(UserManager.getInstance().getUserId())) {
                        if (fragment != null) {
                            if (fragment.roomBottomLayout != null) {
                                fragment.roomBottomLayout.setSettingVisible(true);
                            }
                        }
                    }
                    setFragmentData(messageNotice);
                    setChatFragmentData(messageNotice);
                    break;
                case "invite_up_seat":
                    // The seat index is stored in "sum_idex" for every invite, including invites
                    // for other users. The confirm dialog appears only for the invited user, and
                    // the isFinishing check keeps it from being shown on a closing activity.
                    // Confirming asks the main page to take that seat.
                    int inviteUserId = msg.getData().getTo_account().getUser_id();
                    String inviteSelfId = PreferenceHelper.getInstance().get("user_id", "");
                    int seatNumIndex = msg.getData().getSeat_num();
                    PreferenceHelper.getInstance().put("sum_idex", seatNumIndex);
                    if (!TextUtils.isEmpty(inviteSelfId) && String.valueOf(inviteUserId).equals(inviteSelfId)) {
                        setUpDialog = new MessageDialog(this, true);
                        setUpDialog.setMessage(getString(R.string.tips_seatup_text));
                        setUpDialog.setOnClickOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (fragment != null) {
                                    fragment.setInviteUp(seatNumIndex);
                                }
                                setUpDialog.dismiss();
                            }
                        });
                        if (!isFinishing()) {
                            setUpDialog.show();
                        }
                    }
                    break;
                case "prohibit_talk":
                    // Both talk-ban rows name the target from to_account; the ban row uses a fixed
                    // suffix, the lift row the message text.
                    ChatMultiMessage messageNo = new ChatMultiMessage();
                    ChatMultiMessage.DataBean messageData = new ChatMultiMessage.DataBean();
                    messageData.setTo_account(msg.getData().getTo_account());
                    messageNo.setType("system_msg");
                    messageNo.setMsg(msg.getData().getTo_account().getUser_nickname() + " 已被禁言");
                    messageNo.setData(messageData);

                    setFragmentData(messageNo);
                    setChatFragmentData(messageNo);
                    msg.getData().getTo_account();
                    break;
                case "cancel_prohibit_talk":
                    ChatMultiMessage messageN = new ChatMultiMessage();
                    ChatMultiMessage.DataBean messageDataN = new ChatMultiMessage.DataBean();
                    messageDataN.setTo_account(msg.getData().getTo_account());
                    messageN.setType("system_msg");
                    messageN.setMsg(msg.getData().getTo_account().getUser_nickname() + " " + msg.getMsg());
                    messageN.setData(messageDataN);

                    setFragmentData(messageN);
                    setChatFragmentData(messageN);
                    break;

                case "tree":
                    // Rebuilds the tree reward list item by item. The name falls back to getName
                    // when gift_name is empty, and the local gift database adds SVGA and logo when
                    // it knows the gift id.
                    ChatMultiMessage tree = new ChatMultiMessage();
                    ChatMultiMessage.DataBean tdata = new ChatMultiMessage.DataBean();
                    tdata.setFrom_account(msg.getData().getFrom_account());
                    tdata.setManure_count(msg.getData().getManure_count());
                    List<ChatTextMessage.DataBean._GiftBena> treeGiftBeanList = msg.getData().get_gift();
                    List<ChatTextMessage.DataBean._GiftBena> _giftBeanList = new ArrayList<>();
                    if (treeGiftBeanList != null && treeGiftBeanList.size() > 0) {
                        for (ChatTextMessage.DataBean._GiftBena bena : treeGiftBeanList) {
                            ChatTextMessage.DataBean._GiftBena giftBean = new ChatTextMessage.DataBean._GiftBena();
                            giftBean.setGift_num(bena.getGift_num());
                            giftBean.setReward_gift_num(bena.getReward_gift_num());
                            giftBean.setGift_name(TextUtils.isEmpty(bena.getGift_name()) ? bena.getName() : bena.getGift_name());
                            giftBean.setGift_id(bena.getGift_id());
                            giftBean.setGift_coin(bena.getGift_coin());
                            giftBean.setGift_coin(bena.getGift_coin());
                            SystemGiftListBean.ListBean info = GiftInfoDbHelper.getInstance().getInfo(String.valueOf(bena.getGift_id()));
                            if (info != null) {
                                giftBean.setSvga(info.getSvga());
                                giftBean.setGift_logo(info.getLogo());
                                giftBean.setLogo(info.getLogo());
                            }
                            _giftBeanList.add(giftBean);
                        }
                    }
                    tdata.set_gift(_giftBeanList);
                    tdata.setMode(msg.getData().getMode());
                    tree.setType("tree");
                    tree.setMsg(msg.getData().getContent());
                    tree.setData(tdata);

                    setFragmentData(tree);
                    setChatFragmentData(tree);
                    break;
                default:
                    break;
            }
        }


        // Rare egg results are shown whatever their room. The message's logo wins; only when it is
        // empty does the database entry supply logo, coin and name.
        if (msg.getType().equals("egg_rare")) {

            ChatMultiMessage message = new ChatMultiMessage();
            ChatMultiMessage.DataBean data = new ChatMultiMessage.DataBean();
            data.setFrom_account(msg.getData().getFrom_account());
            data.setRoom_id(msg.getData().getFrom_account().getRoom_id());
            SendGiftMessage.DataBean.GiftBean giftBean = new SendGiftMessage.DataBean.GiftBean();

            giftBean.setCoin(msg.getData().getGift().getCoin());
            giftBean.setName(msg.getData().getGift().getName());
            giftBean.setNum(msg.getData().getGift().getNum());
            SystemGiftListBean.ListBean bean = GiftInfoDbHelper.getInstance().getInfo(msg.getData().getGift().getId());


            if (!TextUtils.isEmpty(msg.getData().getGift().getLogo())) {
                giftBean.setLogo(msg.getData().getGift().getLogo());
            } else {
                if (bean != null) {
                    giftBean.setLogo(bean.getLogo());
                    giftBean.setCoin(bean.getCoin());
                    giftBean.setName(bean.getName());
                }

            }

            data.setGift(giftBean);
            message.setType(msg.getType());
            message.setMsg(msg.getData().getContent());
            message.setData(data);

            setFragmentData(message);
            setChatFragmentData(message);

        } else {
            // Non-egg_rare types without data or sender stop here, before the new_egg room check
            // reads them.
            if (msg.getData() == null) {
                return;
            }
            if (msg.getData().getFrom_account() == null) {
                return;
            }

            if ((!TextUtils.isEmpty(msg.getData().getFrom_account().getRoom_id()) && msg.getData().getFrom_account().getRoom_id().equals(RoomBaseNew.getInstance().getRoomId())) && msg.getType().equals("new_egg")) {
                ChatMultiMessage message = new ChatMultiMessage();
                ChatMultiMessage.DataBean data = new ChatMultiMessage.DataBean();
                data.setFrom_account(msg.getData().getFrom_account());
                data.setEgg_pond_type(msg.getData().getEgg_pond_type());
                data.set_gift(msg.getData().get_gift());
                data.setMode(msg.getData().getMode());

                message.setType("new_egg");
                message.setMsg(msg.getData().getContent());
                message.setData(data);

                setFragmentData(message);
                setChatFragmentData(message);

            }
        }


    }

    /**
     * Appends to the main page's adapter directly and scrolls to the new last row; nothing happens
     * if the page or its adapter is not ready yet.
     */
    public void setFragmentData(ChatMultiMessage message) {

        if (fragment != null && fragment.getMessageAdapter() != null) {

            fragment.getMessageAdapter().addData(message);
            if (fragment.getLayoutManager() != null) {
                fragment.getLayoutManager().scrollToPositionWithOffset(fragment.getMessageAdapter().getItemCount() - 1, Integer.MIN_VALUE);
            }
        }

    }

    /**
     * The chat page gets messages through its own addMessage, which handles its list and scrolling
     * itself.
     */
    public void setChatFragmentData(ChatMultiMessage message) {

        if (chatFragment != null) {
            chatFragment.addMessage(message);
        }

    }

    @Override
    public void unreadMsgNum(UnReadMsgNumMessage msg) {
        if (msg.getData().getMsgnum() > 0) {
            if (fragment != null) {
                fragment.setUnReadMsgChage(msg.getData().getMsgnum());
            }
        }

    }

    @Override
    public void rechargewelfare(RechargeWelFareMessage msg) {
        if (fragment != null) {
            fragment.rechargewelfare();
        }
    }

    @Override
    public void videoChatMessage(VideoChatMessage msg) {

    }

    @Override
    public void luckyBagMessage(LuckyBagMessage msg) {
        String roomId = RoomBaseNew.getInstance().getRoomId();
        if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(msg.getData().getRoom_id()) && !roomId.equals(msg.getData().getRoom_id())) {
            return;
        }
        ChatMultiMessage message = new ChatMultiMessage();
        ChatMultiMessage.DataBean data = new ChatMultiMessage.DataBean();
        data.setFrom_account(msg.getData().getFrom_account());
        SendGiftMessage.DataBean.ToAccountBean to_account = new SendGiftMessage.DataBean.ToAccountBean();
        if (msg.getData().getTo_account() != null) {
            to_account.setUser_nickname(msg.getData().getTo_account().getUser_nickname());
            to_account.setUser_id(msg.getData().getTo_account().getUser_id());
            to_account.setGift_num(msg.getData().getTo_account().getGift_num());
        }
        data.setTo_account(to_account);
        data.setGift_(msg.getData().getGift_());
        data.setLucky_bag(msg.getData().getLucky_bag());
        message.setType("lucky_bag_msg");
        message.setData(data);

        //更新礼物数量
        MultiMicManager.getInstance().updateGift(to_account);
        updateAnchorGift(to_account.getUser_id(), to_account.getGift_num());

        // When the recipient is the host, the main page's host total becomes the recipient's new
        // gift count.
        if (fragment != null && fragment.mEnterRoomResponse != null && fragment.mEnterRoomResponse.getRoom_detail().getRoom_host_user_id() != null && fragment.mEnterRoomResponse.getRoom_detail().getRoom_host_user_id().equals(to_account.getUser_id() + "")) {
            fragment.setTotalGiftNum(to_account.getGift_num() + "");
        }
        setFragmentData(message);
        setChatFragmentData(message);

        if (PreferenceHelper.getInstance().get("animation_switch", "1").equals("1")) {
            List<SendGiftMessage> sendGiftMessageList = new ArrayList<>();
            for (SendGiftMessage.DataBean.Gift_Bean bean_ : msg.getData().getGift_()) {
                SendGiftMessage sendGiftMsg = new SendGiftMessage();
                SendGiftMessage.DataBean sendGiftData = new SendGiftMessage.DataBean();
                SendGiftMessage.DataBean.FromAccountBean bean = new SendGiftMessage.DataBean.FromAccountBean();


                ChatTextMessage.DataBean.FromAccountBean from_account = msg.getData().getFrom_account();

                bean.setUser_avatar(from_account.getUser_avatar());
                // The sender id arrives as a string and is parsed because SendGiftMessage stores
                // it as an int; a non-numeric id throws here.
                bean.setUser_id(Integer.parseInt(from_account.getUser_id()));
                bean.setUser_nickname(from_account.getUser_nickname());

                sendGiftData.setFrom_account(bean);

                LuckyBagMessage.DataBean.ToAccountBean luckyaccount = msg.getData().getTo_account();


                SendGiftMessage.DataBean.ToAccountBean toAccountBean = new SendGiftMessage.DataBean.ToAccountBean();
                toAccountBean.setAdmin_microphone_status(luckyaccount.getAdmin_microphone_status());
                toAccountBean.setGift_num(luckyaccount.getGift_num());
                toAccountBean.setMicrophone(luckyaccount.getMicrophone());
                toAccountBean.setSeat_num(luckyaccount.getSeat_num());
                toAccountBean.setUser_avatar(luckyaccount.getUser_avatar());
                toAccountBean.setUser_enter_room_id(luckyaccount.getUser_enter_room_id());
                toAccountBean.setUser_id(luckyaccount.getUser_id());
                toAccountBean.setUser_nickname(luckyaccount.getUser_nickname());


                List<SendGiftMessage.DataBean.ToAccountBean> giftlist = new ArrayList<>();
                giftlist.add(toAccountBean);
                sendGiftData.setTo_account(giftlist);
                SystemGiftListBean.ListBean gift_info = GiftInfoDbHelper.getInstance().getInfo(String.valueOf(bean_.getId()));
                SendGiftMessage.DataBean.GiftBean giftBean = new SendGiftMessage.DataBean.GiftBean();
                // The animation bean shows the lucky bag's logo while gift_logo keeps the
                // individual gift's logo; the SVGA comes only from the local gift database.
                giftBean.setLogo(msg.getData().getLucky_bag().getLogo());
                giftBean.setGift_logo(bean_.getLogo());
                giftBean.setName(bean_.getName());
                giftBean.setNum(bean_.getNum());
                giftBean.setRoom_scroll_flg(bean_.getRoom_scroll_flg());
                if (gift_info != null) {
                    giftBean.setSvga(gift_info.getSvga());
                }
                giftBean.setCoin(bean_.getCoin());
                sendGiftData.setGift(giftBean);
                sendGiftMsg.setData(sendGiftData);
                sendGiftMessageList.add(sendGiftMsg);
            }


            Collections.sort(sendGiftMessageList);
            Collections.reverse(sendGiftMessageList);

            // After the descending sort, index 0 plays its SVGA when it has one; all other gifts,
            // and index 0 without an SVGA, go through smallGift. Example: three gifts where the
            // first has an SVGA give one full-screen animation and two role lookups to the server.
            for (int i = 0; i < sendGiftMessageList.size(); i++) {
                if (i == 0 && sendGiftMessageList.get(i).getData().getGift().getSvga() != null && !sendGiftMessageList.get(i).getData().getGift().getSvga().isEmpty()) {
                    try {
                        svgaParser.decodeFromURL(new URL(sendGiftMessageList.get(i).getData().getGift().getSvga()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                imgSvg.setVisibility(View.VISIBLE);
                                imgSvg.setImageDrawable(drawable);
                                imgSvg.setLoops(1);
                                imgSvg.setClearsAfterStop(true);
                                imgSvg.startAnimation();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    smallGift(sendGiftMessageList.get(i), roomId);
                }
            }
        }
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType type) {

    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onSomeEvent(int num) {
        if (fragment != null) {
            fragment.setSeatDownChange(num);
        }
    }

    @Override
    public void setDissMiss() {
        if (fragment != null) {
            chatFragment.setCardDialog();
        }
    }

    /**
     * A separate overload of finish that only reacts to EventBus code 1111 and then calls the
     * framework finish().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(EventMessage<String> message) {
        if (message.getCode() == 1111) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        LogUtils.log("room onBackPressed");

        EventMessage message = new EventMessage<>(111131);
        message.setData(fragment.mEnterRoomResponse);
        EventBusUtils.post(message);

        RoomBaseNew.getInstance().setMinimize(true);
        AppManager.getInstance().removeSingleInstanceActivity(this);
        moveTaskToBack(true);
    }

    @Override
    public void onForeground(Activity activity) {
    }

    @Override
    public void onBackground(Activity activity) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("room onDestroy");
        //stop svga
        if (imgSvg.isAnimating()) {
            imgSvg.stopAnimation();
        }
        if (img_svg_car.isAnimating()) {
            img_svg_car.stopAnimation();
        }

        AppManager.getInstance().removeSingleInstanceActivity(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        AppUtils.unregisterAppStatusChangedListener(this);
        ImManager.getInstance().removeMessageCallback(presenter);
        ImManager.getInstance().removeChatCallback(presenter);
        videoCallHandler.removeCallbacksAndMessages(null);
        HintAnimator.cancelAnimation();
        dismissLoading();

    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_multi_player_audio_live;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Serves the prebuilt fragments from the fragments list instead of creating new ones, so the
     * fields fragment, chatFragment and onlineFragment refer to the pages the pager shows.
     */
    class MultiChatPagerAdapter extends FragmentPagerAdapter {

        public MultiChatPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Decodes the url asynchronously and plays one self-clearing loop on the given view. An empty
     * url returns early, a malformed url is only logged, and decode errors are ignored.
     */
    public void playSvga(String url, SVGAImageView imageView) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(drawable);
                    imageView.setLoops(1);
                    imageView.setClearsAfterStop(true);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void showVideoCall(VideoChatMessage message) {
        // Marks the video-chat manager idle, fills the banner with the caller's avatar and name
        // and shows it. Refuse calls the server and hides the banner whether the call succeeds or
        // fails. The video button asks to leave the room first. Any earlier timeout is removed, so
        // a second call restarts the 60-second window after which the banner hides itself.
        VideoChatManager.getInstance().setIdle(true);
        ImageLoader.load(this, imgVideoAvatar, message.getData().getFromAccount().getUserAvatar());
        relAvatar.setVisibility(View.VISIBLE);
        tvUserName.setText(message.getData().getFromAccount().getUserNickname());
        imgRefuse.setOnClickListener(v -> ApiFactory.getInstance().refuseVideoChat(message.getData().getOrderNo(), new BaseObserver() {
            @Override
            public void success() {
                VideoChatManager.getInstance().onJoinRoomSuccess();
                ViewUtils.hide(relAvatar);
            }

            @Override
            public void error() {
                super.error();
                VideoChatManager.getInstance().onJoinRoomSuccess();
                ViewUtils.hide(relAvatar);
            }
        }));
        imgVideo.setOnClickListener(v -> {
            showLeaveRoomDialog(message);
        });
        videoCallHandler.removeCallbacksAndMessages(null);
        videoCallHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoChatManager.getInstance().onJoinRoomSuccess();
                relAvatar.setVisibility(View.GONE);
            }
        }, 60000L);
    }

    /**
     * Confirming leads to leaveRoom, the first step of accepting a video call.
     */
    private void showLeaveRoomDialog(VideoChatMessage message) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.video_chat_leave_room_tips));
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                leaveRoom(message);
            }
        });
        dialog.show();
    }

    private void checkPermission(VideoChatMessage message) {
        // Granted permissions go on to accept the call. On denial a toast is shown and the call is
        // refused, with the banner hidden on either server outcome.
        VideoChatManager.getInstance().checkPermission(new RoomBaseNew.PermissionCallback() {
            @Override
            public void onGranted() {
                acceptVideo(message);
            }

            @Override
            public void onDenied() {
                ToastUtils.show("缺少必要权限");
                ApiFactory.getInstance().refuseVideoChat(message.getData().getOrderNo(), new BaseObserver() {
                    @Override
                    public void success() {
                        VideoChatManager.getInstance().onJoinRoomSuccess();
                        ViewUtils.hide(relAvatar);
                    }

                    @Override
                    public void error() {
                        super.error();
                        VideoChatManager.getInstance().onJoinRoomSuccess();
                        ViewUtils.hide(relAvatar);
                    }
                });
            }
        });
    }

    private void acceptVideo(VideoChatMessage message) {
        // On success the video chat manager is told the join succeeded and this room activity
        // finishes; on failure nothing here changes.
        ApiFactory.getInstance().acceptVideoChat(message.getData().getOrderNo(), new BaseObserver() {
            @Override
            public void success() {
                VideoChatManager.getInstance().onJoinRoomSuccess();
                finish();
            }
        });
    }

    private void leaveRoom(VideoChatMessage message) {
        // Leaves the voice room on the server before the video call can start. On success it stops
        // publishing before the Zego logout, clears the minimize state and room id, and broadcasts
        // code 11114, as leaveRoomSuccess does, but keeps the IM callbacks. Then it checks
        // permissions.
        ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
            @Override
            public void success() {
                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                ZGManager.getInstance().loginOutRoom();
                RoomBaseNew.getInstance().setMinimize(false);
                RoomBaseNew.getInstance().setRoomId();
                EventBusUtils.post(new EventMessage(11114));
                checkPermission(message);
            }
        });
    }
}
