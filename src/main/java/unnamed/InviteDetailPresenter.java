/*
 * Loads invite reward records page by page and reports each page to an InviteDetailView. refresh
 * restarts at page 1, and loadMore asks for the page after the last one that loaded.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.InviteDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the invite reward records.
 */
public class InviteDetailPresenter extends BasePresenter<InviteDetailView> {

    public InviteDetailPresenter(InviteDetailView view) {
        super(view);
    }

    public void refresh() {
        page = 1;
        ApiFactory.getInstance().getInviteDetail(page, new BaseEntityListObserver<InviteDetailResponse>() {
            @Override
            protected void success(List<InviteDetailResponse> results, boolean hasMore) {
                view.onDataLoaded(results == null ? new ArrayList<>() : results);
            }

            @Override
            protected void error() {
                view.onDataLoaded(null);
            }
        });
    }

    public void loadMore() {
        // page moves to next only in success, so after a failed request the next loadMore asks for
        // the same page again.
        final int next = page + 1;
        ApiFactory.getInstance().getInviteDetail(next, new BaseEntityListObserver<InviteDetailResponse>() {
            @Override
            protected void success(List<InviteDetailResponse> results, boolean hasMore) {
                page = next;
                view.onMoreDataLoaded(results == null ? new ArrayList<>() : results, hasMore);
            }

            @Override
            protected void error() {
                // false as the last argument turns load-more off after a failure.
                view.onMoreDataLoaded(null, false);
            }
        });
    }
}
