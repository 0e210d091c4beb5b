/*
 * Shows the signed-in user's profile tab. The header holds name, ID, balances, counts, level
 * badges, an avatar with optional animated headwear, a gender icon and label images; below it are
 * a camera switch and a fixed menu list. MinePresenter does the loading: pull-to-refresh asks for
 * user info and certification info, and user info is asked for again whenever the tab is shown or
 * the dress-up screen returns. showUserInfo, setCertifyResponse and setShareFiles store results
 * that the click handlers later put into intents, so a menu action started before the first
 * response sends nulls or is refused.
 */
package com.live.cc.mine.views.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.broadcaster.views.activity.CloseListActivity;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.message.views.activity.ContactActivity;
import com.live.cc.mine.entity.CommonBean;
import com.live.cc.mine.entity.MineItemBean;
import com.live.cc.mine.entity.ShareFileEntity;
import com.live.cc.mine.views.activity.BagActivity;
import com.live.cc.mine.views.activity.BroadcasterCertificationActivity;
import com.live.cc.mine.views.activity.CertStatusActivity;
import com.live.cc.mine.views.activity.EditActivity;
import com.live.cc.mine.views.activity.FeedbackActivity;
import com.live.cc.mine.views.activity.InviteActivity;
import com.live.cc.mine.views.activity.LevelActivity;
import com.live.cc.mine.views.activity.MineDressUpActivity;
import com.live.cc.mine.views.activity.PayActivity;
import com.live.cc.mine.views.activity.SettingActivity;
import com.live.cc.mine.views.activity.WalletActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CertifyResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.widget.ScaleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.MineItemAdapter;
import unnamed.MinePresenter;
import unnamed.OnMineItemClickListener;
import unnamed.BaseFragment;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import unnamed.TabItem;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import unnamed.DensityHelper;
import unnamed.DrawableUtils;

/**
 * Serves as a main-screen tab and as the click listener for menu rows. Every presenter call below
 * casts presenter to MinePresenter.
 */
public class MineFragment extends BaseFragment implements TabItem, MineItemAdapter.OnItemClickListener,
        OnMineItemClickListener {
    /**
     * These fields are filled by MineFragment_ViewBinding and set back to null by its unbind. In
     * showUserInfo only imgSwitch and mSwipeRefresh are null-checked; the other views are used
     * directly.
     */
    @BindView(R.id.iv_avatar_mine)
    RoundedImageView ivAvatar;
    @BindView(R.id.iv_avatar_headwear_mine)
    SVGAImageView iv_avatar_headwear_mine;
    @BindView(R.id.tv_name_mine)
    TextView tvName;
    @BindView(R.id.tv_id_mine)
    TextView tvId;
    @BindView(R.id.tv_money_value_mine)
    TextView tvMoney;
    @BindView(R.id.tv_diamonds_value_mine)
    TextView tvDiamonds;
    @BindView(R.id.tv_friend_mine)
    TextView tvFriend;
    @BindView(R.id.tv_attention_mine)
    TextView tvAttention;
    @BindView(R.id.tv_fans_mine)
    TextView tvFans;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.shi_meng_layout)
    LinearLayout shi_meng_layout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.iv_charm_level)
    ScaleImageView ivCharmLevel;
    @BindView(R.id.iv_rich_level)
    ScaleImageView ivRichLevel;
    @BindView(R.id.mine_recyclerV)
    RecyclerView recyclerView;

    /**
     * Loaded once in init from the bundled font, then applied to the number fields; showUserInfo
     * applies it to money and diamonds again.
     */
    private Typeface typeface;
    /**
     * Holds the last profile. It is null until the first showUserInfo, and clickEdit, openShare,
     * openSetting and openDressUp check for that.
     */
    private UserInfoResponse userInfo;
    private CertifyResponse certifyResponse;
    private String coin;
    private String inviteDot;
    private List<ShareFileEntity> shareFiles;
    private String phone;
    private String wxOpenid;
    private String qqOpenid;
    private String shareUrl;
    /**
     * Written only by showUserInfo, so it stays false until the first profile arrives.
     */
    private boolean anchorCertified = false;
    /**
     * Written by showUserInfo (the anchor certification flag), by setCertifyResponse (the certify
     * status) and by an edit result with code 152. openCertification uses whichever of these wrote
     * last.
     */
    private String certStatus;
    /**
     * True when the server status is "D". toggleSwitch flips it and sends "D" to open or "N" to
     * close.
     */
    private boolean cameraOpen = false;
    private String wechatCode;
    private String nickname;
    private String userNumber;
    private boolean hasHeadwear = false;

    /**
     * Presenter calls here cast to MinePresenter, so this must keep returning that type.
     */
    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    // ----------------------Api Override-----------------

    public void showUserInfo(UserInfoResponse response) {
        // Any exception below ends the update and is logged. Fields assigned before that point
        // keep their new values, and the catch block stops the spinner.
        try {
            // Stored first, so click handlers see the new profile even if a later step throws.
            userInfo = response;
            // A null flag counts as not certified.
            anchorCertified = "Y".equals(response.getAnchor_certification_flg());
            // A missing camera object counts as closed.
            cameraOpen = response.getCamera() != null && "D".equals(response.getCamera().getStatus());
            if (imgSwitch != null) {
                imgSwitch.setImageResource(cameraOpen ? R.drawable.ic_switch_open : R.drawable.ic_switch_close);
            }

            coin = response.getCoin();
            inviteDot = response.getInvite_dot();
            nickname = response.getUser_nickname();
            userNumber = response.getUser_number();
            shareUrl = response.getShare_url();
            phone = response.getUser_phone();
            wxOpenid = response.getUser_wx_openid();
            qqOpenid = response.getUser_qq_openid();

            ((MinePresenter) presenter).generateShareFiles(nickname, userNumber, shareUrl);

            // A null or empty nickname shows a fixed placeholder text instead.
            ViewUtils.applyTextStyle(tvName);
            if (TextUtils.isEmpty(nickname)) {
                tvName.setText("未知");
            } else {
                tvName.setText(nickname);
            }
            tvId.setText("ID:" + response.getUser_number());
            tvMoney.setTypeface(typeface);
            tvDiamonds.setTypeface(typeface);
            tvMoney.setText(coin);
            tvDiamonds.setText(inviteDot);
            tvFriend.setText(String.valueOf(response.getFriend()));
            tvAttention.setText(String.valueOf(response.getAttention()));
            tvFans.setText(String.valueOf(response.getFans()));

            // When a badge is missing, its view keeps any earlier image, because nothing clears
            // it.
            if (response.getCharm() != null) {
                ImageLoader.load(getContext(), ivCharmLevel, response.getCharm().getImage());
            }

            if (response.getRich() != null) {
                ImageLoader.load(getContext(), ivRichLevel, response.getRich().getImage());
            }

            // Headwear counts only when it exists and its id is non-zero; a headwear with id 0
            // hides the headwear view.
            if (response.getHeadwear() != null && response.getHeadwear().getHeadwear_id() != 0) {
                hasHeadwear = true;
            } else {
                hasHeadwear = false;
            }

            ImageLoader.loadAvatar(activity, ivAvatar, response.getUser_avatar());

            if (hasHeadwear) {
                iv_avatar_headwear_mine.setVisibility(View.VISIBLE);
                loadHeadwear(response.getHeadwear().getSvga(), iv_avatar_headwear_mine);
            } else {
                // INVISIBLE still reserves the view's space, so the avatar layout keeps its size.
                iv_avatar_headwear_mine.setVisibility(View.INVISIBLE);
            }

            setGenderIcon(response.getUser_gender(), ivSex);

            Log.d("getUserInfoSuccess()", certStatus + "=status");
            // Replaces the status that setCertifyResponse may have stored with the anchor
            // certification flag.
            certStatus = response.getAnchor_certification_flg();
            // Label images are rebuilt on each update. Old views are removed first, so repeated
            // refreshes do not stack copies.
            if (response.getUser_label() != null && response.getUser_label().size() > 0) {
                // One LayoutParams of 36 by 36 dp is shared by every label image added in the loop
                // below.
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParams.gravity = Gravity.CENTER;
                mParams.width = DensityHelper.dpToPx(getContext(), 36.0);
                mParams.height = DensityHelper.dpToPx(getContext(), 36.0);
                shi_meng_layout.removeAllViews();
                for (UserInfoResponse.UserLabelBean item : response.getUser_label()) {
                    // The row becomes visible as soon as any label exists, even when no label has
                    // an image to add.
                    shi_meng_layout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getSign_image())) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setLayoutParams(mParams);
                        ImageLoader.load(getContext(), imageView, item.getSign_image());
                        shi_meng_layout.addView(imageView);
                    }
                }
            } else {
                // With no labels, GONE removes the row from the layout entirely.
                shi_meng_layout.setVisibility(View.GONE);
            }

            // Stops the pull-to-refresh spinner on success; the catch block does the same on
            // failure.
            if (mSwipeRefresh != null) {
                mSwipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            Log.e("showUserInfo()", "user info update failed", e);
            if (mSwipeRefresh != null) {
                mSwipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Only the exact strings "female" and "male" show an icon with its background; any other
     * value, including null, hides the view.
     */
    private void setGenderIcon(String gender, ImageView view) {
        if ("female".equals(gender)) {
            view.setVisibility(View.VISIBLE);
            view.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.ic_sex_bg));
            ImageLoader.loadResource(getContext(), view, R.drawable.gender_woman);
        } else if ("male".equals(gender)) {
            view.setVisibility(View.VISIBLE);
            view.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.ic_male_bg));
            ImageLoader.loadResource(getContext(), view, R.drawable.sex_man);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    // ---------------Fragment Override---------------

    @Override
    public void init() {
        // Setup runs in this order: fonts, switch listener, the common-config request, then the
        // refresh and list. The views must already be bound, because they are used here without
        // null checks.
        super.init();
        //---------原始字体设计---------------
        typeface = Typeface.createFromAsset(getContext().getAssets(), "DIN-Medium.otf");
        tvFriend.setTypeface(typeface);
        tvMoney.setTypeface(typeface);
        tvDiamonds.setTypeface(typeface);
        tvAttention.setTypeface(typeface);
        tvFans.setTypeface(typeface);

        imgSwitch.setOnClickListener(this::toggleSwitch);
        // The reply arrives asynchronously, so wechatCode stays null until it lands and
        // openCertification passes whatever value it holds at click time. Only the user id of the
        // first support entry is saved, and only when that list is non-empty.
        ApiFactory.getInstance().getCommonSystemConfig("common", new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                CommonBean commonBean = ((CommonBean) (response));
                handleCommonConfig(commonBean);
            }

            protected void handleCommonConfig(CommonBean commonBean) {
                wechatCode = commonBean.getWechat();
                if (commonBean.getKefu() != null && commonBean.getKefu().size() > 0) {
                    UserManager.getInstance().saveCommonConfig(String.valueOf(commonBean.getKefu().get(0).getUser_id()));
                }
            }
        });
        initRefresh();
        initRecycler();
    }


    /**
     * Flips cameraOpen before the request goes out and does not redraw the icon;
     * refreshCameraSwitch redraws it from cameraOpen. Example: with cameraOpen true, the field
     * becomes false and "N" is sent.
     */
    private void toggleSwitch(View view) {
        String status;
        if (cameraOpen) {
            cameraOpen = false;
            status = "N";
        } else {
            cameraOpen = true;
            status = "D";
        }
        ((MinePresenter) presenter).setCameraStatus(status);
    }

    private void initRefresh() {
        mSwipeRefresh.setColorSchemeResources(R.color.color_ee8c9a);
        // A pull runs refreshData. The spinner keeps turning until showUserInfo stops it.
        mSwipeRefresh.setOnRefreshListener(this::refreshData);
    }

    /**
     * Both requests are sent together. The spinner is stopped only in showUserInfo, including
     * when that update fails.
     */
    private void refreshData() {
        ((MinePresenter) presenter).getUserInfo();
        ((MinePresenter) presenter).getCertifyInfo();
    }

    /**
     * The adapter gets this fragment as its click listener and the fixed item list; the list is
     * not changed after init.
     */
    private void initRecycler() {
        MineItemAdapter mineItemAdapter = new MineItemAdapter(R.layout.item_mine);
        mineItemAdapter.setItemClickListener(this);
        mineItemAdapter.setList(buildMineItems());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mineItemAdapter);
    }

    /**
     * The titles are also keys. onItemClick switches on these exact strings, so a title changed
     * here must be changed there too, or its row does nothing.
     */
    private List<MineItemBean> buildMineItems() {
        List<MineItemBean> itemBeans = new ArrayList<>();
        itemBeans.add(new MineItemBean("我的钱包", R.mipmap.wallet_mine)); // 我的钱包
        itemBeans.add(new MineItemBean("个性装饰", R.mipmap.mine_headwear_car)); // 个性装饰
        itemBeans.add(new MineItemBean("我的背包", R.mipmap.bag_mine)); // 我的背包
        itemBeans.add(new MineItemBean("等级中心", R.mipmap.broadcaster_level_mine));// 等级中心
        itemBeans.add(new MineItemBean("亲密榜", R.mipmap.intimacy_list_mine));// 亲密榜
        itemBeans.add(new MineItemBean("投诉反馈", R.mipmap.complaint_mine));// 投诉反馈
        itemBeans.add(new MineItemBean("邀请分享", R.mipmap.invite_make_money_mine));// 邀请分享
        itemBeans.add(new MineItemBean("认证中心", R.mipmap.certify_mine));// 认证中心
        itemBeans.add(new MineItemBean("设置", R.mipmap.setting_mine));// 设置
        return itemBeans;
    }

    // ---------------------Public Method--------------------

    public void setCertifyResponse(CertifyResponse response) {
        // Expects a non-null response, because getStatus is called on it at once. Once stored, it
        // unlocks openCertification.
        certifyResponse = response;
        certStatus = certifyResponse.getStatus();
    }

    public void refreshCameraSwitch() {
        // Has no null check, so call it only while the views are bound.
        imgSwitch.setImageResource(cameraOpen ? R.drawable.ic_switch_open : R.drawable.ic_switch_close);
    }

    public void setShareFiles(List<ShareFileEntity> shareFiles) {
        this.shareFiles = shareFiles;
    }


    // ----------------------Override--------------------------

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs are shown and hidden rather than recreated, so the profile is fetched again each
        // time this tab becomes visible; hiding does nothing.
        Log.d("onHiddenChanged()", hidden + "=hidden");
        if (!hidden) {
            ((MinePresenter) presenter).getUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing data intent ends here for every request, including the dress-up return, which
        // then does not fetch again.
        if (data == null) return;
        // Edits are read back only when request 152 ends with result 153. Each extra changes its
        // view or field only when it is non-empty.
        if (requestCode == 152 && resultCode == 153) {
            String nickName = data.getStringExtra("0x005");
            String avatar = data.getStringExtra("0x006");
            String gender = data.getStringExtra("0x028");
            String mobile = data.getStringExtra("0x039");
            if (!TextUtils.isEmpty(nickName)) {
                tvName.setText(nickName);
            }
            setGenderIcon(mobile, ivSex);
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.load(activity, ivAvatar, avatar);
            }
            if (!TextUtils.isEmpty(gender)) {
                phone = gender;
            }
            // The returned status overwrites certStatus, and openCertification uses it next time.
            // openCertification also starts screens with request 152, so its screens can come back
            // through this branch.
            String anchorCertStatus = data.getStringExtra("0x016");
            if (!TextUtils.isEmpty(anchorCertStatus)) {
                certStatus = anchorCertStatus;
            }
        }

        // The dress-up screen started by openDressUp returns 30252 for both codes, and the full
        // profile is then fetched again.
        if (resultCode == 30252 && requestCode == 30252) {
            ((MinePresenter) presenter).getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //-----------------------加点击标记--------------------
    @OnClick(R.id.iv_edit_mine)//编辑
    void clickEdit() {
        // The wear extra carries the headwear SVGA address, or an empty string when the profile or
        // its headwear has not loaded. The result comes back to onActivityResult as request 152.
        Intent aIntent = new Intent(activity, EditActivity.class);
        if (userInfo == null || userInfo.getHeadwear() == null) {
            aIntent.putExtra("wear", "");
        } else {
            aIntent.putExtra("wear", userInfo.getHeadwear().getSvga());
        }
        startActivityForResult(aIntent, 152);
    }


    @OnClick(R.id.cl_money_mine)//充值
    void clickPay() {
        launchActivity(PayActivity.class);
    }


    @OnClick(R.id.ll_friend_mine)//好友
    void friendMine() {
        // The three contact entries open the same screen and differ only in the integer under one
        // key: 0 here, then 1 and 2 in the next two handlers.
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        intent.putExtra("0x003", 0);
        startActivity(intent);
    }


    @OnClick(R.id.ll_attention_mine)//关注
    void attentionMine() {
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        intent.putExtra("0x003", 1);
        startActivity(intent);
    }


    @OnClick(R.id.ll_fans_mine)//粉丝
    void fansMine() {
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        intent.putExtra("0x003", 2);
        startActivity(intent);
    }

    // --------------------Item Click--------------------

    void openWallet() {
        launchActivity(WalletActivity.class);
    }

    void openBag() {
        launchActivity(BagActivity.class);
    }

    void openCloseList() {
        // Reads the id and nickname from UserManager, not from the cached profile, so this works
        // before showUserInfo has run.
        Intent intent = new Intent(activity, CloseListActivity.class);
        intent.putExtra("0x001", UserManager.getInstance().getUserId());
        intent.putExtra("0x025", UserManager.getInstance().getNickName());
        startActivity(intent);
    }

    /**
     * Refused with a toast until setCertifyResponse has run. After that, certStatus picks the
     * screen: empty, "N" or "R" opens the certification form for a result, with "R" also passing
     * the status; "Y" or "C" opens the status page with the WeChat code; any other value shows a
     * toast. Example: certStatus "C" starts CertStatusActivity without waiting for a result.
     */
    void openCertification() {
        if (certifyResponse == null) {
            ToastUtils.show("正在获取用户信息");
            return;
        }
        if (TextUtils.isEmpty(certStatus) || "N".equals(certStatus)) {
            Intent intent = new Intent(activity, BroadcasterCertificationActivity.class);
            intent.putExtra("0x014", certifyResponse);
            startActivityForResult(intent, 152);
        } else if ("Y".equals(certStatus)) {
            Intent intent = new Intent(activity, CertStatusActivity.class);
            intent.putExtra("0x015", certStatus);
            intent.putExtra("wechat_code", wechatCode);
            startActivity(intent);
        } else if ("C".equals(certStatus)) {
            Intent intent = new Intent(activity, CertStatusActivity.class);
            intent.putExtra("0x015", certStatus);
            intent.putExtra("wechat_code", wechatCode);
            startActivity(intent);
        } else if ("R".equals(certStatus)) {
            Intent intent = new Intent(activity, BroadcasterCertificationActivity.class);
            intent.putExtra("0x014", certifyResponse);
            intent.putExtra("0x015", certStatus);
            startActivityForResult(intent, 152);
        } else {
            ToastUtils.show("认证状态异常，请重新获取用户信息");
        }
    }

    void openShare() {
        // The invite page shows the invite code, reward and invited users, and shares the link.
        Intent intent = new Intent(activity, InviteActivity.class);
        // Every value sent here comes from the last showUserInfo, and each is null if no profile
        // has arrived yet.
        intent.putExtra("0x025", userInfo == null ? null : userInfo.getUser_avatar());
        intent.putExtra("0x026", nickname);
        intent.putExtra("0x027", shareUrl);
        intent.putExtra("0x003", inviteDot);
        startActivity(intent);
    }

    void openFeedback() {
        launchActivity(FeedbackActivity.class);
    }

    void openSetting() {
        // Phone and open ids come from showUserInfo, and phone may also come from an edit result;
        // before either, the extras are null. AUTH_TAG is added only once a profile exists.
        if (anchorCertified) {
            Intent intent = new Intent(activity, SettingActivity.class);
            intent.putExtra("0x028", phone);
            intent.putExtra("0x029", wxOpenid);
            if (userInfo != null) {
                intent.putExtra("AUTH_TAG", userInfo.getUser_certification_flg());
            }
            intent.putExtra("IS_AUTH", anchorCertified);
            intent.putExtra("0x030", qqOpenid);
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, SettingActivity.class);
            intent.putExtra("0x028", phone);
            intent.putExtra("0x029", wxOpenid);
            if (userInfo != null && userInfo.getUser_certification_flg() != null) {
                intent.putExtra("AUTH_TAG", userInfo.getUser_certification_flg());
            }
            intent.putExtra("IS_AUTH", anchorCertified);
            intent.putExtra("0x030", qqOpenid);
            startActivity(intent);
        }
    }

    void openLevel() {
        startActivity(new Intent(getContext(), LevelActivity.class));
    }

    void openDressUp() {
        // Does nothing while the profile is still loading. It passes the whole profile; the 30252
        // result makes onActivityResult fetch it again.
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), MineDressUpActivity.class);
            intent.putExtra("response", userInfo);
            startActivityForResult(intent, 30252);
        }
    }

    //--------------svg加载-----------------
    /**
     * 头饰
     *
     * @param url SVGA地址
     */
    public void loadHeadwear(String url, SVGAImageView imageView) {
        // A new parser is made on every call.
        Log.d("playSvga()", "path=" + url);
        SVGAParser mSVGAParser = new SVGAParser(getContext());
        mSVGAParser.init(getContext());
        try {
            // An empty address returns before decoding, leaving the view as showUserInfo set it,
            // which is visible.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Decoding is asynchronous. The drawable is attached and started only in onComplete,
            // and onError leaves the view unchanged.
            mSVGAParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    Log.d("onComplete()", "svgaVideoEntity=" + svgaVideoEntity);
                    Log.d("onComplete()", "imageView=" + imageView);
                    SVGADrawable mSVGADrawable = new SVGADrawable(svgaVideoEntity);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(mSVGADrawable);
                    imageView.setLoops(-1);
                    imageView.setClearsAfterStop(true);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            // A malformed address is only printed, and no animation is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(String itemTitle) {
        // A title not listed here falls through without any action.
        switch (itemTitle) {
            case "我的钱包":
                openWallet();
                break;
            case "个性装饰":
                openDressUp();
                break;
            case "我的背包":
                openBag();
                break;
            case "等级中心":
                openLevel();
                break;
            case "亲密榜":
                openCloseList();
                break;
            case "投诉反馈":
                openFeedback();
                break;
            case "邀请分享":
                openShare();
                break;
            case "认证中心":
                openCertification();
                break;
            case "设置":
                openSetting();
                break;
        }
    }

    public int getTabIndex() {
        // The index comes from a static field in MainActivity, not from anything in this fragment.
        return MainActivity.mineTabIndex;
    }

    @Override
    public int getTabIcons() {
        return R.drawable.check_main_mine;
    }

    @Override
    public int getTabIndicators() {
        return R.color.color_333333;
    }

    @Override
    public int getTitleResId() {
        return R.string.fragment_title_mine;
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_mine;
    }

}
