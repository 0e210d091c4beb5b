/*
 * Shows the summary screen after a one-to-one call. init reads the AUTH_TAG, USER_INFO,
 * ANCHOR_INFO and CALLSEC extras, and AUTH_TAG decides the labels, the figures and whose avatar
 * and name appear. A tag of 1 shows the anchor's earnings with the user's profile; any other value
 * shows the user's spending with the anchor's profile. The review button opens the diamond or coin
 * wallet detail based on the same tag, and the attention icon toggles following through the API,
 * but only when the tag is 1.
 */
package com.live.cc.single.views;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.im.ChatTextMessage;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.mine.views.activity.WalletDetailActivity;
import com.live.cc.net.ApiFactory;
import com.makeramen.roundedimageview.RoundedImageView;

import unnamed.ImageLoader;
import unnamed.ViewContract;
import unnamed.ActivityPresenter;
import unnamed.DateFormatUtils;

public class OneToOneEndActivity extends BaseActivity implements ViewContract {
    /**
     * Whether the shown profile is followed. It is set from follower_status in init and flipped
     * only after a follow or unfollow request succeeds.
     */
    private boolean following = false;
    private TextView leftText;
    private TextView midText;
    private TextView rightText;
    private RoundedImageView avatarView;
    private TextView liveTimeText;
    private TextView nameText;
    private ImageView attentionIcon;
    private TextView currentEarnText;
    private TextView giftEarnText;
    private TextView phoneEarnText;
    private ChatTextMessage.DataBean.UserInfo userInfo;
    private ChatTextMessage.DataBean.AnchorInfo anchorInfo;
    private String callSec;
    private int authTag;
    private Button reviewButton;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_one_to_one_end;
    }

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    @Override
    public void init() {
        super.init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
        // Defaults to 0, which selects the user branch, when the extra is missing.
        authTag = getIntent().getIntExtra("AUTH_TAG", 0);
        leftText = findViewById(R.id.left_str);
        midText = findViewById(R.id.mid_str);
        rightText = findViewById(R.id.right_str);
        avatarView = findViewById(R.id.iv_user_avatar);
        liveTimeText = findViewById(R.id.live_time);
        nameText = findViewById(R.id.user_name);
        attentionIcon = findViewById(R.id.img_attention);
        liveTimeText = findViewById(R.id.live_time);
        currentEarnText = findViewById(R.id.current_earn);
        giftEarnText = findViewById(R.id.gift_earn);
        phoneEarnText = findViewById(R.id.phone_earn);
        reviewButton = findViewById(R.id.btn_review);

        userInfo = (ChatTextMessage.DataBean.UserInfo) getIntent().getSerializableExtra("USER_INFO");
        anchorInfo = (ChatTextMessage.DataBean.AnchorInfo) getIntent().getSerializableExtra("ANCHOR_INFO");
        // Read as text and parsed with Long.parseLong below, so it must hold a decimal number
        // whenever both info objects are present; a null or non-numeric value throws
        // NumberFormatException.
        callSec = getIntent().getStringExtra("CALLSEC");

        attentionIcon.setOnClickListener(OneToOneEndActivity::ignoreClick);


        int unattentionIcon = R.drawable.ic_unattention;
        if (authTag == 1) {//主播
            leftText.setText("本次收益");
            midText.setText("通话收益");
            rightText.setText("礼物收益");
            reviewButton.setText("查看钻石明细");
            // Both info objects must be present to fill in the figures. If either extra is
            // missing, only the labels are set and the rest of the screen stays as laid out.
            if (userInfo != null && anchorInfo != null) {
                liveTimeText.setText("通话时长:" + DateFormatUtils.formatDuration(Long.parseLong(callSec)));
                phoneEarnText.setText(anchorInfo.getTotal_live_dot() + "");
                giftEarnText.setText(anchorInfo.getGift_dot() + "");
                // The inner parentheses combine the two amounts before the "" turns them into
                // text, so numeric amounts are added: 30 and 70 show 100, not 3070.
                currentEarnText.setText((anchorInfo.getGift_dot() + anchorInfo.getTotal_live_dot()) + "");
                ImageLoader.load(this, avatarView, userInfo.getUser_avatar());
                nameText.setText(userInfo.getUser_nickname());
                // A follower_status of 1 shows ic_unattention and leaves following false. A status
                // of 0 shows ic_attention and sets following true. Any other value shows
                // ic_attention with following false.
                int attentionIconId = userInfo.getFollower_status() == 1 ? unattentionIcon : R.drawable.ic_attention;
                attentionIcon.setImageResource(attentionIconId);
                this.following = userInfo.getFollower_status() == 0;
            }
        } else {//用户
            leftText.setText("本次消费");
            midText.setText("通话消费");
            rightText.setText("礼物消费");
            reviewButton.setText("查看金币明细");
            if (userInfo != null && anchorInfo != null) {
                liveTimeText.setText("通话时长:" + DateFormatUtils.formatDuration(Long.parseLong(callSec)));
                phoneEarnText.setText(userInfo.getTotal_coin() + "");
                giftEarnText.setText(userInfo.getGift_coin() + "");
                currentEarnText.setText((userInfo.getGift_coin() + userInfo.getTotal_coin()) + "");
                ImageLoader.load(this, avatarView, anchorInfo.getUser_avatar());
                nameText.setText(anchorInfo.getUser_nickname());
                int attentionIconId = anchorInfo.getFollower_status() == 1 ? unattentionIcon : R.drawable.ic_attention;
                attentionIcon.setImageResource(attentionIconId);
                this.following = anchorInfo.getFollower_status() == 0;
            }
        }
        reviewButton.setOnClickListener(this::onReviewClick);
        attentionIcon.setOnClickListener(this::onAttentionClick);
    }

    private void onReviewClick(View view) {
        // Tag 1 opens the diamond tab and any other value opens the coin tab, matching the labels
        // set in init.
        if (authTag == 1) {
            Intent intent = new Intent(this, WalletDetailActivity.class);
            //11112-钻石明细  11111-金币明细
            intent.putExtra("ITEM_CHECK", WalletDetailActivity.ITEM_DIAMOND);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WalletDetailActivity.class);
            intent.putExtra("ITEM_CHECK", WalletDetailActivity.ITEM_COIN);
            startActivity(intent);
        }
    }

    private void onAttentionClick(View view) {
        toggleAttention();
    }

    public void toMain(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Does nothing unless authTag is 1, and then uses userInfo's id, so userInfo must be non-null
     * by then. The flag and icon change only in success(), so a failed request leaves both as they
     * were.
     */
    public void toggleAttention() {
        if (authTag == 1) {
            if (following) {
                ApiFactory.getInstance().cancelAttention("" + userInfo.getUser_id(), new BaseObserver() {
                    @Override
                    public void success() {
                        following = false;
                        attentionIcon.setImageResource(R.drawable.ic_unattention);
                    }
                });
            } else {
                ApiFactory.getInstance().attention("" + userInfo.getUser_id(), new BaseObserver() {
                    @Override
                    public void success() {
                        following = true;
                        attentionIcon.setImageResource(R.drawable.ic_attention);
                    }
                });
            }
        }
    }


    /**
     * Called from initPresenter to create the presenter with this activity as its view.
     */
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this);
    }


    private static void ignoreClick(View view) {

    }

}
