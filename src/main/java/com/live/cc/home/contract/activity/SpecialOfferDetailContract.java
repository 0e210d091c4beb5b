/*
 * Declares an empty view and presenter pair for the special offer detail screen.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.presenter.activity.SpecialOfferDetailPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface SpecialOfferDetailContract {
    interface View extends BaseContract<SpecialOfferDetailPresenter> {

    }

    interface Presenter extends BaseEggContract {

    }
}
