/*
 * Shows a centered popup card for one user in a live room, fills it from a RoomUserInfoResponse
 * and offers actions on that user. Callers pass in the response, the viewer's room role and
 * several flags through the setters before the popup is created. onCreate binds the views, and
 * initData then reads all of that state once to decide which buttons show and how they are
 * labelled. Each tap goes through onViewClicked, which starts an ApiFactory request, opens another
 * screen or dialog, or hands the action to the UserInfoDialog callback. Most successful requests
 * close the card.
 */
package com.live.cc.home.views.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.im.RoomRole;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.message.views.activity.MessageSessionActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.widget.CenterTextView;
import com.live.cc.widget.CountDownDialog;
import com.live.cc.widget.LevelLayout;
import com.live.cc.widget.ScaleImageView;
import com.lxj.xpopup.core.CenterPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import unnamed.PreferenceHelper;
import unnamed.ClickGuard;
import unnamed.ReportManager;
import unnamed.ConfirmDialog;
import unnamed.GiftDialog;
import unnamed.UserInfoDialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import unnamed.DensityHelper;

/**
 * Popup card for a single room user. Every setter must run before the popup is created, because
 * initData reads the fields only once, in onCreate.
 */
public class UserCardPupop extends CenterPopupView {


    @BindView(R.id.iv_sex) ImageView ivSex;
    @BindView(R.id.fra_avatar) FrameLayout fraAvatar;
    @BindView(R.id.iv_avatar) RoundedImageView ivAvatar;
    @BindView(R.id.iv_avatar_headwear_card) SVGAImageView ivAvatarHeadwearCard;
    @BindView(R.id.iv_avatar_nowear) RoundedImageView ivAvatarNowear;
    @BindView(R.id.tv_nick_name) TextView tvNickName;
    @BindView(R.id.tv_city) TextView tvCity;
    @BindView(R.id.tv_anchor_lable_first) TextView tvAnchorLableFirst;
    @BindView(R.id.tv_anchor_lable_second) TextView tvAnchorLableSecond;
    @BindView(R.id.tv_user_id) TextView tvUserId;
    @BindView(R.id.tv_level_mine) LevelLayout tvLevelMine;
    @BindView(R.id.iv_charm_level) ScaleImageView ivCharmLevel;
    @BindView(R.id.iv_rich_level) ScaleImageView ivRichLevel;
    @BindView(R.id.tv_sign) CenterTextView tvSign;
    @BindView(R.id.iv_follow) ImageView ivFollow;
    @BindView(R.id.tv_send_msg) TextView tvSendMsg;
    @BindView(R.id.tv_video_chat) TextView tvVideoChat;
    @BindView(R.id.tv_admin) TextView tvAdmin;
    @BindView(R.id.tv_kick_out_room) TextView tvKickOutRoom;
    @BindView(R.id.tv_seat_down) TextView tvSeatDown;
    @BindView(R.id.tv_forbidden_words) TextView tvForbiddenWords;
    @BindView(R.id.tv_report) TextView tvReport;
    @BindView(R.id.tv_clear_sweet) TextView tvClearSweet;
    @BindView(R.id.tv_consume_num) TextView tvConsumeNum;
    @BindView(R.id.tv_fans_num) TextView tvFansNum;
    @BindView(R.id.tv_follow_num) TextView tvFollowNum;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.flex_layout) FlexboxLayout flexboxLayout;
    @BindView(R.id.tv_count_down) TextView tvCountDown;
    @BindView(R.id.iv_choise_heart) ImageView ivChoiseHeart;
    @BindView(R.id.sex_layout) RelativeLayout sex_layout;

    /**
     * The context given to the constructor. It loads drawables and starts activities, and the
     * report action casts it to Activity, so it must be an Activity for that button to work.
     */
    private Context mContext;


    /**
     * The user's data shown on the card. It must be set before onCreate, since initData
     * dereferences it at once. attention() and manager() later change its status fields so the
     * next tap goes the other way.
     */
    private RoomUserInfoResponse infoResponse;
    /**
     * Stored from setUserType and passed along to setSeatDownChange when the viewer leaves a seat.
     */
    private int mUserType;
    private int mCountDown;				//1 时隐藏倒计时按钮
    /**
     * When 1, initData hides the private-message and clear-sweet buttons, overriding the
     * role-based choices made earlier in that method.
     */
    private int mSweetClear;
    /**
     * When 2, and the card is not the viewer's own, initData shows the heart-choice button.
     */
    private int mChoseType;
    private boolean mIsCountdown;			//是否是倒计时
    /**
     * The viewer's role in the room. It is compared with the target's identity to pick the
     * moderation buttons, and checked against ROOM_OWNER, ROOM_MANAGER and ROOM_AUDIENCE.
     */
    private RoomRole mRole;
    private boolean isHost;//是否是主播
    /**
     * Receives the actions the card does not run itself: sending a gift, kicking from a seat, and
     * leaving for a video chat.
     */
    private UserInfoDialog.UserInfoDialogCallback  mCallback;
    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.shi_meng_layout)
    LinearLayout shi_meng_layout;
    @BindView(R.id.have_wear_card_layout)
    FrameLayout haveWearCardLayout;

    @BindView(R.id.send_gift) TextView sendGift;
    private GiftDialog giftDialog;

    public UserCardPupop(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.user_card_pupop;
    }

    @Override
    public void onCreate() {
        // The views must be bound before initData, because every BindView field is null until
        // ButterKnife.bind runs.
        super.onCreate();
        ButterKnife.bind(this);
        initData();
    }



    private void initData() {


        // A headwear with a non-zero id switches to the framed avatar layout and plays its SVGA
        // animation over the avatar. Otherwise the plain avatar view is shown instead.
        if (infoResponse.getHeadwear() != null && infoResponse.getHeadwear().getHeadwear_id() != 0) {
            haveWearCardLayout.setVisibility(View.VISIBLE);
            ivAvatarNowear.setVisibility(View.GONE);
            ImageLoader.load(mContext, ivAvatar, infoResponse.getUser().getUser_avatar());
            playSvga(infoResponse.getHeadwear().getSvga(), ivAvatarHeadwearCard);
        } else {
            haveWearCardLayout.setVisibility(View.GONE);
            ivAvatarNowear.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(mContext, ivAvatarNowear, infoResponse.getUser().getUser_avatar());
        }


        // The anchor label is split at its first '|': for example, "A|B" gives "A" and "B", and
        // "A|B|C" gives "A" and "B|C". A label with no '|' fills only the first view, and an empty
        // label hides both.
        if (!TextUtils.isEmpty(infoResponse.getUser().getAnchor_label())) {
            if (infoResponse.getUser().getAnchor_label().indexOf("|") == -1) {
                tvAnchorLableFirst.setText(infoResponse.getUser().getAnchor_label());
            } else {
                final String text1 = infoResponse.getUser().getAnchor_label().substring(0, infoResponse.getUser().getAnchor_label().indexOf("|"));
                final String text2 = infoResponse.getUser().getAnchor_label().substring(infoResponse.getUser().getAnchor_label().indexOf("|") + 1, infoResponse.getUser().getAnchor_label().length());
                tvAnchorLableFirst.setText(text1);
                tvAnchorLableSecond.setText(text2);
            }
        } else {
            tvAnchorLableFirst.setVisibility(GONE);
            tvAnchorLableSecond.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(infoResponse.getUser().getUser_city())) {
            tvCity.setText(infoResponse.getUser().getUser_city());
        } else {
            tvCity.setVisibility(View.GONE);
        }
        tvSign.setText(mContext.getString(R.string.uset_sing_text,infoResponse.getUser().getUser_intro()));
        tvNickName.setText(infoResponse.getUser().getUser_nickname());

        tvUserId.setText("ID:" + infoResponse.getUser().getUser_number());

        // Level and anchor_seat arrive as strings and go through Integer.parseInt here and below,
        // so they must be numeric or parseInt throws.
        tvLevelMine.setLevel(Integer.parseInt(infoResponse.getUser().getLevel()));

        if( infoResponse.getUser().getCharm()!=null){
            ImageLoader.load(mContext, ivCharmLevel, infoResponse.getUser().getCharm().getImage());
        }

        if( infoResponse.getUser().getRich()!=null){
            ImageLoader.load(mContext, ivRichLevel, infoResponse.getUser().getRich().getImage());
        }
        tvFollowNum.setText(infoResponse.getUser().getAttention());
        tvFansNum.setText(infoResponse.getUser().getFans());
        tvConsumeNum.setText(infoResponse.getUser().getConsume());

        // The viewer is looking at their own card. Follow, message, video, admin, kick, mute and
        // countdown are hidden, and the seat-down and clear-sweet buttons start visible.
        if(infoResponse.getSelf_user().getIs_self()==1){
            flexboxLayout.setVisibility(View.VISIBLE);
            ViewUtils.hide( ivFollow, tvSendMsg, tvVideoChat, tvAdmin, tvKickOutRoom, tvForbiddenWords,tvCountDown);
            ViewUtils.show( tvSeatDown, tvClearSweet);
            Log.d("getRole()",mRole+"=mRole");
            //普通用户
            if (infoResponse.getUser().getIs_room_host()==0){
                if(Integer.parseInt(infoResponse.getUser().getAnchor_seat())==0){
                    tvSeatDown.setVisibility(GONE);
                    tvClearSweet.setVisibility(GONE);
                }else {
                   if(infoResponse.getUser().getIdentity().equals("user")){

                       tvClearSweet.setVisibility(View.GONE);
                   }
                }

            }

        }else {
            Log.d("initData()",RoomRole.compare(infoResponse.getUser().getIdentity(),mRole)+"=status");
            // Moderation branch, taken when RoomRole.compare returns true for the target's
            // identity and the viewer's role. Kick is shown, and the seat button is relabelled,
            // which sends its tap down the kick path in onViewClicked instead of seatDown.
            if(RoomRole.compare(infoResponse.getUser().getIdentity(),mRole)){
                flexboxLayout.setVisibility(View.VISIBLE);
                ViewUtils.show(tvKickOutRoom);
                tvSeatDown.setText("踢Ta下座");
                // The countdown button stays visible only when the viewer is marked as host
                // through setHostSatus.
                if(!isHost){
                    tvCountDown.setVisibility(View.GONE);
                }
                //普通用户
                if (infoResponse.getUser().getIs_room_host()==0){
                    if(Integer.parseInt(infoResponse.getUser().getAnchor_seat())==0){
                        tvSeatDown.setVisibility(GONE);
                        tvClearSweet.setVisibility(GONE);
                    }else {

                        // An audience viewer leaves the clear-sweet visibility as it was; any
                        // other role shows it for a seated non-host target.
                        if(mRole ==RoomRole.ROOM_AUDIENCE){

                        }else {
                            tvClearSweet.setVisibility(View.VISIBLE);
                        }
                    }

                }
                if (mRole ==RoomRole.ROOM_OWNER) {
                    tvAdmin.setVisibility(View.VISIBLE);
                }else {
                    tvAdmin.setVisibility(View.GONE);
                }
            }else {
                // No moderation rights over this target: admin, kick, mute and countdown are
                // hidden. The seat button ends up hidden at the later line whatever the seat check
                // finds. Clear-sweet shows only for a ROOM_MANAGER viewer.
                flexboxLayout.setVisibility(View.VISIBLE);
                ViewUtils.hide( tvAdmin, tvKickOutRoom, tvForbiddenWords,tvCountDown);

                if (infoResponse.getUser().getIs_room_host() != 1) {
                    tvCountDown.setVisibility(View.GONE);
                    if (Integer.parseInt(infoResponse.getUser().getAnchor_seat()) == 0) {
                        tvSeatDown.setVisibility(GONE);
                        tvClearSweet.setVisibility(GONE);
                    }
                }

                flexboxLayout.setVisibility(View.VISIBLE);
                tvSeatDown.setVisibility(GONE);
                if (mRole ==RoomRole.ROOM_MANAGER) {
                    tvClearSweet.setVisibility(View.VISIBLE);
                } else {
                    tvClearSweet.setVisibility(View.GONE);
                }
            }

            // The follow icon reflects the cached attention flag, which attention() reads to
            // decide between follow and unfollow.
            if (infoResponse.getStatus().getAttention() == 1) {
                ivFollow.setImageDrawable(mContext.getDrawable(R.mipmap.iv_user_card_cancel_follow));
            } else {
                ivFollow.setImageDrawable(mContext.getDrawable(R.mipmap.iv_user_card_follow));
            }


            if (mCountDown == 1) {
                tvCountDown.setVisibility(View.GONE);
            }
            if (infoResponse.getIsAnchor() == 1) {
                tvVideoChat.setVisibility(View.VISIBLE);
            } else {
                tvVideoChat.setVisibility(View.GONE);
            }
        }

        // These runs on both branches, so admin and mute labels are set even when the buttons are
        // hidden.
        if (infoResponse.getStatus().getAdmin() == 1) {
            setAdmin(R.mipmap.iv_user_card_admin_n, "取消管理");
        } else {
            setAdmin(R.mipmap.iv_user_card_admin_p, "管理");
        }

        if (infoResponse.getStatus().getForbidden() == 1) {
            setForbidden(R.mipmap.iv_user_card_forbidden_words_n, "取消禁言");
        } else {
            setForbidden(R.mipmap.iv_user_card_forbidden_words_p, "禁言");
        }

        // mIsCountdown also decides, in onViewClicked, whether a countdown tap deletes the current
        // countdown or opens the dialog to add one.
        tvCountDown.setText(mIsCountdown?"取消倒计时" : "倒计时");//判断当前座位是否为倒计时 显示取消/添加倒计时


        // Any gender value other than "female" gets the male background and icon.
        if(infoResponse.getUser().getUser_gender().equals("female")){
            sex_layout.setBackground(getContext().getResources().getDrawable(R.drawable.ic_sex_bg));
            ivSex.setImageDrawable(mContext.getDrawable(R.drawable.gender_woman));
        }else{
            sex_layout.setBackground(getContext().getResources().getDrawable(R.drawable.ic_male_bg));
            ivSex.setImageDrawable(mContext.getDrawable(R.drawable.sex_man));
        }

        // Label images are 36dp squares with a 5px end margin, sharing one LayoutParams. Old
        // children are removed first, so views are not duplicated. Items with an empty sign_image
        // are skipped, and the row stays visible even if every item is skipped.
        if(infoResponse.getLabel()!=null && infoResponse.getLabel().size()>0){
            LinearLayout.LayoutParams params2;
            params2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity= Gravity.CENTER;
            params2.width= DensityHelper.dpToPx(getContext(),36.0);
            params2.height= DensityHelper.dpToPx(getContext(),36.0);
            params2.setMarginEnd(5);
            shi_meng_layout.removeAllViews();
            for (RoomUserInfoResponse.LabelBean item : infoResponse.getLabel()) {
                shi_meng_layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getSign_image())) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(params2);
                    ImageLoader.load(getContext(), imageView, item.getSign_image());
                    shi_meng_layout.addView(imageView);
                }
            }
        }else {
            shi_meng_layout.setVisibility(View.GONE);
        }

        if(mSweetClear==1){
            this.tvSendMsg.setVisibility(View.GONE);
            this.tvClearSweet.setVisibility(View.GONE);
        }

        // The heart-choice button is only for other users' cards, never the viewer's own.
        if(mChoseType ==2 &&infoResponse.getSelf_user().getIs_self()==0){
            ivChoiseHeart.setVisibility(View.VISIBLE);
        }else {
            ivChoiseHeart.setVisibility(View.GONE);

        }

    }
    /**
     * Puts the drawable above the admin button's text and sets its label. The bounds must be set
     * first because setCompoundDrawables, unlike the IntrinsicBounds variant, draws with the
     * drawable's own bounds.
     */
    private void setAdmin(int res, String title) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAdmin.setCompoundDrawables(null, drawable, null, null);
        tvAdmin.setText(title);
    }

    /**
     * Must be called before the popup is shown. A later call does not refresh the views.
     */
    public void setRoomUserInfo(RoomUserInfoResponse infoResponse) {
        this.infoResponse = infoResponse;
    }

    public void setCountDown(boolean b) {
        this.mIsCountdown =b;
    }

    public void setUserType(int userType) {
        this.mUserType =userType;

    }

    public void setRoomRole(RoomRole role) {
        this.mRole = role;
    }

    public void setUserInfoDialogCallback(UserInfoDialog.UserInfoDialogCallback userInfoDialogCallback) {

        this.mCallback = userInfoDialogCallback;
    }


    /**
     * Opens the private chat with the card's user, passing id, nickname, avatar and identity as
     * extras. CHAT_TYPE is "K" only when UserManager's common config equals this user's id;
     * otherwise it is an empty string.
     */
    public void toSessionActivity(RoomUserInfoResponse infoResponse){
        Intent intent = new Intent(mContext, MessageSessionActivity.class);
        intent.putExtra("0x001", String.valueOf(infoResponse.getUser().getUser_id()));
        intent.putExtra("0x023", infoResponse.getUser().getUser_nickname());
        intent.putExtra("0x024", infoResponse.getUser().getUser_avatar());
        intent.putExtra("ANCHOR_FLAG",  infoResponse.getUser().getIdentity());
        if(UserManager.getInstance().getCommonConfig().equals(infoResponse.getUser().getUser_id())){
            intent.putExtra("CHAT_TYPE", "K");
        }else {
            intent.putExtra("CHAT_TYPE", "");
        }

        mContext.startActivity(intent);
    }



    /**
     * One handler for every action button. The view id selects the action.
     */
    @OnClick({R.id.iv_avatar, R.id.iv_avatar_nowear, R.id.iv_follow, R.id.tv_send_msg, R.id.tv_video_chat, R.id.tv_admin, R.id.tv_kick_out_room, R.id.tv_forbidden_words, R.id.tv_seat_down, R.id.tv_report,R.id.iv_close,R.id.tv_clear_sweet,R.id.tv_count_down,R.id.iv_choise_heart,R.id.send_gift})
    public void onViewClicked(View view) {
        // Taps that ClickGuard.isClickValid rejects are dropped before any action runs.
        if (!ClickGuard.isClickValid()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.iv_avatar:
            case R.id.iv_avatar_nowear:
                startActivity();
                break;
            case R.id.tv_clear_sweet:
                clearSweet(); //清除心动值
                break;
            case R.id.tv_count_down:
                // With a countdown on the seat, the delete request goes out and the card closes
                // only on success. Without one, the card closes at once and a CountDownDialog
                // opens for the target's seat number.
                if(mIsCountdown){
                    ApiFactory.getInstance().countDown("0", Integer.parseInt(infoResponse.getUser().getAnchor_seat()), RoomBaseNew.getInstance().getRoomId(), "delete", new BaseObserver() {
                        @Override
                        public void success() {
                            dismiss();
                        }
                    });
                }else {
                    dismiss();
                    CountDownDialog countDownDialog=new CountDownDialog(getContext());
                    countDownDialog.setAnchorSeat(Integer.parseInt(infoResponse.getUser().getAnchor_seat()));
                    countDownDialog.setPopupGravity(80);
                    countDownDialog.showPopupWindow();
                }
                break;
            case R.id.iv_follow:
                attention(); //关注
                break;
            case R.id.send_gift: // 送礼
                // The card is closed first, then the gift request is passed to the callback.
                this.dismiss();
                tipBigMoney(); //送礼
                break;
            case R.id.tv_send_msg:
                toSessionActivity(infoResponse); //私信
                break;
            case R.id.tv_video_chat:
                videoChat(); // 视频聊天
                break;
            case R.id.tv_admin:
                manager(); //管理
                break;
            case R.id.tv_kick_out_room: //踢出房间
                kick();
                break;
            case R.id.tv_forbidden_words:  // 禁言
                mute();
                break;

            case R.id.tv_seat_down: //下座
                // Only the text tells the two seat actions apart: the unchanged label means the
                // viewer leaves their own seat, while the label set in the moderation branch means
                // removing the target. A seated non-host target is removed through the callback;
                // any other target goes through roomKickHost.
                if(tvSeatDown.getText().toString().equals("下座")){
                    seatDown();
                }else {
                    if (infoResponse.getUser().getIs_room_host() == 0 && Integer.parseInt(infoResponse.getUser().getAnchor_seat()) > 0) {
                        //普通用户
                        setKickSeat();
                    } else {
                        setKictHostSeat();
                    }

                }
                break;
            case R.id.tv_report:  //举报
                dismiss();
                // The report flow needs an Activity, so mContext is cast here.
                ReportManager.getInstance().report((Activity) mContext,infoResponse.getUser().getUser_id());
                break;
            case R.id.iv_choise_heart: //cp选择
                setChoise();
                break;
        }
    }
    /**
     * Only forwards to sendTrueGift; nothing else happens first.
     */
    public  void  tipBigMoney(){
        sendTrueGift();
    }

    /**
     * Builds a ToUser from the target's id, avatar and nickname for the callback. With no callback
     * set, the tap does nothing.
     */
    public void sendTrueGift(){
        if(mCallback ==null){
            return;
        }
         ToUser touser = new ToUser(infoResponse.getUser().getUser_id(), infoResponse.getUser().getUser_avatar(), infoResponse.getUser().getUser_nickname());
         mCallback.userInfDialogClickSendGift(touser);
    }

    /**
     * Sends the heart choice for this user in the current room and closes the card on success. On
     * error the card stays open with no message.
     */
    private void setChoise() {
        ApiFactory.getInstance().voiceCpSelect(infoResponse.getUser().getUser_id(),RoomBaseNew.getInstance().getRoomId(), new BaseEntityObserver() {
            @Override
            public void success(Object o) {
               dismiss();
            }

            @Override
            public void error() {

            }
        });

    }


    /**
     * Clears the exit_room_tar and exit_type preferences, then opens the user's profile. It passes
     * the room_type preference and sets CLEAR_TOP, so an existing PersonalActivity on the stack is
     * reused instead of stacked again.
     */
    private void startActivity() {
        PreferenceHelper.getInstance().putString("exit_room_tar", "");
        PreferenceHelper.getInstance().putString("exit_type", "");
        Intent intent = new Intent(getContext(), PersonalActivity.class);
        intent.putExtra("0x001", infoResponse.getUser().getUser_id());
        intent.putExtra("room_go_this", "true");
        intent.putExtra("room_type", PreferenceHelper.getInstance().getString("room_type", ""));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);

    }

    /**
     * Chooses unfollow or follow from the cached attention flag. On success it flips the cache and
     * icon before dismissing, so the state stays consistent if the card is shown again.
     */
    private void attention() {
        if (infoResponse.getStatus().getAttention() == 1) {//已经关注  取消关注
            ApiFactory.getInstance().cancelAttention(infoResponse.getUser().getUser_id(), new BaseObserver() {
                @Override
                public void success() {
                    ToastUtils.show("取消关注成功");
                    infoResponse.getStatus().setAttention(0);
                    ivFollow.setImageDrawable(mContext.getDrawable(R.mipmap.iv_user_card_follow));
                    dismiss();
                }
            });
        } else {
            ApiFactory.getInstance().attention(infoResponse.getUser().getUser_id(), new BaseObserver() {
                @Override
                public void success() {
                    ToastUtils.show("关注成功");
                    infoResponse.getStatus().setAttention(1);
                    ivFollow.setImageDrawable(mContext.getDrawable(R.mipmap.iv_user_card_cancel_follow));
                    dismiss();
                }
            });
        }
    }

    /**
     * Sends "del" when the target is muted and "add" otherwise. The card closes and the mute
     * button's icon and label change on success.
     */
    private void mute() {
        if (infoResponse.getStatus().getForbidden() == 1) {//解除禁言
            ApiFactory.getInstance().operateRoomBannedMsg(infoResponse.getUser().getUser_id(), "del", RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                @Override
                public void success() {
                    ToastUtils.show( "已取消禁言");
                    dismiss();
                    setForbidden(R.mipmap.iv_user_card_forbidden_words_p, "禁言");
                }
            });
        } else {//设置禁言
            ApiFactory.getInstance().operateRoomBannedMsg(infoResponse.getUser().getUser_id(), "add", RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                @Override
                public void success() {
                    ToastUtils.show("已禁言成功");
                    dismiss();
                    setForbidden(R.mipmap.iv_user_card_forbidden_words_n, "解除禁言");
                }
            });
        }
    }

    /**
     * Same pattern as setAdmin, applied to the mute button.
     */
    private void setForbidden(int res, String title) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvForbiddenWords.setCompoundDrawables(null, drawable, null, null);
        tvForbiddenWords.setText(title);

    }

    /**
     * Removes the target from the current room through the API. The card closes only after the
     * request succeeds.
     */
    private void kick() {
        ApiFactory.getInstance().kick(RoomBaseNew.getInstance().getRoomId(), infoResponse.getUser().getUser_id(), new BaseObserver() {
            @Override
            public void success() {
                ToastUtils.show("踢出房间成功");
               dismiss();
            }
        });
    }


    /**
     * Removing a target from a seat is delegated to the callback with the "seat" type. With no
     * callback set, nothing happens and the card stays open.
     */
    private void setKickSeat() {
        if(mCallback !=null){
            mCallback.kick(RoomBaseNew.getInstance().getRoomId(), "seat", infoResponse.getUser().getUser_id());
            dismiss();
        }
    }

    /**
     * Asks the server to remove the host from the room's host seat. Only the room id is sent, no
     * user id.
     */
    private void setKictHostSeat(){
        ApiFactory.getInstance().roomKickHost(RoomBaseNew.getInstance().getRoomId(),new BaseEntityObserver() {
            @Override
            public void success(Object o) {
              dismiss();
            }

        });

    }


    /**
     * Unlike the other actions, this one leaves the card open and updates the button. The
     * cached getAdmin() value is flipped as well, so the next tap toggles back.
     */
    private void manager() {
        if (infoResponse.getStatus().getAdmin() == 1) {//解除管理
            ApiFactory.getInstance().operateRoomAdmin( infoResponse.getUser().getUser_id(), RoomBaseNew.getInstance().getRoomId(), "del", new BaseObserver() {
                @Override
                public void success() {
                    ToastUtils.show("已解除管理职位");
                    infoResponse.getStatus().setAdmin(0);
                    setAdmin(R.mipmap.iv_user_card_admin_p, "管理");
                }
            });
        } else {
            ApiFactory.getInstance().operateRoomAdmin( infoResponse.getUser().getUser_id(), RoomBaseNew.getInstance().getRoomId(), "add", new BaseObserver() {
                @Override
                public void success() {
                    ToastUtils.show("设置管理角色成功");
                    infoResponse.getStatus().setAdmin(1);
                    setAdmin(R.mipmap.iv_user_card_admin_n, "取消管理");
                }
            });
        }

    }



    /**
     * Resets the target's sweet value in this room and closes the card after the request succeeds.
     */
    private void clearSweet() {
        ApiFactory.getInstance().clearSweet(RoomBaseNew.getInstance().getRoomId(), infoResponse.getUser().getUser_id(), new BaseObserver() {
            @Override
            public void success() {
                ToastUtils.show("清除心动值成功!");
                dismiss();
            }
        });

    }
    /**
     * Asks for confirmation, then frees the viewer's own seat, read from getSelf_user rather than
     * from the target.
     */
    private void seatDown() {
        ConfirmDialog confirmDialog=new ConfirmDialog(getContext());
        confirmDialog.setMessage("确定下座?");
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                setSeatDownChange(String.valueOf(infoResponse.getSelf_user().getAnchor_seat()),mUserType);
            }
        });
        confirmDialog.show();
    }

    /**
     * A positive seat id frees that numbered seat; for example, "3" calls seatDown with "3". Zero
     * or less leaves the host seat through hostSeatDown. The id must be numeric for parseInt.
     */
    private void setSeatDownChange( String seatId, int userType) {
        if (Integer.parseInt(seatId) > 0) {
            ApiFactory.getInstance().seatDown( RoomBaseNew.getInstance().getRoomId(), seatId, new BaseObserver() {
                @Override
                public void success() {
                    dismiss();
                }
            });

        } else {
            ApiFactory.getInstance().hostSeatDown( RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                @Override
                public void success() {
                    dismiss();
                }
            });

        }

    }

    /**
     * Marks the viewer as host. In the moderation branch only a host keeps the countdown button.
     */
    public void setHostSatus(boolean host) {
        this.isHost = host;
    }

    public void setIsCountDown(int countDown) {
       this.mCountDown = countDown;
    }

    /**
     * Read by initData: 1 hides the message and clear-sweet buttons.
     */
    public void setClearSweet(int clearSweet) {
         this.mSweetClear = clearSweet;
    }

    /**
     * Read by initData: 2 shows the heart-choice button on other users' cards.
     */
    public void setChoseHeart(int type) {
        mChoseType = type;
    }


    /**
     * Decodes the SVGA file from the URL and, once parsing completes, shows and starts it in the
     * given view. An empty URL returns before any request. A parse error and a malformed URL both
     * leave the view unchanged.
     */
    public void playSvga(String svgaUrl, SVGAImageView svgaImageView) {
        SVGAParser parser = new SVGAParser(getContext());
        parser.init(getContext());
        try {
            if (TextUtils.isEmpty(svgaUrl)) {
                return;
            }
            parser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.setImageDrawable(drawable);
                    // The clip repeats, and the view is cleared once playback stops.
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
    /**
     * Asks for confirmation before leaving the room. On confirm, the target's id goes to the
     * callback, which handles starting the video chat.
     */
    private void videoChat() {
        ConfirmDialog confirmDialog=new ConfirmDialog(getContext());
        confirmDialog.setMessage(getContext().getString(R.string.video_chat_leave_room_tips));
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                mCallback.leaveRoomToVideoChat(infoResponse.getUser().getUser_id());
            }
        });
        confirmDialog.show();
    }
}
