/*
 * Runs the network side of the single-player live video room. On start it loads the user's info,
 * and the view then enters, reconnects to, collects and leaves rooms through it. Each request
 * forwards its result to a matching view callback. Most of them wrap the call in the view's
 * loading indicator through the observer's start and completed hooks.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.SinglePlayerLiveVideoContract;
import com.live.cc.home.views.activity.SinglePlayerLiveVideoActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;

import unnamed.BasePresenter;

public class SinglePlayerLiveVideoPresenter extends BasePresenter<SinglePlayerLiveVideoActivity> implements SinglePlayerLiveVideoContract.Presenter {

    public SinglePlayerLiveVideoPresenter(SinglePlayerLiveVideoActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // Fetches user info right after the base start logic; the result goes to getShareUserInfo.
        getUserInfo();
    }

    @Override
    public void enterRoom(String roomId) {
        ApiFactory.getInstance().enterRoom(roomId, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(EnterRoomResponse data) {
                view.enterRoomSuccess(data);
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void getUserInfo() {
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(UserInfoResponse data) {
                view.getShareUserInfo(data);
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void leaveRoom(String roomId) {
        ApiFactory.getInstance().leaveRoom(roomId, new BaseObserver() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void success() {
                view.leaveRoomSuccess();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }

            // Besides the base error handling, the view is also told through leaveRoomFail; the
            // speed audio presenter has no such callback.
            @Override
            public void error() {
                super.error();
                view.leaveRoomFail();
            }
        });
    }

    @Override
    public void setCollectionRoom(boolean isColl, String roomId, String roomType, String streamId) {
        // isColl is not sent to the server; it is only handed back to collectionSuccess so the
        // view knows which state the successful call stands for.
        ApiFactory.getInstance().setCollectionRoom(roomId, roomType, streamId, new BaseObserver() {
            @Override
            public void success() {
                view.collectionSuccess(isColl);
            }
        });
    }

    @Override
    public void reconnect(String roomId) {
        // Loading is shown before the call rather than in the observer's start hook, and it is
        // hidden in both success and error instead of completed.
        view.showLoading();
        ApiFactory.getInstance().reconnect(roomId, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            protected void success(EnterRoomResponse data) {
                    view.dismissLoading();
                    view.reconnectSuccess(data);
            }

            @Override
            public void error() {
                view.dismissLoading();
            }
        });
    }


}
