/*
 * Each method fetches page 1 of its list for the given room and hands the result straight to the
 * view, possibly null. Nothing is kept between calls, and only the success path is handled here.
 */
package com.live.cc.home.presenter.fragment;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.home.contract.fragment.RoomDetailContract;
import com.live.cc.home.views.fragment.RoomDetailFragment;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.SearchUserResponse;

import java.util.List;

import unnamed.BasePresenter;

/**
 * The room info page's lists: the room's admins and its blacklist (first page of each).
 */
public class RoomDetailPresenter extends BasePresenter<RoomDetailFragment> implements RoomDetailContract.Presenter {

    public RoomDetailPresenter(RoomDetailFragment view) {
        super(view);
    }

    @Override
    public void getAdminList(String roomId) {
        ApiFactory.getInstance().getAdminList(1, roomId, new BaseEntityListObserver<SearchUserResponse>() {
            @Override
            protected void success(List<SearchUserResponse> results, boolean hasMore) {
                // hasMore is ignored, so the page shows the first page only.
                view.showAdminList(results);
            }
        });
    }

    @Override
    public void getDisableList(String roomId) {
        ApiFactory.getInstance().getBlackList(1, roomId, new BaseEntityListObserver<SearchUserResponse>() {
            @Override
            protected void success(List<SearchUserResponse> results, boolean hasMore) {
                // As with the admin list, only the first page is fetched and it is passed through
                // unchanged.
                view.showDisableList(results);
            }
        });
    }
}
