package com.live.cc.home.presenter.fragment;

import com.live.cc.home.contract.fragment.SinglePlayerLiveVideoContract;

import unnamed.BasePresenter;

/**
 * The presenter type SinglePlayerLiveVideoContract.View names, for the single video room's page. Nothing in the app builds that
 * page (its room screen draws the page itself), so nothing creates this presenter or calls the
 * contract's Presenter members; it only gives the view its presenter type.
 */
public class SinglePlayerLiveVideoPresenter extends BasePresenter<SinglePlayerLiveVideoContract.View> {

    public SinglePlayerLiveVideoPresenter(SinglePlayerLiveVideoContract.View view) {
        super(view);
    }
}
