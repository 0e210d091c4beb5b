package unnamed;

import android.content.Context;
import android.content.Intent;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.im.ImManager;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.mine.entity.SetConfigResponse;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.UserInfoResponse;

/**
 * Settings: the anchor's per-minute price, the certification state and logout.
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(SettingView view) {
        super(view);
    }

    public void getCoinConfig() {
        ApiFactory.getInstance().getCoinConfig(new BaseEntityObserver<SetConfigResponse>() {
            @Override
            protected void success(SetConfigResponse response) {
                view.showCoinConfigs(response);
            }
        });
    }

    public void updateCoin(int coin) {
        ApiFactory.getInstance().setCoinConfig(coin, new BaseObserver() {
            @Override
            protected void success() {
                ToastUtils.show("设置成功");
            }
        });
    }

    public void getUserInfo() {
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            protected void success(UserInfoResponse response) {
                if (response != null) {
                    view.updateAuthStatus(response);
                }
            }
        });
    }

    /**
     * Logs out. The screen has already left the room and shut Zego down; this tells the server
     * (with the stored token), then, whatever it answers, clears the stored preferences, leaves
     * IM, forgets the user and goes back to the login screen with a fresh task.
     */
    public void logout() {
        ApiFactory.getInstance().logout(new BaseObserver() {
            @Override
            protected void success() {
                signOut();
            }

            @Override
            protected void errorCode(String code, String msg) {
                // The user is logged out locally anyway.
            }

            @Override
            protected void error() {
                signOut();
            }

            @Override
            public void onError(Throwable e) {
                // Same: no login redirect or toast from the base observer.
                signOut();
            }
        });
    }

    private void signOut() {
        Context from = context != null ? context : ActivityStack.getContext();
        PreferenceHelper.clear(from);
        HeartBeatUtil.stopHeart();
        ImManager.getInstance().logout();
        UserManager.getInstance().clean();
        Intent intent = new Intent(from, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
        view.finish();
    }
}
