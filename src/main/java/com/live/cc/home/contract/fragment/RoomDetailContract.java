/*
 * Pairs a Presenter and a View that fetch a room's admin list and disable list by roomId. Both
 * lists are returned to the View as SearchUserResponse items.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.home.presenter.fragment.RoomDetailPresenter;
import com.live.cc.net.response.SearchUserResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface RoomDetailContract {


    interface Presenter extends BaseEggContract {

        void getAdminList(String roomId);

        void getDisableList(String roomId);

    }

    interface View extends BaseContract<RoomDetailPresenter> {

        /**
         * The admin and disable lists share the SearchUserResponse element type but arrive through
         * separate callbacks.
         */
        void showAdminList(List<SearchUserResponse> list);

        void showDisableList(List<SearchUserResponse> list);


    }
}
