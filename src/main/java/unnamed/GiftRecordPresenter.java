/*
 * Pages the message gift list for GiftRecordActivity through ApiFactory, using the page counter
 * inherited from BasePresenter. loadFirstPage resets the counter to 1 and replaces the shown list
 * via showGifts; loadNextPage increments it and appends via appendGifts. Each error path first
 * runs the observer's own error handling and then passes null to the view. A failed next page also
 * restores the counter, so the same page is retried.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.response.MessageGiftResponse;
import com.live.cc.message.views.activity.GiftRecordActivity;
import com.live.cc.net.ApiFactory;

import java.util.List;

public class GiftRecordPresenter extends BasePresenter<GiftRecordActivity> implements GiftRecordView {


    public GiftRecordPresenter(GiftRecordActivity view) {
        super(view);
    }

    public void loadFirstPage() {
        page = 1;
        ApiFactory.getInstance().getMessageGiftList(page, new BaseEntityListObserver<MessageGiftResponse>() {
            @Override
            public void success(List<MessageGiftResponse> list, boolean hasMoreData) {
                view.showGifts(list);
            }

            @Override
            public void error() {
                super.error();
                view.showGifts(null);
            }
        });
    }

    public void loadNextPage() {
        page++;
        ApiFactory.getInstance().getMessageGiftList(page, new BaseEntityListObserver<MessageGiftResponse>() {
            @Override
            public void success(List<MessageGiftResponse> list, boolean hasMoreData) {
                view.appendGifts(list, hasMoreData);
            }

            @Override
            public void error() {
                super.error();
                page--;
                view.appendGifts(null, true);
            }
        });
    }
}
