/*
 * Presenter for CloseRoomActivity that only hands the activity to BasePresenter and declares no
 * requests of its own.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.home.views.activity.CloseRoomActivity;

import unnamed.BasePresenter;
import unnamed.CloseRoomPresenterContract;

public class CloseRoomPresenter extends BasePresenter<CloseRoomActivity> implements CloseRoomPresenterContract {
    public CloseRoomPresenter(CloseRoomActivity view) {
        super(view);
    }
}
