/*
 * Loads the home anchor list page by page for HomeNewFragment. The list comes from the hot anchor
 * endpoint or the new anchor endpoint, chosen by tabIndex. onRefresh restarts paging and loadMore
 * advances the inherited page counter, and each reports to the fragment through refreshSuccess or
 * loadMoreSuccess. setTabIndex should be called before a refresh so that page 1 comes from the
 * chosen list.
 */
package com.live.cc.home.presenter;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.home.contract.HomeNewContract;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.views.fragment.HomeNewFragment;
import com.live.cc.net.ApiFactory;

import java.util.List;

import unnamed.BasePresenter;

public class HomeNewPresenter extends BasePresenter<HomeNewFragment> implements HomeNewContract.Presenter {

    /**
     * Page size sent with every request: each call asks for 12 anchors of the current page.
     */
    private int pageNum = 12;

    // 0 loads the hot anchor list, anything else the new anchor list
    private int tabIndex = 0;

    public HomeNewPresenter(HomeNewFragment home) {
        super(home);
    }

    @Override
    public void start() {
        super.start();
    }

    public void setTabIndex (int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 means the next loadMore asks for page 2.
        page = 1;
        BaseEntityListObserver observer = new BaseEntityListObserver<HomeAnchorBean>(){
            @Override
            public void success(List<HomeAnchorBean> homeAnchorBeans, boolean hasMore) {
                view.refreshSuccess(homeAnchorBeans, hasMore);
            }

            @Override
            public void error() {
                // On failure the view gets a null list with hasMore true, so it can end the
                // refresh and still allow loading more.
                view.refreshSuccess(null, true);
            }
        };
        if (tabIndex == 0){
            ApiFactory.getInstance().getHomeHotAnchorList(page, pageNum, observer);
        } else{
            ApiFactory.getInstance().getHomeNewAnchorList(page, pageNum, observer);
        }

    }

    @Override
    public void loadMore() {
        page++;
        BaseEntityListObserver observer = new BaseEntityListObserver<HomeAnchorBean>(){
            @Override
            public void success(List<HomeAnchorBean> homeAnchorBeans, boolean hasMore) {
                view.loadMoreSuccess(homeAnchorBeans, hasMore);
            }

            @Override
            public void error() {
                view.loadMoreSuccess(null, true);
                // Undoes the earlier increment so the next loadMore asks for the same page again;
                // a failed request for page 3 leaves page at 2.
                page--;
            }
        };
        if (tabIndex == 0){
            ApiFactory.getInstance().getHomeHotAnchorList(page, pageNum, observer);
        } else{
            ApiFactory.getInstance().getHomeNewAnchorList(page, pageNum, observer);
        }
    }
}
