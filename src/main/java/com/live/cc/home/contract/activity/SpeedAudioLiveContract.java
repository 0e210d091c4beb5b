/*
 * Describes the speed audio live room: entering, reconnecting and leaving, message logs, unread
 * counts, collecting the room and share user info. It has the same shape as the multi-player audio
 * contract, minus reporting, IM-only entry and user labels.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.presenter.activity.SpeedAudioLivePresenter;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

/**
 * 趣聊直播的契约类
 */
public interface SpeedAudioLiveContract {

    interface View extends BaseContract<SpeedAudioLivePresenter> {

        //进入直播间
        void enterRoomSuccess(EnterRoomResponse mEnterRoomResponse);

        //倒计时 锁麦
        void roomLock();

        //重连
        void reconnectSuccess(EnterRoomResponse mEnterRoomResponse);

        void getLiveRoomMsgLog(LiveRoomMsgLogBean mLiveRoomMsgLogBean);

        void getClearSystemUnread(ClearSystemUnreadBean mClearSystemUnreadBean);

        void getClearUnread(ClearSystemUnreadBean mClearSystemUnreadBean);


        //离开直播间
        void leaveRoomSuccess();

        //离开直播间 异常
        void leaveRoomFail();

        //收藏直播间
        void collectionSuccess(boolean isCollection);

        void getShareUserInfo(UserInfoResponse response);
    }


    interface Presenter extends BaseEggContract {

        //聊天室内
        void getLiveRoomMsgLog(String roomId);

        //进入直播间
        void enterRoom(String room_id);

        //进入直播间
        void enterRoom(String room_id, String type);

        //离开直播间
        void leaveRoom(String room_id);

        //重连
        void reconnect(String room_id);


        //获取系统未读消息
        void getClearSystemUnread();

        /**
         * Unlike the multi-player contract, where getClearUnread takes a room id, this version
         * takes a type string.
         */
        void getClearUnread(String type);

        void setCollectionRoom(boolean isCollection, String room_id, String type_id, String type);

        void getUserInfo();
    }
}
