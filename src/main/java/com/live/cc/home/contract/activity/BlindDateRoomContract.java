/*
 * Connects a blind date room screen to its presenter. The presenter takes a room id to enter the
 * room, and the view receives the EnterRoomResponse.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.presenter.activity.BlindDateRoomPresenter;
import com.live.cc.net.response.EnterRoomResponse;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface BlindDateRoomContract {
    interface View extends BaseContract<BlindDateRoomPresenter> {

        //进入直播间
        void enterRoomSuccess(EnterRoomResponse mEnterRoomResponse);
    }



    interface Presenter extends BaseEggContract {
        //进入直播间
        void enterRoom(String room_id);


    }
}
