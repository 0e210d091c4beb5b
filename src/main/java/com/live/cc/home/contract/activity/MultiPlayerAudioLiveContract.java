/*
 * Describes the multi-player audio live room between screen and presenter: entering, reconnecting
 * and leaving, message logs, unread counts, collecting the room, share user info and user labels.
 * Most presenter requests take a room id. Leaving reports through two separate callbacks, one for
 * success and one for failure.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.presenter.activity.MultiPlayerAudioLivePresenter;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

/**
 * 趣聊直播的契约类
 */
public interface MultiPlayerAudioLiveContract {

    interface View extends BaseContract<MultiPlayerAudioLivePresenter> {
        //举报成功
        void reportSuccess();

        //进入直播间
        void enterRoomSuccess(EnterRoomResponse mEnterRoomResponse);


        //倒计时 锁麦
        void roomLock();

        //重连
        void reconnectSuccess(EnterRoomResponse mEnterRoomResponse);

        /**
         * Receives the LiveRoomMsgLogBean for the presenter request of the same name.
         */
        void getLiveRoomMsgLog(LiveRoomMsgLogBean mLiveRoomMsgLogBean);

        /**
         * This callback and getClearUnread both deliver a ClearSystemUnreadBean. The system
         * request takes no room, while getClearUnread takes a room id.
         */
        void getClearSystemUnread(ClearSystemUnreadBean mClearSystemUnreadBean);

        void getClearUnread(ClearSystemUnreadBean mClearSystemUnreadBean);


        //离开直播间
        void leaveRoomSuccess();

        //离开直播间 异常
        void leaveRoomFail();

        //收藏直播间
        void collectionSuccess(boolean isCollection);

        /**
         * Delivers the UserInfoResponse for the presenter's getUserInfo, which takes no arguments.
         */
        void getShareUserInfo(UserInfoResponse response);

        void getRoomUserLabel(List<RoomUserLabelBean> list);
    }


    interface Presenter extends BaseEggContract {

        //聊天室内
        void getLiveRoomMsgLog(String roomId);

        //进入直播间
        void enterRoom(String room_id);

        //进入IM 直播间
        void enterRoomIm(String room_id, String type);

        //进入直播房间 或者 仅仅为进入IM群组。  两者作用不一样
        void enterRoom(String room_id, String type);

        //离开直播间
        void leaveRoom(String room_id);

        //重连
        void reconnect(String room_id);


        //获取系统未读消息
        void getClearSystemUnread();

        void getClearUnread(String roomId);

        /**
         * isCollection gives the wanted state, and collectionSuccess reports the result in the
         * same boolean form.
         */
        void setCollectionRoom(boolean isCollection, String room_id, String type_id, String type);

        void getUserInfo();

        /**
         * Its result arrives as a list of RoomUserLabelBean through the view callback of the same
         * name.
         */
        void getRoomUserLabel(String roomId);
    }
}
