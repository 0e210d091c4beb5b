/*
 * Declares an empty view and presenter pair for the multi-player video room, binding the view to
 * MultiPlayerLiveVideoPresenter.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.presenter.activity.MultiPlayerLiveVideoPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

/**
 * 趣聊视频的契约类
 */
public interface MultiPlayerLiveVideoContract {


    interface View extends BaseContract<MultiPlayerLiveVideoPresenter> {

    }


    interface Presenter extends BaseEggContract {


    }
}
