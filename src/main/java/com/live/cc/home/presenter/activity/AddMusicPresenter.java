/*
 * Presenter tying AddMusicActivity to AddMusicContract by handing the activity to BasePresenter;
 * it makes no network requests.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.home.contract.activity.AddMusicContract;
import com.live.cc.home.views.activity.AddMusicActivity;

import unnamed.BasePresenter;

public class AddMusicPresenter extends BasePresenter<AddMusicActivity> implements AddMusicContract.Presenter {
    public AddMusicPresenter(AddMusicActivity view) {
        super(view);
    }

    @Override
    public void autoMusicList(String musicName) {
    }
}
