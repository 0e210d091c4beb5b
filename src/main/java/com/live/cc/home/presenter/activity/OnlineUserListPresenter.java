/*
 * Pages through the list of online users for HomeOnlineFragment, using the inherited page counter:
 * onRefresh resets it to 1 and loadMore increments it before each request. Each result goes to
 * refreshSuccess or loadMoreSuccess together with the server's hasMore flag.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.home.contract.activity.OnlineUserListContract;
import com.live.cc.home.entity.PlatFormUserBean;
import com.live.cc.home.views.fragment.HomeOnlineFragment;
import com.live.cc.net.ApiFactory;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.LogUtils;

public class OnlineUserListPresenter extends BasePresenter<HomeOnlineFragment> implements OnlineUserListContract.Presenter {

    /**
     * Number of users requested per page; each request sends the current page and 12.
     */
    private int pageNum = 12;

    public OnlineUserListPresenter(HomeOnlineFragment view) {
        super(view);
    }

    @Override
    public void onRefresh() {
        page = 1;
        ApiFactory.getInstance().getOnlineAnchorList(page, pageNum, new BaseEntityListObserver<PlatFormUserBean>() {
            @Override
            public void success(List<PlatFormUserBean> platFormUserBeans, boolean hasMore) {
                // Calls size() on the list, so the list given to success must not be null.
                LogUtils.debug("OnlineUserList getSeverData success size: " + platFormUserBeans.size());
                view.refreshSuccess(platFormUserBeans, hasMore);
            }
        });
    }

    @Override
    public void loadMore() {
        page++;
        ApiFactory.getInstance().getOnlineAnchorList(page, pageNum, new BaseEntityListObserver<PlatFormUserBean>() {
            @Override
            public void success(List<PlatFormUserBean> platFormUserBeans, boolean hasMore) {
                LogUtils.debug("OnlineUserList loadMore success size: " + platFormUserBeans.size());
                view.loadMoreSuccess(platFormUserBeans, hasMore);
            }

            @Override
            public void error() {
                // Rolls back the increment so that a retry asks for the same page; a failed page 4
                // leaves page at 3. The view is not told about the failure.
                page--;
            }
        });
    }
}
