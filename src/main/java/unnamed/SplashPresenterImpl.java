/*
 * Presenter for SplashActivity. start fetches the audit configuration and stores it in
 * App.auditConfig. checkLoginState tells the view whether to start the splash screen in the
 * logged-in state, based on a saved token and a stored preference.
 */
package unnamed;

import android.text.TextUtils;

import com.live.cc.App;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.splash.view.activity.SplashActivity;

public class SplashPresenterImpl extends BasePresenter<SplashActivity> implements SplashView {

    public SplashPresenterImpl(SplashActivity splashActivity) {
        super(splashActivity);
    }

    @Override
    public void start() {
        super.start();
        loadAuditConfig();
    }

    /**
     * Passes true only when both the user token and the preference under key "0x00001" are
     * non-empty; if either one is empty it passes false.
     */
    public void checkLoginState() {
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken()) && !TextUtils.isEmpty(PreferenceHelper.getInstance().getString("0x00001", ""))) {
            view.startSplash(true);
        } else {
            view.startSplash(false);
        }
    }

    public void loadAuditConfig() {
        ApiFactory.getInstance().getAuditConfig(new BaseEntityObserver() {
            @Override
            public void success(Object o) {
                // The response is cast to AuditConfig, so a response of any other type throws
                // ClassCastException.
                handleAuditConfig((AuditConfig) o);
            }

            protected void handleAuditConfig(AuditConfig auditConfig) {
                LogUtils.log("getAuditConfig success");
                App.auditConfig = auditConfig;
            }
        });
    }
}
