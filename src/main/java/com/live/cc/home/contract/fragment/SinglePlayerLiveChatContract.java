/*
 * Declares a Presenter that sends a single String message and a View with no methods of its own
 * beyond BaseContract.
 */
package com.live.cc.home.contract.fragment;

import com.live.cc.home.presenter.fragment.SinglePlayerLiveChatPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface SinglePlayerLiveChatContract {

    interface Presenter extends BaseEggContract {

        void sendMsg(String s);

    }

    interface View extends BaseContract<SinglePlayerLiveChatPresenter> {

    }
}
