/*
 * Drives the main screen. start() fetches update-version info, logs into IM, configures the Zego
 * live-room SDK, loads the user's profile and registers an IM callback; results reach the
 * MainActivity view through its callback methods. Every server call goes through ApiFactory with a
 * BaseEntityObserver whose success method passes an untyped response to a typed handler. The only
 * order enforced between requests is the Zego chain: the SDK environment and domain are set before
 * app credentials are fetched and ZGManager is initialized. loadHomeData, clearSystemUnread,
 * clearUnread and startVideoChat are separate entry points the view calls on demand.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.SystemGiftListBean;
import com.live.cc.home.entity.UpdateVersionBean;
import com.live.cc.im.ImManager;
import com.live.cc.im.SendBagGiftMessage;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.im.SessionMessageEntity;
import com.live.cc.im.SystemMessageEntity;
import com.live.cc.im.iMessageCallback;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.mine.entity.WithdrawConfig;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.net.response.ZegoConfigResponse;
import com.live.cc.net.response.ZegoResponse;
import com.live.cc.net.response.ZegoTokenResponse;
import com.live.cc.single.entity.StartVideoChatResponse;
import com.zego.zegoliveroom.ZegoLiveRoom;

/*
 * UI 表现者的实现类
 * */
public class MainPresenter extends BasePresenter<MainActivity> implements IShareContract {

    public MainPresenter(MainActivity mView) {
        super(mView);
    }

    //添加IM回调
    public void addImCallback() {
        // Passes this presenter along with the callback. System messages only increment the view's
        // unread count, and session messages go to the view. Red-packet, gift and bag-gift
        // messages are ignored here.
        ImManager.getInstance().addMessageCallback(this, new iMessageCallback() {
            @Override
            public void systemMessage(SystemMessageEntity systemMessageEntity) {
                view.incrementUnreadCount();
            }

            @Override
            public void sessionMessage(SessionMessageEntity sessionMessageEntity) {
                view.onSessionMessageReceived(sessionMessageEntity);
            }

            @Override
            public void redPacdketMessage(SessionMessageEntity sessionMessageEntity) {

            }

            @Override
            public void giftMessage(SendGiftMessage sendGiftMessage) {

            }

            @Override
            public void allSendBagGiftMessage(SendBagGiftMessage sendGiftMessage) {

            }
        });
    }

    @Override
    public void start() {
        super.start();
        // These calls are issued one after another, but nothing here waits for one response before
        // starting the next, apart from the nested Zego requests.
        fetchUpdateVersion();
        //IM登录
        loginIm();
        ApiFactory.getInstance().getZegoToken(new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                // Each success handler casts the untyped response to the bean that endpoint
                // returns; any other type would throw ClassCastException.
                handleZegoToken((ZegoTokenResponse) response);
            }

            protected void handleZegoToken(ZegoTokenResponse response) {
            }
        });

        ApiFactory.getInstance().getZgConfig(new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleZgConfig((ZegoResponse) response);
            }

            protected void handleZgConfig(ZegoResponse response) {
                // The test-environment flag and init domain are applied to ZegoLiveRoom before the
                // config request is made, so both are in place when ZGManager.init runs in its
                // success handler.
                ZegoLiveRoom.setTestEnv(response.isDev());
                ZegoLiveRoom.setConfig("init_domain_name=" + response.getInit_domain_name());

                ApiFactory.getInstance().getZegoConfig(new BaseEntityObserver() {
                    @Override
                    public void success(Object response) {
                        handleZegoConfig((ZegoConfigResponse) response);
                    }

                    protected void handleZegoConfig(ZegoConfigResponse response) {
                        LogUtils.debug("Zego config:" + response.toString());

                        // The Zego user id is stored in preferences under "user_id" before the SDK
                        // is initialized with the same id. The raw app sign goes through
                        // AppSignUtils.getSign first.
                        PreferenceHelper.getInstance().put("user_id", response.getUser_id());
                        ZGManager.getInstance().init(response.getApp_id(), AppSignUtils.getSign(response.getAppSign()),
                                response.getUser_id(), response.getUser_name(), null);

                    }
                });
            }
        });

        fetchUserInfo();
        //IM消息回调
        addImCallback();
    }

    //IM聊天登录
    public void loginIm() {
        // Returns early when ImManager.getIsInTheLogin() is true, so a repeated call does not
        // start a second login.
        if (ImManager.getInstance().getIsInTheLogin()) {
            return;
        }
        ImManager.getInstance().login(context);
    }

    //获取用户信息
    public void fetchUserInfo() {
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleUserInfo((UserInfoResponse) response);
            }

            protected void handleUserInfo(UserInfoResponse response) {
                // The profile goes straight to the view and is not kept in this presenter.
                view.onUserInfoLoaded(response);
            }
        });
    }

    //清除系统消息未读消息
    public void clearSystemUnread() {
        ApiFactory.getInstance().getClearSystemUnread(new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleClearSystemUnread((ClearSystemUnreadBean) response);
            }

            protected void handleClearSystemUnread(ClearSystemUnreadBean response) {
                view.onSystemUnreadCleared(response);
            }
        });
    }

    public void clearUnread(String messageId) {
        // Follows the same bean type and flow as clearSystemUnread, but is scoped by messageId and
        // reported through onSystemUnreadClearedAlt.
        ApiFactory.getInstance().getClearUnread(messageId, new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleClearUnread((ClearSystemUnreadBean) response);
            }

            protected void handleClearUnread(ClearSystemUnreadBean response) {
                view.onSystemUnreadClearedAlt(response);
            }
        });
    }

    public void loadHomeData() {
        // Starts the share-background download, then makes two requests. The withdraw config is
        // saved in UserManager, and the gift list goes to the view.
        ShareBackgroundDownloader.loadShareBackground();
        fetchWithdrawConfig();
        //获取系统礼物列表
        fetchSystemGifts();
    }

    public void startVideoChat() {
        // The view is handed to VideoChatManager. On success the response content is not read;
        // only onMatchFound is signalled.
        VideoChatManager.getInstance().startFreeVideoChat(view, new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleStartVideoChat((StartVideoChatResponse) response);
            }

            protected void handleStartVideoChat(StartVideoChatResponse response) {
                view.onMatchFound();
            }
        });
    }
    // 获取提现系统配置
    public void fetchWithdrawConfig() {
        ApiFactory.getInstance().getWithdrawSystemConfig(new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleWithdrawConfig((WithdrawConfig) response);
            }

            protected void handleWithdrawConfig(WithdrawConfig config) {
                // Saved into UserManager rather than passed to the view.
                UserManager.getInstance().saveConfig(config);
            }
        });
    }
    //获取更新版本
    public void fetchUpdateVersion() {
        ApiFactory.getInstance().getUpdateVersion(new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleUpdateVersion((UpdateVersionBean) response);
            }

            protected void handleUpdateVersion(UpdateVersionBean response) {
                view.onUpdateVersion(response);
            }
        });
    }
    //获取礼物列表
    public void fetchSystemGifts() {
        ApiFactory.getInstance().getSystemGiftsList(new BaseEntityObserver() {
            @Override
            public void success(Object response) {
                handleSystemGifts((SystemGiftListBean) response);
            }

            protected void handleSystemGifts(SystemGiftListBean response) {

                view.onGiftListLoaded(response);
            }
        });
    }
}
