package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.smashEgg.entity.EggHomeBean;
import com.live.cc.smashEgg.entity.GiftBean;
import com.live.cc.smashEgg.views.SmashEggActivity;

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
                        // The view callback is chosen by count: 1 calls onSmashSuccess, 10 calls
                        // onGiftShown and 100 calls onSmashFailed. Any other count gets no
                        // callback at all.
                        switch (count) {
                            case 1:
                                view.onSmashSuccess(giftBean);
                                break;
                            case 10:
                                view.onGiftShown(giftBean);
                                break;
                            case 100:
                                view.onSmashFailed(giftBean);
                                break;
                        }
                    }

                    @Override
                    public void error() {
                        // Besides the base handling, every failed smash is also recorded as
                        // "error".
                        super.error();
                        Analytics.report("error");
                    }
                });
    }

    @Override
    public void purchaseHammer(int count, String type) {
        ApiFactory.getInstance()
                .purchaseHammer(count, type, 0, new BaseObserver() {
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
