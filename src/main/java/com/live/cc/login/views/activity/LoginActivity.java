/*
 * Shows the login screen and routes the user after sign-in. init hooks OpenInstall wake-up and
 * install data, and hides the WeChat or QQ button when its audit config flag is 0. onStart loads
 * stored agreement consent and shows the agreement dialog until consent is given. Button clicks go
 * to the LoginPresenter for QQ, WeChat and one-key login. fetchUserInfo stores the profile and
 * picks the next screen: phone binding, the main screen or profile setup. Protocol and privacy
 * links open WebviewActivity in its fetch-by-title mode.
 */
package com.live.cc.login.views.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;
import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.web.WebviewActivity;
import com.live.cc.im.ImManager;
import com.live.cc.login.views.dialog.UserAgreementDialog;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.mine.views.activity.BindingPhoneActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.OpenInstallData;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.platforms.qq.QQManager;

import unnamed.ConfirmDialog;
import unnamed.EventMessage;
import unnamed.IMinePresenter;
import unnamed.InviteCodeManager;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.blankj.utilcode.util.GsonUtils;
import unnamed.LoginPresenter;
import com.blankj.utilcode.util.PermissionUtils;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;
import com.fm.openinstall.listener.AppWakeUpAdapter;

public class LoginActivity extends BaseActivity implements IMinePresenter {
    @BindView(R.id.btn_phone)
    TextView btnPhone;
    @BindView(R.id.btn_qq)
    TextView btnQq;
    @BindView(R.id.btn_wechat)
    TextView btnWechat;
    @BindView(R.id.btn_sina)
    TextView btnSina;
    @BindView(R.id.iv_login_agree)
    ImageView agreeImageV;
    @BindView(R.id.ll_protocol_login)
    LinearLayout llProtocolLogin;
    /**
     * Consent flag mirrored to the "agree" preference. It is read in onStart and toggled by
     * onClickAgree.
     */
    private boolean agreed = false;
    /**
     * Created on the first onStart only. The null check there stops later onStart calls from
     * re-reading consent or reshowing the dialog.
     */
    private UserAgreementDialog agreementDialog;

    @Override
    public Object initPresenter() {
        // Always returns a LoginPresenter, which the click handlers rely on when they cast
        // presenter.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any existing IM session is logged out whenever the login screen is created.
        ImManager.getInstance().logout();
    }

    public void fetchUserInfo() {
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver() {
            @Override
            public void success(Object data) {
                onUserInfoLoaded((UserInfoResponse) data);
            }

            protected void onUserInfoLoaded(UserInfoResponse userInfoEntity) {
                UserManager.getInstance().saveUserInfo(userInfoEntity);
                // Both guide flags get is_new_user as a string. is_guide is written only for "1",
                // so any earlier value stays for returning users.
                PreferenceHelper.getInstance().put("is_new_user_home_guide",String.valueOf(userInfoEntity.getIs_new_user()));
                PreferenceHelper.getInstance().put("is_new_user_speed_guide",String.valueOf(userInfoEntity.getIs_new_user()));
                if (String.valueOf(userInfoEntity.getIs_new_user()).equals("1")){
                    PreferenceHelper.getInstance().put("is_guide",1);
                }
                // Routing order: a required phone binding wins and keeps the user here behind a
                // confirm dialog. Otherwise a gender of male or female goes to MainActivity, and
                // any other value, null included, goes to LoginInitUserInfoActivity.
                if (userInfoEntity.getIs_need_bind_phone()==1){
                    ConfirmDialog confirmDialog = new ConfirmDialog(LoginActivity.this, true);
                    confirmDialog.setTitle(getString(R.string.unbind_phone_title));
                    confirmDialog.setMessage(getString(R.string.unbind_phone_message));
                    confirmDialog.setCancelText(getString(R.string.other_login_text));
                    confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(LoginActivity.this, BindingPhoneActivity.class);
                            intent.putExtra("first_bind_phoe",1);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.show();
                }else if ("male".equals(userInfoEntity.getUser_gender())||"female".equals(userInfoEntity.getUser_gender())){// 如果性别不为空，则直接跳转到主页面
                    PreferenceHelper.getInstance().put("unbind_phone_code",userInfoEntity.getIs_need_bind_phone());
                    PreferenceHelper.getInstance().put("lead_room_id",userInfoEntity.getLead_room_id()+"");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the login screen and everything beneath it,
                    // so Back from the main screen cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }else {
                    // 进入设置性别界面
                    Intent intent = new Intent(LoginActivity.this, LoginInitUserInfoActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, "all");
    }

    @Override
    public void init() {
        super.init();
        needPopMiniRoom = false;
        // Wake-up data from the launching Intent goes to wakeUpListener. onNewIntent repeats this
        // for intents that arrive later.
        OpenInstall.getWakeUp(getIntent(), wakeUpListener);
        OpenInstall.getInstall(new AppInstallAdapter() {

            @Override
            public void onInstall(AppData appData) {
                String data = appData.getData();
                // The install payload is a JSON string, parsed into OpenInstallData and stored by
                // InviteCodeManager.
                OpenInstallData installData = GsonUtils.fromJson(data, OpenInstallData.class);
                InviteCodeManager.getInstance().saveInstallData(installData);
            }
        });
        agreeImageV.setVisibility(View.GONE);
        if (App.auditConfig != null) {
            // A flag of 0 hides the button and any other value shows it. Without an audit config,
            // both buttons keep their layout visibility.
            btnWechat.setVisibility(App.auditConfig.getWechatLoginFlag() == 0 ? View.GONE : View.VISIBLE);
            btnQq.setVisibility(App.auditConfig.getQqLoginFlag() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only logs the wake-up data it receives.
     */
    AppWakeUpAdapter wakeUpListener = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
            appData.getChannel();
            appData.getData();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        if (agreementDialog == null) {
            agreementDialog = new UserAgreementDialog(this);
            agreed = PreferenceHelper.getInstance().getBoolean("agree", false);
            updateAgreeView(agreed);
            if (!agreed) {
                agreementDialog.show();
            }
        }
    }

    public void toProtocol(View view) {
        Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
        intent.putExtra("BANNER_TITLE", "用户注册协议");
        intent.putExtra("BANNER_URL", "https://h5.example//index/index/agreement?title=用户注册协议");
        // BANNER_TYPE "2" makes WebviewActivity fetch the agreement by BANNER_TITLE. The title
        // must therefore match an agreement title on the server, and the URL extra is not loaded.
        intent.putExtra("BANNER_TYPE", "2");
        startActivity(intent);
    }

    public void toPrivacy(View view) {
        Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
        intent.putExtra("BANNER_TITLE", "隐私权政策");
        intent.putExtra("BANNER_URL", "https://h5.example//index/index/agreement?title=隐私权政策");
        intent.putExtra("BANNER_TYPE", "2");
        startActivity(intent);
    }

    @Override
    public void receiveEvent(EventMessage msg) {
        super.receiveEvent(msg);
        // Event code 1113333 only closes the loading indicator; every event still reaches the base
        // handler first.
        if (msg.getCode() == 1113333) {
            dismissLoading();
        }
    }

    public LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to QQManager so a QQ login flow
        // can complete.
        QQManager.getInstance().setLoginOnActivityResult(requestCode, resultCode, data);

        // Result code 32 carries a WeChat open id under the extra 0x004. A null Intent or an empty
        // id shows a toast; otherwise the id is only logged.
        if (resultCode == 32) {
            String weChatOpenId = data == null ? null : data.getStringExtra("0x004");
            if (TextUtils.isEmpty(weChatOpenId)) {
                ToastUtils.show("微信登录出现异常，请使用其他登录方式");
            } else
                Log.e("微信返回OpenId", weChatOpenId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wakeUpListener = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpListener);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_phone, R.id.btn_qq,
            R.id.btn_wechat, R.id.btn_sina})
    public void onViewClicked(View view) {
        // btn_sina is bound to this handler but has no case, so its clicks fall to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.btn_phone:
                launchActivity(PhoneLoginActivity.class);
                break;
            case R.id.btn_qq:
                ((LoginPresenter) presenter).loginByQQ();
                break;
            case R.id.btn_wechat:
                ((LoginPresenter) presenter).loginByWeChat();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_shanyan)
    public void onViewClicked() {
        // One-key login needs READ_PHONE_STATE. If it is missing it is requested first, and login
        // runs only on grant; a denial shows a toast.
        if (!PermissionUtils.isGranted(new String[]{Manifest.permission.READ_PHONE_STATE})) {
            PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            ((LoginPresenter) LoginActivity.this.presenter).loginByOneKey();
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.show("缺少必要权限，请尝试其它登录方式");
                        }
                    }).request();
        } else {
            ((LoginPresenter) presenter).loginByOneKey();
        }
    }

    @OnClick(R.id.iv_login_agree)
    public void onClickAgree() {
        // Tapping while agreed withdraws consent and reopens the agreement dialog. Tapping while
        // not agreed grants consent. Either way the new value is saved before the view update.
        if (agreed) {
            agreed = false;
            if (agreementDialog == null) {
                agreementDialog = new UserAgreementDialog(this);
            }
            agreementDialog.show();
        } else {
            agreed = true;
        }
        PreferenceHelper.getInstance().putBoolean("agree", agreed);
        updateAgreeView(agreed);
    }

    private void updateAgreeView(boolean agreed) {
        // The argument is ignored, so the agree icon stays hidden in every state, as set in init.
        agreeImageV.setVisibility(View.GONE);
    }
}
