package com.live.cc.home.views.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.BuildConfig;
import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.broadcaster.views.activity.RoomRankActivity;
import com.live.cc.home.adapter.ChatMultiMessageAdapter;
import com.live.cc.home.adapter.EffectScrollAdapter;
import com.live.cc.home.adapter.RoomBannerAdapter;
import com.live.cc.home.adapter.RoomEggViewPagerAdapter;
import com.live.cc.home.adapter.RoomSmashBannerAdapter;
import com.live.cc.home.contract.fragment.MultiPlayerAudioNewLiveContract;
import com.live.cc.home.entity.ImageDataBean;
import com.live.cc.home.entity.InviteBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.OnlineBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.listener.OnDissMissListener;
import com.live.cc.home.music.controller.helper.ZegoPlayerHelper;
import com.live.cc.home.presenter.fragment.MultiPlayerAudioLiveNewPresenter;
import com.live.cc.home.views.activity.InviteSeatUpActivity;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.home.views.activity.NoticeSettingActivity;
import com.live.cc.home.views.activity.RoomDetailActivity;
import com.live.cc.home.views.activity.RoomGiftFlowActivity;
import com.live.cc.home.views.activity.RoomNewSettingsActivity;
import com.live.cc.home.views.activity.SpecialOfferActivity;
import com.live.cc.home.views.ui.HeartDialog;
import com.live.cc.home.views.ui.MsgBottomDialong;
import com.live.cc.home.views.ui.PlantTreesPupop;
import com.live.cc.home.views.ui.RoomMsgSendPupop;
import com.live.cc.home.views.ui.UserCardPupop;
import com.live.cc.home.web.WebviewActivity;
import com.live.cc.im.ChatMultiMessage;
import com.live.cc.im.ChatTextMessage;
import com.live.cc.im.ImManager;
import com.live.cc.im.OpenMicrophone;
import com.live.cc.im.RoomRole;
import com.live.cc.im.SendBagGiftMessage;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.im.SessionMessageEntity;
import com.live.cc.im.SystemMessageEntity;
import com.live.cc.im.iMessageCallback;
import com.live.cc.manager.gift.GiftManager;
import com.live.cc.manager.room.MultiMicManager;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGConfigHelper;
import com.live.cc.manager.zego.ZGLiveRoomFactory;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.manager.zego.ZGPlayHelper;
import com.live.cc.manager.zego.ZGPublishHelper;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.InteractionBean;
import com.live.cc.net.response.InteractionResponse;
import com.live.cc.net.response.RoomDetailResponse;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.smashEgg.views.SendBagGiftRecordPupop;
import com.live.cc.smashEgg.views.SmashEggPopup;
import com.live.cc.widget.AudioMicLayout;
import com.live.cc.widget.AudioSpeedMicLayout;
import com.live.cc.widget.InteractionPagerLayout;
import com.live.cc.widget.MicOptDialog;
import com.live.cc.widget.NoticeDialog;
import com.live.cc.widget.RoomBottomLayout;
import com.live.cc.widget.RoomMsgSendLayout;
import com.live.cc.widget.SingleSetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.RotateYTransformer;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.DensityHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.PulseAnimator;
import unnamed.HintAnimator;
import unnamed.BaseFragment;
import unnamed.EventMessage;
import unnamed.EventBusUtils;
import unnamed.KeyboardHeightProvider;
import unnamed.ImageLoader;
import unnamed.KeyboardToggleHelper;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import unnamed.LineDividerDecoration;
import unnamed.VideoChatManager;
import unnamed.PreferenceHelper;
import unnamed.ClickGuard;
import unnamed.LogUtils;
import unnamed.Constants;
import unnamed.NumberFormatter;
import unnamed.WeakHandler;
import unnamed.ConfirmDialog;
import unnamed.GiftDialog;
import unnamed.InteractionDialog;
import unnamed.UserInfoDialog;
import com.lxj.xpopup.XPopup;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Analytics;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * 多人语聊房间
 */
public class MultiPlayerAudioLiveNewFragment extends BaseFragment<MultiPlayerAudioLiveNewPresenter> implements
        ViewTreeObserver.OnGlobalLayoutListener, WeakHandler.ConnectionListener, GiftDialog.GiftDialogListener, UserInfoDialog.UserInfoDialogListener, UserInfoDialog.UserInfoDialogCallback,
        MultiPlayerAudioNewLiveContract.View, RoomMsgSendPupop.MsgSendCallback, ImManager.SinglePlayerLiveVideoCallback,
        iMessageCallback, InteractionPagerLayout.GiftClickCallback, RoomBottomLayout.ClickListener, RoomMsgSendLayout.SendCallback, OnBannerListener, IZegoSoundLevelCallback, IZegoRoomCallback {
    private static final String TAG = "MultiPlayerAudioLiveFra";
    /**
     * Banner that rotates the egg and tree entries; getRoomBanner fills it only while the stored
     * tree_status is "1", and the egg-only and tree-only pager paths hide it.
     */
    @BindView(R.id.room_banner)
    Banner roomBanner;
    /**
     * Promotional banner built empty by getEggBanner and filled by finishBannerRefresh; its clicks
     * come to this fragment's OnBannerClick, which reads the same bannerAdapter.
     */
    @BindView(R.id.egg_banner)
    Banner egg_banner;
    @BindString(R.string.chat_tips)
    String chatTips;
    /**
     * One-row horizontal ticker for welcome and join effects; init makes it swallow all touches,
     * and setAnimator with dimissAnimation slide it in and out one message per cycle.
     */
    @BindView(R.id.effect_recycle)
    RecyclerView effect_recycle;
    /**
     * Overlay on the host seat used by hostEmoji, which shows an image and hides it after 3000 ms,
     * and by hostSvga, which plays an SVGA once.
     */
    @BindView(R.id.img_emoji)
    SVGAImageView imgEmoji;
    /**
     * Host headwear: the static image is loaded first, then the headwear's SVGA, if any, loops
     * over it; showEmptyHost hides it.
     */
    @BindView(R.id.iv_headwear)
    SVGAImageView imgHostHeadWear;
    /**
     * Host seat mic icon, switched between icon_mic_open and icon_mic_close by publishing, stream
     * and sound-level events.
     */
    @BindView(R.id.host_mic)
    ImageView imgHostMic;
    @BindView(R.id.iv_room_avatar_audio_live)
    RoundedImageView ivAvatar;
    /**
     * Host speaking wave; playDefaultHostWave returns early while it is visible, so it has to be
     * hidden (stream removed, level 0, stopPublish, showEmptyHost) before a new wave can start.
     */
    @BindView(R.id.iv_wave)
    SVGAImageView ivHostWave;
    @BindView(R.id.iv_small_icon)
    ImageView ivSmallIcon;
    /**
     * The eight mic seat layouts; every attachView call passes them to MultiMicManager in order
     * ml1 to ml8, and that manager fills their content.
     */
    @BindView(R.id.ml1)
    AudioMicLayout ml1;
    @BindView(R.id.ml2)
    AudioMicLayout ml2;
    @BindView(R.id.ml3)
    AudioMicLayout ml3;
    @BindView(R.id.ml4)
    AudioMicLayout ml4;
    @BindView(R.id.ml5)
    AudioMicLayout ml5;
    @BindView(R.id.ml6)
    AudioMicLayout ml6;
    @BindView(R.id.ml7)
    AudioMicLayout ml7;
    @BindView(R.id.ml8)
    AudioMicLayout ml8;
    /**
     * Chat input bar; init feeds it keyboard heights and hides it when the soft keyboard closes,
     * and sendMsg clears and hides it after handing the text to the presenter.
     */
    @BindView(R.id.msg_send)
    RoomMsgSendLayout msgSendLayout;
    @BindView(R.id.chat_list)
    RecyclerView recyclerView;
    @BindView(R.id.rl_multi_player_audio_contain)
    RelativeLayout rlMultiPlayAudioContain;
    /**
     * Bottom control bar (mic, message dot, settings, seat, speaker); init registers this fragment
     * as its ClickListener. Several methods call it without a null check and so need the view
     * bound.
     */
    @BindView(R.id.rbl)
    public RoomBottomLayout roomBottomLayout;
    /**
     * Pager that shows the single egg or tree image set by roomEggImg or roomTreeImg.
     */
    @BindView(R.id.smash_egg_viewpage)
    ViewPager smash_egg_viewpage;
    @BindView(R.id.svg_audio_live_room)
    SVGAImageView svg_audio_live_room;
    /**
     * Host gift count. Text values are parsed with Integer.parseInt before NumberFormatter, so
     * null, non-digit or over-range text throws NumberFormatException.
     */
    @BindView(R.id.tv_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.multiAudioHostName)
    TextView tvHostName;
    private RoomEggViewPagerAdapter eggViewPagerAdapter;
    private String roomAvatar;
    /**
     * Pages for the egg pager; roomEggImgAndTree, roomEggImg and roomTreeImg each replace it with
     * a fresh list and a fresh adapter.
     */
    private List<ImageView> eggList;
    /**
     * Seat layout the current user last asked to sit on through update with index 0;
     * seatDownSuccess clears its anchor.
     */
    private AudioMicLayout currentVideoMicLayout;
    private EffectScrollAdapter effectScrollAdapter;
    /**
     * Created in init and dismissed in onDestroy, so onDestroy assumes init has run.
     */
    private KeyboardHeightProvider heightProvider;
    private String mRoomBackground;
    private String mRoomCover;
    /**
     * Label copies put on the current user's welcome and entry messages; set by setUserLabel. In
     * init, setData builds the entry message before setUserLabel runs, so the intent's labels
     * appear there only when this list was already filled by an earlier call.
     */
    private List<ChatTextMessage.DataBean.FromAccountBean.UserLabelBean> mRoomUserLabel;
    /**
     * Online count at entry, forwarded as a string to RoomDetailActivity.
     */
    private int roomOnline;
    /**
     * Entry response read from the intent in init and passed to setData; SmashEggPopup receives
     * this reference.
     */
    private EnterRoomResponse roomResponse;
    private String titleName;
    /**
     * Created in init; schedules scrollRunnable to drive the ticker. dimissAnimation calls
     * removeCallbacks on it without a null check, so the ticker needs init first.
     */
    private WeakHandler weakHandler;
    private boolean isOwner = false;
    private boolean isShowHost = false;
    /**
     * One-shot flag: roomSet sets it before requesting room detail, and getRoomDetail opens
     * RoomNewSettingsActivity only while it is true and then clears it, so ordinary detail
     * refreshes do not open settings.
     */
    private boolean isRoomSet = false;

    private boolean isSwitchPager = false; //是否切换页面
    private RoomBannerAdapter bannerAdapter;
    private RoomSmashBannerAdapter roomSmashBannerAdapter;

    /**
     * seatDownSuccess resets the seat UI only while this is false; logoutRoom keeps its own local
     * isExit and leaves this field untouched.
     */
    private boolean isExit = false;
    private TranslateAnimation translateAnimation1;
    /**
     * Ticker queue: index 0 is the message on screen and is removed when its slide-out ends.
     * Filled by setWelcomWord and setEnterRoom (unless minimized) and by setJoinEffectList.
     */
    List<ChatMultiMessage> mEffectList = new ArrayList<>();
    /**
     * Join effects that arrive while the ticker is busy; dimissAnimation appends them to
     * mEffectList after the current message is dropped, so they wait for the running pass.
     */
    List<ChatMultiMessage> mJoinEffectList = new ArrayList<>();
    /**
     * Speaker state toggled by clickSpeaker; in this class it drives only the toast text and the
     * bottom bar's speaker on/off methods.
     */
    private boolean isBuiltInSpeakerOn = true; //是否开启扬声器

    /**
     * 标签
     */
    private String roomLable;

    /**
     * Registers for EventBus when the base class asks for it, which is what lets setCardDialog
     * receive OnlineBean posts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
    }

    /**
     * Shows a host gift total given as text and skips it while the view is unbound; parsing uses
     * Integer.parseInt, so values above 2147483647 or non-digits throw NumberFormatException.
     */
    public void setTotalGiftNum(String totalGiftNum) {
        if (tvGiftCount != null) {
            tvGiftCount.setText(NumberFormatter.format(Integer.parseInt(totalGiftNum)));
        }
        new Point(11, 11);
    }

    @Override
    public void choiseHeart(RoomUserInfoResponse item) {

    }

    /**
     * Applies an entry response: stores it, starts the Zego room login, posts the room welcome
     * word, hands the seats to MultiMicManager with the role from identity, caches name, online
     * count, label, cover and background, then sets up the host seat, chat callback, host flag and
     * bottom bar. Unlike setData it null-checks the bottom bar, input bar and gift count, and
     * posts through setWelcomWord instead of setEnterRoom.
     */
    public void setConnectData(EnterRoomResponse enterRoomResponse) {
        //保存房间信息
        this.mEnterRoomResponse = enterRoomResponse;
        // Result code 0 counts as success, and the stream array, the streams already published in
        // the room, is played at once via startPlay. Any other code only logs and toasts; the rest
        // of this method does not wait for the login result.
        RoomBaseNew.getInstance().login(mEnterRoomResponse, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int i, ZegoStreamInfo[] zegoStreamInfos) {
                if (i == 0) {
                    LogUtils.info("ZeGo loginRoom success");
                    //正在推流改变界面
                    startPlay(zegoStreamInfos);
                } else {
                    LogUtils.info("ZeGo loginRoom falied");
                    ToastUtils.show("登录房间失败");
                }
            }
        });
        //房间进入欢迎语
        setWelcomWord(mEnterRoomResponse);
        MultiMicManager.getInstance().loginRoom(mEnterRoomResponse);
        // The role is needed before attachView because MultiMicManager receives it there; the same
        // identity mapping runs again at the end to toggle the settings button. "house_admin" maps
        // to owner, "admin" to manager, anything else including null to audience.
        if ("house_admin".equals(mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_OWNER;
        } else if ("admin".equals(mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_MANAGER;
        } else {
            role = RoomRole.ROOM_AUDIENCE;
        }
        MultiMicManager.getInstance().attachView(role, MultiPlayerAudioLiveNewFragment.this, this, ml1, ml2, ml3, ml4, ml5, ml6, ml7, ml8);
        titleName = mEnterRoomResponse.getRoom_detail().getRoom_name();
        roomOnline = mEnterRoomResponse.getRoom_detail().getRoom_online_count();
        roomLable = mEnterRoomResponse.getRoom_detail().getRoom_label();
        // These preference keys are read back by clickSetting and getRoomDetail with the field as
        // default, so a value written to them later by another screen wins over the field.
        PreferenceHelper.getInstance().put("room_lable_id", roomLable);
        mRoomCover = mEnterRoomResponse.getRoom_detail().getRoom_cover();
        PreferenceHelper.getInstance().put("room_default_cover", mRoomCover);
        mRoomBackground = mEnterRoomResponse.getRoom_detail().getRoom_background();
        PreferenceHelper.getInstance().put("room_background", mRoomBackground);

        // A null host user or a null host nickname both mean a vacant host seat and lead to
        // showEmptyHost; otherwise the host name, avatar and a closed mic icon are shown.
        if (mEnterRoomResponse.getRoom_host_user() != null) {
            if (mEnterRoomResponse != null && mEnterRoomResponse.getRoom_host_user() != null && mEnterRoomResponse.getRoom_host_user().getGift_num() != null && tvGiftCount != null) {
                tvGiftCount.setText(NumberFormatter.format(Integer.parseInt(mEnterRoomResponse.getRoom_host_user().getGift_num())));
            }
            if (mEnterRoomResponse.getRoom_host_user().getUser_avatar() != null) {
                roomAvatar = mEnterRoomResponse.getRoom_host_user().getUser_avatar();
            }
            //是否有主播
            if (mEnterRoomResponse.getRoom_host_user().getUser_nickname() == null) {
                showEmptyHost();
            } else {
                tvHostName.setText(mEnterRoomResponse.getRoom_host_user().getUser_nickname());
                ImageLoader.load(activity, ivAvatar, roomAvatar);
                ViewUtils.show(imgHostMic);
                imgHostMic.setImageResource(R.drawable.icon_mic_close);

            }
            // With headwear, the static image is shown and its SVGA then loops over it; without
            // headwear the view is hidden.
            if (mEnterRoomResponse.getRoom_host_user().getHeadwear() != null) {
                ViewUtils.show(imgHostHeadWear);
                ImageLoader.load(getContext(), imgHostHeadWear, mEnterRoomResponse.getRoom_host_user().getHeadwear().getImage());
                playSvgaAvater(mEnterRoomResponse.getRoom_host_user().getHeadwear().getSvga(), imgHostHeadWear);

            } else {
                ViewUtils.hide(imgHostHeadWear);
            }
        } else {
            showEmptyHost();
        }

        mRoomCover = mEnterRoomResponse.getRoom_detail().getRoom_cover();
        ImManager.getInstance().setSinglePlayerLiveVideoCallback(MultiPlayerAudioLiveNewFragment.this);
        if (null != msgSendLayout) {
            msgSendLayout.init(activity, MultiPlayerAudioLiveNewFragment.this);
        }
        // isHost changes only when the room has a host id; with a null id the previous value and
        // MultiMicManager's host flag stay as they were.
        if (mEnterRoomResponse.getRoom_detail().getRoom_host_user_id() != null) {
            if (UserManager.getInstance().getUserId().equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                isHost = true;
                MultiMicManager.getInstance().setHost(isHost);
            } else {
                isHost = false;
                MultiMicManager.getInstance().setHost(isHost);
            }
        }
        // If the current user is the host, setHostSeatUp re-applies the host seat locally and
        // starts the sound monitor. A null host id never equals the user id, so it takes the
        // audience branch, where the mic button shows only if MultiMicManager reports this user's
        // mic as on.
        if (UserManager.getInstance().getUserId().equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
            setHostSeatUp();
        } else { //不是主播
            if (roomBottomLayout != null) {
                if (MultiMicManager.getInstance().audienceIsMicOn()) {
                    roomBottomLayout.showMicButton();
                    roomBottomLayout.setAudienceMicOn();
                } else {
                    roomBottomLayout.hideMicButton();
                }
            }
        }
        // Owners and managers get the settings button; every other identity has it hidden.
        if ("house_admin".equals(mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_OWNER;
            if (roomBottomLayout != null) {
                roomBottomLayout.setSettingVisible(true);
            }
        } else if ("admin".equals(mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_MANAGER;
            if (roomBottomLayout != null) {
                roomBottomLayout.setSettingVisible(true);
            }
        } else {
            role = RoomRole.ROOM_AUDIENCE;
            if (roomBottomLayout != null) {
                roomBottomLayout.setSettingVisible(false);
            }
        }
    }

    @Override
    public void getRoomUserLabel(List<RoomUserLabelBean> roomUserLabel) {

    }

    /**
     * Converts server labels into the chat label type field by field. A null or empty list leaves
     * mRoomUserLabel as it was rather than clearing it.
     */
    public void setUserLabel(List<RoomUserLabelBean> roomUserLabel) {
        if (roomUserLabel != null && roomUserLabel.size() > 0) {
            mRoomUserLabel = new ArrayList<ChatTextMessage.DataBean.FromAccountBean.UserLabelBean>();
            for (RoomUserLabelBean roomUserLabelBean : roomUserLabel) {
                ChatTextMessage.DataBean.FromAccountBean.UserLabelBean userLabelBean = new ChatTextMessage.DataBean.FromAccountBean.UserLabelBean();
                userLabelBean.setSign(roomUserLabelBean.getSign());
                userLabelBean.setSign_image(roomUserLabelBean.getSign_image());
                userLabelBean.setSign_text(roomUserLabelBean.getSign_text());
                mRoomUserLabel.add(userLabelBean);
            }
        }
    }

    /**
     * Same entry flow as setConnectData, but posts the "进入房间" entry message through setEnterRoom
     * and calls the gift count, input bar and settings button without null checks, so the views
     * must be bound; init calls it after binding.
     */
    public void setData(EnterRoomResponse enterRoomResponse) {
        //保存房间信息
        this.mEnterRoomResponse = enterRoomResponse;
        RoomBaseNew.getInstance().login(mEnterRoomResponse, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int i, ZegoStreamInfo[] zegoStreamInfos) {
                if (i == 0) {
                    LogUtils.info("ZeGo loginRoom success");
                    //正在推流改变界面
                    startPlay(zegoStreamInfos);
                } else {
                    LogUtils.info("ZeGo loginRoom failed");
                    ToastUtils.show("登录房间失败");
                }
            }
        });
        //房间进入欢迎语
        setEnterRoom(mEnterRoomResponse);
        MultiMicManager.getInstance().loginRoom(mEnterRoomResponse);
        if ("house_admin".equals(mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_OWNER;
        } else if ("admin".equals(mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_MANAGER;
        } else {
            role = RoomRole.ROOM_AUDIENCE;
        }
        MultiMicManager.getInstance().attachView(role, MultiPlayerAudioLiveNewFragment.this, this, ml1, ml2, ml3, ml4, ml5, ml6, ml7, ml8);
        titleName = mEnterRoomResponse.getRoom_detail().getRoom_name();
        roomOnline = mEnterRoomResponse.getRoom_detail().getRoom_online_count();
        roomLable = mEnterRoomResponse.getRoom_detail().getRoom_label();
        PreferenceHelper.getInstance().put("room_lable_id", roomLable);
        mRoomCover = mEnterRoomResponse.getRoom_detail().getRoom_cover();
        PreferenceHelper.getInstance().put("room_default_cover", mRoomCover);
        mRoomBackground = mEnterRoomResponse.getRoom_detail().getRoom_background();
        PreferenceHelper.getInstance().put("room_background", mRoomBackground);

        // Here headwear is shown before the nickname check; if the nickname is null, showEmptyHost
        // then hides the headwear again.
        if (mEnterRoomResponse.getRoom_host_user() != null) {
            if (mEnterRoomResponse.getRoom_host_user().getGift_num() != null) {
                tvGiftCount.setText(NumberFormatter.format(Integer.parseInt(mEnterRoomResponse.getRoom_host_user().getGift_num())));
            }
            if (mEnterRoomResponse.getRoom_host_user().getUser_avatar() != null) {
                roomAvatar = mEnterRoomResponse.getRoom_host_user().getUser_avatar();
            }
            if (mEnterRoomResponse.getRoom_host_user().getHeadwear() != null) {
                ViewUtils.show(imgHostHeadWear);
                ImageLoader.load(getContext(), imgHostHeadWear, mEnterRoomResponse.getRoom_host_user().getHeadwear().getImage());
                playSvgaAvater(mEnterRoomResponse.getRoom_host_user().getHeadwear().getSvga(), imgHostHeadWear);
            }
            //是否有主播
            if (mEnterRoomResponse.getRoom_host_user().getUser_nickname() == null) {
                showEmptyHost();
            } else {
                tvHostName.setText(mEnterRoomResponse.getRoom_host_user().getUser_nickname());
                ImageLoader.load(activity, ivAvatar, roomAvatar);
                ViewUtils.show(imgHostMic);
                imgHostMic.setImageResource(R.drawable.icon_mic_close);
            }
        } else {
            showEmptyHost();
        }

        mRoomCover = mEnterRoomResponse.getRoom_detail().getRoom_cover();
        ImManager.getInstance().setSinglePlayerLiveVideoCallback(MultiPlayerAudioLiveNewFragment.this);
        msgSendLayout.init(activity, MultiPlayerAudioLiveNewFragment.this);
        if (mEnterRoomResponse.getRoom_detail().getRoom_host_user_id() != null) {
            if (UserManager.getInstance().getUserId().equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                isHost = true;
                MultiMicManager.getInstance().setHost(isHost);
            } else {
                isHost = false;
                MultiMicManager.getInstance().setHost(isHost);
            }
        }
        if (UserManager.getInstance().getUserId().equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
            setHostSeatUp();
        } else { //不是主播
            if (roomBottomLayout != null) {
                if (MultiMicManager.getInstance().audienceIsMicOn()) {
                    roomBottomLayout.showMicButton();
                    roomBottomLayout.setAudienceMicOn();
                } else {
                    roomBottomLayout.hideMicButton();
                }
            }
        }
        if ("house_admin".equals(mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_OWNER;
            roomBottomLayout.setSettingVisible(true);
        } else if ("admin".equals(mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_MANAGER;
            roomBottomLayout.setSettingVisible(true);
        } else {
            role = RoomRole.ROOM_AUDIENCE;
            roomBottomLayout.setSettingVisible(false);
        }
    }

    /**
     * Resets the host seat to vacant: clears the host flag, mic state and host bean, then, when
     * the views are bound, shows the placeholder name, zero gifts and default avatar and hides
     * wave, headwear and mic icon. Inside the same view check the host user fields are nulled and
     * the host id becomes an empty string, so later equals checks against a user id fail and
     * clickHost sees a null nickname and asks to take the seat.
     */
    private void showEmptyHost() {
        isHostSeatDown = true;
        isMicOn = false;
        isHost = false;
        mFromAccountHostBean = null;
        if (tvHostName != null) {
            if (tvHostName != null && tvGiftCount != null) {
                tvHostName.setText("暂无主持");
                tvGiftCount.setText("0");
                imgHostMic.setImageResource(R.drawable.icon_mic_close);
                ivAvatar.setImageResource(R.drawable.ic_mic_default);
                ImageLoader.clear(getContext(), ivAvatar);
                ViewUtils.hide(ivHostWave, imgHostHeadWear, imgHostMic);
                if (mEnterRoomResponse.getRoom_host_user() != null) {
                    mEnterRoomResponse.getRoom_host_user().setUser_nickname(null);
                    mEnterRoomResponse.getRoom_host_user().setUser_avatar(null);
                    mEnterRoomResponse.getRoom_host_user().setHeadwear(null);
                    mEnterRoomResponse.getRoom_host_user().setWave(null);
                }
                mEnterRoomResponse.getRoom_detail().setRoom_host_user_id("");
            }
        }
    }

    /**
     * Posts the room's welcome word as a "welcome_chat" row carrying the current user's profile,
     * car and labels; nothing happens when the word is empty. The row is appended, the list
     * scrolls to it when the layout manager exists, and it is queued for the ticker unless
     * "minimize_audio_status" is 1.
     */
    public void setWelcomWord(EnterRoomResponse response) {
        String msg = response.getRoom_detail().getRoom_welcome_word();
        if (!TextUtils.isEmpty(msg)) {
            ChatMultiMessage multiMessage = new ChatMultiMessage();
            ChatMultiMessage.DataBean dataBean = new ChatMultiMessage.DataBean();
            ChatTextMessage.DataBean.FromAccountBean fromAccountBean = new ChatTextMessage.DataBean.FromAccountBean();
            fromAccountBean.setLevel(String.valueOf(response.getUser().getLevel()));
            fromAccountBean.setIdentity(response.getUser().getIdentity());
            fromAccountBean.setUser_id(String.valueOf(response.getUser().getUser_id()));
            fromAccountBean.setUser_avatar(response.getUser().getUser_avatar());
            fromAccountBean.setUser_nickname(response.getUser().getUser_nickname());
            fromAccountBean.setCharm(response.getUser().getCharm());
            fromAccountBean.setRich(response.getUser().getRich());
            fromAccountBean.setBubble(response.getUser().getBubble());
            List<ChatTextMessage.DataBean.FromAccountBean.UserLabelBean> userLabelBeans = new ArrayList<>();
            if (mRoomUserLabel != null && mRoomUserLabel.size() > 0) {
                for (ChatTextMessage.DataBean.FromAccountBean.UserLabelBean roomUserLabelBean : mRoomUserLabel) {
                    ChatTextMessage.DataBean.FromAccountBean.UserLabelBean userLabelBean = new ChatTextMessage.DataBean.FromAccountBean.UserLabelBean();
                    userLabelBean.setSign(roomUserLabelBean.getSign());
                    userLabelBean.setSign_image(roomUserLabelBean.getSign_image());
                    userLabelBean.setSign_text(roomUserLabelBean.getSign_text());
                    userLabelBeans.add(userLabelBean);
                }
            }
            // The car is copied field by field only when the user has one; otherwise the account
            // carries no car bean.
            if (response.getUser().getCar() != null) {
                ChatTextMessage.DataBean.CarBean carBean = new ChatTextMessage.DataBean.CarBean();
                carBean.setDue_time(response.getUser().getCar().getDue_time());
                carBean.setDueday(response.getUser().getCar().getDueday());
                carBean.setImage(response.getUser().getCar().getImage());
                carBean.setName(response.getUser().getCar().getName());
                carBean.setSvga(response.getUser().getCar().getSvga());
                fromAccountBean.setCarBean(carBean);
            }
            fromAccountBean.setUser_label(userLabelBeans);
            dataBean.setFrom_account(fromAccountBean);
            multiMessage.setType("welcome_chat");
            multiMessage.setMsg(msg);
            multiMessage.setData(dataBean);
            messageAdapter.addData(multiMessage);
            LogUtils.debug("scrollToPositionWithOffset 1: ");
            if(layoutManager!=null){
                layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
            if(PreferenceHelper.getInstance().get("minimize_audio_status",0)!=1) {
                mEffectList.add(multiMessage);
            }

        }
    }

    /**
     * Builds the fixed "进入房间" entry row for the current user, including the user's effect, and
     * shows and queues it the way setWelcomWord does. It scrolls through layoutManager without a
     * null check, so init must have created the layout manager first.
     */
    private void setEnterRoom(EnterRoomResponse response) {
        ChatTextMessage.DataBean.FromAccountBean fromAccountBean = new ChatTextMessage.DataBean
                .FromAccountBean();
        EnterRoomResponse.UserBean userBean = response.getUser();
        fromAccountBean.setUser_nickname(userBean.getUser_nickname());
        fromAccountBean.setUser_avatar(userBean.getUser_avatar());
        fromAccountBean.setUser_id("" + userBean.getUser_id());
        fromAccountBean.setLevel("" + userBean.getLevel());
        fromAccountBean.setIdentity(userBean.getIdentity());
        fromAccountBean.setCharm(userBean.getCharm());
        fromAccountBean.setRich(userBean.getRich());
        fromAccountBean.setBubble(userBean.getBubble());
        fromAccountBean.setEffect(userBean.getEffect());
        if (response.getUser().getCar() != null) {
            ChatTextMessage.DataBean.CarBean carBean = new ChatTextMessage.DataBean.CarBean();

            carBean.setSvga(response.getUser().getCar().getSvga());
            carBean.setName(response.getUser().getCar().getName());
            carBean.setImage(response.getUser().getCar().getImage());
            carBean.setDueday(response.getUser().getCar().getDueday());
            carBean.setDue_time(response.getUser().getCar().getDue_time());
            fromAccountBean.setCarBean(carBean);
        }
        List<ChatTextMessage.DataBean.FromAccountBean.UserLabelBean> userLabelBeans = new ArrayList<>();
        if (mRoomUserLabel != null && mRoomUserLabel.size() > 0) {
            for (ChatTextMessage.DataBean.FromAccountBean.UserLabelBean roomUserLabelBean : mRoomUserLabel) {
                ChatTextMessage.DataBean.FromAccountBean.UserLabelBean userLabelBean = new ChatTextMessage.DataBean.FromAccountBean.UserLabelBean();
                userLabelBean.setSign(roomUserLabelBean.getSign());
                userLabelBean.setSign_image(roomUserLabelBean.getSign_image());
                userLabelBean.setSign_text(roomUserLabelBean.getSign_text());
                userLabelBeans.add(userLabelBean);
            }
        }
        fromAccountBean.setUser_label(userLabelBeans);
        ChatMultiMessage multiMessage = new ChatMultiMessage();
        ChatMultiMessage.DataBean dataBean = new ChatMultiMessage.DataBean();
        dataBean.setFrom_account(fromAccountBean);
        multiMessage.setType("welcome_chat");
        multiMessage.setMsg("进入房间");
        multiMessage.setData(dataBean);
        messageAdapter.addData(multiMessage);
        LogUtils.debug("scrollToPositionWithOffset 2: ");
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        if(PreferenceHelper.getInstance().get("minimize_audio_status",0)!=1) {
            mEffectList.add(multiMessage);
        }
    }

    /**
     * EventBus subscriber on the main thread: for a non-null OnlineBean it fetches that user's
     * room profile, refreshes the current user's role from it and opens MultiMicManager's user
     * dialog; unlike showUserCard it shows no loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCardDialog(OnlineBean onlineBean) {

        if (onlineBean != null) {
            /* 获取用户信息*/
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ApiFactory.getInstance().getRoomUserInfo(RoomBaseNew.getInstance().getRoomId(), String.valueOf(onlineBean.getUser_id()), new BaseEntityObserver<RoomUserInfoResponse>() {
                        @Override
                        public void start() {
                            super.start();
                        }

                        @Override
                        protected void success(RoomUserInfoResponse bean) {
                            setRole(bean);
                            MultiMicManager.getInstance().showDialog(bean);
                        }

                        @Override
                        public void completed() {
                            super.completed();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    public boolean isMicOn() {
        return isMicOn;
    }

    /**
     * Shows an emoji over the host seat only when the sender is the current host, and hides it
     * 3000 ms later through a Handler on the calling thread's looper. userId must be non-null.
     */
    public void hostEmoji(String userId, String emojiUrl) {
        if (mEnterRoomResponse != null && mEnterRoomResponse.getRoom_detail() != null
                && userId.equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
            ViewUtils.show(imgEmoji);
            ImageLoader.load(getContext(), imgEmoji, emojiUrl);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.hide(imgEmoji);
                }
            }, 3000);
        }
    }

    /**
     * Plays the sender's SVGA once over the host seat, again only when the sender is the current
     * host.
     */
    public void hostSvga(String userId, String svgaUrl) {
        if (mEnterRoomResponse != null && mEnterRoomResponse.getRoom_detail() != null
                && userId.equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
            if (imgEmoji != null) {
                ViewUtils.show(imgEmoji);
                playSvga(svgaUrl, imgEmoji, 1);
            }
        }
    }

    /**
     * Takes the seat the invite offered (the same value the activity stores under sum_idex).
     */
    public void setInviteUp(int index) {
        int seatIndex = index;
        presenter.seatUp(RoomBaseNew.getInstance().getRoomId(), String.valueOf(seatIndex));
    }

    /**
     * Keeps the local anchor list in step with a seat-up: entries with the same user id are
     * removed and the new bean appended, so the user ends up last. When the list is null or empty
     * nothing is added.
     */
    public void seatUp(EnterRoomResponse.AnchorBean anchorBean) {
        if (mEnterRoomResponse != null && mEnterRoomResponse.getAnchor() != null
                && mEnterRoomResponse.getAnchor().size() > 0) {
            for (int i = 0; i < mEnterRoomResponse.getAnchor().size(); i++) {
                if (anchorBean.getUser_id() == mEnterRoomResponse.getAnchor().get(i).getUser_id()) {
                    mEnterRoomResponse.getAnchor().remove(mEnterRoomResponse.getAnchor().get(i));
                }
            }
            mEnterRoomResponse.getAnchor().add(anchorBean);
        }
    }

    /**
     * Drops entries with this user id from the anchor list; any exception, such as one from a null
     * response, is swallowed.
     */
    public void seatDown(EnterRoomResponse.AnchorBean anchorBean) {
        try {
            if (mEnterRoomResponse.getAnchor() != null) {
                for (int i = 0; i < mEnterRoomResponse.getAnchor().size(); i++) {
                    if (anchorBean.getUser_id() == mEnterRoomResponse.getAnchor().get(i).getUser_id()) {
                        mEnterRoomResponse.getAnchor().remove(mEnterRoomResponse.getAnchor().get(i));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reuses one GiftDialog and creates it on first use. It is shown only when not already added,
     * visible or being removed, since showing the same DialogFragment while it is added throws
     * IllegalStateException.
     */
    @Override
    public void userInfDialogClickSendGift(ToUser user) {
        if (giftDialog == null) {
            giftDialog = new GiftDialog();
            giftDialog.setListener(this);

        }
        if (!giftDialog.isAdded() && !giftDialog.isVisible() && !giftDialog.isRemoving()) {
            giftDialog.showToUser(user);
        }
    }

    @Override
    public void optMic(int index, boolean isMicOn) {
        if (isOwner) {

        }
    }

    /**
     * Tap handler for a seat. It clears isHostClick so a following seat-down confirmation targets
     * a mic seat, and refreshes the role when the tap carries user info. A host tapping with index
     * 0 gets MicOptDialog (invite, lock and mute state, clear heart value); a host with any other
     * index gets MultiMicManager's dialog. Others get nothing on a locked seat; with index 0 they
     * request that seat and remember its layout, and every unlocked tap stores "seat_index" and
     * opens MultiMicManager's dialog.
     */
    @Override
    public void update(AudioMicLayout audioMicLayout, int index, RoomUserInfoResponse roomUserInfoResponse) {
        isHostClick = false;
        if (roomUserInfoResponse != null) {
            setRole(roomUserInfoResponse);
        }

        if (isHost) {
            if (index == 0) {
                MicOptDialog micOptDialog = new MicOptDialog(getContext());
                micOptDialog.setGravity(Gravity.BOTTOM);
                micOptDialog.setLocked(audioMicLayout.isLocked());
                micOptDialog.setMuted(audioMicLayout.isMuted());
                micOptDialog.setUserInfo(roomUserInfoResponse);
                micOptDialog.setIndex(index);
                micOptDialog.setInviteListener(new MicOptDialog.InviteListener() {
                    @Override
                    public void inviteSeatUp() {
                        // Opens the invite picker for this seat's index with request code 111,
                        // then closes the options dialog.
                        Intent i1 = new Intent(activity, InviteSeatUpActivity.class);
                        i1.putExtra("room_id", RoomBaseNew.getInstance().getRoomId());
                        i1.putExtra("seat_index", audioMicLayout.getIndex());
                        startActivityForResult(i1, 111);
                        micOptDialog.dismiss();
                    }
                });
                micOptDialog.setOptListener(new MicOptDialog.OptListener() {
                    @Override
                    public void block() {
                        audioMicLayout.block();
                    }

                    @Override
                    public void clearLove() {
                        // Clearing the heart value needs the seated user's info; with none the
                        // action does nothing.
                        if (roomUserInfoResponse != null) {
                            presenter.clearSweet(RoomBaseNew.getInstance().getRoomId(), roomUserInfoResponse.getUser().getUser_id());
                        }
                    }

                    @Override
                    public void countDown() {

                    }
                });
                micOptDialog.show();
            } else {
                MultiMicManager.getInstance().showDialog(roomUserInfoResponse, index, audioMicLayout, isHost);
            }
        } else {
            if (audioMicLayout.isLocked()) {
                return;
            }
            if (index == 0) {
                presenter.seatUp(RoomBaseNew.getInstance().getRoomId(), audioMicLayout.getIndex() + "");
                if (currentVideoMicLayout == null) {
                    currentVideoMicLayout = audioMicLayout;
                } else {
                    currentVideoMicLayout = audioMicLayout;
                }
            }
            PreferenceHelper.getInstance().put("seat_index", audioMicLayout.getIndex());
            MultiMicManager.getInstance().showDialog(roomUserInfoResponse, index, audioMicLayout, isHost);
        }
    }

    /**
     * Maps the current user's identity in a fetched profile to a role and pushes it to
     * MultiMicManager, so dialogs opened next use the current permission. Requires a non-null
     * self_user.
     */
    private void setRole(RoomUserInfoResponse roomUserInfoResponse) {
        if ("house_admin".equals(roomUserInfoResponse.getSelf_user().getIdentity())) {
            role = RoomRole.ROOM_OWNER;
        } else if ("admin".equals(roomUserInfoResponse.getSelf_user().getIdentity())) {
            role = RoomRole.ROOM_MANAGER;
        } else {
            role = RoomRole.ROOM_AUDIENCE;
        }
        MultiMicManager.getInstance().setRole(role);
    }

    public void joinUpSeat(AudioSpeedMicLayout audioMicLayout, int index, RoomUserInfoResponse roomUserInfoResponse) {
    }

    @Override
    public void update(AudioSpeedMicLayout audioMicLayout, int index, RoomUserInfoResponse roomUserInfoResponse) {
    }

    @Override
    public void kick(String id, String userId, String blockTime) {
        presenter.kickDown(id, userId, blockTime);
    }

    /**
     * Leaves the room before starting a video chat. The activity is captured first because
     * getActivity can return null by the time the asynchronous leave returns. On success
     * publishing stops, the Zego room is exited and room state is cleared before the event is
     * posted, the video chat started and the activity finished.
     */
    @Override
    public void leaveRoomToVideoChat(String userId) {
        final Activity hostActivity = getActivity();
        ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
            @Override
            public void success() {
                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                ZGManager.getInstance().loginOutRoom();
                RoomBaseNew.getInstance().setMinimize(false);
                RoomBaseNew.getInstance().setRoomId();
                EventBusUtils.post(new EventMessage(11114));
                VideoChatManager.getInstance().startVideoChat(hostActivity, userId);
                hostActivity.finish();
            }
        });
    }

    @Override
    public void reportSuccess() {
        ToastUtils.show("举报成功!");
    }

    @Override
    public void hostSeatUpSuccess() {
        LogUtils.debug("hostSeatUpSuccess()");
        ToastUtils.show("上座成功");
        setHostSeatUp();
    }

    /**
     * Marks the current user as host locally: host flags, MultiMicManager's host flag, the sound
     * monitor with a cycle of 1000, the avatar, and the user's id, name and avatar written into
     * mEnterRoomResponse so later host-id checks match this user. The mic starts closed with
     * isMicOn false, so the next clickMic opens it. Requires a non-null room host user.
     */
    private void setHostSeatUp() {
        String url = UserManager.getInstance().getAvatar();
        isHostSeatDown = false;
        isHost = true;
        MultiMicManager.getInstance().setHost(isHost);
        ZegoSoundLevelMonitor.getInstance().setCycle(1000);
        ZegoSoundLevelMonitor.getInstance().start();
        String nickName = UserManager.getInstance().getNickName();
        ImageLoader.load(activity, ivAvatar, url);
        String userId = UserManager.getInstance().getUserId();
        mEnterRoomResponse.getRoom_detail().setRoom_host_user_id(userId);
        mEnterRoomResponse.getRoom_host_user().setUser_nickname(nickName);
        mEnterRoomResponse.getRoom_host_user().setUser_avatar(url);
        if (imgHostMic != null) {
            ViewUtils.show(imgHostMic);
            imgHostMic.setImageResource(R.drawable.icon_mic_close);
        }
        isMicOn = false;
        if (roomBottomLayout != null) {
            roomBottomLayout.showMicButton();
            roomBottomLayout.setSeatUpVisible(false);
            roomBottomLayout.setMicClose();
        }
    }

    /**
     * 主播上座
     *
     * @param fromAccountBean 上座的主播
     */
    public void hostUpdateSeatUp(ChatTextMessage.DataBean.FromAccountBean fromAccountBean) {

        // Applies a new host given as a chat account: the wave is stored first so
        // playDefaultHostWave uses this host's wave, the user's seat ripple stops, the bottom mic
        // closes if the new host is the current user, and name, avatar, host id and a closed mic
        // icon are shown. Headwear is loaded only when the account has one.
        if (mEnterRoomResponse == null || fromAccountBean == null) {
            return;
        }

        String headUrl = fromAccountBean.getUser_avatar();

        if (mEnterRoomResponse.getRoom_host_user() != null) {
            mEnterRoomResponse.getRoom_host_user().setWave(fromAccountBean.getWave());
        }
        String userId = fromAccountBean.getUser_id();
        String userNickName = fromAccountBean.getUser_nickname();
        MultiMicManager.getInstance().stopRipple(fromAccountBean.getUser_id());
        if (roomBottomLayout != null && fromAccountBean.getUser_id().equals(UserManager.getInstance().getUserId())) {
            roomBottomLayout.setMicClose();
        }
        if (tvHostName != null) {
            tvHostName.setText(userNickName);
        }
        ImageLoader.load(activity, ivAvatar, headUrl);
        mEnterRoomResponse.getRoom_detail().setRoom_host_user_id(fromAccountBean.getUser_id());
        isShowHost = true;

        mEnterRoomResponse.getRoom_detail().setRoom_host_user_id(userId);
        if (mEnterRoomResponse.getRoom_host_user() != null) {
            mEnterRoomResponse.getRoom_host_user().setUser_nickname(userNickName);
            mEnterRoomResponse.getRoom_host_user().setUser_avatar(headUrl);
        }

        if (imgHostMic != null) {
            ViewUtils.show(imgHostMic);
            imgHostMic.setImageResource(R.drawable.icon_mic_close);
        }

        if (null != imgHostHeadWear && fromAccountBean.getHeadwear() != null) {
            ViewUtils.show(imgHostHeadWear);
            ImageLoader.load(getContext(), imgHostHeadWear, fromAccountBean.getHeadwear().getImage());
            playSvgaAvater(fromAccountBean.getHeadwear().getSvga(), imgHostHeadWear);

        }

    }

    /**
     * Cleared by showEmptyHost; clickMic and onSoundLevelUpdate treat a non-null bean whose user
     * id matches the current user as the host.
     */
    private ChatTextMessage.DataBean.FromAccountBean mFromAccountHostBean;

    /**
     * 主播下坐
     */
    public void hostUpdateSeatDown(int uid) {

        // Resets host_mic_tag, stops playing the departing host's stream (whose id is the user id)
        // and stops the music player; if the departing host is the current user, the bottom mic is
        // reset and publishing stops. Any exception, such as one from a non-numeric current user
        // id, is swallowed and skips the steps after it, showEmptyHost included.
        try {
            PreferenceHelper.getInstance().put("host_mic_tag", 0);
            ZGManager.getInstance().getZegoLiveRoom().stopPlayingStream(String.valueOf(uid));
            ZegoPlayerHelper.getInstans().stop();
            if (uid == Integer.parseInt(UserManager.getInstance().getUserId())) {
                if (roomBottomLayout != null) {
                    roomBottomLayout.resetHostMic();
                    roomBottomLayout.hideMicButton();
                }
                stopPublish();
            }
            showEmptyHost();

        } catch (Exception e) {

        }
    }

    /**
     * Adjusts the heart label container by build flavor: for "yuewan" it swaps the background,
     * removes the children and sets margins of 4dp left, 0 right and 2dp top and bottom on the
     * existing layout params; other flavors leave it as inflated. Needs rl_heart_radius_bg bound.
     */
    private void initByBuildName() {
        // 渠道名在编译时固定
        String buildname = BuildConfig.FLAVOR;
        // The build has only the "yuewan" flavor, so only that branch runs.
        switch (buildname) {
            case "yuewan":
                ViewGroup rl_heart_lable_contain_bg = (ViewGroup) rl_heart_radius_bg.findViewById(R.id.rl_heart_lable_contain_bg);
                rl_heart_lable_contain_bg.setBackgroundResource(R.mipmap.iv_heart_bg);
                rl_heart_lable_contain_bg.removeAllViews();
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rl_heart_lable_contain_bg.getLayoutParams();
                int marginLeft = DensityHelper.dpToPx(4);
                int marginRight = 0;
                int marginTop = DensityHelper.dpToPx(2);
                int marginbottom = DensityHelper.dpToPx(2);
                param.setMargins(marginLeft, marginTop, marginRight, marginbottom);
                break;
            default:
                break;


        }
    }

    /**
     * Shows the user card on the top activity with the current role and host flag and this
     * fragment as callback; no shadow, dismissed by an outside touch, draggable.
     */
    private void setUserCardPupop(RoomUserInfoResponse data) {
        UserCardPupop userCardPupop = new UserCardPupop(ActivityStack.getTopActivity());
        userCardPupop.setRoomUserInfo(data);
        userCardPupop.setRoomRole(role);
        userCardPupop.setHostSatus(isHost);
        userCardPupop.setUserInfoDialogCallback(this);
        new XPopup.Builder(ActivityStack.getTopActivity()).autoDismiss(true).hasShadowBg(false).dismissOnTouchOutside(true).enableDrag(true).asCustom(userCardPupop).show();
    }

    private UserInfoDialog userInfoDialog;
    /**
     * Last profile from getUserInfoSuccess, exposed by getRoomUserInfoResponse.
     */
    private RoomUserInfoResponse roomUserInfo;

    public RoomUserInfoResponse getRoomUserInfoResponse() {
        return roomUserInfo;
    }

    @Override
    public void getShareUserInfo(UserInfoResponse userInfoResponse) {
        shareUrl = userInfoResponse.getShare_url();
    }

    /**
     * Host activity cast in onAttach; hostSeatDownSuccess calls it without a check,
     * seatDownSuccess checks for null first.
     */
    private OnDissMissListener mEventListener;

    /**
     * Zeroes the displayed host gift count when the cleared user is the current host; userId must
     * be non-null.
     */
    public void clearSweet(String userId) {
        if (mEnterRoomResponse != null && mEnterRoomResponse.getRoom_detail() != null) {
            if (userId.equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                if (tvGiftCount != null) {
                    tvGiftCount.setText("0");
                }
            }
        }
    }

    private String shareUrl;

    /**
     * After the host seat is vacated: closes dialogs, tells the activity, refreshes room detail,
     * drops the host flag, stops the host's ripple, closes the bottom mic if the current user was
     * host, and finally calls showEmptyHost. That call has to stay last because it blanks the host
     * id the earlier steps read.
     */
    @Override
    public void hostSeatDownSuccess() {
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }
        MultiMicManager.getInstance().dismissDialog();
        mEventListener.setDissMiss();
        presenter.getRoomDetail(RoomBaseNew.getInstance().getRoomId());
        MultiMicManager.getInstance().setHost(false);
        MultiMicManager.getInstance().stopRipple(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id());
        if (roomBottomLayout != null) {
            if (mEnterRoomResponse.getRoom_detail().getRoom_host_user_id().equals(UserManager.getInstance().getUserId())) {
                roomBottomLayout.setMicClose();
            }
        }
        showEmptyHost();

    }

    /**
     * Whether the current user holds the host seat; most writers also push it to
     * MultiMicManager.setHost, but enterRoomSuccess does not.
     */
    private boolean isHost = false;

    /**
     * After the current user leaves a mic seat: closes dialogs (the user dialog reference is
     * dropped only if it was showing) and notifies the activity. While not exiting it hides the
     * mic button, marks the mic closed, stops publishing, clears the remembered seat's anchor,
     * stops this user's ripple and resets the bottom bar's seat state.
     */
    @Override
    public void seatDownSuccess() {
        LogUtils.debug("seatUpSuccess");
        MultiMicManager.getInstance().dismissDialog();
        if (userInfoDialog != null) {
            if (userInfoDialog.isShowing()) {
                userInfoDialog.dismiss();
                userInfoDialog = null;
            }
        }
        if (mEventListener != null) {
            mEventListener.setDissMiss();
        }
        if (!isExit) { //没有退出房间的时候
            if (roomBottomLayout != null) {
                roomBottomLayout.hideMicButton();
            }
            isMicOn = false;
            stopPublish();
            UserManager userManager = UserManager.getInstance();
            MultiMicManager.getInstance().getIsLayoutIndex(userManager.getUserId());
            if (currentVideoMicLayout != null) {
                currentVideoMicLayout.setAnchor((EnterRoomResponse.AnchorBean) null);
            }
            MultiMicManager.getInstance().stopRipple(true, UserManager.getInstance().getUserId());
            if (roomBottomLayout != null) {
                roomBottomLayout.resetSeat();
            }
        }
    }

    /**
     * After taking a mic seat the user sits muted: the seat-up button hides, the mic button shows
     * closed, isMicOn is false, the sound monitor starts with a cycle of 1000, and stopPublish
     * makes sure nothing is published until clickMic opens the mic. Needs the bottom bar bound.
     */
    @Override
    public void seatUpSuccess() {
        LogUtils.debug("seatUpSuccess");
        MultiMicManager.getInstance().dismissDialog();
        ToastUtils.show("上座成功!");
        roomBottomLayout.setSeatUpVisible(false);
        roomBottomLayout.setMicClose();
        roomBottomLayout.showMicButton();
        isMicOn = false;
        MultiMicManager.getInstance().stopRipple();
        ZegoSoundLevelMonitor.getInstance().setCycle(1000);
        ZegoSoundLevelMonitor.getInstance().start();
        stopPublish();

    }

    @Override
    public void sendGiftClickCallback(boolean isQuite, CheckGiftResponse checkGiftResponse, String numStr, List<ToUser> selectedUsers) {
        presenter.sendGift(isQuite, checkGiftResponse, numStr, selectedUsers);
    }

    /**
     * 福袋
     */
    @Override
    public void sendLuckBagClickCallback(boolean isFreeMic, CheckGiftResponse response, String numStr, List<ToUser> selectedUsers) {
        presenter.sendLuckyBageGift(isFreeMic, response, numStr, selectedUsers);
    }

    @Override
    public void sendLuckyBageGiftSuccess(String coin) {
    }


    /**
     * One dialog instance shared by every gift path; sendTrueGift also makes it cancelable,
     * userInfDialogClickSendGift does not. The success callbacks assume it exists.
     */
    private GiftDialog giftDialog;

    /**
     * 一键打赏回调
     */
    @Override
    public void sendBagAllGiftClickCallback(boolean isQuite, CheckGiftResponse checkGiftResponse, String numStr, ToUser selectedUsers) {

        // Only the room id and the chosen user's id go to the presenter; the gift and count
        // arguments are not passed on.
        presenter.sendAllBag(RoomBaseNew.getInstance().getRoomId(), selectedUsers.getUserId());

    }

    @Override
    public void sendGiftSuccess(String coin) {
        // Updates the global coin balance, then the open dialog's balance.
        GiftManager.getInstance().setCoin(coin);
        ToastUtils.show("赠送礼物成功");
        giftDialog.updateCoin(coin);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_multi_player_audio_live;
    }


    /**
     * Created in init; setEnterRoom, giftMessage and forAddMsg scroll with it without a null
     * check.
     */
    private LinearLayoutManager layoutManager;
    private StaggeredGridLayoutManager staggerlayoutManager;

    /**
     * Chat history set by setChatList before init; init loads it into the adapter once and scrolls
     * to the end.
     */
    private List<ChatMultiMessage> mChatList;

    public void setChatList(List<ChatMultiMessage> mChatList) {
        this.mChatList = mChatList;
    }

    public void mute() {
        roomBottomLayout.showMute();
    }

    public void talk() {
        roomBottomLayout.showTalk();
    }

    /**
     * Creates the adapter on demand so callers before init get one; init keeps it, because it
     * creates an adapter only when none exists, and then attaches it to the list.
     */
    public ChatMultiMessageAdapter getMessageAdapter() {

        if (messageAdapter == null) {
            messageAdapter = new ChatMultiMessageAdapter(new ArrayList<>(), getContext());
            if (recyclerView != null) {
                recyclerView.setAdapter(messageAdapter);
            }
        }

        return messageAdapter;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Shared SVGA parser created in init; playSvga and playSvgaAvater use it without a check.
     */
    private SVGAParser svgaParser;

    @Override
    public void init() {
        super.init();
        //SVGA
        svgaParser = new SVGAParser(getContext());
        svgaParser.init(getContext());
        // The room and sound-level callbacks set here are cleared in onDestroy.
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(this); // 注册房间回调
        ZegoSoundLevelMonitor.getInstance().setCallback(this); // 设置音量回调
        activity.setIgnoreTheInterceptView(msgSendLayout);

        messageList = new ArrayList<>();
        if (messageAdapter == null) {
            messageAdapter = new ChatMultiMessageAdapter(new ArrayList<>(), getContext());
        }
        layoutManager = new LinearLayoutManager(activity);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The chat list is 75% of the screen width, truncated to int: 1080 px gives 810.
        int width = (int) (Constants.screenWidth * 0.75);
        params.width = width;
        recyclerView.setLayoutParams(params);


        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        // Stable ids can only be switched while the adapter has no observers, otherwise
        // RecyclerView throws IllegalStateException; an adapter made earlier by getMessageAdapter
        // may already be attached.
        if (!messageAdapter.hasObservers()) {
            messageAdapter.setHasStableIds(true);
        }
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 100 recycled rows of view type 0.
        pool.setMaxRecycledViews(0, 100);
        recyclerView.setRecycledViewPool(pool);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        weakHandler = new WeakHandler(MultiPlayerAudioLiveNewFragment.this);
        staggerlayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        effect_recycle.setLayoutManager(staggerlayoutManager);
        effectScrollAdapter = new EffectScrollAdapter(getContext());
        effect_recycle.setAdapter(effectScrollAdapter);
        // Returning true consumes every touch, so the ticker cannot be scrolled or tapped.
        effect_recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        LineDividerDecoration itemDecoration = new LineDividerDecoration(getContext(), 1, R.drawable.shape_horizontal_line_tran_5);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(messageAdapter);
        activity.setIgnoreTheInterceptView(msgSendLayout);
        roomBottomLayout.setClickListener(this);

        // Keyboard heights go to the input bar; the provider is dismissed in onDestroy.
        heightProvider = new KeyboardHeightProvider(activity).init();
        heightProvider.setHeightListener(msgSendLayout);
        //键盘
        KeyboardToggleHelper.observe(getActivity(),
                new KeyboardToggleHelper.OnSoftKeyboardToggleListener() {
                    @Override
                    public void onToggleSoftKeyboard(boolean isVisible) {
                        // Only the closing edge is handled here; the bar is shown again by
                        // clickMsgInput.
                        if (!isVisible) {
                            ViewUtils.hide(msgSendLayout);
                        }
                    }
                });
        // Child taps matter only on "lucky_bag_msg" rows: the sender or the receiver nickname
        // opens that user's card.
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChatMultiMessage multiMessage = messageAdapter.getData().get(position);
            Log.d("OnItemChild()", multiMessage.getType() + "=type");
            if (multiMessage.getType().equals("lucky_bag_msg")) {
                int id = view.getId();
                if (id == R.id.tv_from_nick_name) {
                    showUserCard(multiMessage.getData().getFrom_account().getUser_id());
                } else if (id == R.id.tv_to_nick_name) {
                    showUserCard(String.valueOf(multiMessage.getData().getTo_account().getUser_id()));
                }

                multiMessage.getData().getTo_account();
            }
        });
        // Row taps are throttled by ClickGuard. "egg_rare" rows offer to join the room they name
        // unless it is this room; "system_bag_msg" rows open the gift record popup with the row's
        // own gift list, but only after a bag-gift broadcast has been stored; every other type
        // except "lucky_bag_msg" fetches the sender's profile and opens the user dialog.
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ClickGuard.isClickValid()) {
                    return;
                }
                ChatMultiMessage multiMessage = messageAdapter.getData().get(position);
                if (multiMessage.getType().equals("egg_rare")) {
                    if (multiMessage.getData().getRoom_id().equals(RoomBaseNew.getInstance().getRoomId())) {
                        return;
                    }
                    joinNewRoom(multiMessage);
                } else if (multiMessage.getType().equals("system_bag_msg")) {
                    if (mSendBagGiftMessage != null) {
                        List<SendGiftMessage.DataBean.Gift_Bean> data = multiMessage.getData().getGift_();
                        new XPopup.Builder(getContext()).autoDismiss(true).asCustom(new SendBagGiftRecordPupop(getContext(), "送礼详情", data)).show();
                    }
                } else if (!multiMessage.getType().equals("lucky_bag_msg")) {
                    if (multiMessage.getData() != null && multiMessage.getData().getFrom_account() != null) {

                        String userId = multiMessage.getData().getFrom_account().getUser_id();
                        /* 获取用户信息*/
                        ApiFactory.getInstance().getRoomUserInfo(RoomBaseNew.getInstance().getRoomId(), userId, new BaseEntityObserver<RoomUserInfoResponse>() {
                            @Override
                            public void start() {
                                super.start();
                                showLoading();
                            }

                            @Override
                            protected void success(RoomUserInfoResponse bean) {
                                setRole(bean);
                                MultiMicManager.getInstance().showDialog(bean);
                            }

                            @Override
                            public void completed() {
                                super.completed();
                                dismissLoading();
                            }
                        });
                    }
                }

            }
        });
        //获取一次，进行显示
        if (mChatList != null && mChatList.size() > 0) {
            messageAdapter.setList(mChatList);
            LogUtils.debug("scrollToPositionWithOffset 3: ");
            layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }

        // The entry response and labels come from the activity intent under these keys; setData
        // runs only when a response is present.
        roomResponse = (EnterRoomResponse) getActivity().getIntent().getSerializableExtra("0x025");
        List<RoomUserLabelBean> roomUserLabel = (List<RoomUserLabelBean>) getActivity().getIntent().getSerializableExtra("0x040");
        Log.d(" init()", roomResponse + "= roomResponse ");
        if (roomResponse != null) {
            setData(roomResponse);
        }
        if (roomUserLabel != null && roomUserLabel.size() > 0) {
            setUserLabel(roomUserLabel);
        }
        //设置麦位
        String seat = getActivity().getIntent().getStringExtra("seat");
        // A non-empty "seat" extra requests that seat right away.
        if (!TextUtils.isEmpty(seat)) {
            presenter.seatUp(RoomBaseNew.getInstance().getRoomId(), seat);
        }
        // Loads promotional banners, sets up the empty egg banner they will fill, and refreshes
        // room detail, which also sets the title and heart area.
        presenter.getBannerList();
        getEggBanner();
        presenter.getRoomDetail(RoomBaseNew.getInstance().getRoomId());

        // Starts the ticker 10 ms later when setData queued a welcome or entry row; otherwise
        // empties the adapter, cancels any pending run and hides the strip.
        if (mEffectList.size() > 0 && effectScrollAdapter != null) {
            effectScrollAdapter.setData(mEffectList);
            weakHandler.postDelayed(scrollRunnable, 10);
        } else {
            if (effectScrollAdapter != null) {
                effectScrollAdapter.setData(mEffectList);
            }
            weakHandler.removeCallbacks(scrollRunnable);
            ViewUtils.hide(effect_recycle);

        }

        // Runs last, after the heart area is bound and shown or hidden.
        initByBuildName();

    }

    @Override
    public void getUserInfoSuccess(RoomUserInfoResponse data) {
        // Caches the profile, then shows it as a user card.
        this.roomUserInfo = data;
        setUserCardPupop(data);

    }

    @Override
    public void getInteractionSuccess(InteractionResponse data) {
        if (data != null) {
            try {
                // A new interaction dialog per result replaces the field; any exception while
                // showing it is swallowed. roomLayoutGiftClickCallback dismisses the one kept
                // here.
                dialog = new InteractionDialog();
                dialog.setData(data.getData());
                dialog.setListener(this);
                dialog.show(getChildFragmentManager(), "interaction");
            } catch (Exception e) {

            }
        }
    }

    private InteractionDialog dialog;

    @Override
    public void interactionSuccess(InteractionBean dataBean) {

    }

    @Override
    public void inviteSeatUpSuccess(InviteBean dataBean) {

    }

    @Override
    public void clearSweetSuccess() {
        ToastUtils.show("清空心动值成功");
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }
        MultiMicManager.getInstance().dismissDialog();
    }

    /**
     * Room state shared across this class and public to others; host seat changes, getRoomDetail
     * and setRoomDeils edit it in place, and many methods read it without checks.
     */
    public EnterRoomResponse mEnterRoomResponse;

    /**
     * 房间彩蛋
     */
    public void roomEggImgAndTree() {
        // Prepares egg and tree pages and their adapter; unlike roomEggImg and roomTreeImg it does
        // not set them on smash_egg_viewpage, and getRoomBanner, its caller here, shows both
        // through roomBanner.
        ImageView egg_img = new ImageView(getContext());
        egg_img.setImageDrawable(getResources().getDrawable(R.mipmap.iv_smash_egg));
        ImageView tree_img = new ImageView(getContext());
        tree_img.setImageDrawable(getResources().getDrawable(R.drawable.iv_plant_tree));

        eggList = new ArrayList<ImageView>();
        eggList.add(egg_img);
        eggList.add(tree_img);
        eggViewPagerAdapter = new RoomEggViewPagerAdapter(eggList);
        // Egg taps, throttled, open SmashEggPopup with the intent's entry response.
        egg_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isClickValid()) {
                    return;
                }
                LogUtils.debug("egg_img onClick");
                new XPopup.Builder(getContext()).hasShadowBg(false).enableDrag(true).autoDismiss(true).asCustom(new SmashEggPopup((BaseActivity) getActivity(), roomResponse)).show();
            }
        });
        tree_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isClickValid()) {
                    return;
                }
                LogUtils.debug("tree_img onClick");
                PlantTreesPupop plantTreesPupop = new PlantTreesPupop((BaseActivity) getActivity());
                // The plant popup's bag button opens the gift dialog with type 1, as on every tree
                // path.
                plantTreesPupop.setOnOnBagListener(new PlantTreesPupop.OnBagListener() {
                    @Override
                    public void showBag() {
                        showGift(1);
                    }
                });
                new XPopup.Builder(getContext()).hasShadowBg(false).enableDrag(true).autoDismiss(true).asCustom(plantTreesPupop).show();
            }
        });

    }

    public void roomEggImg() {
        // Shows only the egg page: sets a one-page adapter on the pager, hides roomBanner and
        // starts the pulse animation that onDestroy cancels.
        LogUtils.debug("roomEggImg");
        ImageView egg_img = new ImageView(getContext());
        egg_img.setImageDrawable(getResources().getDrawable(R.mipmap.iv_smash_egg));

        eggList = new ArrayList<ImageView>();
        eggList.add(egg_img);
        eggViewPagerAdapter = new RoomEggViewPagerAdapter(eggList);
        if (smash_egg_viewpage != null) {
            smash_egg_viewpage.setAdapter(eggViewPagerAdapter);
        }
        egg_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isClickValid()) {
                    return;
                }
                LogUtils.debug("onClick egg_img");
                new XPopup.Builder(getContext()).hasShadowBg(false).enableDrag(true).autoDismiss(true).asCustom(new SmashEggPopup((BaseActivity) getActivity(), roomResponse)).show();
            }
        });
        ViewUtils.hide(roomBanner);
        PulseAnimator.playPulseAnimation(egg_img);
    }

    public void roomTreeImg() {
        // Tree-only counterpart of roomEggImg, with the plant popup behind the tap.
        LogUtils.debug("roomTreeImg");
        ImageView tree_ing = new ImageView(getContext());
        tree_ing.setImageDrawable(getResources().getDrawable(R.drawable.iv_plant_tree));

        eggList = new ArrayList<ImageView>();
        eggList.add(tree_ing);
        eggViewPagerAdapter = new RoomEggViewPagerAdapter(eggList);
        if (smash_egg_viewpage != null) {
            smash_egg_viewpage.setAdapter(eggViewPagerAdapter);
        }
        tree_ing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isClickValid()) {
                    return;
                }
                LogUtils.debug("onClick roomTreeImg");
                PlantTreesPupop plantTreesPupop = new PlantTreesPupop((BaseActivity) getActivity());
                plantTreesPupop.setOnOnBagListener(new PlantTreesPupop.OnBagListener() {
                    @Override
                    public void showBag() {
                        showGift(1);
                    }
                });
                new XPopup.Builder(getContext()).hasShadowBg(false).enableDrag(true).autoDismiss(true).asCustom(plantTreesPupop).show();
            }
        });
        ViewUtils.hide(roomBanner);
        PulseAnimator.playPulseAnimation(tree_ing);
    }

    private void showUserCard(String userId) {
        // Fetches a user's room profile with a loading indicator, refreshes the current user's
        // role from it and opens MultiMicManager's dialog; the indicator closes in completed.
        ApiFactory.getInstance().getRoomUserInfo(RoomBaseNew.getInstance().getRoomId(), userId, new BaseEntityObserver<RoomUserInfoResponse>() {
            @Override
            public void start() {
                super.start();
                showLoading();
            }

            @Override
            protected void success(RoomUserInfoResponse bean) {
                setRole(bean);
                MultiMicManager.getInstance().showDialog(bean);
            }

            @Override
            public void completed() {
                super.completed();
                dismissLoading();
            }
        });
    }

    public void getEggBanner() {
        // Sets up egg_banner with an empty RoomBannerAdapter that finishBannerRefresh later fills;
        // clicks go to this fragment's OnBannerClick.
        LogUtils.debug("getEggBanner");
        bannerAdapter = new RoomBannerAdapter(getContext(), new ArrayList<>());
        egg_banner.setAdapter(bannerAdapter);
        egg_banner.setPageTransformer(new RotateYTransformer());
        egg_banner.setIndicatorGravity(1);
        egg_banner.setIndicator(new RectangleIndicator(getContext()));
        egg_banner.setIndicatorNormalColor(Color.parseColor("#A1A3B2"));
        egg_banner.setIndicatorSelectedColor(Color.parseColor("#ffffff"));
        egg_banner.start();
        egg_banner.setOnBannerListener(this);
    }

    private void getRoomBanner(String flag) {
        // Runs only with tree_status "1": flag "1" shows egg and tree slides, flag "0" shows the
        // tree alone. With any other pair roomSmashBannerAdapter keeps its earlier value and the
        // banner below is set up with it.
        if (PreferenceHelper.getInstance().get("tree_status", "").equals("1") && flag.equals("1")) {
            roomEggImgAndTree();
            roomSmashBannerAdapter = new RoomSmashBannerAdapter(getContext(), ImageDataBean.getTestData(true));
        }
        if (PreferenceHelper.getInstance().get("tree_status", "").equals("1") && flag.equals("0")) {
            roomTreeImg();
            roomSmashBannerAdapter = new RoomSmashBannerAdapter(getContext(), ImageDataBean.getTestData(false));
        }
        roomBanner.setAdapter(roomSmashBannerAdapter);
        roomBanner.setPageTransformer(new RotateYTransformer());
        roomBanner.setIndicatorGravity(1);
        roomBanner.setIndicator(new RectangleIndicator(getContext()));
        roomBanner.setIndicatorNormalColor(Color.parseColor("#A1A3B2"));
        // Slides advance every 4000 ms.
        roomBanner.setLoopTime(4000);
        IndicatorConfig.Margins indicatorConfig = new IndicatorConfig.Margins();
        indicatorConfig.leftMargin = 20;
        roomBanner.setIndicatorMargins(indicatorConfig);
        roomBanner.setIndicatorSelectedColor(Color.parseColor("#ffffff"));
        roomBanner.start();
        roomBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (!ClickGuard.isClickValid()) {
                    return;
                }
                LogUtils.debug("roomBanner OnBannerClick: " + position);
                // View type 1 opens the plant popup; any other type opens the smash egg popup.
                int viewType = roomSmashBannerAdapter.getData(position).getViewType();
                LogUtils.debug("roomBanner OnBannerClick viewType: " + viewType);
                if (viewType == 1) {
                    PlantTreesPupop plantTreesPupop = new PlantTreesPupop((BaseActivity) getActivity());
                    plantTreesPupop.setOnOnBagListener(new PlantTreesPupop.OnBagListener() {
                        @Override
                        public void showBag() {
                            showGift(1);
                        }
                    });
                    new XPopup.Builder(getContext()).hasShadowBg(false).enableDrag(true).autoDismiss(true).asCustom(plantTreesPupop).show();
                } else {
                    new XPopup.Builder(getContext()).hasShadowBg(false).enableDrag(true).autoDismiss(true).asCustom(new SmashEggPopup((BaseActivity) getActivity(), roomResponse)).show();

                }
            }
        });
    }

    private void joinNewRoom(ChatMultiMessage multiMessage) {
        // Confirms before moving to another room; on a successful leave the top activity is
        // finished, publishing and the Zego session end, local room state is cleared, the event is
        // posted and the new room is joined by its id.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(getContext().getResources().getString(R.string.restart_room_tips_wg));
        dialog.setConfirmText("前往围观");
        dialog.setCancelText("暂不进入");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new
                        BaseObserver() {
                            @Override
                            public void success() {
                                ActivityStack.finishActivity(ActivityStack.getTopActivity());
                                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                                ZGManager.getInstance().loginOutRoom();
                                RoomBaseNew.getInstance().setMinimize(false);
                                RoomBaseNew.getInstance().setRoomId();
                                EventBusUtils.post(new EventMessage(11114));
                                RoomBaseNew.getInstance().joinRoom(multiMessage.getData().getRoom_id());
                            }
                        });
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    public void setEggVisible(boolean isVisible) {
        try {
            // With tree_status "1" the banner shows egg and tree when visible and the tree alone
            // when not. Otherwise only a visible egg is shown, and isVisible false changes
            // nothing. Exceptions are swallowed.
            if (PreferenceHelper.getInstance().get("tree_status", "").equals("1")) {
                if (isVisible) {
                    getRoomBanner("1");
                } else {
                    getRoomBanner("0");
                }
            } else if (isVisible) {
                roomEggImg();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void receiveEvent(EventMessage event) {
        Log.d("receiveEvent 222", event.getCode() + "=====");
        // Code 2893 refreshes room detail; the other branch has no effect.
        if (event.getCode() == 2893) {
            presenter.getRoomDetail(RoomBaseNew.getInstance().getRoomId());
        } else if (event.getCode() != 111134 && event.getCode() != 111261) {
            event.getCode();
        }
    }


    @Override
    public void msgCount(int count) {
        // Takes the unread count from the chat side: a positive count shows the dot with it, zero
        // or less hides it and resets the counter; nothing happens while the bar is unbound.
        if (roomBottomLayout != null) {
            if (count > 0) {
                msgcount = count;
                roomBottomLayout.setMessageDot(true, msgcount);
            } else {
                msgcount = 0;
                roomBottomLayout.setMessageDot(false, 0);
            }
        }
    }

    @Override
    public void micOpen(OpenMicrophone entity) {

    }

    @Override
    public void sessionMessage(SessionMessageEntity messageEntity) {
        // Each private message adds one to the unread count; needs the bottom bar bound.
        msgcount += 1;
        roomBottomLayout.setMessageDot(true, msgcount);
    }

    @Override
    public void redPacdketMessage(SessionMessageEntity messageEntity) {

    }

    /**
     * 个人送礼消息
     */
    @Override
    public void giftMessage(SendGiftMessage sendGiftMessage) {

        // Turns a gift broadcast into a chat row: identity and level are blank, only the first
        // recipient is kept (an empty recipient list throws IndexOutOfBoundsException), and the
        // list scrolls to the end.
        ChatMultiMessage multiMessage = new ChatMultiMessage();
        ChatMultiMessage.DataBean dataBean = new ChatMultiMessage.DataBean();
        ChatTextMessage.DataBean.FromAccountBean fromAccountBean = new ChatTextMessage.DataBean
                .FromAccountBean();
        fromAccountBean.setIdentity("");
        fromAccountBean.setLevel("");
        fromAccountBean.setUser_avatar(sendGiftMessage.getData().getFrom_account()
                .getUser_avatar());
        fromAccountBean.setUser_id("" + sendGiftMessage.getData().getFrom_account().getUser_id());
        fromAccountBean.setUser_nickname(sendGiftMessage.getData().getFrom_account().getUser_nickname());
        dataBean.setFrom_account(fromAccountBean);
        dataBean.setTo_account(sendGiftMessage.getData().getTo_account().get(0));
        dataBean.setGift(sendGiftMessage.getData().getGift());
        multiMessage.setMsg(sendGiftMessage.getMsg());
        multiMessage.setType(sendGiftMessage.getType());
        multiMessage.setData(dataBean);
        messageAdapter.addData(multiMessage);
        LogUtils.debug("scrollToPositionWithOffset 4: ");
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    /**
     * 系统消息
     */
    @Override
    public void systemMessage(SystemMessageEntity messageEntity) {
        msgcount += 1;
        roomBottomLayout.setMessageDot(true, msgcount);
    }

    /**
     * Latest all-bag gift broadcast; while it is null, "system_bag_msg" rows ignore taps.
     */
    private SendBagGiftMessage mSendBagGiftMessage;

    @Override
    public void allSendBagGiftMessage(SendBagGiftMessage sendBagGiftMessage) {
        mSendBagGiftMessage = sendBagGiftMessage;
    }

    /**
     * 下座
     */
    @Override
    public void seatDown(int index) {

        // Asks before leaving a seat; the index passes unchanged to setSeatDownChange.
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setMessage("确定下座?");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                setSeatDownChange(index);
            }
        });
        dialog.show();


    }

    public void setSeatDownChange(int index) {
        // isHostClick, set by clickHost and cleared by update, picks the target. For the host seat
        // an empty user id is sent when the current user is host, the host's id otherwise; for a
        // mic seat the index goes to seatDown.
        String id = RoomBaseNew.getInstance().getRoomId();
        String userId = UserManager.getInstance().getUserId();
        if (isHostClick) {
            if (userId.equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                presenter.hostSeatDown(id, "");
            } else {
                presenter.hostSeatDown(id, mEnterRoomResponse.getRoom_detail().getRoom_host_user_id());
            }
        } else {
            presenter.seatDown(id, "" + index);

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops chat and message delivery to the presenter when the fragment detaches.
        ImManager.getInstance().removeChatCallback(presenter);
        ImManager.getInstance().removeMessageCallback(presenter);

    }

    /**
     * Unread counter shared by msgCount, sessionMessage, systemMessage, setMsgChage and
     * setUnReadMsgChage. clickMessageDot hides the dot without zeroing it, so 3 unread, a tap on
     * the dot, then one new message shows 4.
     */
    int msgcount = 0;

    @Override
    public void enterRoomSuccess(EnterRoomResponse enterRoomResponse) {
        //保存房间信息
        this.mEnterRoomResponse = enterRoomResponse;
        // Lighter entry path: stores the response and hands seats to MultiMicManager with the role
        // held before this call, since role is recomputed only after attachView; it updates cached
        // room info and host seat text, and sets isHost without telling MultiMicManager. It does
        // not log into the Zego room or play streams.
        MultiMicManager.getInstance().loginRoom(mEnterRoomResponse);
        //初始化使用麦参数初始化要显示的UI视图
        MultiMicManager.getInstance().attachView(role, MultiPlayerAudioLiveNewFragment.this, this, ml1, ml2, ml3, ml4, ml5, ml6, ml7, ml8);
        titleName = mEnterRoomResponse.getRoom_detail().getRoom_name();
        roomOnline = mEnterRoomResponse.getRoom_detail().getRoom_online_count();
        roomLable = mEnterRoomResponse.getRoom_detail().getRoom_label();
        PreferenceHelper.getInstance().put("room_lable_id", roomLable);
        mRoomCover = mEnterRoomResponse.getRoom_detail().getRoom_cover();
        PreferenceHelper.getInstance().put("room_default_cover", mRoomCover);
        mRoomBackground = mEnterRoomResponse.getRoom_detail().getRoom_background();
        PreferenceHelper.getInstance().put("room_background", mRoomBackground);
        if (mEnterRoomResponse.getRoom_host_user() != null) {
            if (mEnterRoomResponse.getRoom_host_user().getGift_num() != null) {
                tvGiftCount.setText(NumberFormatter.format(Integer.parseInt(mEnterRoomResponse.getRoom_host_user().getGift_num())));
            }
            if (mEnterRoomResponse.getRoom_host_user().getUser_avatar() != null) {
                roomAvatar = mEnterRoomResponse.getRoom_host_user().getUser_avatar();
            }
        }
        //是否有主播
        if (mEnterRoomResponse.getRoom_host_user() == null || mEnterRoomResponse.getRoom_host_user().getUser_nickname() == null) {
            showEmptyHost();
        } else {
            tvHostName.setText(mEnterRoomResponse.getRoom_host_user().getUser_nickname());
            ImageLoader.load(activity, ivAvatar, roomAvatar);
        }
        ImManager.getInstance().setSinglePlayerLiveVideoCallback(MultiPlayerAudioLiveNewFragment.this);
        if ("house_admin".equals(mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_OWNER;
        } else if ("admin".equals(mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_MANAGER;
        } else {
            role = RoomRole.ROOM_AUDIENCE;
        }
        msgSendLayout.init(activity, MultiPlayerAudioLiveNewFragment.this);
        if (mEnterRoomResponse.getRoom_detail().getRoom_host_user_id() != null) {
            if (UserManager.getInstance().getUserId().equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                isHost = true;
            } else {
                isHost = false;
            }
        }

    }

    public void startPublish() {
        /* 开始推流*/
        LogUtils.debug("startPublish");
        // Publishes audio with the camera off, passing the current user id as the first argument;
        // elsewhere stream ids are matched against user ids. On failure it toasts and uploads the
        // Zego log; on success it starts this user's ripple and, for the host, the wave and open
        // mic icon.
        ZGManager.getInstance().getZegoLiveRoom().enableCamera(false);
        boolean isSuccess = ZGPublishHelper.sharedInstance().startPublishing(UserManager.getInstance().getUserId(), "", 0);
        if (!isSuccess) {
            ToastUtils.show("推流失败");
            ZGManager.getInstance().UploadLog();
        } else {
            MultiMicManager.getInstance().startRipple(UserManager.getInstance().getUserId());
            if (UserManager.getInstance().getUserId().equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                playDefaultHostWave();
                ViewUtils.show(imgHostMic);
                imgHostMic.setImageResource(R.drawable.icon_mic_open);
            }
            LogUtils.debug("startPublish success");
        }
    }

    private ChatMultiMessageAdapter messageAdapter;
    private List<ChatMultiMessage> messageList;

    public void startPlay(ZegoStreamInfo[] zegoStreamInfos) {
        // Plays every stream already live at login, with view mode 1 for each. A stream whose id
        // is the host's user id also turns on the host mic icon and wave. Both branches then play
        // the stream, start its seat ripple, mark the mic open if it is the current user's, and
        // record the id in playStreamIDs. A null array does nothing.
        if (zegoStreamInfos != null) {
            for (ZegoStreamInfo zegoStreamInfo : zegoStreamInfos) {
                String streamId = zegoStreamInfo.streamID;
                //开启自动填充
                ZGConfigHelper.sharedInstance().setPlayViewMode(1, streamId);
                if (streamId.equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                    ViewUtils.show(imgHostMic);
                    imgHostMic.setImageResource(R.drawable.icon_mic_open);
                    playDefaultHostWave();
                }
                if (streamId.equals(mEnterRoomResponse.getRoom_detail().getStream_id())) { //主播播放流
                    ZGManager.getInstance().getZegoLiveRoom().enableCamera(false);
                    MultiMicManager.getInstance().startRipple(streamId);
                    ZGPlayHelper.sharedInstance().startPlaying(streamId, null);
                    ViewUtils.show(imgHostMic);
                    imgHostMic.setImageResource(R.drawable.icon_mic_open);
                    setMicInteracttionOn(streamId);
                    playStreamIDs.add(streamId);
                } else { //只允许听其他在麦用户的声音
                    ZGManager.getInstance().getZegoLiveRoom().enableCamera(false);
                    ZGPlayHelper.sharedInstance().startPlaying(streamId, null);
                    MultiMicManager.getInstance().startRipple(streamId);
                    setMicInteracttionOn(streamId);
                    playStreamIDs.add(streamId);
                }
            }
        }
    }

    /**
     * Ids this client is playing; the removal path in setStreamUpdated stops only streams listed
     * here.
     */
    private List<String> playStreamIDs = new ArrayList<>();

    /**
     * True after a host seat tap and false after a mic seat tap; setSeatDownChange uses it to pick
     * which seat to leave.
     */
    private boolean isHostClick = false;

    private void setMicInteracttionOn(String streamID) {
        // When the stream belongs to the current user, the mic counts as open and the bottom bar
        // shows the open mic.
        if (UserManager.getInstance().getUserId().equals(streamID)) {
            isMicOn = true;
            roomBottomLayout.setMicOpen();
            roomBottomLayout.showMicButton();
        }
    }

    public void stopPublish() {
        /* 停止推流*/
        LogUtils.debug("stopPublish");
        // The host mic icon and wave are reset only when stopPublishing() returns true and the
        // current user is the host.
        MultiMicManager.getInstance().stopRipple(UserManager.getInstance().getUserId());
        if (ZGManager.getInstance().getZegoLiveRoom().stopPublishing()) {
            if (mEnterRoomResponse != null && mEnterRoomResponse.getRoom_detail() != null &&
                    !TextUtils.isEmpty(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id()) &&
                    UserManager.getInstance().getUserId().equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                if (ivHostWave != null) {
                    ViewUtils.hide(ivHostWave);
                }
                if (imgHostMic != null) {
                    ViewUtils.show(imgHostMic);
                    imgHostMic.setImageResource(R.drawable.icon_mic_close);
                }
            }
        }
        LogUtils.debug("stopPublish");
    }

    public void stopPlay() {
        // Stops playing the stream whose id is the current user's id.
        ZGManager.getInstance().getZegoLiveRoom().stopPlayingStream(UserManager.getInstance().getUserId());
    }

    @Override
    public void sendMsg(String msg) {
        // The text goes to the presenter, then the input is cleared and hidden.
        presenter.sendMsg(msg);
        msgSendLayout.clearInput();
        msgSendLayout.hideInput();
    }

    @Override
    public MultiPlayerAudioLiveNewPresenter initPresenter() {
        return new MultiPlayerAudioLiveNewPresenter(this);
    }


    @Override
    public void onDestroy() {
        // Undoes init: stops the pulse, dismisses the keyboard provider, and clears the Zego room
        // callback and sound monitor.
        super.onDestroy();
        PulseAnimator.cancelAnimation();
        heightProvider.dismiss();
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(null);
        ZegoSoundLevelMonitor.getInstance().stop();
        ZegoSoundLevelMonitor.getInstance().setCallback(null);
    }


    @Override
    public void clickMsgInput() {
        msgSendLayout.showInput();
    }

    @Override
    public void clickSpeaker() {
        // The toast and icon reflect the state being switched to; the flag flips afterwards.
        if (isBuiltInSpeakerOn) { //本来已开启将要切换至关闭
            ToastUtils.show("扬声器关闭");
            roomBottomLayout.setSpeakerOff();
        } else { //本来是关闭的，切换到开启
            ToastUtils.show("扬声器打开");
            roomBottomLayout.setSpeakerOn();
        }
        isBuiltInSpeakerOn = !isBuiltInSpeakerOn;
    }

    @OnClick(R.id.tv_room_rank)
    void toRankList() {
        // Throttled; passes the room id and the current user's nickname and marks the room type
        // "voice".
        if (!ClickGuard.isClickValid()) {
            return;
        }
        mEnterRoomResponse.getRoom_detail().getUser_id();
        String nickName = mEnterRoomResponse.getUser().getUser_nickname();
        startActivity(new Intent(getContext(), RoomRankActivity.class).putExtra("0x001", RoomBaseNew.getInstance().getRoomId()).putExtra("0x025", nickName).putExtra("room_type", "voice"));
    }

    @OnClick(R.id.rl_host)
    void clickHost() {
        // Host seat tap, throttled: isHostClick is set so a following seat-down targets the host
        // seat. A null host nickname means the seat is vacant and the current user asks to take
        // it; otherwise the host's profile is fetched for the user card. Needs a non-null host
        // user.
        if (!ClickGuard.isClickValid()) {
            return;
        }
        isHostClick = true;
        String roomId = RoomBaseNew.getInstance().getRoomId();
        if (mEnterRoomResponse != null) {
            String hostUserId = mEnterRoomResponse.getRoom_detail().getRoom_host_user_id();
            if (mEnterRoomResponse.getRoom_host_user().getUser_nickname() == null) {
                presenter.hostSeatUp(roomId);
            } else {
                presenter.getRoomUserInfo(roomId, hostUserId);
            }
        }
    }

    @OnClick(R.id.tv_room_notification)
    void clickNotification() {
        // Managers and owners open the notice editor; the audience sees a dialog 400dp tall and
        // 40dp narrower than the screen, so 1080 px at density 3 gives 1080 - 120 = 960 px.
        String notice = mEnterRoomResponse.getRoom_detail().getRoom_notice_word();
        if (role != RoomRole.ROOM_AUDIENCE) {
            Intent i2 = new Intent(getContext(), NoticeSettingActivity.class);
            i2.putExtra("0x1111", notice);
            i2.putExtra("room_id", RoomBaseNew.getInstance().getRoomId());
            i2.putExtra("room_type", 112234);
            startActivity(i2);
        } else {
            int screenWidth = DensityHelper.getScreenWidth(getActivity());
            NoticeDialog noticeDialog = new NoticeDialog(getContext());
            noticeDialog.setContent(notice);
            noticeDialog.setHeight(DensityHelper.dpToPx(getContext(), 400f));
            noticeDialog.setWidth(screenWidth - DensityHelper.dpToPx(getContext(), 40.0F));
            noticeDialog.setGravity(Gravity.CENTER);
            noticeDialog.setOutsideDismiss(true);
            noticeDialog.setAnimStyle(0);
            noticeDialog.show();
        }
    }

    public void logoutRoom() {
        // Tears audio down in order: stop publishing, stop playing the own stream, leave the Zego
        // room, release the music player and reset the stored music state. The local isExit holds
        // only the logout result for the report; the field of that name is not changed.
        stopPublish();
        stopPlay();
        /* 退出房间*/
        boolean isExit = ZGManager.getInstance().loginOutRoom();
        // 播放器结束播放
        ZegoPlayerHelper.getInstans().uninit();
        PreferenceHelper.getInstance().put("play_status", 0);
        PreferenceHelper.getInstance().put("play_song_name", "");
        PreferenceHelper.getInstance().put("play_singer", "");
        PreferenceHelper.getInstance().put("playingnem", 0);
        Analytics.report("isExit" + isExit);
    }

    @Override
    public void clickMessage() {
        MsgBottomDialong dialong = new MsgBottomDialong();
        dialong.show(getChildFragmentManager(), "");//显示窗口
    }

    /**
     * Whether this client treats the current user's mic as open; set by clickMic and startPlay,
     * and reset by seat and host changes.
     */
    private boolean isMicOn;
    private boolean isHostSeatDown = false;

    @Override
    public void clickMic() {
        // Toggles the current user's mic. Closing: the host, while play_status is 1, only disables
        // mic capture and keeps publishing; otherwise publishing stops, and the host's
        // host_mic_tag returns to 0; every closing path closes the bottom mic and ripples.
        // Opening: the host re-enables capture, shows the wave and sets host_mic_tag to 1, then
        // the user starts publishing.
        if (isMicOn) { // 正在上麦
            if (UserManager.getInstance().getUserId().equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())
                    || (mFromAccountHostBean != null && mFromAccountHostBean.getUser_id().equals(UserManager.getInstance().getUserId()))) {
                if (PreferenceHelper.getInstance().get("play_status", 0) == 1) {
                    ZGLiveRoomFactory.getZegoInstance().enableMic(false);
                    ViewUtils.show(imgHostMic);
                    imgHostMic.setImageResource(R.drawable.icon_mic_close);
                    ViewUtils.hide(ivHostWave);
                } else {
                    MultiMicManager.getInstance().stopRipple(UserManager.getInstance().getUserId());
                    stopPublish();
                }
                PreferenceHelper.getInstance().put("host_mic_tag", 0);
            } else {
                MultiMicManager.getInstance().stopRipple(UserManager.getInstance().getUserId());
                stopPublish();
            }
            roomBottomLayout.setMicClose();
            MultiMicManager.getInstance().stopRipple();
            isMicOn = false;
        } else { //下麦状态
            if (UserManager.getInstance().getUserId().equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                ZGLiveRoomFactory.getZegoInstance().enableMic(true);
                playDefaultHostWave();
                PreferenceHelper.getInstance().put("host_mic_tag", 1);
            }
            roomBottomLayout.setMicOpen();

            MultiMicManager.getInstance().startRipple();
            startPublish();
            isMicOn = true;
        }
    }

    @Override
    public void clickGift() {
        showGift(0);
    }

    private void showGift(int type) {
        sendTrueGift(type);
    }

    public void sendTrueGift(int type) {
        // Builds the gift recipient list: an entry from ToUser(true), the host when the current
        // user is not host and the host has an avatar, then every seated user except the current
        // one. Entries with a nickname are ordered by it parsed as an int and entries without one
        // go first, so nicknames "3", null, "1" end as null, "1", "3"; a non-numeric nickname
        // throws NumberFormatException. The dialog opens only if not already added.
        if (giftDialog == null) {
            giftDialog = new GiftDialog();
            giftDialog.setCancelable(true);
            giftDialog.setListener(this);
        }
        giftDialog.setType(type);
        List<ToUser> toUserList = new ArrayList<>();
        toUserList.add(new ToUser(true));
        if (mEnterRoomResponse.getRoom_host_user() != null && mEnterRoomResponse.getRoom_host_user().getUser_avatar() != null && !UserManager.getInstance().getUserId().equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) { //当前用户不是主持人时才显示主持人
            toUserList.add(new ToUser(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id(),
                    mEnterRoomResponse.getRoom_host_user().getUser_avatar(), "0"));
        }
        Log.d("sendTrueGift()", MultiMicManager.getInstance().getMicList().size() + "=getMicList");
        if (MultiMicManager.getInstance().getSetUpMicList() != null) {
            for (int i = 0; i < MultiMicManager.getInstance().getSetUpMicList().size(); i++) {
                EnterRoomResponse.AnchorBean anchorBean = MultiMicManager.getInstance().getSetUpMicList().get(i);
                if (String.valueOf(anchorBean.getSeat_num()) == null) {
                    return;
                }
                if (UserManager.getInstance().getUserId().equals(String.valueOf(anchorBean.getUser_id()))) //不显示自己
                {
                    continue;
                }
                toUserList.add(new ToUser( anchorBean.getUser_id()+"", anchorBean.getUser_avatar(), String.valueOf(anchorBean.getSeat_num())));
            }

        }
        List<ToUser> usersWithName = new ArrayList<>();
        List<ToUser> usersWithoutName = new ArrayList<>();
        Log.d("sendTrueGift()", toUserList.size() + "=toUsers.size()");
        for (int i = 0; i < toUserList.size(); i++) {
            if (toUserList.get(i).getNickName() != null) {
                usersWithName.add(toUserList.get(i));
            } else {
                usersWithoutName.add(toUserList.get(i));
            }
            LogUtils.debug("i:" + i + "  toUsers: " + toUserList.get(i).getNickName());
        }
        Collections.sort(usersWithName, (user1, user2) -> Integer.compare(Integer.parseInt(user1.getNickName()), Integer.parseInt(user2.getNickName())));
        usersWithName.addAll(0, usersWithoutName);

        if (!giftDialog.isAdded() && !giftDialog.isVisible() && !giftDialog.isRemoving()) {
            giftDialog.showToUsers(usersWithName);
        }
    }

    @Override
    public void clickSetting() {
        // Settings popup anchored to the bottom bar; owners get the owner variant.
        final SingleSetDialog dialog = new SingleSetDialog(getActivity(), new SingleSetDialog.SetListener() {

            @Override
            public void roomInfo() {
                // Label and background are read back from preferences with the fields as defaults,
                // so values saved by the settings screens are what get sent. The host user bean
                // must be non-null.
                Intent intent = new Intent(activity, RoomDetailActivity.class);
                intent.putExtra("0x032", titleName);
                intent.putExtra("0x033", String.valueOf(roomOnline));
                intent.putExtra("0x034", roomAvatar);
                intent.putExtra("0x035", mEnterRoomResponse.getRoom_detail().getRoom_host_user_id());
                EnterRoomResponse.RoomHostUserBean hostUserBean = mEnterRoomResponse.getRoom_host_user();
                intent.putExtra("0x036", mEnterRoomResponse
                        .getRoom_detail().getUser_avatar());
                intent.putExtra("0x037", hostUserBean.getUser_nickname());
                intent.putExtra("0x038", role);
                intent.putExtra("0x1112", roomDetailResponse);
                intent.putExtra("room_type", 112234);
                intent.putExtra("room_default_cover", mRoomCover);
                roomLable = PreferenceHelper.getInstance().get("room_lable_id", roomLable);
                intent.putExtra("room_lable_id", roomLable);
                mRoomBackground = PreferenceHelper.getInstance().get("room_background", mRoomBackground);
                intent.putExtra("room_background", mRoomBackground);
                startActivity(intent);
            }

            @Override
            public void roomSet() {
                // A null role does nothing; non-audience roles request fresh detail, and
                // getRoomDetail opens settings because isRoomSet is now set.
                if (role == null) {
                    return;
                }
                if (role != RoomRole.ROOM_AUDIENCE) {
                    isRoomSet = true;
                    presenter.getRoomDetail(RoomBaseNew.getInstance().getRoomId());
                } else {
                    ToastUtils.show("没有房间设置权限");
                }
            }

            @Override
            public void noticeSet() {
                String notice = mEnterRoomResponse.getRoom_detail().getRoom_notice_word();
                Intent i2 = new Intent(getContext(), NoticeSettingActivity.class);
                i2.putExtra("0x1111", notice);
                i2.putExtra("room_id", mEnterRoomResponse.getRoom_detail().getRoom_id());
                i2.putExtra("room_type", 112234);
                startActivity(i2);
            }

            @Override
            public void giftFlow() {
                // Needs roomDetailResponse from an earlier getRoomDetail.
                Intent intent = new Intent(activity, RoomGiftFlowActivity.class);
                intent.putExtra("room_detail_id", roomDetailResponse.getRoom().getRoom_id());
                intent.putExtra("room_type", 112234);
                startActivity(intent);
            }
        });
        if (role == RoomRole.ROOM_OWNER) {
            dialog.setOwner(true);
        } else {
            dialog.setOwner(false);
        }
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setPopupGravity(Gravity.BOTTOM);
        dialog.setPopupAnimationStyle(0);
        dialog.showPopupWindow(roomBottomLayout);
    }

    private RoomDetailResponse roomDetailResponse;

    @Override
    public void getRoomDetail(RoomDetailResponse roomDetailResponse) {
        // Caches the detail, sets the activity title, copies notice and name into
        // mEnterRoomResponse, and shows the heart area when is_open_sweet is 1. Only while
        // isRoomSet is true does it open room settings, with label, cover and background read back
        // from preferences; the flag is then cleared either way.
        this.roomDetailResponse = roomDetailResponse;
        MultiPlayerAudioLiveActivity multiPlayerAudioLiveActivity = (MultiPlayerAudioLiveActivity) getActivity();
        if (multiPlayerAudioLiveActivity != null) {
            if (multiPlayerAudioLiveActivity.tvTitle != null) {
                multiPlayerAudioLiveActivity.tvTitle.setText(roomDetailResponse.getRoom().getRoom_name());
                // The lock icon shows when the auth flag is "Y"; it is touched only while tvTitle
                // is bound.
                int flag = roomDetailResponse.getRoom().getRoom_auth_flg().equals("Y") ? View.VISIBLE : View.GONE;
                multiPlayerAudioLiveActivity.imgRoomBlock.setVisibility(flag);
            }
        }
        if (null != mEnterRoomResponse) {
            mEnterRoomResponse.getRoom_detail().setRoom_notice_word(roomDetailResponse.getRoom().getRoom_notice_word());
            mEnterRoomResponse.getRoom_detail().setRoom_name(roomDetailResponse.getRoom().getRoom_name());
        }
        MultiMicManager.getInstance().updateSweetIsOpen(String.valueOf(roomDetailResponse.getRoom().getIs_open_sweet()));
        if (String.valueOf(roomDetailResponse.getRoom().getIs_open_sweet()).equals("1")) {
            ViewUtils.show(rl_heart_radius_bg);
        } else {
            ViewUtils.hide(rl_heart_radius_bg);
        }
        if (isRoomSet) {
            Intent intent = new Intent(getContext(), RoomNewSettingsActivity.class);
            intent.putExtra("0x1112", roomDetailResponse);
            intent.putExtra("room_type", 112234);
            intent.putExtra("room_finsh_setting", "finish");
            roomLable = PreferenceHelper.getInstance().get("room_lable_id", roomLable);
            mRoomCover = PreferenceHelper.getInstance().get("room_default_cover", mRoomCover);
            mRoomBackground = PreferenceHelper.getInstance().get("room_background", mRoomBackground);
            intent.putExtra("room_default_cover", mRoomCover);
            intent.putExtra("room_background", mRoomBackground);
            intent.putExtra("room_lable_id", roomLable);
            getContext().startActivity(intent);
        }
        isRoomSet = false;
    }

    @Override
    public void clickInteraction() {
        presenter.getInteraction();
    }

    @Override
    public void clickMessageDot() {
        roomBottomLayout.setMessageDot(false, 0);
    }


    private HeartDialog mHeartDialog;

    public void clickHeartValue() {
        // One heart dialog is created and reused for later taps.
        if (mHeartDialog == null) {
            mHeartDialog = new HeartDialog(getContext());
        }
        mHeartDialog.show(getChildFragmentManager(), "heart");
    }

    public void setRoomDeils(ChatTextMessage.DataBean dataBean) {
        // Applies a room update from chat: heart area by is_open_sweet "1", and title and notice
        // only when non-empty. Does nothing while the heart area is unbound; a null is_open_sweet
        // throws.
        if (rl_heart_radius_bg == null) {
            return;
        }
        if (dataBean.getIs_open_sweet().equals("1")) {
            ViewUtils.show(rl_heart_radius_bg);
        } else {
            ViewUtils.hide(rl_heart_radius_bg);
        }
        if (!TextUtils.isEmpty(dataBean.getRoom_name())) {
            titleName = dataBean.getRoom_name();
        }
        if (!TextUtils.isEmpty(dataBean.getRoom_notice_word())) {
            mEnterRoomResponse.getRoom_detail().setRoom_notice_word(dataBean.getRoom_notice_word());
        }
    }

    @Override
    public void roomLayoutGiftClickCallback(InteractionResponse.DataBean d) {
        // Sends the chosen interaction for this room and closes the dialog opened by
        // getInteractionSuccess.
        presenter.interaction(d.getId(), RoomBaseNew.getInstance().getRoomId());
        dialog.dismiss();
    }

    public void setMicChange() {
        LogUtils.debug("setMicChange");
        //当前未直播且在麦上时，立即切换为下麦
        if (PreferenceHelper.getInstance().get("play_status", 0) == 0 && isMicOn) {
            // Runs the closing half of clickMic, without resetting host_mic_tag.
            roomBottomLayout.setMicClose();
            MultiMicManager.getInstance().stopRipple();
            ViewUtils.show(imgHostMic);
            imgHostMic.setImageResource(R.drawable.icon_mic_close);
            MultiMicManager.getInstance().stopRipple(UserManager.getInstance().getUserId());
            stopPublish();
        }
    }

    public void setMsgChage() {
        // Adds one unread message and shows the dot when the bar is bound.
        msgcount += 1;
        if (roomBottomLayout != null) {
            roomBottomLayout.setMessageDot(true, msgcount);
        }
    }


    public void setUnReadMsgChage(int size) {
        // Shows the given count directly without storing it; zero or less hides the dot and zeroes
        // the counter.
        if (roomBottomLayout == null) {
            return;
        }
        if (size > 0) {
            roomBottomLayout.setMessageDot(true, size);
        } else {
            roomBottomLayout.setMessageDot(false, 0);
            msgcount = 0;
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // Egg banner click: an empty href does nothing, a gift-bag scheme link with target type
        // "recharge" opens the special offer screen, and any other link opens the web view for
        // result 0. A null href throws.
        LogUtils.debug("OnBannerClick eggBanner");
        String url = bannerAdapter.getData(position).getHref();
        String title = bannerAdapter.getData(position).getTitle();
        String type = bannerAdapter.getData(position).getTarget_type();
        if (!url.isEmpty()) {
            if (url.startsWith("appscheme://giftbag") && type.equals("recharge")) {
                Intent intent = new Intent(getContext(), SpecialOfferActivity.class);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(getContext(), WebviewActivity.class);
            intent.putExtra("BANNER_URL", url);
            intent.putExtra("BANNER_TITLE", title);
            intent.putExtra("BANNER_TYPE", "1");//1轮播，2浮标
            intent.putExtra("room_type", 112234);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 语音直播间特有
     */
    public void setSoundLevleUpdated(ZegoSoundLevelInfo zegoSoundLevelInfo) {
        // Feeds an externally supplied capture level through the same handling as the Zego capture
        // callback.
        onCaptureSoundLevelUpdate(zegoSoundLevelInfo);
    }

    public void setLiveRoomMsgLog(LiveRoomMsgLogBean bean) {
        // Converts chat history into "send_room_chat" rows, copying profile and labels, and feeds
        // them to forAddMsg starting from the last index. A null bean does nothing.
        if (bean == null) {
            return;
        }
        List<LiveRoomMsgLogBean.ListBean> list = bean.getList();
        LinkedList<ChatMultiMessage> messageList = new LinkedList<>();
        if (list.size() > 0) {
            for (LiveRoomMsgLogBean.ListBean listBean : list) {
                ChatTextMessage.DataBean.FromAccountBean fromAccountBean = new ChatTextMessage.DataBean.FromAccountBean();
                fromAccountBean.setUser_nickname(listBean.getUser_nickname());
                fromAccountBean.setUser_avatar(listBean.getUser_avatar());
                fromAccountBean.setUser_id("" + listBean.getUser_id());
                fromAccountBean.setLevel("" + listBean.getUser_rich_level());
                fromAccountBean.setIdentity(listBean.getIdentity());
                fromAccountBean.setCharm(listBean.getCharm());
                fromAccountBean.setRich(listBean.getRich());
                fromAccountBean.setBubble(listBean.getBubble());
                List<RoomUserLabelBean> roomUserLabelBeans = listBean.getUser_label();
                List<ChatTextMessage.DataBean.FromAccountBean.UserLabelBean> userLabelBeans = new ArrayList<>();
                if (roomUserLabelBeans != null && roomUserLabelBeans.size() > 0) {
                    for (RoomUserLabelBean roomUserLabelBean : roomUserLabelBeans) {
                        ChatTextMessage.DataBean.FromAccountBean.UserLabelBean userLabelBean = new ChatTextMessage.DataBean.FromAccountBean.UserLabelBean();
                        userLabelBean.setSign(roomUserLabelBean.getSign());
                        userLabelBean.setSign_image(roomUserLabelBean.getSign_image());
                        userLabelBean.setSign_text(roomUserLabelBean.getSign_text());
                        userLabelBeans.add(userLabelBean);
                    }
                }
                fromAccountBean.setUser_label(userLabelBeans);
                ChatMultiMessage chatMultiMessage = new ChatMultiMessage();
                ChatMultiMessage.DataBean dataBean = new ChatMultiMessage.DataBean();
                dataBean.setFrom_account(fromAccountBean);
                dataBean.setSendtime(String.valueOf(listBean.getSendtime()));
                chatMultiMessage.setType("send_room_chat");
                chatMultiMessage.setMsg(listBean.getContent());

                chatMultiMessage.setData(dataBean);
                messageList.add(chatMultiMessage);
            }
            // forAddMsg walks indices downward one step every 500 ms, so the list's last item is
            // added first: with 3 items, index 2 at 500 ms, 1 at 1000 ms and 0 at 1500 ms.
            forAddMsg(messageList, messageList.size() - 1);
        }
    }

    public void forAddMsg(LinkedList<ChatMultiMessage> messageList, int pos) {
        // Adds messageList.get(pos) after 500 ms, scrolls to the end, then schedules pos - 1; it
        // stops on a null list, an index outside 0 to size - 1, or a null adapter.
        LogUtils.debug("forAddMsg: " + pos);
        if (messageList == null) {
            return;
        }
        if (pos >= messageList.size() || pos < 0) {
            return;
        }
        int newPos = pos - 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("forAddMsg run: ");
                if (messageAdapter != null) {
                    messageAdapter.addData(messageList.get(pos));
                    LogUtils.debug("scrollToPositionWithOffset 5: ");
                    layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
                    forAddMsg(messageList, newPos);
                }
            }
        }, 500);
    }

    public void playSvga(String url, SVGAImageView svgaImageView, int loop) {
        // Decodes an SVGA from a URL and plays it on the view with the given loop count, clearing
        // the frame when stopped. An empty URL is ignored, a malformed one is logged, and decode
        // errors are ignored.
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    ViewUtils.show(svgaImageView);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(loop);
                    svgaImageView.setClearsAfterStop(true);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void playSvgaAvater(String url, SVGAImageView svgaImageView) {
        // Headwear variant of playSvga with loop count -1; it also ignores a null view.
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (svgaImageView == null) {
                return;
            }
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    ViewUtils.show(svgaImageView);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(-1);
                    svgaImageView.setClearsAfterStop(true);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void sendBagAllGiftData(SendBagGiftMessage sendBagGiftMessage) {

        // Stores the broadcast; then, if a host is set and the gift count view is bound, shows the
        // recipient's gift number when the recipient is the host. The host id is parsed with
        // Integer.parseInt, so a non-numeric id throws.
        mSendBagGiftMessage = sendBagGiftMessage;
        if (mEnterRoomResponse == null) {
            return;
        }
        if (mEnterRoomResponse.getRoom_detail() == null) {
            return;
        }
        if (mEnterRoomResponse.getRoom_detail().getRoom_host_user_id() == null) {
            return;
        }
        if (TextUtils.isEmpty(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
            return;
        }
        //主持人
        if (tvGiftCount == null) {
            return;
        }
        if (sendBagGiftMessage.getData().getTo_account().getUser_id() ==
                Integer.parseInt(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
            tvGiftCount.setText(NumberFormatter.format(sendBagGiftMessage.getData().getTo_account().getGift_num()));
        }

    }

    public void playSmallAimaition(SendGiftMessage.DataBean.FromAccountBean fromAccountBean,
                                   List<SendGiftMessage.DataBean.ToAccountBean> toAccountBeans, String gift_icon) {
        // Delegates the gift flight from sender to recipients to MultiMicManager, giving it the
        // root container, the small icon view, the gift icon, the host avatar and the host id.
        MultiMicManager.getInstance().getLocation(fromAccountBean, toAccountBeans, rlMultiPlayAudioContain,
                ivSmallIcon, gift_icon, ivAvatar, mEnterRoomResponse.getRoom_detail().getRoom_host_user_id());
    }

    public void playSmallSeatUpAimaition(SendGiftMessage.DataBean.FromAccountBean fromAccountBean,
                                         List<SendGiftMessage.DataBean.ToAccountBean> toAccountBeans, String gift_icon) {
        // Variant for a seated sender, with the root container, gift icon and host avatar.
        MultiMicManager.getInstance().getLocation(fromAccountBean, toAccountBeans, rlMultiPlayAudioContain,
                gift_icon, ivAvatar);
    }

    public void playHostSendSeatUpAimaition(List<SendGiftMessage.DataBean.ToAccountBean> toAccountBeans, String gift_icon) {
        // Variant for a gift sent from the host seat to seated users.
        MultiMicManager.getInstance().getLocation(toAccountBeans, rlMultiPlayAudioContain, ivAvatar, gift_icon);
    }

    public void playSmallSendMySelfAimaition(String gift_icon, int position) {
        // Variant for a seated user gifting themself, located by seat position.
        MultiMicManager.getInstance().getLocation(rlMultiPlayAudioContain, gift_icon, position);
    }

    public void playHostSendMySelfAimaition(String gift_icon) {
        // Drops a 40dp gift icon at the avatar's window x, lifted by avatar height plus status bar
        // plus 15dp: avatar y 600 px, height 150, status bar 72 and 15dp at density 3 = 45 give y
        // 333.
        int[] location = new int[2];
        ivAvatar.getLocationInWindow(location);
        ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityHelper.dpToPx(40), DensityHelper.dpToPx(40));
        imageView.setX(location[0]);
        imageView.setY(location[1] - (ivAvatar.getHeight() + DensityHelper.getStatusBarHeight(getContext()) + DensityHelper.dpToPx(15)));
        rlMultiPlayAudioContain.addView(imageView, params);
        ImageLoader.load(App.getContext(), imageView, gift_icon);
        HintAnimator.playHintAnimation(imageView, gift_icon);
    }

    public void rechargewelfare() {
        // Closes the special offer screen and confirms the purchase only when that screen is on
        // top.
        if (ActivityStack.getTopActivity() instanceof SpecialOfferActivity) {
            ActivityStack.finishActivity(SpecialOfferActivity.class);
            ToastUtils.show("购买成功.");
        }
    }

    /**
     * Starts one ticker cycle; posted with 10 ms delays.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            setAnimator(effect_recycle);
        }
    };

    public void setAnimator(RecyclerView recycler) {

        // Slides the strip in from its width plus 500 px to 0 over 3000 ms, so an 800 px strip
        // starts at 1300 px; the strip is shown at the start, and the end hands over to
        // dimissAnimation.
        if (recycler == null)
            return;
        TranslateAnimation translateAnimation = new TranslateAnimation(
                recycler.getMeasuredWidth() + 500f, 0f, 0f, 0f);//位移动画
        translateAnimation.setDuration(3000);//3秒播放完成
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ViewUtils.show(effect_recycle);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dimissAnimation(recycler);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        recycler.startAnimation(translateAnimation);

    }

    public void dimissAnimation(RecyclerView revcycler) {
        // After a 1500 ms pause, slides the strip left by its width over 3000 ms, so each message
        // takes 3000 + 1500 + 3000 = 7500 ms. On end the shown message at index 0 is dropped,
        // pending join effects are appended, and the next cycle is posted after 10 ms; with
        // nothing left the adapter is emptied, the strip hidden and pending runs cancelled.
        translateAnimation1 = new TranslateAnimation(
                0, -revcycler.getMeasuredWidth(), 0f, 0f);//位移动画
        translateAnimation1.setDuration(3000);
        translateAnimation1.setStartOffset(1500);
        translateAnimation1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                List<ChatMultiMessage> multiMessageEnd = new ArrayList<>();

                if (mEffectList.size() > 0) {
                    mEffectList.remove(0);
                }
                if (mEffectList.size() > 0) {
                    multiMessageEnd.addAll(mEffectList);
                    mEffectList.clear();
                    mEffectList.addAll(multiMessageEnd);
                    if (mJoinEffectList.size() > 0) {
                        mEffectList.addAll(mJoinEffectList);
                        mJoinEffectList.clear();
                    }
                } else {
                    if (mJoinEffectList.size() > 0) {
                        mEffectList.addAll(mJoinEffectList);
                        mJoinEffectList.clear();
                    } else {
                        mEffectList.clear();
                        if (effectScrollAdapter != null) {
                            effectScrollAdapter.setData(mEffectList);
                        }
                        ViewUtils.hide(effect_recycle);
                        weakHandler.removeCallbacks(scrollRunnable);
                        return;
                    }
                }
                if (effectScrollAdapter != null) {
                    effectScrollAdapter.setData(mEffectList);
                }

                if (weakHandler != null) {
                    weakHandler.postDelayed(scrollRunnable, 10);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        revcycler.startAnimation(translateAnimation1);
    }


    public void setJoinEffectList(List<ChatMultiMessage> multiMessages) {

        // A non-empty queue means a cycle is running, so new join effects wait in mJoinEffectList;
        // otherwise they become the queue and a cycle starts after 10 ms.
        if (mEffectList.size() > 0) {

            mJoinEffectList.addAll(multiMessages);
        } else {
            mEffectList.clear();
            mEffectList.addAll(multiMessages);
            if (effectScrollAdapter != null) {
                effectScrollAdapter.setData(mEffectList);
            }
            if (weakHandler != null) {
                weakHandler.postDelayed(scrollRunnable, 10);
            }

        }

    }

    @Override
    public void finishBannerRefresh(List<HomeBannerResponse> promotionResponses) {
        // Fills the egg banner; a null list leaves it as it is.
        if (promotionResponses != null) {
            bannerAdapter.updateData(promotionResponses);
        }
    }

    @Override
    public void sendAllBagSuccess(String coin) {
        // After gifting a whole bag, updates the coin balance and refreshes the dialog's bag and
        // gift lists.
        GiftManager.getInstance().setCoin(coin);
        ToastUtils.show("赠送礼物成功");
        giftDialog.updateCoin(coin);
        giftDialog.refreshBag();
        giftDialog.refreshGift();
    }

    /**
     * Current user's room role; null until an entry response or profile sets it, which roomSet
     * checks.
     */
    private RoomRole role;

    public RoomRole getRole() {
        return role;
    }

    /**
     * Sets the field only; unlike setRole(RoomUserInfoResponse) it does not tell MultiMicManager.
     */
    public void setRole(RoomRole role) {
        this.role = role;
    }

    @Override
    public void clickJoinBlindDate(String userId) {

    }

    @Override
    public void clickLineUpUserRank() {

    }

    public void joinSvga(String url) {
    }

    /**
     * ZeGo 房间回调
     **/

    @Override
    public void onCustomTokenWillExpired(String roomId, int remainTime) {

    }

    @Override
    public void onDisconnect(int i, String s) {

    }

    @Override
    public void onReconnect(int i, String s) {

    }

    @Override
    public void onTempBroken(int i, String s) {

    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {

    }

    /**
     * 被踢出房间
     */
    @Override
    public void onKickOut(int kickOutReason, String i, String s) {

    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void onNetworkQuality(String s, int i, int i1) {

    }

    @Override
    public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {

    }

    @Override
    public void onStreamUpdated(int updateType, ZegoStreamInfo[] zegoStreamsInfo, String roomID) {
        // Updates for another room are dropped only when both room ids are non-empty; if either is
        // empty the update is processed.
        if (!TextUtils.isEmpty(roomID) && !TextUtils.isEmpty(RoomBaseNew.getInstance().getRoomId())) {
            if (!RoomBaseNew.getInstance().getRoomId().equals(roomID)) {
                return;
            }
        }
        setStreamUpdated(updateType, zegoStreamsInfo);
    }

    public void setStreamUpdated(int updateType, ZegoStreamInfo[] zegoStreamsInfo) {
        LogUtils.debug("setStreamUpdated() open" + zegoStreamsInfo + "=zegoStreamInfos");

        // Type 2001 adds and 2002 removes streams; other types are ignored. Added streams are
        // played and tracked, lighting the host icon and wave for the host's id and a seat ripple
        // otherwise, and switching to speaking when the stream is the current user's.
        for (ZegoStreamInfo streamInfo : zegoStreamsInfo) {
            if (updateType == 2001) { // 新增流
                ZGManager.getInstance().getZegoLiveRoom().startPlayingStream(streamInfo.streamID, null);
                LogUtils.debug("setStreamUpdated() open" + streamInfo.streamID + "=streamID");
                if (streamInfo.streamID.equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                    if (imgHostMic != null) {
                        ViewUtils.show(imgHostMic);
                        imgHostMic.setImageResource(R.drawable.icon_mic_open);
                    }
                    playDefaultHostWave();
                } else {
                    MultiMicManager.getInstance().startRipple(streamInfo.streamID);
                }
                if (roomBottomLayout != null && streamInfo.streamID.equals(UserManager.getInstance().getUserId())) {
                    roomBottomLayout.showSpeaking();
                }
                playStreamIDs.add(streamInfo.streamID);
            } else if (updateType == 2002) { // 删除流
                LogUtils.debug("setStreamUpdated() stop :" + streamInfo.streamID + "=streamID");
                if (streamInfo.streamID.equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id())) {
                    ViewUtils.show(imgHostMic);
                    imgHostMic.setImageResource(R.drawable.icon_mic_close);
                    ViewUtils.hide(ivHostWave);
                } else {
                    MultiMicManager.getInstance().stopRipple(streamInfo.streamID);
                }
                // The loop breaks right after removing, which avoids a
                // ConcurrentModificationException from changing playStreamIDs during the for-each;
                // only tracked streams are stopped.
                for (String streamId : playStreamIDs) {
                    if (streamId.equals(streamInfo.streamID)) {
                        ZGManager.getInstance().getZegoLiveRoom().stopPlayingStream(streamInfo.streamID);
                        if (roomBottomLayout != null && streamInfo.streamID.equals(UserManager.getInstance().getUserId())) {
                            roomBottomLayout.setMicClose();
                        }
                        playStreamIDs.remove(streamInfo.streamID);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos) {
        // Level callback for played streams. For the host's stream, or any stream while the host
        // bean matches the current user, a positive level shows the wave, and for the user's own
        // stream also the mic button, closed unless host_mic_tag is 1; level 0 hides the wave.
        // Other streams start or stop their seat ripple, and the current user's stream also
        // switches the bottom bar to speaking or to a closed mic.
        Log.d("onSoundLevelUpdate()", zegoSoundLevelInfos + "=onSoundLevelUpdate");
        Log.d("onSoundLevelUpdate()", mEnterRoomResponse.getRoom_detail().getRoom_host_user_id() + "=hostId");
        for (ZegoSoundLevelInfo info : zegoSoundLevelInfos) {

            if (info.streamID.equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id()) || (mFromAccountHostBean != null && mFromAccountHostBean.getUser_id().equals(UserManager.getInstance().getUserId()))) {
                if (info.soundLevel > 0) {
                    playDefaultHostWave();
                    if (info.streamID.equals(UserManager.getInstance().getUserId())) {
                        roomBottomLayout.showMicButton();
                        if (PreferenceHelper.getInstance().get("host_mic_tag", 0) != 1) {
                            roomBottomLayout.setMicClose();
                        }
                    }
                } else {
                    ViewUtils.hide(ivHostWave);
                }
            } else {
                if (info.soundLevel > 0) { //有声音变化
                    MultiMicManager.getInstance().startRipple(info.streamID);
                    setOnSoundLeveUpdate(info);
                    info.streamID.equals(mEnterRoomResponse.getRoom_detail().getRoom_host_user_id());
                } else {
                    MultiMicManager.getInstance().stopRipple(info.streamID);
                    if (roomBottomLayout != null && info.streamID.equals(UserManager.getInstance().getUserId())) {
                        roomBottomLayout.setMicClose();
                    }
                }
            }

        }
    }

    public void playDefaultHostWave() {
        // Shows the host wave unless it is already visible, so repeated level updates do not
        // restart it. The host's own wave SVGA is used when set; otherwise a bundled asset from
        // randomSample is decoded with a fresh parser and looped. Needs a non-null host user.
        if (mEnterRoomResponse.getRoom_host_user().getWave() != null && !TextUtils.isEmpty(mEnterRoomResponse.getRoom_host_user().getWave().getSvga())) {
            if (ivHostWave == null || ivHostWave.getVisibility() == View.VISIBLE) {
                return;
            }
            ViewUtils.show(ivHostWave);
            playSvga(mEnterRoomResponse.getRoom_host_user().getWave().getSvga(), ivHostWave, -1);
        } else {
            if (ivHostWave != null && ivHostWave.getVisibility() != View.VISIBLE) {
                ViewUtils.show(ivHostWave);
                String memoryCacheKey = randomSample();
                SVGAParser svgaParser = new SVGAParser(getContext());
                svgaParser.init(getContext());
                svgaParser.decodeFromAssets(memoryCacheKey, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        ViewUtils.show(ivHostWave);
                        ivHostWave.setImageDrawable(drawable);
                        ivHostWave.setLoops(-1);
                        ivHostWave.setClearsAfterStop(true);
                        ivHostWave.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        }
    }

    /**
     * Asset names for the default wave, seeded on first use by randomSample.
     */
    private ArrayList<String> samples = new ArrayList<>();

    private String randomSample() {
        // Picks floor(random × size), a uniform index from 0 to size - 1; with the single seeded
        // asset it is always index 0.
        if (samples.size() == 0) {
            samples.add("default_wave.svga");
        }

        return samples.get(((int) Math.floor(Math.random() * samples.size())));
    }

    @Override
    public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {
        // Level of this client's own capture. An empty stream id or a level of 0 or below stops
        // the user's ripple while the mic is on. Otherwise the ripple starts; for the host's own
        // stream the mic button shows, with the open icon when host_mic_tag or play_status is 1
        // and a closed bottom mic otherwise, plus the wave and speaking state while the mic is on
        // with host_mic_tag 1. Non-hosts go to setOnSoundLeveUpdate.
        if (TextUtils.isEmpty(zegoSoundLevelInfo.streamID) || zegoSoundLevelInfo.soundLevel <= 0) {
            if (isMicOn) {
                MultiMicManager.getInstance().stopRipple(UserManager.getInstance().getUserId());

            }

        } else {
            MultiMicManager.getInstance().startRipple(zegoSoundLevelInfo.streamID);
            if (mEnterRoomResponse.getRoom_detail().getRoom_host_user_id() != null && mEnterRoomResponse.getRoom_detail().getRoom_host_user_id().equals(UserManager.getInstance().getUserId())) {
                //当前用户是主持人
                if (zegoSoundLevelInfo.streamID.equals(UserManager.getInstance().getUserId())) {
                    if (roomBottomLayout != null) {
                        roomBottomLayout.showMicButton();
                    }
                    if (PreferenceHelper.getInstance().get("host_mic_tag", 0) == 1) {
                        if (null != imgHostMic) {
                            imgHostMic.setImageResource(R.drawable.icon_mic_open);
                        }
                    } else if (PreferenceHelper.getInstance().get("play_status", 0) == 1) {
                        if (null != imgHostMic) {
                            imgHostMic.setImageResource(R.drawable.icon_mic_open);
                        }

                    } else {
                        if (roomBottomLayout != null) {
                            roomBottomLayout.setMicClose();
                        }

                    }
                }
                if (isMicOn) {
                    if (PreferenceHelper.getInstance().get("host_mic_tag", 0) == 1) {
                        playDefaultHostWave();
                        if (roomBottomLayout != null) {
                            roomBottomLayout.showSpeaking();
                        }
                    }
                }
            } else {
                setOnSoundLeveUpdate(zegoSoundLevelInfo);
            }

        }
    }

    private void setOnSoundLeveUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {
        // Shows speaking and the mic button only for the current user's own stream.
        if (roomBottomLayout != null && UserManager.getInstance().getUserId().equals(zegoSoundLevelInfo.streamID)) {
            roomBottomLayout.showSpeaking();
            roomBottomLayout.showMicButton();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement OnDissMissListener; otherwise the ClassCastException is
        // rethrown with the activity's name.
        super.onAttach(activity);
        try {
            mEventListener = (OnDissMissListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SomeEventListener ");
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Heart value area, shown when the room's is_open_sweet is 1 and reskinned by initByBuildName.
     */
    @BindView(R.id.rl_heart_radius_bg)
    RelativeLayout rl_heart_radius_bg;

}
