package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.smashEgg.entity.EggHomeBean;
import com.live.cc.smashEgg.entity.GiftBean;
import com.live.cc.smashEgg.entity.GiftRecordBean;
import com.live.cc.smashEgg.views.SmashEggActivity;

import java.util.List;

public class SmashEggPresenter extends BasePresenter<SmashEggActivity> implements SmashEggContract {

    public SmashEggPresenter(SmashEggActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void smash(final int count) {
        ApiFactory.getInstance()
                .smashEgg(count, 0, new BaseEntityObserver<GiftBean>() {
                    @Override
                    public void success(GiftBean giftBean) {
                        // The view callback is chosen by count: 1, 10 and 100 call onSmashSuccess,
                        // which reloads the count and clears the
                        // busy flag. Any other count gets no callback at all.
                        switch (count) {
                            case 1:
                                view.onSmashSuccess(giftBean);
                                break;
                            case 10:
                                view.onSmashSuccess(giftBean);
                                break;
                            case 100:
                                view.onSmashSuccess(giftBean);
                                break;
                        }
                    }

                    @Override
                    public void error() {
                        // Besides the base handling, every failed smash is also recorded as
                        // "error", and the view reloads the count and clears its busy flag.
                        super.error();
                        Analytics.report("error");
                        view.onSmashFailed(null);
                    }
                });
    }

    @Override
    public void purchaseHammer(int count, String roomId) {
        ApiFactory.getInstance()
                .purchaseHammer(count, roomId, 0, new BaseObserver() {
                    @Override
                    public void success() {
                        view.onBuySuccess();
                    }
                });
    }

    /**
     * Intentionally empty; results are delivered from smash instead.
     */
    @Override
    public void onEggResult(int count) {

    }

    /**
     * The first page of the user's smash records, kept by the screen for its record dialog.
     */
    public void loadRecords() {
        ApiFactory.getInstance().eggRecord(1, 0, new BaseEntityListObserver<GiftRecordBean>() {
            @Override
            protected void success(List<GiftRecordBean> results, boolean hasMore) {
                view.onRecordsLoaded(results);
            }
        });
    }

    @Override
    public void loadEggHome() {
        ApiFactory.getInstance().eggDetail(new BaseEntityObserver<EggHomeBean>() {
            @Override
            public void success(EggHomeBean eggHomeBean) {
                // The view is called only on success, and nothing here handles a failed load.
                view.onEggHomeLoaded(eggHomeBean);
            }
        });
    }
}
