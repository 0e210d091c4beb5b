package com.live.cc.home.presenter.fragment;

import com.live.cc.home.contract.fragment.SinglePlayerLiveChatContract;

import unnamed.BasePresenter;

/**
 * The presenter type SinglePlayerLiveChatContract.View names, for the single video room's chat page. Nothing in the app builds that
 * page (its room screen draws the page itself), so nothing creates this presenter or calls the
 * contract's Presenter members; it only gives the view its presenter type.
 */
public class SinglePlayerLiveChatPresenter extends BasePresenter<SinglePlayerLiveChatContract.View> {

    public SinglePlayerLiveChatPresenter(SinglePlayerLiveChatContract.View view) {
        super(view);
    }
}
