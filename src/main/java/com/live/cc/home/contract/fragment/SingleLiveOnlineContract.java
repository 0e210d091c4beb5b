/*
 * Declares an empty Presenter and View pair. The View is typed to SingleLivePresenter, and all
 * behaviour comes from the base contracts.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.home.presenter.fragment.SingleLivePresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface SingleLiveOnlineContract {

    interface Presenter extends BaseEggContract {

    }

    interface View extends BaseContract<SingleLivePresenter> {

    }
}
