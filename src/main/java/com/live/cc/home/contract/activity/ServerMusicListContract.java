/*
 * Drives a paged list of server music: the presenter refreshes or loads more, and the view
 * receives ServerMusicBean lists.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.ServerMusicBean;
import com.live.cc.home.presenter.activity.ServerMusicListPresenter;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface ServerMusicListContract {

    interface View extends BaseContract<ServerMusicListPresenter> {

        //刷新
        void refreshSuccess(List<ServerMusicBean> datas, boolean isCache);

        //加载更多
        void loadMoreSuccess(List<ServerMusicBean> datas, boolean isCache);

    }

    interface Presenter extends BaseEggContract {
        //刷新
        void onRefresh();

        //加载更多
        void loadMore();

    }
}
