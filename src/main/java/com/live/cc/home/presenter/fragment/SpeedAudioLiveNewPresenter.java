package com.live.cc.home.presenter.fragment;

import com.live.cc.home.contract.fragment.SpeedAudioNewLiveContract;

import unnamed.BasePresenter;

/**
 * The presenter type SpeedAudioNewLiveContract.View names, for the speed-dating room's page. Nothing in the app builds that
 * page (its room screen draws the page itself), so nothing creates this presenter or calls the
 * contract's Presenter members; it only gives the view its presenter type.
 */
public class SpeedAudioLiveNewPresenter extends BasePresenter<SpeedAudioNewLiveContract.View> {

    public SpeedAudioLiveNewPresenter(SpeedAudioNewLiveContract.View view) {
        super(view);
    }
}
