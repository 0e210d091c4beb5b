/*
 * Enters a blind date room for BlindDateRoomActivity: enterRoom sends the room id through
 * ApiFactory and passes the returned EnterRoomResponse to the view.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.contract.activity.BlindDateRoomContract;
import com.live.cc.home.views.activity.BlindDateRoomActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;

import unnamed.BasePresenter;

/**
 * Presenter for BlindDateRoomActivity; enterRoom enters the room and hands the room data to the view.
 */
public class BlindDateRoomPresenter extends BasePresenter<BlindDateRoomActivity> implements BlindDateRoomContract.Presenter {
    public BlindDateRoomPresenter(BlindDateRoomActivity view) {
        super(view);
    }

    @Override
    public void enterRoom(String roomId) {
        // Only success is overridden, so loading and failure handling are left to
        // BaseEntityObserver and the view is called only when the room data arrives.
        ApiFactory.getInstance().enterRoom(roomId, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            protected void success(EnterRoomResponse data) {
                view.enterRoomSuccess(data);
            }
        });
    }

}
