package com.live.cc.home.presenter.activity;

import com.live.cc.home.contract.activity.BlindDateRoomContract;
import com.live.cc.home.views.activity.BlindDateRoomActivity;

import unnamed.BasePresenter;

/**
 * Presenter for BlindDateRoomActivity; enterRoom here sends nothing and never calls the view.
 */
public class BlindDateRoomPresenter extends BasePresenter<BlindDateRoomActivity> implements BlindDateRoomContract.Presenter {
    public BlindDateRoomPresenter(BlindDateRoomActivity view) {
        super(view);
    }

    @Override
    public void enterRoom(String roomId) {
    }

}
