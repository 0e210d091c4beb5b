/*
 * Declares an empty view and presenter pair for the home tab, tying the view to HomeTabPresenter.
 */
package com.live.cc.home.contract;

import com.live.cc.home.presenter.HomeTabPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface HomeTabContract {

    interface View extends BaseContract<HomeTabPresenter> {

    }

    interface Presenter extends BaseEggContract {
    }
}
