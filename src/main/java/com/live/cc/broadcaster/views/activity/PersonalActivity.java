/*
 * Shows another user's profile and the actions a viewer can take on it. init reads the viewed
 * user's id and room context from the launching Intent and asks the presenter to load the profile.
 * showPersonalInfo then fills the header views, the avatar banner and the single tab, and
 * schedules a follow-up requestUserData call after delayMillis. Chat, gift, video-call, block and
 * report actions start from click handlers and rely on nickname, avatar and personalInfo filled by
 * that load, which is why several of them check for an empty nickname or a null personalInfo
 * first. isAttention and the follow button are kept in step by showPersonalInfo and
 * setAttentionOn/Off.
 */
package com.live.cc.broadcaster.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.broadcaster.views.PersonViewpager;
import com.live.cc.broadcaster.views.fragment.SkillFragment;
import com.live.cc.home.adapter.PersonBannerAdapter;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.home.views.activity.SinglePlayerLiveVideoActivity;
import com.live.cc.home.views.activity.SpeedAudioLiveActivity;
import com.live.cc.manager.gift.GiftManager;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.EAttentionStatus;
import com.live.cc.manager.user.UserManager;
import com.live.cc.message.views.activity.MessageSessionActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.PersonalResponse;
import com.live.cc.single.entity.SingleConnect;
import com.live.cc.widget.ScaleImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.BottomMenuDialog;
import unnamed.BlockUserDialog;
import unnamed.ConfirmDialog;
import unnamed.GiftCallback;
import unnamed.GiftDialog;
import unnamed.ImageLoader;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.LogUtils;
import unnamed.PersonalPresenter;
import unnamed.PersonalView;
import unnamed.PreferenceHelper;
import unnamed.ReportManager;
import unnamed.TabItem;
import unnamed.TabNavigatorAdapter;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtils;
import unnamed.VideoChatManager;
import unnamed.ViewUtils;

public class PersonalActivity extends BaseActivity implements PersonalView, GiftDialog.GiftDialogListener, SkillFragment.SkillListener {

    /**
     * Id of the profile owner, read from the launching Intent in init; every request, dialog and
     * chat launch on this screen targets it.
     */
    private String userId;

    /**
     * Whether the viewer already follows this user; clickAttention uses it to choose between
     * unfollow and follow.
     */
    private boolean isAttention = false;

    /**
     * Last loaded profile; null until showPersonalInfo runs. openChat checks for null, and
     * callVideoUser reads its detail, so it relies on the load having finished.
     */
    private PersonalResponse personalInfo;

    @BindView(R.id.banner_head_personal)
    Banner banner;

    /**
     * Wait in milliseconds before showPersonalInfo triggers requestUserData (4000 means 4
     * seconds).
     */
    private int delayMillis = 4000;

    /**
     * 昵称
     */
    @BindView(R.id.tv_name_personal)
    TextView tvName;
    /**
     * Filled from the profile; more() and onMenuItemSelected treat an empty value as "profile not
     * loaded yet" and show a toast instead.
     */
    private String nickname;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 性别
     */
    @BindView(R.id.iv_sex_personal)
    ImageView ivSex;

    @BindView(R.id.fram_sex)
    FrameLayout fraSex;

    @BindView(R.id.tv_id_personal)
    TextView tvId;
    @BindView(R.id.tv_attention_personal)
    TextView tvAttention;
    @BindView(R.id.tv_fans_personal)
    TextView tvFans;
    //总消费
    @BindView(R.id.tv_send_personal)
    TextView tvSend;
    /**
     * Follow button; hidden when the viewer already follows the user or is viewing their own
     * profile.
     */
    @BindView(R.id.ll_attention_personal)
    ImageView imgPersonal;

    @BindView(R.id.tv_coin)
    TextView tvCoin;
    /**
     * Contribution area; showPersonalInfo hides it for profiles whose anchor flag is not "Y".
     */
    @BindView(R.id.ll_user_info)
    LinearLayout linCoin;

    @BindView(R.id.more)
    ImageView ivMore;
    @BindView(R.id.ll_bottom_menu_personal)
    LinearLayout llBottomMenu;

    @BindView(R.id.iv_video_chat)
    ImageView ivVideoChat;

    /**
     * Overwritten in init with the "room_go_this" extra, which is null when the extra is absent.
     */
    private String roomGoThis = "";

    @BindView(R.id.introduction_textV)
    TextView introductionTextV;

    @BindView(R.id.indicator_broadcaster)
    MagicIndicator indicator;



    @BindView(R.id.vp_broadcaster_main)
    PersonViewpager viewPager;

    @BindView(R.id.tv_level_personal)
    ScaleImageView tvLevel;

    @BindView(R.id.tv_charm_personal)//魅力等级
    ScaleImageView tvcharm;

    /**
     * Created on the first block request and reused afterwards, with setUser retargeting it to the
     * current user.
     */
    private BlockUserDialog blockDialog;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_personal;
    }

    /**
     * Presenter bound to this view; initPresenter hands it to the base class, and the rest of the
     * activity casts the stored presenter back to PersonalPresenter.
     */
    public PersonalPresenter createPresenter() {
        return new PersonalPresenter(this);
    }

    private PersonBannerAdapter bannerAdapter;

    /**
     * Created lazily by showGiftDialog and reused, with this activity as its listener.
     */
    private GiftDialog giftDialog;

    private String contributionType;
    /**
     * Room kind from the Intent; callVideoUser picks the live screen to reopen from it ("solo",
     * "voice", anything else), and dataListener receives it.
     */
    private String roomType;
    /**
     * Gift-wall entries from the last loaded profile.
     */
    private List<PersonalResponse.BelowDetailBean.GiftWall.Gift> giftList;

    @Override
    public void init() {
        super.init();
        // Custom digit font from assets, applied to the follow, fan and spend counters.
        typeface = Typeface.createFromAsset(getAssets(), "DIN-Medium.otf");
        tvAttention.setTypeface(typeface);
        tvFans.setTypeface(typeface);
        tvSend.setTypeface(typeface);

        roomGoThis = getIntent().getStringExtra("room_go_this");
        userId = getIntent().getStringExtra("0x001");
        contributionType = getIntent().getStringExtra("contribution_type");
        roomType = getIntent().getStringExtra("room_type");
        // Stores the viewed user id in preferences under the same key it was read from; onStop
        // overwrites it with an empty string.
        PreferenceHelper.getInstance().putString("0x001", userId);
        ((PersonalPresenter) presenter).loadPersonalInfo(userId);

        // Banner starts with no pages; showPersonalInfo fills it with the avatar and photos.
        bannerAdapter = new PersonBannerAdapter(new ArrayList<>());
        banner.setAdapter(bannerAdapter);

        // Hides the video-call button when the global audit config has video status 0;
        // showPersonalInfo repeats this check for non-anchor profiles.
        if (App.auditConfig != null) {
            if (App.auditConfig.getVideoStatus() == 0) {
                ivVideoChat.setVisibility(View.GONE);
            }
        }


        LayoutInflater inflater = LayoutInflater.from(this);

    }

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    /**
     * Starts a video call to userId. If the profile says the user is in a room (room id other than
     * "0"), a confirm dialog first offers calling anyway or going to that room; otherwise the call
     * request is sent at once.
     */
    private void callVideoUser() {
        if (!personalInfo.getDetail().getUser_enter_room_id().equals("0")) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("ta正在房间中互动,继续呼叫吗?");
            dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    ApiFactory.getInstance().videoToUser("video", userId, new BaseEntityObserver<SingleConnect>() {
                        @Override
                        public void success(SingleConnect bean) {

                        }
                    });
                }
            });
            // The cancel button is repurposed to go to the room the user is in.
            dialog.setCancelText("去房间找他");
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Compares the room id this device last stored as audio_room_id with the
                    // user's room. Example: both "123" with roomType "voice" reopens
                    // MultiPlayerAudioLiveActivity; "123" versus "456" joins room "456" through
                    // RoomBaseNew. The screen finishes in both cases.
                    String audio_room_id = PreferenceHelper.getInstance().getString("audio_room_id", "");
                    String enter_id = personalInfo.getDetail().getUser_enter_room_id();
                    if (audio_room_id != null && enter_id != null) {
                        if (audio_room_id.equals(enter_id)) {
                            // With a null roomType no live screen is started, but this activity
                            // still finishes.
                            if (roomType != null) {
                                if (roomType.equals("solo")) {
                                    PersonalActivity.this.startActivity(new Intent(PersonalActivity.this, SinglePlayerLiveVideoActivity.class));
                                } else if (roomType.equals("voice")) {
                                    PersonalActivity.this.startActivity(new Intent(PersonalActivity.this, MultiPlayerAudioLiveActivity.class));
                                } else {
                                    PersonalActivity.this.startActivity(new Intent(PersonalActivity.this, SpeedAudioLiveActivity.class));
                                }
                            }
                            PersonalActivity.this.finish();
                        } else {
                            RoomBaseNew.getInstance().joinRoom(personalInfo.getDetail().getUser_enter_room_id());
                            PersonalActivity.this.finish();
                        }
                    } else {
                        // Reached when either id is null; falls back to joining the user's room.
                        RoomBaseNew.getInstance().joinRoom(personalInfo.getDetail().getUser_enter_room_id());
                        PersonalActivity.this.finish();
                    }

                }
            });
            dialog.show();
        } else {
            ApiFactory.getInstance().videoToUser("video", userId, new BaseEntityObserver<SingleConnect>() {
                @Override
                public void success(SingleConnect bean) {

                }
            });
        }
    }

    /**
     * Installs one "资料" tab backed by SkillFragment and links the MagicIndicator navigator to the
     * ViewPager. Titles and fragments are matched by position, so tabTitleList and tabs must keep
     * the same order and size.
     */
    private void setupTabs(boolean is_user) {
        List<String> tabTitleList = new ArrayList<>();
        tabTitleList.add("资料");

        SparseArrayCompat<TabItem> tabs = new SparseArrayCompat<>();
        tabs.put(0, new SkillFragment());
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabs);
        viewPager.setAdapter(tabPagerAdapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        TabNavigatorAdapter commonNavigatorAdapter = new TabNavigatorAdapter(tabTitleList, viewPager);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // Binding forwards pager scroll and selection to the indicator; setNavigator then supplies
        // the title views built from tabTitleList.
        ViewPagerHelper.bind(indicator, viewPager);
        indicator.setNavigator(commonNavigator);

    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    /**
     * Opens the block/report menu only once the profile has loaded.
     */
    @OnClick(R.id.more)
    void more() {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show("未获取到用户信息");
            return;
        }
        showMoreMenu();
    }

    private void showMoreMenu() {
        BottomMenuDialog dialog = new BottomMenuDialog(this);
        // The dialog is passed into the handler so it can be dismissed after the item is handled.
        dialog.setOnItemCLickListener(s -> onMenuItemSelected(dialog, s));
        List<String> menuItems = new ArrayList<>();
        menuItems.add("拉黑");
        menuItems.add("举报");
        dialog.setItems(menuItems);
        dialog.show();
    }

    /**
     * Matches the chosen label against the texts added in showMoreMenu, so the labels must stay
     * identical in both places. Block reuses one BlockUserDialog whose callback refreshes the
     * profile through giftCallback; report hands off to ReportManager. Any other label only
     * dismisses the menu.
     */
    private void onMenuItemSelected(BottomMenuDialog dialog, String item) {
        if ("拉黑".equals(item)) {
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.show("未获取到用户信息");
                return;
            }
            if (blockDialog == null) {
                blockDialog = new BlockUserDialog(this, userId, nickname);
                blockDialog.setCallback(giftCallback);
            } else {
                blockDialog.setUser(userId, nickname);
            }
            blockDialog.show();
        } else if ("举报".equals(item)) {
            ReportManager.getInstance().report(this, userId);
        }
        dialog.dismiss();
    }

    @OnClick(R.id.iv_video_chat)
    void videoChat() {
        VideoChatManager.getInstance().startVideoChat(this, userId);
    }

    /**
     * 关注
     */
    @OnClick(R.id.ll_attention_personal)
    void clickAttention() {

        // isAttention itself changes only in showPersonalInfo and setAttentionOn/Off, not here.
        if (isAttention) {
            ((PersonalPresenter) presenter).unfollow();
        } else {
            ((PersonalPresenter) presenter).follow();
        }
    }

    /**
     * 私聊
     */
    @OnClick(R.id.ll_talk_personal)
    void clickTalk() {
        openChat();
    }

    /**
     * 送礼
     */
    @OnClick(R.id.ll_send_gift_personal)
    void clickSendGift() {
        showGiftDialog();
    }


    @Override
    public void onStart() {
        // Banner autoplay runs only while the screen is visible; onStop stops it again.
        super.onStart();
        //开启轮播
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("onStop()", "-------------");
        banner.stop();
        // Clears the user id saved in init.
        PreferenceHelper.getInstance().putString("0x001", "");
    }

    /**
     * Given to BlockUserDialog; on success the presenter refreshes the profile.
     */
    private GiftCallback giftCallback = new GiftCallback() {

        @Override
        public void onSuccess(String coin) {
            ((PersonalPresenter) presenter).refresh();
        }
    };


    /**
     * Reuses one GiftDialog, forcing single-recipient mode with the bag shown on every open, and
     * targets the viewed user by id, avatar and nickname, which stay null until the profile has
     * loaded.
     */
    public void showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialog();
            giftDialog.setListener(this);
        }
        giftDialog.setSingleMode(true);
        giftDialog.setShowBag(true);
        giftDialog.showToUser(new ToUser(userId, avatar, nickname));
    }

    /**
     * Passes the dialog's send request unchanged to the presenter.
     */
    @Override
    public void sendGiftClickCallback(boolean sendToAllSwitch, CheckGiftResponse dialogData, String coinNum, List<ToUser> toUserList) {
        ((PersonalPresenter) presenter).sendGift(sendToAllSwitch, dialogData, coinNum, toUserList);
    }

    @Override
    public void sendBagAllGiftClickCallback(boolean sendToAllSwitch, CheckGiftResponse dialogData, String coinNum, ToUser toUser) {

    }

    @Override
    public void sendLuckBagClickCallback(boolean sendAllSwitch, CheckGiftResponse dialogData, String coinNum, List<ToUser> toUserList) {

    }

    private Typeface typeface;

    /**
     * Saves the new balance in GiftManager, confirms the gift with a toast and updates the balance
     * shown in the gift dialog.
     */
    public void updateCoin(String coin) {
        GiftManager.getInstance().setCoin(coin);
        ToastUtils.show("赠送礼物成功");
        giftDialog.updateCoin(coin);
    }

    /**
     * The more button, follow button and bottom action bar are always shown or hidden together.
     */
    public void setBottomMenuVisible(boolean visible) {
        if (visible) {
            ViewUtils.show(ivMore, imgPersonal, llBottomMenu);
        } else {
            ViewUtils.hide(ivMore, imgPersonal, llBottomMenu);
        }
    }

    /**
     * SkillFragment's hook; a video call requested from the tab takes the same room check as
     * callVideoUser.
     */
    @Override
    public void onVideoCallRequested() {
        callVideoUser();
    }


    /**
     * Lets another component be told when a profile has been rendered, together with roomType and
     * userId from the Intent.
     */
    public interface PersonalDataListener {
        void onPersonalDataReady(PersonalResponse data, String roomType, String userId);
    }

    private PersonalDataListener dataListener;

    public void setDataListener(PersonalDataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Renders a loaded profile and keeps it in personalInfo. Follow state, gender, banner, name,
     * badges and counters are filled first; then requestUserData is scheduled, tabs and
     * anchor-dependent views are set up, and dataListener is notified last.
     */
    public void showPersonalInfo(PersonalResponse data) {
        personalInfo = data;
        PersonalResponse.DetailBean detailBean = data.getDetail();
        introductionTextV.setText(data.getDetail().getUser_intro());

        // A followed status hides the follow button; otherwise it shows, unless the profile is the
        // viewer's own.
        if (detailBean.getStatus() == EAttentionStatus.USER_ATTENTION_STATUS) {
            isAttention = true;
            imgPersonal.setVisibility(View.GONE);
        } else {
            isAttention = false;
            if (UserManager.getInstance().getUserId().equals(userId)) {
                imgPersonal.setVisibility(View.GONE);
            } else {
                imgPersonal.setVisibility(View.VISIBLE);
            }

        }
        // Sex icon and rich-level badge are hidden first; the switch only sets their drawables and
        // does not show them again.
        ViewUtils.hide(ivSex, tvLevel);
        // Unknown gender uses the male icon and background; any other value keeps whatever was set
        // before.
        switch (data.getDetail().getUser_gender()) {
            case USER_SEX_MALE:
                ivSex.setImageResource(R.drawable.ic_search_male);
                fraSex.setBackground(getDrawable(R.drawable.ic_male_bg));
                break;
            case USER_SEX_UNKNOWN:
                ivSex.setImageResource(R.drawable.ic_search_male);
                fraSex.setBackground(getDrawable(R.drawable.ic_male_bg));
                break;
            case USER_SEX_FEMALE:
                ivSex.setImageResource(R.drawable.ic_search_female);
                fraSex.setBackground(getDrawable(R.drawable.ic_sex_bg));
                break;
            default:
                break;
        }

        //头像
        avatar = data.getDetail().getUser_avatar();
        // Banner pages are the avatar first, then any extra photos; an avatar plus two images
        // gives three pages.
        List<String> avatarList = new ArrayList<>();
        avatarList.add(avatar);

        if (data.getDetail().getImages() != null) {
            if (data.getDetail().getImages().length > 0) {
                LogUtils.debug("personal image: " + data.getDetail().getImages());
                List<String> images = Arrays.asList(data.getDetail().getImages());
                avatarList.addAll(images);
            }
        }


        bannerAdapter.updateData(avatarList);
        if (avatarList.size() > 0) {
            // Indicator style and colours are reapplied on every load, and the banner restarts
            // from item 1 without animation.
            banner.setIndicatorGravity(1).
                    setIndicator(new CircleIndicator(this)).
                    setIndicatorNormalColor(Color.parseColor("#ffffff")).
                    setIndicatorSelectedColor(Color.parseColor("#d885c9"))
                    .setCurrentItem(1, false).setIndicatorPageChange().start();
        }

        this.nickname = detailBean.getUser_nickname();
        //昵称
        tvName.setText(detailBean.getUser_nickname());
        // Level and charm badges load only when the server sends them.
        if (detailBean.getRich() != null) {
            ImageLoader.load(this, tvLevel, detailBean.getRich().getImage());
        }
        if (detailBean.getCharm() != null) {
            ImageLoader.load(this, tvcharm, detailBean.getCharm().getImage());
        }
        //id
        tvId.setText(detailBean.getUser_number());
        tvAttention.setText(detailBean.getAttention());
        tvFans.setText(detailBean.getFans());
        tvSend.setText(detailBean.getConsume());

        // Reads through below_detail and gift_wall, so both must be present in the response.
        giftList = data.getBelow_detail().getGift_wall().getList();
        // 延迟请求
        Handler handler = new Handler();
        // After delayMillis the presenter fetches more user data, unless the activity is finishing
        // by then.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing())
                    ((PersonalPresenter) presenter).requestUserData(userId);
            }
        }, delayMillis); //延迟时间

        // Flag "Y": the tab is set up either way. Any other non-null flag: tab set up,
        // contribution area hidden, and video button shown only to anchor viewers when the audit
        // config allows video. A null flag skips the tabs entirely.
        if (data.getDetail().getAnchor_certification_flg() != null) {
            if (data.getDetail().getAnchor_certification_flg().equals("Y")) {
                if (UserManager.getInstance().isAnchor()) {
                    setupTabs(false);
                } else {
                    setupTabs(true);
                }
            } else {
                setupTabs(false);
                if (App.auditConfig != null && App.auditConfig.getVideoStatus() == 0) {
                    ivVideoChat.setVisibility(View.GONE);
                } else {
                    if (UserManager.getInstance().isAnchor()) {
                        ivVideoChat.setVisibility(View.VISIBLE);
                    } else {
                        ivVideoChat.setVisibility(View.GONE);
                    }
                }
                //普通用户屏蔽贡献值
                linCoin.setVisibility(View.GONE);
            }

        }
        if (dataListener != null) {
            dataListener.onPersonalDataReady(data, roomType, userId);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Same state showPersonalInfo sets for a followed status: next click unfollows, button hidden.
     */
    public void setAttentionOn() {
        isAttention = true;
        imgPersonal.setVisibility(View.GONE);
    }

    /**
     * The next click calls follow. The button is shown again.
     */
    public void setAttentionOff() {
        isAttention = false;
        imgPersonal.setVisibility((View.VISIBLE));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens the message session with this user, passing id, nickname, avatar and the anchor flag
     * under two keys; without a loaded profile it only shows a toast.
     */
    public void openChat() {
        if (personalInfo == null) {
            ToastUtils.show("未获取到用户信息");
            return;
        }
        Intent intent = new Intent(PersonalActivity.this, MessageSessionActivity.class);
        intent.putExtra("0x001", userId);
        intent.putExtra("0x023", nickname);
        intent.putExtra("0x024", avatar);
        intent.putExtra("CHAT_TYPE", personalInfo.getDetail().getAnchor_certification_flg());
        intent.putExtra("ANCHOR_FLAG", personalInfo.getDetail().getAnchor_certification_flg());
        startActivity(intent);
    }
}
