/*
 * Pages through a room's gift log for the gift detail screen. roomGiftDetails only stores the
 * room, action and start/end time filters. refresh and loadMore then send those stored values,
 * with the inherited page counter, to roomGiftLog. The filters must therefore be set before either
 * call, or they go out as null.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.contract.activity.RoomGiftDetailsContract;
import com.live.cc.home.entity.GiftFlowBean;
import com.live.cc.home.views.activity.RoomGiftDetailsActivity;
import com.live.cc.net.ApiFactory;

import unnamed.BasePresenter;

public class RoomGiftDetailsPresenter extends BasePresenter<RoomGiftDetailsActivity> implements RoomGiftDetailsContract.Presenter{

    /**
     * Filters kept between calls so that every page request reuses the same query.
     */
    private String actions;
    private String room;
    private String s_time;
    private String e_time;

    public RoomGiftDetailsPresenter(RoomGiftDetailsActivity view) {
        super(view);
    }



    @Override
    public void roomGiftDetails(String room,String actions,String s_time,String e_time) {
        this.room = room;
        this.s_time = s_time;
        this.e_time = e_time;
        this.actions = actions;
    }


    @Override
    public void refresh() {
        // Restarts at page 1; no error handler is attached, so the counter stays at 1 after a
        // failed refresh.
        page = 1;
        ApiFactory.getInstance().roomGiftLog(room, actions, String.valueOf(page),
                s_time,
                e_time, new BaseEntityObserver<GiftFlowBean>() {
                    @Override
                    protected void success(GiftFlowBean data) {
                        view.finishRefresh(data);
                    }
                });
    }

    @Override
    public void loadMore() {
        page++;
        ApiFactory.getInstance().roomGiftLog(room, actions, String.valueOf(page),
                s_time,
                e_time, new BaseEntityObserver<GiftFlowBean>() {
                    @Override
                    protected void success(GiftFlowBean data) {
                        view.finishLoadMore(data,false);
                    }

                    @Override
                    protected void error() {
                        // Undoes the increment so the next loadMore asks for the same page again;
                        // e.g. page 2 moves to 3, the request fails, page drops back to 2, and the
                        // retry requests 3.
                        page--;
                    }
                });
    }
}
