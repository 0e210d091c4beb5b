package com.live.cc.home.views.activity;

import com.live.cc.home.adapter.HomeHeadFriendPresenter;
import com.live.cc.home.entity.SecretFriendResponse;
import com.live.cc.net.response.HomeBannerResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

/**
 * The friend circle: friends' rooms page by page, a recommended strip and the banner.
 */
public interface HomeHeadFriendContract {

    interface View extends BaseContract<HomeHeadFriendPresenter> {
        /** Page 1 of the friends' rooms. */
        void finishRefresh(List<SecretFriendResponse> list);

        /** A request for a page has ended, whatever its result. */
        void finishRefresh();

        /** A later page, and whether one more follows. */
        void finishLoadMore(List<SecretFriendResponse> list, boolean hasNextPage);

        void getRecommendListSuccess(List<SecretFriendResponse> list);

        /** Null when the banner request failed. */
        void finishBannerRefresh(List<HomeBannerResponse> list);
    }

    interface Presenter extends BaseEggContract {
        void getSecretFriendList(int page);

        /** The recommended rooms. */
        void getSecretFriendList();

        void getBannerList();
    }
}
