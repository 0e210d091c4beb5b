/*
 * Presenter for HomeTabFragment that only passes the fragment to BasePresenter and adds no work of
 * its own to start.
 */
package com.live.cc.home.presenter;

import com.live.cc.home.contract.HomeTabContract;
import com.live.cc.home.views.fragment.HomeTabFragment;

import unnamed.BasePresenter;

public class HomeTabPresenter extends BasePresenter<HomeTabFragment> implements HomeTabContract.Presenter {

    public HomeTabPresenter(HomeTabFragment home) {
        super(home);
    }

    @Override
    public void start() {
        super.start();
    }
}
