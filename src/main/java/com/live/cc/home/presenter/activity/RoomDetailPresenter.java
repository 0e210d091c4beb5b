/*
 * Requests the mic details of the current room when the presenter starts. The room id comes from
 * the RoomBaseNew singleton, not from the view.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.RoomDetailContract;
import com.live.cc.home.views.activity.RoomDetailActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;

import unnamed.BasePresenter;

public class RoomDetailPresenter extends BasePresenter<RoomDetailActivity> implements RoomDetailContract.Presenter {

    public RoomDetailPresenter(RoomDetailActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        getRoomDetail();
    }

    @Override
    public void getRoomDetail() {
        // The room id is read when the request is made, so RoomBaseNew must already hold the room
        // before start runs. The success callback passes nothing to the view.
        ApiFactory.getInstance().getRoomMicDetail(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
            @Override
            public void success() {

            }
        });
    }
}
