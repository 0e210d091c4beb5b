/*
 * Issues the party screen's network calls through ApiFactory and hands each result to a matching
 * callback on the fragment. Labels feed getRoomLable. The permission check feeds
 * hasCreateRoomPermission or shows a toast or dialog. Recommend, banner and join-chat responses go
 * to their own view methods.
 */
package com.live.cc.home.views.fragment;

import android.view.Gravity;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.home.contract.activity.MorePartyContract;
import com.live.cc.home.entity.MorePartyJoinBean;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.room.entity.RoomLableBean;
import com.live.cc.widget.NoPermissonDialog;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.ToastUtils;

public class MorePartyPresenter extends BasePresenter<MorePartyFragment> implements MorePartyContract.Presenter {

    public MorePartyPresenter(MorePartyFragment view) {
        super(view);
    }

    @Override
    public void start() {
        // Starting loads only the join-chat data; labels come from refresh.
        getLiveRoomJoinChat();
    }

    @Override
    public void getBannerList(){
        ApiFactory.getInstance().getHomeBannerList(1, new BaseListObserver<HomeBannerResponse>() {
            @Override
            public void success(List<HomeBannerResponse> recommendResponse) {
                view.finishRefresh(recommendResponse);
            }

            @Override
            public void error() {
                super.error();
                // On failure the view still gets a callback, with null in place of the list.
                view.finishRefresh(null);
            }
        });
    }

    @Override
    public void refresh() {
        getRoomLableResponse();
        getLiveRoomJoinChat();
    }

    @Override
    public void loadMore() {
        // Only advances the inherited page counter; no request is sent here.
        page++;
    }

    @Override
    public void getRoomLableResponse() {


        ApiFactory.getInstance().roomLable(new BaseLablebserver<RoomLableBean>() {
            @Override
            public void success(List<RoomLableBean> recommendResponse) {
                // The fragment appends to this list and rebuilds its tabs from it.
                view.getRoomLable(recommendResponse);
            }
        });
    }

    @Override
    public void checkCreateRoomPermission() {
        ApiFactory.getInstance().checkCreateRoom(new BaseEntityObserver<CheckCreateResponse>() {

            @Override
            public void start() {
                super.start();
                // The loading indicator shown here is dismissed in completed.
                view.showLoading();
            }

            @Override
            protected void success(CheckCreateResponse response) {
                // A response without permission only shows a toast; the fragment is not called.
                if (response.hasPermission()) {
                    view.hasCreateRoomPermission(response);
                } else {
                    ToastUtils.show("您目前还没有权限");
                }
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }

            @Override
            public void noPermission() {
                // This callback is separate from the hasPermission check above and shows a
                // centered dialog instead of a toast.
                NoPermissonDialog dialog = new NoPermissonDialog(context);
                dialog.setGravity(Gravity.CENTER);
                dialog.show();
            }

        });
    }

    @Override
    public void getRecommendList(int page, String labelId) {
        // Uses the page argument rather than the counter that loadMore advances; hasMore is not
        // passed to the view.
        ApiFactory.getInstance().getHomeIndexRoomList(page, labelId, new BaseEntityListObserver<HomeRoomResponse>() {
            @Override
            public void success(List<HomeRoomResponse> recommendResponse, boolean hasMore) {
                view.getRecommendListSuccess(recommendResponse);
            }
        });
    }

    @Override
    public void getLiveRoomJoinChat() {


        ApiFactory.getInstance().getLiveRoomJoinChat(new BaseEntityObserver<MorePartyJoinBean>() {

            @Override
            protected void success(MorePartyJoinBean data) {
                view.getLiveRoomJoinChatSuccess(data);
            }

        });
    }
}
