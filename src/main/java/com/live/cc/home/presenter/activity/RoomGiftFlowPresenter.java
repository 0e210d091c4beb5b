/*
 * Fetches a room's gift log for one room and action filter in a single request and hands the
 * parsed result to the activity's roomGiftSucces.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.contract.activity.RoomGiftFlowContract;
import com.live.cc.home.entity.GiftFlowBean;
import com.live.cc.home.views.activity.RoomGiftFlowActivity;
import com.live.cc.net.ApiFactory;

import unnamed.BasePresenter;

public class RoomGiftFlowPresenter extends BasePresenter<RoomGiftFlowActivity> implements RoomGiftFlowContract.Presenter{
    public RoomGiftFlowPresenter(RoomGiftFlowActivity view) {
        super(view);
    }



    @Override
    public void roomGiftDetails(String room,String actions) {
        // Uses the roomGiftLog overload without page or time arguments, so no page state is kept
        // here; only success is handled.
        ApiFactory.getInstance().roomGiftLog(room, actions, new BaseEntityObserver<GiftFlowBean>() {
            @Override
            protected void success(GiftFlowBean data) {
                view.roomGiftSucces(data);
            }
        });

    }
}
