/*
 * Requests the gift flow for a room and type id and hands the view a single GiftFlowBean. This
 * contract has no paging and no error callback.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.GiftFlowBean;
import com.live.cc.home.presenter.activity.RoomGiftFlowPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface RoomGiftFlowContract {
    interface View extends BaseContract<RoomGiftFlowPresenter> {
        //礼物流水
        void roomGiftSucces(GiftFlowBean mGiftFlowBean);

    }

    interface Presenter extends BaseEggContract {
        //礼物流水
        void roomGiftDetails(String room_id, String type_id);


    }
}
