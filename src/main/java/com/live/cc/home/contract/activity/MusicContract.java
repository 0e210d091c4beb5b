/*
 * Lets a music list screen request the latest music by keyword and receive either a MusicBean or a
 * bare error callback, the same shape as AddMusicContract.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.MusicBean;
import com.live.cc.home.presenter.activity.MusicPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface MusicContract {

    interface View extends BaseContract<MusicPresenter> {

        //最新音乐列表
        void getMusicSuccess(MusicBean response);

        void getMusicError();
    }

    interface Presenter extends BaseEggContract {
        //最新音乐列表
        void getMusiccList(String keyword);


    }
}
