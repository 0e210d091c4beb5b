/*
 * Drives the home fragment: it loads banners, room labels, the recommended rooms, paged hot
 * anchors, user info and the say-hello configuration, runs a say-hello countdown and leaves a
 * room. Paging of hot anchors keeps its position in the page counter inherited from BasePresenter.
 * refresh resets that counter to 1 and loadMore advances it, and a failed later page rolls it back
 * so the same page is requested again. The countdown is guarded by isCountDown, so only one timer
 * runs at a time. refresh does anything only for the "yuewan" flavor.
 */
package com.live.cc.home.presenter.fragment;

import android.os.CountDownTimer;
import android.view.Gravity;

import com.live.cc.BuildConfig;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.fragment.HomeContract;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.entity.SayHelloConfigResponse;
import com.live.cc.home.entity.SayHelloResponse;
import com.live.cc.home.views.fragment.HomeFragment;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.room.entity.RoomLableBean;
import com.live.cc.widget.NoPermissonDialog;

import java.util.List;

import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.BasePresenter;
import unnamed.ToastUtils;
import unnamed.LogUtils;

public class HomePresenter extends BasePresenter<HomeFragment> implements HomeContract.Presenter {
    /**
     * Tick interval in milliseconds, so the view is updated about once a second.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * True while a countdown timer is running; set by startCountDown and cleared in onFinish.
     */
    private boolean isCountDown = false;
    /**
     * Page size for hot-anchor requests, passed by both refresh and loadMore.
     */
    private int pageNum =12;


    public HomePresenter(HomeFragment view) {
        super(view);
    }

    /**
     * 获取banner图
     */
    @Override
    public void getBannerList() {
        // Banners are delivered through finishRefresh, and an error passes null to the same call,
        // so the view's refresh always ends.
        ApiFactory.getInstance()
                .getHomeBannerList(1, new BaseListObserver<HomeBannerResponse>() {
                    @Override
                    public void success(List<HomeBannerResponse> data) {
                        view.finishRefresh(data);
                    }

                    @Override
                    public void error() {
                        super.error();
                        view.finishRefresh(null);
                    }
                });
    }

    /**
     * 获取房间列表标签
     */
    @Override
    public void getRoomLableResponse() {

        // The labels go to the view only on success; no error handling is added here.
        ApiFactory.getInstance()
                .roomLable(new BaseLablebserver<RoomLableBean>() {
                    @Override
                    public void success(List<RoomLableBean> data) {

                        view.getRoomLable(data);

                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void refresh() {

        // For "yuewan", refresh reloads banners, labels, hot anchors and the say-hello config; the
        // page counter is set to 1 before the anchor request so that request is page 1. Other
        // flavors do nothing.
        switch (BuildConfig.FLAVOR) {
            case "yuewan":
                getBannerList();
                getRoomLableResponse();
                page = 1;
                getHomeHotAnchor(page,pageNum);
                getSayHelloConfig();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadMore() {
        // The counter is advanced before the request, so from page 1 this asks for page 2, 12
        // items per page.
        page++;
        getHomeHotAnchor(page,pageNum);
    }

    @Override
    public void checkCreateRoomPermission() {
        ApiFactory.getInstance()
                .checkCreateRoom(new BaseEntityObserver<CheckCreateResponse>() {
                    @Override
                    public void start() {
                        super.start();
                        view.showLoading();
                    }

                    @Override
                    protected void success(CheckCreateResponse data) {
                        if (data.hasPermission()) {
                            view.hasCreateRoomPermission(data);
                        } else {
                            ToastUtils.show("您目前还没有权限");
                        }
                    }

                    @Override
                    public void completed() {
                        super.completed();
                        view.dismissLoading();
                    }

                    @Override
                    public void noPermission() {
                        NoPermissonDialog dialog = new NoPermissonDialog(context);
                        dialog.setGravity(Gravity.CENTER);
                        dialog.show();
                    }
                });
    }

    @Override
    public void getRecommendList(int page, String roomLable) {
        // Only the data reaches the view; hasNextPage is ignored, and no error handling is added.
        ApiFactory.getInstance()
                .getHomeIndexRoomList(page, roomLable,
                        new BaseEntityListObserver<HomeRoomResponse>() {

                            @Override
                            public void success(List<HomeRoomResponse> data, boolean hasNextPage) {
                                view.getRecommendListSuccess(data);
                            }
                        });
    }

    @Override
    public void getUserInfo() {
        // Loading wraps the request: it is shown on start and dismissed on completion.
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(UserInfoResponse data) {
                view.getUserInfoSuccess(data);
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    /**
     * 获取首页热门主播列表
     */
    @Override
    public void getHomeHotAnchor(final int page, int pageSize) {
        LogUtils.debug("getHomeHotAnchor ");

        // The `page` parameter is captured by the callbacks; it hides the inherited field of the
        // same name, which is why the rollback below names HomePresenter.this.page explicitly.
        ApiFactory.getInstance().getHomeHotAnchorList(page, pageSize, new BaseEntityListObserver<HomeAnchorBean>() {
            @Override
            public void success(List<HomeAnchorBean> data, boolean hasNextPage) {
                LogUtils.debug("getHomeHotAnchor success");
                // Page 1 goes to the refresh callback and later pages to load more, each with the
                // server's hasNextPage.
                if (page == 1) {
                    view.finishHotAnchorRefresh(data, hasNextPage);
                } else {
                    view.finishHotAnchorLoadMore(data, hasNextPage);
                }
            }

            @Override
            public void error() {
                LogUtils.debug("getHomeHotAnchor onError");
                if (page == 1) {
                    // A failed first page ends the refresh with null and hasNext true, so loading
                    // more is still allowed.
                    view.finishHotAnchorRefresh(null, true);
                } else {
                    // Rolls the counter back after a failed later page. Example: loadMore moved it
                    // to 3 and page 3 failed, so it returns to 2 and the next loadMore asks for
                    // page 3 again.
                    HomePresenter.this.page--;
                    view.finishHotAnchorLoadMore(null, true);
                }
            }
        });
    }

    /**
     * 获取打招呼配置
     */
    @Override
    public void getSayHelloConfig() {

        // The config goes to the view on success only; no error handling is added here.
        ApiFactory.getInstance().getSayHelloConfig(new BaseEntityObserver<SayHelloConfigResponse>() {
            @Override
            protected void success(SayHelloConfigResponse data) {
                view.getSayHelloConfigSuccess(data);
            }
        });
    }

    /**
     * 打招呼
     */
    @Override
    public void sayHello() {
        // The say-hello result goes to the view on success only, with no loading indicator or
        // error handling.
        ApiFactory.getInstance().sayHello(new BaseEntityObserver<SayHelloResponse>() {
            @Override
            protected void success(SayHelloResponse data) {
                view.sayHelloSuccess(data);
            }
        });
    }

    /**
     * 打招呼倒计时
     */
    @Override
    public void startCountDown(int second) {
        // A second call while a countdown is running is ignored, so at most one timer runs and the
        // first timer's duration stays in effect.
        if (isCountDown)
            return;
        isCountDown = true;
        // The duration is converted to milliseconds. Example: startCountDown(5) runs about 5000 ms
        // and ticks about every 1000 ms.
        new CountDownTimer(second * 1000, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds are cut to whole seconds by integer division, so 4600
                // ms remaining shows as 4.
                view.countDownTime(false, (int) (l / 1000));
            }

            @Override
            public void onFinish() {
                view.countDownTime(true, 0);
                // The flag is cleared only when the timer finishes, and only then is a new
                // countdown accepted.
                isCountDown = false;
            }
        }.start();
    }


    @Override
    public void leaveRoom(String roomId) {
        // Loading is shown on start and dismissed on completion, around the leave request.
        ApiFactory.getInstance().leaveRoom(roomId, new BaseObserver() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void success() {
                // Publishing is stopped before the room is logged out; the minimize flag is then
                // cleared and setRoomId() is called, then event 11114 is posted and the fragment
                // is notified.
                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                ZGManager.getInstance().loginOutRoom();

                RoomBaseNew.getInstance().setMinimize(false);
                RoomBaseNew.getInstance().setRoomId();

                EventBusUtils.post(new EventMessage(11114));
                view.leaveRoomSuccess();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the local room id is still cleared, so publishing is stopped and the
                // room is logged out as well.
                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                ZGManager.getInstance().loginOutRoom();
                RoomBaseNew.getInstance().setRoomId();
            }
        });
    }
}
