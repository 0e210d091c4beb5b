/*
 * Runs the network side of the speed audio live room. On start it loads the user's info. The view
 * then enters a room with or without a password, reconnects, leaves, toggles collection, clears
 * unread counts and fetches the room's message log. Each result goes to a matching view callback.
 * Only the two enterRoom calls and the user info request show the loading indicator through the
 * observer hooks, while reconnect shows and hides it by hand.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.SpeedAudioLiveContract;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.views.activity.SpeedAudioLiveActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;

import unnamed.BasePresenter;

public class SpeedAudioLivePresenter extends BasePresenter<SpeedAudioLiveActivity> implements SpeedAudioLiveContract.Presenter {
    public SpeedAudioLivePresenter(SpeedAudioLiveActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // User info is fetched as soon as the base start logic runs and is passed to
        // getShareUserInfo.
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

            // Forwards the observer's roomLock hook to the view; the single-player presenter does
            // not override this hook.
            @Override
            public void roomLock() {
                view.roomLock();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void enterRoom(String roomId, String password) {
        ApiFactory.getInstance().enterRoom(roomId,password, new BaseEntityObserver<EnterRoomResponse>() {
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
            public void roomLock() {
                view.roomLock();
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
    public void leaveRoom(String room) {
        // No loading indicator and no failure callback, so the view only hears back when leaving
        // succeeds.
        ApiFactory.getInstance().leaveRoom(room, new BaseObserver() {
            @Override
            public void success() {
                    view.leaveRoomSuccess();
            }
        });
    }

    @Override
    public void setCollectionRoom(boolean isCollect, String roomId, String roomType, String streamId) {
        // isCollect is not sent; it is only echoed to collectionSuccess so the view knows which
        // state the call stands for.
        ApiFactory.getInstance().setCollectionRoom(roomId, roomType, streamId, new BaseObserver() {
            @Override
            public void success() {
                    view.collectionSuccess(isCollect);
            }
        });
    }

    @Override
    public void reconnect(String roomId) {
        // Loading is shown before the call and hidden in success and error, not in a completed
        // hook.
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

    @Override
    public void getClearSystemUnread() {
        // Both unread calls return a ClearSystemUnreadBean; this one takes no room, while
        // getClearUnread below takes one.
        ApiFactory.getInstance().getClearSystemUnread(new BaseEntityObserver<ClearSystemUnreadBean>() {
            @Override
            protected void success(ClearSystemUnreadBean data) {
                view.getClearSystemUnread(data);
            }
        });
    }

    @Override
    public void getClearUnread(String room) {
        ApiFactory.getInstance().getClearUnread(room,new BaseEntityObserver<ClearSystemUnreadBean>() {
            @Override
            protected void success(ClearSystemUnreadBean data) {
                view.getClearUnread(data);
            }
        });
    }

    @Override
    public void getLiveRoomMsgLog(String roomId) {
        // Requests the message log for the given room id and passes the bean unchanged to the
        // view.
        ApiFactory.getInstance().getLiveRoomMsgLog(roomId,new BaseEntityObserver<LiveRoomMsgLogBean>() {
            @Override
            protected void success(LiveRoomMsgLogBean data) {
                view.getLiveRoomMsgLog(data);
            }
        });
    }


}
