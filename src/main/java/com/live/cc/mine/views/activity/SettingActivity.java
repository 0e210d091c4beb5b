/*
 * Settings screen: it reads the phone number, two login ids, an anchor flag and a certification
 * tag from the launching intent, shows the certification state, and sends each tap either to
 * another screen or to the presenter. For anchors, init asks the presenter for the coin
 * configuration, and showCoinConfigs turns a min/max range into the list that the coin picker
 * shows. onResume asks for user info on every return to the screen, and updateAuthStatus rewrites
 * the certification label from a user record. Exit stops the heartbeat and streaming and resets
 * room state before asking the presenter to log out.
 */
package com.live.cc.mine.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.home.web.WebviewActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.mine.entity.SetConfigResponse;
import com.live.cc.name_auth.view.NameAuthActivity;
import com.live.cc.net.response.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import unnamed.EventMessage;
import unnamed.EventBusUtils;
import unnamed.ToastUtils;
import unnamed.CacheUtil;
import unnamed.HeartBeatUtil;
import unnamed.SettingView;
import unnamed.SettingPresenter;
import unnamed.ConfirmDialog;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements SettingView {

    /**
     * Read once in init. It decides whether the anchor row is shown, whether the coin config is
     * requested and whether the row opens the coin picker.
     */
    private boolean isAuth;//是否是认证过主播

    private RelativeLayout anchorSetLayout;

    private TextView anchorSetText;

    private TextView anchorCoinText;

    /**
     * One-letter certification state. The intent sets it first and updateAuthStatus replaces it
     * later. toIdentity passes on whichever value is current.
     */
    private String authTag;
    private RelativeLayout identityLayout;
    /**
     * These three values are only kept so they can be forwarded to AccountBindingActivity under
     * the same extra keys they arrived with.
     */
    private String phone;
    private String wxOpenid;
    private String qqOpenid;

    /**
     * Picker options, one entry per selectable per-minute coin rate. The field stays null until
     * showCoinConfigs receives a non-null config.
     */
    private List<SetConfigResponse> coinConfigs;


    @Override
    public Object initPresenter() {
        return createPresenter();
    }


    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }


    @Override
    public void init() {
        super.init();
        anchorSetLayout = findViewById(R.id.anchor_set);
        anchorSetText = findViewById(R.id.tv_anchor_set);
        anchorCoinText = findViewById(R.id.tv_anchor_coin);
        identityLayout = findViewById(R.id.lin_identity);

        // accountBinding writes these values back out under the same keys, so the two places must
        // stay in step.
        phone = getIntent().getStringExtra("0x028");
        wxOpenid = getIntent().getStringExtra("0x029");
        qqOpenid = getIntent().getStringExtra("0x030");


        // 获取是否是主播
        isAuth = getIntent().getBooleanExtra("IS_AUTH", false);

        // An empty or missing tag skips the switch. A tag outside C/Y/N/R matches no case. In both
        // cases the label keeps the text it already has.
        authTag = getIntent().getStringExtra("AUTH_TAG");
        if (!TextUtils.isEmpty(authTag)) {
            switch (authTag) {
                case "C":// 审核中
                    anchorSetText.setText("审核中");
                    break;
                case "Y":// 已认证
                    anchorSetText.setText("已认证");
                    break;
                case "N":// 未认证
                    anchorSetText.setText("未认证");
                    break;
                case "R":// 驳回
                    anchorSetText.setText("已驳回");
                    break;
            }
        }
        // The row is hidden for non-anchors, and no listener is attached to it, so only anchors
        // can reach showCoinPicker.
        anchorSetLayout.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        if (isAuth) {
            // 主播设置金币
            ((SettingPresenter) presenter).getCoinConfig();
            anchorSetLayout.setOnClickListener(this::showCoinPicker);
        }
    }

    /**
     * The same coinConfigs list is passed to setPicker, so the index the picker reports is the
     * index into coinConfigs. coinConfigs must already have been filled by showCoinConfigs.
     */
    private void showCoinPicker(View view) {
        OptionsPickerBuilder coinPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options, int option1, int option2, View v) {
                // options is the first-column index. For a list built from 10 to 20 in steps of 5,
                // index 1 selects the entry "15".
                SetConfigResponse coinConfig = coinConfigs.get(options);
                ((SettingPresenter) presenter).updateCoin(Integer.valueOf(coinConfig.getCoin()));
                // The label is updated straight after the request is sent, without waiting for the
                // presenter's reply.
                anchorCoinText.setText(coinConfig.getCoin() + "金币/分钟");
            }
        });
        OptionsPickerView coinPicker = coinPickerBuilder.build();
        coinPicker.setPicker(coinConfigs);
        coinPicker.show();
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.rl_update_setting)
    void checkUpdate() {
    }

    @OnClick(R.id.rl_about_us)
    void aboutUs() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    @OnClick(R.id.lin_identity)
    void toIdentity() {
        // Passes authTag as it stands now, which may be a value updateAuthStatus has refreshed
        // since init.
        startActivity(new Intent(this, NameAuthActivity.class).putExtra("AUTH_TAG", authTag));
    }

    @OnClick(R.id.rl_clear_setting)
    void clear() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("确定清除缓存?");
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                ToastUtils.show("清除缓存成功!");
                CacheUtil.clearAllCache(SettingActivity.this);
            }
        });
        confirmDialog.show();
    }

    @OnClick(R.id.rl_blacklist_setting)
    void toBlackListActivity() {
        launchActivity(BlackListActivity.class);
    }

    @OnClick(R.id.rl_account_security_setting)
    void accountBinding() {
        // Forwards the values read in init under the same keys they arrived with.
        startActivity(new Intent(this, AccountBindingActivity.class)
                .putExtra("0x028", phone)
                .putExtra("0x029", wxOpenid)
                .putExtra("0x030", qqOpenid)
        );
    }

    @OnClick(R.id.rl_privacy)
    void privacy() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("BANNER_TITLE", "隐私权政策");
        // Both agreement pages open the same web screen and differ only in the title and URL
        // extras.
        intent.putExtra("BANNER_TYPE", "2");
        intent.putExtra("BANNER_URL", "https://app.example//index/index/agreement?title=隐私权政策");
        startActivity(intent);
    }

    @OnClick(R.id.rl_cancellation_of_account_item)
    void clecnAccount() {
        startActivity(new Intent(this, DrawDownActivity.class));
    }

    @OnClick(R.id.rl_register_item)
    void registerItem() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("BANNER_TITLE", "用户注册协议");
        intent.putExtra("BANNER_TYPE", "2");
        intent.putExtra("BANNER_URL", "https://app.example//index/index/agreement?title=用户注册协议");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Runs on the first show and again on every return from the screens opened here, so the
        // user info request repeats each time.
        super.onResume();
        // 刷新用户信息
        ((SettingPresenter) presenter).getUserInfo();
    }

    @OnClick(R.id.btn_exit_setting)
    void exit() {

        // The steps run in order: stop the heartbeat, stop publishing, leave the room, then tear
        // down the SDK. Streaming and the room are ended before unInitZegoSDK, and the shared room
        // state is reset before the event is posted.
        HeartBeatUtil.stopHeart();
        ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
        // 退出房间
        ZGManager.getInstance().loginOutRoom();
        // 销毁SDK
        ZGManager.getInstance().unInitZegoSDK();
        // 清理最小化房间id
        RoomBaseNew.getInstance().setMinimize(false);
        RoomBaseNew.getInstance().setRoomId();
        EventBusUtils.post(new EventMessage(11114));
        // The presenter clears the stored preferences once the server has ended the session: the
        // logout call carries the stored token.
        ((SettingPresenter) presenter).logout();

    }

    /**
     * Unlike init, this checks only for null. An empty flag therefore matches no case and leaves
     * the label unchanged, although authTag still takes the new value.
     */
    public void updateAuthStatus(UserInfoResponse user) {
        authTag = user.getUser_certification_flg();
        if (authTag != null) {
            switch (authTag) {
                case "C":// 审核中
                    anchorSetText.setText("审核中");
                    break;
                case "Y":// 已认证
                    anchorSetText.setText("已认证");
                    break;
                case "N":// 未认证
                    anchorSetText.setText("未认证");
                    break;
                case "R":// 驳回
                    anchorSetText.setText("已驳回");
                    break;
            }
        }

    }

    /**
     * Builds the options in steps of 5 from minCoin up to maxCoin inclusive. Min 10 and max 30
     * give 10, 15, 20, 25, 30. Min 10 and max 32 stop at 30. If min is greater than max the list
     * is empty. Non-numeric bounds make parseInt throw.
     */
    public void showCoinConfigs(SetConfigResponse coinConfig) {
        if (coinConfig == null) {
            return;
        }
        coinConfigs = new ArrayList<>();
        int minCoin = Integer.parseInt(coinConfig.getMinCoin());
        int maxCoin = Integer.parseInt(coinConfig.getMaxCoin());
        for (int i = minCoin; i <= maxCoin; i = i + 5) {
            SetConfigResponse configResponse = new SetConfigResponse();
            configResponse.setCoin(String.valueOf(i));
            coinConfigs.add(configResponse);
        }
        if (!TextUtils.isEmpty(coinConfig.getCoin())) {
            // The current rate is parsed as a float and cut to an int, so "12.8" shows as 12. A
            // zero or negative rate leaves the label untouched.
            float coinFloat = Float.valueOf(coinConfig.getCoin());
            if (coinFloat > 0) {
                anchorCoinText.setText((int) coinFloat + "金币/分钟");
            }
        }

    }

}
