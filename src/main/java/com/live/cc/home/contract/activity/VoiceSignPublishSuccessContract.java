/*
 * Shows a room list after a voice sign is published: refresh, paging, room lists by page and
 * label, a create-room permission check and leaving a room.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.presenter.activity.VoiceSignPublishSuccessPresenter;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeRoomResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface VoiceSignPublishSuccessContract {
    interface View extends BaseContract<VoiceSignPublishSuccessPresenter> {
        //刷新结束
        void finishRefresh(List<HomeRoomResponse> datas);

        //加载更多结束
        void finishLoadMore(List<HomeRoomResponse> datas, boolean isRefresh);

        void hasCreateRoomPermission(CheckCreateResponse createResponse);

        void leaveRoomSuccess();
    }

    interface Presenter extends BaseEggContract {
        /**
         * Its results arrive through finishRefresh, while loadMore pages come through
         * finishLoadMore with an isRefresh flag.
         */
        void refresh();

        //加载更多
        void loadMore();

        //获取推荐列表
        void getRoomList(int page, String label);

        //判断用户是否有创建房间权限
        void checkCreateRoomPermission();

        /**
         * Leaving is confirmed only through leaveRoomSuccess; this contract has no failure
         * callback.
         */
        void leeaveRoome(String roomId);
    }


}
