/*
 * Feeds a home tab fragment: it loads banners, pages room lists by label, checks room-creation
 * permission and leaves a room. Results and errors go to the bound fragment through `view`.
 * Routing depends on the build flavor. For "yuewan", setPage sends the favourite and "more" lists
 * to their own view callbacks, separate from the other labels. Errors finish with null data on the
 * same callback a success would use, so the fragment always ends its refresh or load-more state.
 */
package com.live.cc.home.presenter.fragment;

import android.view.Gravity;

import com.live.cc.App;
import com.live.cc.BuildConfig;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.fragment.HomeChildContract;
import com.live.cc.home.views.fragment.HomeChildFragment;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.widget.NoPermissonDialog;

import java.util.List;

import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.BasePresenter;
import unnamed.ToastUtils;

public class HomeChildPresenter extends BasePresenter<HomeChildFragment> implements HomeChildContract.Presenter {


    public HomeChildPresenter(HomeChildFragment view) {
        super(view);
    }

    @Override
    public void getBannerList() {
        // On error, null is sent through the same success callback, so the fragment has one
        // handler for both outcomes.
        ApiFactory.getInstance().getHomeBannerList(1, new BaseListObserver<HomeBannerResponse>() {
            @Override
            public void success(List<HomeBannerResponse> data) {

                view.getBannerListSuccess(data);

            }

            @Override
            public void error() {
                super.error();
                view.getBannerListSuccess(null);
            }
        });
    }

    @Override
    public void checkCreateRoomPermission() {
        // Loading is shown on start and hidden on completion; with permission the fragment gets
        // the response, without it a toast appears, and noPermission opens a centred dialog.
        ApiFactory.getInstance().checkCreateRoom(new BaseEntityObserver<CheckCreateResponse>() {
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

    /**
     * These paging hooks do nothing; the fragment pages by calling getRoomList with a page number.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void getRoomList(int page, String label) {

        // Page 1 means refresh and any other page means load more, and that choice decides which
        // view callback receives the data.
        ApiFactory.getInstance().getHomeIndexRoomList(page, label, new BaseEntityListObserver<HomeRoomResponse>() {

            @Override
            public void success(List<HomeRoomResponse> data, boolean hasMore) {

                // Only the "yuewan" flavor separates the favourite and "more" lists through
                // setPage; every other flavor sends all labels to the generic refresh and
                // load-more callbacks.
                switch (BuildConfig.FLAVOR) {
                    case "yuewan":
                        setPage(data, hasMore, page, label);
                        break;
                    default:
                        if (page == 1) {
                            view.finishRefresh(data);
                        } else {
                            view.finishLoadMore(data, hasMore);
                        }
                        break;
                }
            }

            @Override
            public void error() {
                super.error();
                // Errors end with null: a failed first page as a refresh, a later page on the same
                // list and state that a success would reach.
                switch (BuildConfig.FLAVOR) {
                    case "yuewan":
                        if (page == 1) {
                            view.finishRefresh(null);
                        } else {
                            // On error, hasMore is passed as true, so the list still allows
                            // another load-more attempt after a failed page.
                            setPage(null, true, page, label);
                        }
                        break;
                    default:
                        if (page == 1) {
                            view.finishRefresh(null);
                        } else {
                            view.finishLoadMore(null, true);
                        }
                        break;
                }
            }

            @Override
            public void start() {
                super.start();
            }

        });

    }

    /**
     * Picks the view callback from the page and the label: the favourite and "more" lists have
     * their own refresh and load-more callbacks, and every other label uses the generic ones.
     */
    private void setPage(List<HomeRoomResponse> data, boolean hasMore, int page, String label) {
        if (page == 1) {
            // On page 1 the label is compared with the literals "more" and "collection", while
            // later pages compare it with string resources; a label goes to the favourite/more
            // callback on a page only if it matches that page's comparison.
            if ("more".equals(label) || "collection".equals(label)) {
                view.finishFavotiteAndMoreRefresh(data);
            } else {
                view.finishRefresh(data);
            }
        } else {
            // App.getContext() supplies the resources here, so this check does not go through the
            // fragment.
            if (App.getContext().getResources()
                   .getString(R.string.room_labl_more_id)
                   .equals(label) ||
                    App.getContext().getResources().getString(R.string.room_lable_collection_id)
                       .equals(label)) {
                view.finishFavotiteAndMoreLoadMore(data, hasMore);
            } else {
                view.finishLoadMore(data, hasMore);
            }
        }
    }

    @Override
    public void leeaveRoome(String roomId) {
        // Loading is shown on start and dismissed on completion, around the leave request.
        ApiFactory.getInstance().leaveRoom(roomId, new BaseObserver() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void success() {
                // On success, publishing is stopped before the room is logged out; the minimize
                // flag is cleared and setRoomId() is called, then event 11114 is posted and the
                // fragment is notified.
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
        });
    }
}
