/*
 * Declares an empty Presenter and View pair. Anything either side offers comes from
 * BaseEggContract and from BaseContract typed to MultiPlayerLiveVideoPresenter.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.home.presenter.fragment.MultiPlayerLiveVideoPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface MultiPlayerLiveVideoContract {

    interface Presenter extends BaseEggContract {

    }

    interface View extends BaseContract<MultiPlayerLiveVideoPresenter> {

    }
}
