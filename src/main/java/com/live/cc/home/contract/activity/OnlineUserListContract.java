/*
 * Drives a paged online user list: the presenter refreshes or loads more, and the view receives
 * PlatFormUserBean lists.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.PlatFormUserBean;
import com.live.cc.home.presenter.activity.OnlineUserListPresenter;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface OnlineUserListContract {

    interface View extends BaseContract<OnlineUserListPresenter> {

        //刷新
        void refreshSuccess(List<PlatFormUserBean> datas, boolean isCache);

        //加载更多
        void loadMoreSuccess(List<PlatFormUserBean> datas, boolean isCache);

    }

    interface Presenter extends BaseEggContract {
        //刷新
        void onRefresh();

        //加载更多
        void loadMore();

    }
}
