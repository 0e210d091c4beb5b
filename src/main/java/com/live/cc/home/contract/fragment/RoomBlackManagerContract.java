/*
 * Pairs a Presenter and a View for managing a room's blocked users. Listing, searching and
 * blocking act on a roomId, and the results are delivered as lists of SearchUserResponse.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.home.presenter.fragment.RoomBlackManagerPresenter;
import com.live.cc.net.response.SearchUserResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface RoomBlackManagerContract {


    interface Presenter extends BaseEggContract {

        void getBlackList(String roomId);

        void getAllUser(String roomId,String userNick);

        /**
         * The operate argument is a String, and this interface fixes no set of accepted values for
         * it.
         */
        void blackAccount(String roomId, String userId,String operate);

        /**
         * loadMore takes no room or search arguments, so the context it uses must come from state
         * the implementation keeps from earlier calls.
         */
        void loadMore();

    }

    interface View extends BaseContract<RoomBlackManagerPresenter> {

        void optSuccess();

        void setBlackList(List<SearchUserResponse> list);

        void searchSuccess(List<SearchUserResponse> list);

        void finishLoadMore();

    }
}
