/*
 * Presenter for MultiPlayerLiveVideoActivity that only passes the activity to BasePresenter and
 * adds no behaviour of its own.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.home.contract.activity.MultiPlayerLiveVideoContract;
import com.live.cc.home.views.activity.MultiPlayerLiveVideoActivity;

import unnamed.BasePresenter;

public class MultiPlayerLiveVideoPresenter extends BasePresenter<MultiPlayerLiveVideoActivity> implements MultiPlayerLiveVideoContract.Presenter{

    public MultiPlayerLiveVideoPresenter(MultiPlayerLiveVideoActivity view) {
        super(view);
    }

}
