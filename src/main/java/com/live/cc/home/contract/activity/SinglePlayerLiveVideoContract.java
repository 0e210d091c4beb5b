/*
 * Describes a single-player video room: entering, reconnecting and leaving, collecting the room,
 * and fetching user info for sharing.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.presenter.activity.SinglePlayerLiveVideoPresenter;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

/**
 * 趣聊直播的契约类
 */
public interface SinglePlayerLiveVideoContract {

    interface View extends BaseContract<SinglePlayerLiveVideoPresenter> {

        //进入直播间
        void enterRoomSuccess(EnterRoomResponse mEnterRoomResponse);

        //重连
        void reconnectSuccess(EnterRoomResponse mEnterRoomResponse);

        //离开直播间
        void leaveRoomSuccess();

        //离开直播间 异常
        void leaveRoomFail();

        //收藏直播间
        void collectionSuccess(boolean isCollection);

        void getShareUserInfo(UserInfoResponse response);
    }


    interface Presenter extends BaseEggContract {

        //进入直播间
        void enterRoom(String room_id);

        //离开直播间
        void leaveRoom(String room_id);

        //重连
        void reconnect(String room_id);

        /**
         * Takes the wanted state as isCollection, plus room_id, type_id and type as strings.
         */
        void setCollectionRoom(boolean isCollection, String room_id, String type_id, String type);

        void getUserInfo();
    }
}
