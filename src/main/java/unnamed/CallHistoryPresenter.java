/*
 * Fetches the call history list page by page for CallHistoryFragment through ApiFactory, twelve
 * items per request. loadFirstPage resets the inherited page counter to 1 and passes the result to
 * showHistory. loadNextPage advances the counter first and passes its result to appendHistory. On
 * failure both send a null list with hasMoreData true, and the next-page path steps the counter
 * back so a retry asks for the same page.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.message.entity.CallHistoryBean;
import com.live.cc.message.views.fragment.CallHistoryFragment;
import com.live.cc.net.ApiFactory;

import java.util.List;

public class CallHistoryPresenter extends BasePresenter<CallHistoryFragment> implements CallHistoryView {

    /**
     * Sent as the page size on every request, so changing it changes how many rows each page
     * holds.
     */
    private int pageSize = 12;

    public CallHistoryPresenter(CallHistoryFragment view) {
        super(view);
    }

    public void loadFirstPage() {
        page = 1;
        ApiFactory.getInstance().getCallHistoryList(page, pageSize, new BaseEntityListObserver<CallHistoryBean>() {
            @Override
            public void success(List<CallHistoryBean> list, boolean hasMoreData) {
                LogUtils.log("getCallHistoryList getSeverData success size: " + list.size());
                LogUtils.log("getCallHistoryList getSeverData success hasMoreData: " + hasMoreData);
                view.showHistory(list, hasMoreData);
            }

            @Override
            public void error() {
                view.showHistory(null, true);
            }
        });
    }

    public void loadNextPage() {
        page++;
        LogUtils.log("getCallHistoryList loadMore page: " + page);
        ApiFactory.getInstance().getCallHistoryList(page, pageSize, new BaseEntityListObserver<CallHistoryBean>() {
            @Override
            public void success(List<CallHistoryBean> list, boolean hasMoreData) {
                LogUtils.log("getCallHistoryList loadMore success size: " + list.size());
                view.appendHistory(list, hasMoreData);
            }

            @Override
            public void error() {
                view.appendHistory(null, true);
                page--;
            }
        });

    }

}
