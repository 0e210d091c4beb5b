/*
 * Lets a music picker ask for an automatically chosen music list by keyword and get back either a
 * MusicBean or an error callback.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.MusicBean;
import com.live.cc.home.presenter.activity.AddMusicPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface AddMusicContract {

    interface View extends BaseContract<AddMusicPresenter> {

        //自动选出的音乐列表
        void autoMusicSuccess(MusicBean response);

        /**
         * Takes no argument, so the view learns only that the request failed, not why.
         */
        void autoMusicError();

    }

    interface Presenter extends BaseEggContract {
        //自动选出的音乐列表
        void autoMusicList(String keyword);


    }
}
