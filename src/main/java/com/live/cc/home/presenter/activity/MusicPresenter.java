/*
 * Presenter for MusicActvity that hands the activity to BasePresenter; getMusiccList makes no
 * request.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.home.contract.activity.MusicContract;
import com.live.cc.home.views.activity.MusicActvity;

import unnamed.BasePresenter;

public class MusicPresenter extends BasePresenter<MusicActvity> implements MusicContract.Presenter {

    public MusicPresenter(MusicActvity view) {
        super(view);
    }

    @Override
    public void getMusiccList(String musicName) {
    }
}
