/*
 * Backs the multi-player audio room screen with calls for entering, re-entering and leaving a
 * room, plus user info, favourites, user labels, message history and unread counts. Every call
 * goes through ApiFactory, and results go back to MultiPlayerAudioLiveActivity through one view
 * method per call. The three enter calls share the same handling: loading is shown on start and
 * dismissed on completion, a success goes to enterRoomSuccess, and a locked room goes to
 * view.roomLock so the view can ask for a password. Starting the presenter loads the current
 * user's info first.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.MultiPlayerAudioLiveContract;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.LogUtils;

public class MultiPlayerAudioLivePresenter extends BasePresenter<MultiPlayerAudioLiveActivity> implements MultiPlayerAudioLiveContract.Presenter {

    public MultiPlayerAudioLivePresenter(MultiPlayerAudioLiveActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // The user info is loaded on start so that it is ready for sharing once the room is
        // entered.
        getUserInfo();
    }

    @Override
    public void enterRoom(String roomId) {
        // Entering without a password: if the room is locked, roomLock hands control back to the
        // view, which can retry through the two-argument enterRoom or enterRoomIm.
        ApiFactory.getInstance().enterRoom(roomId, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(EnterRoomResponse response) {
                view.enterRoomSuccess(response);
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
    public void enterRoomIm(String roomId, String password) {
        // Uses the IM entry endpoint with the room id and password, and reports the result through
        // the same view callbacks as enterRoom.
        ApiFactory.getInstance().enterRoomIm(roomId, password, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(EnterRoomResponse response) {
                view.enterRoomSuccess(response);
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
    public void enterRoom(String roomId, String password) {
        // Password variant of enterRoom. A wrong or missing password should come back through
        // roomLock again, not through an error to the view.
        ApiFactory.getInstance().enterRoom(roomId, password, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(EnterRoomResponse response) {
                view.enterRoomSuccess(response);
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
        ApiFactory.getInstance().getUserInfo( new BaseEntityObserver<UserInfoResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(UserInfoResponse response) {
                // The user info goes to getShareUserInfo, which the view uses for sharing.
                view.getShareUserInfo(response);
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
        // Only a successful leave is reported; failures are left to BaseObserver.
        ApiFactory.getInstance().leaveRoom(roomId, new BaseObserver() {
            @Override
            public void success() {
                view.leaveRoomSuccess();
            }
        });
    }

    @Override
    public void setCollectionRoom(final boolean isCollect, String roomId, String star, String uinsn) {
        // isCollect is not sent to the server; it is captured only so that the view learns which
        // state, collected or not, succeeded.
        ApiFactory.getInstance().setCollectionRoom(roomId, star, uinsn, new BaseObserver() {
            @Override
            public void success() {
                view.collectionSuccess(isCollect);
            }
        });
    }

    @Override
    public void reconnect(String roomId) {
        // Loading is shown before the request starts, because this observer does not override
        // start.
        if (view != null) {
            view.showLoading();
        }
        LogUtils.debug("room reconnect");
        ApiFactory.getInstance().reconnect(roomId, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            protected void success(EnterRoomResponse response) {
                // With no completed override, loading is dismissed on both the success path and
                // the error path.
                view.dismissLoading();
                view.reconnectSuccess(response);
            }

            @Override
            public void error() {
                view.dismissLoading();
            }
        });
    }


    @Override
    public void getRoomUserLabel(String roomId) {
        // BaseLablebserver delivers a list of labels, which is passed to the view unchanged.
        ApiFactory.getInstance().getRoomUserLabel(roomId, new BaseLablebserver<RoomUserLabelBean>() {
            @Override
            public void success(List<RoomUserLabelBean> list) {
                view.getRoomUserLabel(list);
            }
        });
    }


    @Override
    public void getLiveRoomMsgLog(String roomId) {
        ApiFactory.getInstance().getLiveRoomMsgLog(roomId, new BaseEntityObserver<LiveRoomMsgLogBean>() {
            @Override
            protected void success(LiveRoomMsgLogBean liveRoomMsgLogBean) {
                view.getLiveRoomMsgLog(liveRoomMsgLogBean);
            }
        });
    }

    @Override
    public void getClearSystemUnread() {
        ApiFactory.getInstance().getClearSystemUnread(new BaseEntityObserver<ClearSystemUnreadBean>() {
            @Override
            protected void success(ClearSystemUnreadBean clearSystemUnreadBean) {
                view.getClearSystemUnread(clearSystemUnreadBean);
            }
        });
    }

    @Override
    public void getClearUnread(String roomId) {
        // Clears the unread count for one room; getClearSystemUnread does the same for the system
        // counter, and both return a ClearSystemUnreadBean.
        ApiFactory.getInstance().getClearUnread(roomId, new BaseEntityObserver<ClearSystemUnreadBean>() {
            @Override
            protected void success(ClearSystemUnreadBean clearSystemUnreadBean) {
                view.getClearUnread(clearSystemUnreadBean);
            }
        });
    }

}
