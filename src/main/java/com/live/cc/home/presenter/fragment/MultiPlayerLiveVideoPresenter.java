package com.live.cc.home.presenter.fragment;

import com.live.cc.home.contract.fragment.MultiPlayerLiveVideoContract;

import unnamed.BasePresenter;

/**
 * Presenter of the multi video room's page. Its contract declares no members, so it binds the
 * page to BasePresenter only.
 */
public class MultiPlayerLiveVideoPresenter extends BasePresenter<MultiPlayerLiveVideoContract.View> implements MultiPlayerLiveVideoContract.Presenter {

    public MultiPlayerLiveVideoPresenter(MultiPlayerLiveVideoContract.View view) {
        super(view);
    }
}
