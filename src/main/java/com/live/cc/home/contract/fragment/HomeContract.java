/*
 * Pairs a Presenter and a View for a home screen that covers recommended rooms, banners, hot
 * anchors, room labels, user info and a greeting feature with a countdown. The Presenter methods
 * all return void. Results can therefore come back only through the View callbacks, which take
 * list, response or flag arguments.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.entity.SayHelloConfigResponse;
import com.live.cc.home.entity.SayHelloResponse;
import com.live.cc.home.presenter.fragment.HomePresenter;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.room.entity.RoomLableBean;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface HomeContract {

    interface Presenter extends BaseEggContract {

        void refresh();

        void loadMore();

        void getRecommendList(int page,String type);

        void getBannerList();

        void checkCreateRoomPermission();

        void getUserInfo();

        void leaveRoom(String roomId);

        void sayHello();

        void getSayHelloConfig();

        /**
         * The time argument is an int. The View's countDownTime is the only callback here that
         * takes a boolean together with an int.
         */
        void startCountDown(int time);

        void getRoomLableResponse();

        /**
         * This method takes both a page number and a page_size as ints, whereas getRecommendList
         * takes a page and a String type but no size.
         */
        void getHomeHotAnchor(int page, int page_size);
    }

    interface View extends BaseContract<HomePresenter> {

        /**
         * The element types differ between the two finish callbacks: finishRefresh receives
         * HomeBannerResponse items, while finishLoadMore receives HomeRoomResponse items plus an
         * isLastPage flag.
         */
        void finishRefresh(List<HomeBannerResponse> list);

        void finishLoadMore(List<HomeRoomResponse> list, boolean isLastPage);

        void getRecommendListSuccess(List<HomeRoomResponse> list);

        void getSayHelloConfigSuccess(SayHelloConfigResponse config);

        void hasCreateRoomPermission(CheckCreateResponse checkCreateResponse);

        void getUserInfoSuccess(UserInfoResponse userInfoResponse);

        void leaveRoomSuccess();

        void sayHelloSuccess(SayHelloResponse sayHelloResponse);

        void countDownTime(boolean is_can, int time);

        void getRoomLable(List<RoomLableBean> list);

        /**
         * Both hot-anchor callbacks carry an isLastPage flag, so a refresh can also report that no
         * further page exists.
         */
        void finishHotAnchorRefresh(List<HomeAnchorBean> list, boolean isLastPage);

        void finishHotAnchorLoadMore(List<HomeAnchorBean> list, boolean isLastPage);

    }
}
