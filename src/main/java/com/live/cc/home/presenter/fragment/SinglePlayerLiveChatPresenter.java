package com.live.cc.home.presenter.fragment;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.fragment.SinglePlayerLiveChatContract;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;

import unnamed.BasePresenter;
import unnamed.ToastUtils;

/**
 * Presenter of the single video room's chat page: sends the chat text to the current room. The
 * line comes back to every member as the room's IM message, so there is no view callback.
 */
public class SinglePlayerLiveChatPresenter extends BasePresenter<SinglePlayerLiveChatContract.View> implements SinglePlayerLiveChatContract.Presenter {

    public SinglePlayerLiveChatPresenter(SinglePlayerLiveChatContract.View view) {
        super(view);
    }

    @Override
    public void sendMsg(String s) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim())) {
            ToastUtils.show("请添加内容后再发送");
            return;
        }
        ApiFactory.getInstance().sendRoomMsg(RoomBaseNew.getInstance().getRoomId(), s.trim(), new BaseObserver() {
            @Override
            protected void success() {
            }
        });
    }
}
