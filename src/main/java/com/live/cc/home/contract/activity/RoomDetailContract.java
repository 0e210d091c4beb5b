/*
 * Fetches room details and asks the view to show the fragment that matches the room's type_id.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.presenter.activity.RoomDetailPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface RoomDetailContract {
    interface View extends BaseContract<RoomDetailPresenter> {
        //显示房间信息fragment
        void showFragment(int type_id);
    }

    interface Presenter extends BaseEggContract {
        //获取房间详情
        void getRoomDetail();
    }
}
