/*
 * Only connects the special offer detail activity to BasePresenter; it declares no requests,
 * fields or callbacks of its own.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.home.contract.activity.SpecialOfferDetailContract;
import com.live.cc.home.views.activity.SpecialOfferDetailActivity;

import unnamed.BasePresenter;

public class SpecialOfferDetailPresenter extends BasePresenter<SpecialOfferDetailActivity> implements SpecialOfferDetailContract.Presenter {
    public SpecialOfferDetailPresenter(SpecialOfferDetailActivity view) {
        super(view);
    }
}
