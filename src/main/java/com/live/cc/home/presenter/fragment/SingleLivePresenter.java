/*
 * refresh restarts at page 1 and loadMore steps the inherited page counter forward. Each sends the
 * view what the server returned for that page, together with whether more pages follow.
 */
package com.live.cc.home.presenter.fragment;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.home.contract.fragment.SingleLiveOnlineContract;
import com.live.cc.home.entity.OnlineBean;
import com.live.cc.home.views.fragment.SingleLiveOnlineFragment;
import com.live.cc.net.ApiFactory;

import java.util.List;

import unnamed.BasePresenter;

/**
 * Loads a room's online users page by page (ApiFactory.getOnline) for the online list page.
 */
public class SingleLivePresenter extends BasePresenter<SingleLiveOnlineFragment> implements SingleLiveOnlineContract.Presenter {

    public SingleLivePresenter(SingleLiveOnlineFragment view) {
        super(view);
    }

    public void refresh(String roomId) {
        page = 1;
        ApiFactory.getInstance().getOnline(roomId, page, new BaseEntityListObserver<OnlineBean>() {
            @Override
            protected void success(List<OnlineBean> list, boolean hasMore) {
                view.refreshSuccess(list, hasMore);
            }

            @Override
            protected void error() {
                // A failed refresh is reported as an empty result with no more pages.
                view.refreshSuccess(null, false);
            }
        });
    }

    /**
     * A failed page is asked for again next time.
     */
    public void loadMore(String roomId) {
        page++;
        ApiFactory.getInstance().getOnline(roomId, page, new BaseEntityListObserver<OnlineBean>() {
            @Override
            protected void success(List<OnlineBean> list, boolean hasMore) {
                view.loadMoreSuccess(list, hasMore);
            }

            @Override
            protected void error() {
                // Stepping back makes the next loadMore ask for the same page again; for example,
                // a failed page 3 leaves page at 2. Passing hasMore as true keeps further loading
                // possible.
                page--;
                view.loadMoreSuccess(null, true);
            }
        });
    }
}
