/*
 * Pairs a home list screen with its presenter. The presenter exposes refresh and load-more
 * requests, and the view receives each page as a list of HomeAnchorBean along with an isCache
 * flag.
 */
package com.live.cc.home.contract;

import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.presenter.HomeNewPresenter;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface HomeNewContract {

    interface View extends BaseContract<HomeNewPresenter> {
        //刷新
        void refreshSuccess(List<HomeAnchorBean> datas, boolean isCache);

        //加载更多
        void loadMoreSuccess(List<HomeAnchorBean> datas, boolean isCache);

    }

    interface Presenter extends BaseEggContract {
        //刷新
        void onRefresh();

        //加载更多
        void loadMore();

    }
}
