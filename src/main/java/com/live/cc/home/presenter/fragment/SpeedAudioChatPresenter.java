package com.live.cc.home.presenter.fragment;

import com.live.cc.home.contract.fragment.SpeedAudioChatContract;

import unnamed.BasePresenter;

/**
 * The presenter type SpeedAudioChatContract.View names, for the speed-dating room's chat page. Nothing in the app builds that
 * page (its room screen draws the page itself), so nothing creates this presenter or calls the
 * contract's Presenter members; it only gives the view its presenter type.
 */
public class SpeedAudioChatPresenter extends BasePresenter<SpeedAudioChatContract.View> {

    public SpeedAudioChatPresenter(SpeedAudioChatContract.View view) {
        super(view);
    }
}
