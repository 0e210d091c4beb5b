/*
 * Covers a party room list screen: banners on refresh, paged room lists, recommendations filtered
 * by label, the label list, a create-room permission check and join chat data. Its presenter type
 * is imported from a views.fragment package rather than a presenter package.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.MorePartyJoinBean;
import com.live.cc.home.views.fragment.MorePartyPresenter;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.room.entity.RoomLableBean;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface MorePartyContract {
    interface View extends BaseContract<MorePartyPresenter> {
        //刷新结束
        void finishRefresh(List<HomeBannerResponse> datas);

        //加载更多结束
        void finishLoadMore(List<HomeRoomResponse> datas, boolean isRefresh);

        void getRecommendListSuccess(List<HomeRoomResponse> datas);

        //头布局
        android.view.View getHomeHeadView();


        //判断用户是否有创建房间权限
        void hasCreateRoomPermission(CheckCreateResponse createResponse);


        //标签返回结果
        void getRoomLable(List<RoomLableBean> list);

        /**
         * Same callback name and MorePartyJoinBean type as in MoreJoinChatContract.
         */
        void getLiveRoomJoinChatSuccess(MorePartyJoinBean bean);
    }

    interface Presenter extends BaseEggContract {
        //加载网络数据
        void refresh();

        //加载更多
        void loadMore();

        //获取推荐列表
        void getRecommendList(int page, String label_id);

        //获取轮播图
        void getBannerList();


        //判断用户是否有创建房间权限
        void checkCreateRoomPermission();


        //标签列表返回数据
        void getRoomLableResponse();

        void getLiveRoomJoinChat();
    }
}
