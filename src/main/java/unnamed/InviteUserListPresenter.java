/*
 * Requests invited users in pages of PAGE_SIZE and feeds them to an InviteUserListView. refresh
 * replaces the list from page 1, and loadMore appends the next page. loadedCount sums the sizes of
 * the pages loaded since the last successful refresh.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.mine.entity.InviteUserBean;
import com.live.cc.net.ApiFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the users the signed-in user has invited. The count in the title is the number
 * of users loaded so far.
 */
public class InviteUserListPresenter extends BasePresenter<InviteUserListView> {

    private static final int PAGE_SIZE = 20;
    private int loadedCount;

    public InviteUserListPresenter(InviteUserListView view) {
        super(view);
    }

    public void refresh() {
        page = 1;
        ApiFactory.getInstance().getInviteUserList(page, PAGE_SIZE, new BaseEntityListObserver<InviteUserBean>() {
            @Override
            protected void success(List<InviteUserBean> results, boolean hasMore) {
                List<InviteUserBean> list = results == null ? new ArrayList<>() : results;
                // A successful refresh restarts the count at the first page's size; a failed one
                // keeps the previous count and shows an empty list.
                loadedCount = list.size();
                view.showUserList(list, hasMore, loadedCount);
            }

            @Override
            protected void error() {
                view.showUserList(new ArrayList<>(), false, loadedCount);
            }
        });
    }

    public void loadMore() {
        final int next = page + 1;
        ApiFactory.getInstance().getInviteUserList(next, PAGE_SIZE, new BaseEntityListObserver<InviteUserBean>() {
            @Override
            protected void success(List<InviteUserBean> results, boolean hasMore) {
                // page advances only on success, so a failed loadMore retries the same page.
                // Example: a refresh of 20 users followed by a page of 7 gives loadedCount 27 and
                // page 2.
                page = next;
                List<InviteUserBean> list = results == null ? new ArrayList<>() : results;
                loadedCount += list.size();
                view.appendUserList(list, hasMore);
            }

            @Override
            protected void error() {
                view.appendUserList(new ArrayList<>(), false);
            }
        });
    }
}
