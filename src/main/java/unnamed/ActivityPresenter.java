/*
 * Wires a BaseActivity into BasePresenter through the constructor; start does nothing.
 */
package unnamed;

import com.live.cc.baselibrary.baseUI.BaseActivity;

public class ActivityPresenter extends BasePresenter<BaseActivity> implements PresenterContract {

    public ActivityPresenter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void start() {

    }
}
