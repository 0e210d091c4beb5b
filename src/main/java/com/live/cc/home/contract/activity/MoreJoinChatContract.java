/*
 * Pairs a chat room screen with a presenter that fetches join data, which comes back to the view
 * as a MorePartyJoinBean; the inner interfaces are public because the outer type is a class.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.MorePartyJoinBean;
import com.live.cc.home.presenter.activity.MoreJoinChatPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public class MoreJoinChatContract {
    public interface View extends BaseContract<MoreJoinChatPresenter> {
        //聊天室内获取消息列表
        void getLiveRoomJoinChatSuccess(MorePartyJoinBean bean);

    }


    public interface Presenter extends BaseEggContract {

        //获取系统消息列表
        void getLiveRoomJoinChat();


    }
}
