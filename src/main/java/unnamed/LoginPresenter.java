/*
 * Drives the login screen's sign-in paths. One-key phone login and QQ both end in loginThirdParty,
 * which calls autoLogin with the stored invite code. A successful login response goes to
 * saveLoginUser, whose success callback chains into loadImConfig. That step saves the IM config,
 * logs in to IM and asks the view to fetch user info. The WeChat path here only drives the loading
 * indicator through its start and completed callbacks.
 */
package unnamed;

import com.live.cc.App;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.im.ImManager;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.manager.user.ISaveUserCallback;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.ImConfigResponse;
import com.live.cc.net.response.LoginResponse;
import com.live.cc.platforms.qq.QQManager;
import com.live.cc.platforms.qq.QQUserInfo;
import com.live.cc.platforms.shanyan.LoginCallback;
import com.live.cc.platforms.shanyan.OneKeyLoginToken;
import com.live.cc.platforms.shanyan.ShanYanLoginManager;
import com.live.cc.platforms.wechat.WeChatCallback;
import com.live.cc.platforms.wechat.WeChatManager;

public class LoginPresenter  extends BasePresenter<LoginActivity> implements ILoginPresenter {


    @Override
    public void start() {
        super.start();
        // Requests phone info from the one-key login manager when the presenter starts.
        ShanYanLoginManager.getInstance().getPhoneInfo();
    }

    public LoginPresenter(LoginActivity view) {
        super(view);
    }

    public void loginByOneKey() {
        ShanYanLoginManager.getInstance().login(App.getContext(), new LoginCallback() {
            @Override
            public void onCompleted() {
                view.dismissLoading();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final OneKeyLoginToken data) {
                view.dismissLoading();
                // The one-key token is sent as the apiKey with bind type "phone" and no nickname
                // or avatar.
                loginThirdParty("phone", data.getToken(), null, null);

            }
        });
    }

    public void loginByWeChat() {
        WeChatManager.getInstance().login(new WeChatCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onCompleted() {
                view.dismissLoading();
            }
        });
    }

    public void loginByQQ() {
        // context is cast to BaseActivity, so it must be an activity of that type or this throws
        // ClassCastException.
        QQManager.getInstance().login((BaseActivity) context, new com.live.cc.platforms.qq.LoginCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onCompleted() {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String token, QQUserInfo user) {
                // QQ supplies its token together with the nickname and avatar URL taken from
                // QQUserInfo.
                loginThirdParty("qq", token, user.getNickname(), user.getFigureurl_qq());
            }
        });
    }

    public void saveLoginUser(LoginResponse response, String apiKey, String bindType) {//保存登录用户数据后获取IM配置并登录IM

        // saveCompleted does nothing. Only failure dismisses loading here, because on success the
        // loading stays up until loadImConfig completes.
        UserManager.getInstance().saveUser(response, apiKey, bindType, new ISaveUserCallback() {
            @Override
            public void saveUserFailed() {
                view.dismissLoading();
            }

            @Override
            public void saveUserSuccess() {
                loadImConfig();
            }

            @Override
            public void saveCompleted() {
            }
        });
    }

    public void loadImConfig(){
        ApiFactory.getInstance().getImConfig(new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleResponse((ImConfigResponse) response);
            }

            protected void handleResponse(ImConfigResponse response){
                UserManager.getInstance().saveImConfig(response);
                // The config is stored before the IM login and the view's user-info fetch are
                // started.
                ImManager.getInstance().login(context);//登录tim
                view.fetchUserInfo();
            }

            @Override
            public void completed() {
                super.completed();
                // On the success path, this is the point where loading for the whole login chain
                // is dismissed.
                view.dismissLoading();
            }
        });
    }

    public void loginThirdParty(final String bindType, final String apiKey, final String nickName, final String avatar) {
        // Every autoLogin carries the invite code, and getInviteCode falls back to its default
        // when none was saved from install data.
        ApiFactory.getInstance().autoLogin(bindType, apiKey, nickName, avatar, InviteCodeManager.getInstance().getInviteCode(),
                null, new BaseEntityObserver() {
                    @Override
                    public void success(Object response) {
                        handleResponse((LoginResponse) response);
                    }

                    protected void handleResponse(LoginResponse response) {
                        saveLoginUser(response, apiKey, bindType);
                    }

                    @Override
                    public void error() {
                        // Only errors dismiss loading here; on success, saveLoginUser keeps it
                        // shown until the IM config step.
                        super.error();
                        view.dismissLoading();
                    }

                });
    }


}
