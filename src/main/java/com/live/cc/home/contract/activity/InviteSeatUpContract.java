/*
 * Lets a friend room screen send its free seat-up settings for a room, with auto_invite and
 * is_invite as strings. It hears back through getInviteUpChange, which carries no data.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.presenter.activity.InviteSeatUpPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

/**
 * 交友房-设置免费上麦
 */
public interface InviteSeatUpContract {
    interface View extends BaseContract<InviteSeatUpPresenter> {

        //成功
        void getInviteUpChange();
    }

    interface Presenter extends BaseEggContract {
        //设置免费上麦
        void setInviteUp(String room_id, String auto_invite, String is_invite);


    }
}
