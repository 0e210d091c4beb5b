package unnamed;

import com.live.cc.mine.entity.SetConfigResponse;
import com.live.cc.net.response.UserInfoResponse;

/**
 * The settings screen as SettingPresenter drives it.
 */
public interface SettingView {
    void showCoinConfigs(SetConfigResponse coinConfig);

    void updateAuthStatus(UserInfoResponse user);

    void finish();
}
