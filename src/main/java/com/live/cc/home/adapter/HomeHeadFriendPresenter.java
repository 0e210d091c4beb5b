/*
 * Presenter for the friend screen: it asks ApiFactory for banners and secret-friend lists and
 * passes each result to the HomeFriendActivity view. Banners are requested as soon as the
 * presenter is built. The paged list call sends page 1 to finishRefresh and later pages to
 * finishLoadMore; the unpaged call delivers its result to getRecommendListSuccess.
 */
package com.live.cc.home.adapter;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.home.entity.SecretFriendResponse;
import com.live.cc.home.views.activity.HomeFriendActivity;
import com.live.cc.home.views.activity.HomeHeadFriendContract;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.HomeBannerResponse;

import java.util.List;

import unnamed.BasePresenter;

public class HomeHeadFriendPresenter extends BasePresenter<HomeFriendActivity> implements HomeHeadFriendContract.Presenter {

    public HomeHeadFriendPresenter(HomeFriendActivity view) {
        super(view);
        // Fired from the constructor, so banners are requested before start() is ever called.
        getBannerList();
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void getSecretFriendList(final int page) {
        ApiFactory.getInstance().getSecretFriendList(page, new BaseEntityListObserver<SecretFriendResponse>() {
            @Override
            public void success(List<SecretFriendResponse> list, boolean hasNextPage) {
                // Page 1 is treated as a refresh; any other page goes to load-more together with
                // the hasNextPage flag.
                if (page == 1) {
                    view.finishRefresh(list);
                } else {
                    view.finishLoadMore(list, hasNextPage);
                }
            }

            @Override
            public void completed() {
                super.completed();
                // On completion the no-argument finishRefresh is called for every page, in
                // addition to the success callback above.
                view.finishRefresh();
            }
        });
    }

    @Override
    public void getSecretFriendList() {
        ApiFactory.getInstance().getSecretFriendList(new BaseEntityListObserver<SecretFriendResponse>() {
            @Override
            public void success(List<SecretFriendResponse> list, boolean hasNextPage) {
                view.getRecommendListSuccess(list);
            }
        });
    }

    public void getRoomList(final int page, String pastList) {
    }

    @Override
    public void getBannerList() {
        ApiFactory.getInstance().getHomeBannerList(2, new BaseListObserver<HomeBannerResponse>() {
            @Override
            public void success(List<HomeBannerResponse> list) {
                view.finishBannerRefresh(list);
            }

            @Override
            public void error() {
                super.error();
                // On failure the view receives null rather than an empty list, so
                // finishBannerRefresh must accept null.
                view.finishBannerRefresh(null);
            }
        });
    }
}
