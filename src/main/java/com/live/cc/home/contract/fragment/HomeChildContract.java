/*
 * Pairs a Presenter and a View for a screen that lists rooms and banners. Every Presenter method
 * here returns void, so any data the presenter obtains can reach the screen only through the View
 * methods. Those methods take lists of HomeRoomResponse or HomeBannerResponse, or a single
 * CheckCreateResponse.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.home.presenter.fragment.HomeChildPresenter;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface HomeChildContract {

    interface Presenter extends BaseEggContract {

        void refresh();

        void loadMore();

        /**
         * Both parameters are open-ended: page is a plain int and type a free-form String, and the
         * interface fixes no range or allowed values for either.
         */
        void getRoomList(int page, String type);

        void getBannerList();

        void checkCreateRoomPermission();

        void leeaveRoome(String roomId);
    }

    interface View extends BaseContract<HomeChildPresenter> {

        void finishFavotiteAndMoreRefresh(List<HomeRoomResponse> list);

        /**
         * Unlike the refresh variant, this callback carries an isLastPage flag alongside the list.
         */
        void finishFavotiteAndMoreLoadMore(List<HomeRoomResponse> list, boolean isLastPage);

        void finishRefresh(List<HomeRoomResponse> list);

        void finishLoadMore(List<HomeRoomResponse> list, boolean isLastPage);

        void getBannerListSuccess(List<HomeBannerResponse> list);

        void getHomeIndexRoomSuccess(List<HomeRoomResponse> list);

        void hasCreateRoomPermission(CheckCreateResponse checkCreateResponse);

        void leaveRoomSuccess();

    }
}
