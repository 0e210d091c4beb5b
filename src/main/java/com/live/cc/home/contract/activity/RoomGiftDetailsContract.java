/*
 * Pages through a room's gift detail records, delivering each page to the view as a GiftFlowBean.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.GiftFlowBean;
import com.live.cc.home.presenter.activity.RoomGiftDetailsPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface RoomGiftDetailsContract {
    interface View extends BaseContract<RoomGiftDetailsPresenter> {
        //刷新结果
        void finishRefresh(GiftFlowBean mGiftFlowBean);

        //加载更多结果
        void finishLoadMore(GiftFlowBean mGiftFlowBean, boolean isRefresh);

    }

    interface Presenter extends BaseEggContract {
        //刷新服务器数据
        void refresh();

        //加载更多服务器数据
        void loadMore();


        /**
         * Takes the room, type, recipient to_id and record id as strings. Within this contract
         * these values are passed only here, since refresh and loadMore take none.
         */
        void roomGiftDetails(String room_id, String type_id, String to_id, String id);
    }
}
