/*
 * Pairs a Presenter and a View for a room's admin management. It fetches admins, searches users by
 * nickname and toggles admin status, with results delivered as SearchUserResponse lists.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.home.presenter.fragment.RoomManagerControlPresenter;
import com.live.cc.net.response.SearchUserResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface RoomManagerControlContract {


    interface Presenter extends BaseEggContract {

        void getAdminList(String roomId);

        void getAllUser(String roomId,String userNick);

        /**
         * Unlike blackAccount in the block-list contract, this takes no operate argument, only the
         * room and the user.
         */
        void optAdmin(String roomId, String userId);

        /**
         * loadMore has no parameters, so any room or nickname it uses must already be held by the
         * implementation.
         */
        void loadMore();

    }

    interface View extends BaseContract<RoomManagerControlPresenter> {

        void optSuccess();

        void setAdminSuccess(List<SearchUserResponse> list);

        void searchSuccess(List<SearchUserResponse> list);

        void finishLoadMore();

    }
}
