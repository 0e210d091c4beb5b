/*
 * Asks the server to invite a user onto a seat in a room. On success it tells
 * InviteSeatUpActivity, through getInviteUpChange, that the seat state changed.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.InviteSeatUpContract;
import com.live.cc.home.views.activity.InviteSeatUpActivity;
import com.live.cc.net.ApiFactory;

import unnamed.BasePresenter;

public class InviteSeatUpPresenter extends BasePresenter<InviteSeatUpActivity> implements InviteSeatUpContract.Presenter {

    public InviteSeatUpPresenter(InviteSeatUpActivity view) {
        super(view);
    }


    @Override
    public void setInviteUp(String roomId,String seatNo, String userId) {
        // The API takes userId first, then roomId and seatNo, which is not the order setInviteUp
        // receives them in.
        ApiFactory.getInstance().inViteSeatUp(userId, roomId, seatNo, new BaseObserver() {
            @Override
            public void success() {
                view.getInviteUpChange();
            }
        });
    }
}
