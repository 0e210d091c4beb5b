/*
 * Fetches the list of joinable party chats for MoreJoinChatActivity as soon as the presenter
 * starts. The MorePartyJoinBean it gets back is passed to the view.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.contract.activity.MoreJoinChatContract;
import com.live.cc.home.entity.MorePartyJoinBean;
import com.live.cc.home.views.activity.MoreJoinChatActivity;
import com.live.cc.net.ApiFactory;

import unnamed.BasePresenter;

public class MoreJoinChatPresenter extends BasePresenter<MoreJoinChatActivity> implements MoreJoinChatContract.Presenter {

    public MoreJoinChatPresenter(MoreJoinChatActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // Starting the presenter is what triggers the first load; the view can call
        // getLiveRoomJoinChat again to reload.
        getLiveRoomJoinChat();
    }

    @Override
    public void getLiveRoomJoinChat() {
        ApiFactory.getInstance().getLiveRoomJoinChat(new BaseEntityObserver<MorePartyJoinBean>() {
            @Override
            protected void success(MorePartyJoinBean partyJoinBean) {
                view.getLiveRoomJoinChatSuccess(partyJoinBean);
            }
        });
    }
}
