/*
 * Loads and buys welfare offers for the special offer screen. Starting the presenter requests the
 * offer index and the purchase records side by side, with no ordering between the two replies. The
 * view later asks for the payment configuration and starts a purchase with one of two buy calls.
 * Every call passes its parsed bean straight to a view method of nearly the same name.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.contract.activity.SpecialOfferContract;
import com.live.cc.home.entity.WelFareBuyAliBean;
import com.live.cc.home.entity.WelFareBuyBean;
import com.live.cc.home.entity.WelFareIndexBean;
import com.live.cc.home.entity.WelFareRecordsBean;
import com.live.cc.home.views.activity.SpecialOfferActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.PayConfigResponse;

import unnamed.BasePresenter;

public class SpecialOfferPresenter extends BasePresenter<SpecialOfferActivity> implements SpecialOfferContract.Presenter{
    public SpecialOfferPresenter(SpecialOfferActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // The two requests are independent, so either view callback may arrive first.
        getWelFareIndexList();
        getWelFareRecordsList();
    }

    @Override
    public void getWelFareIndexList() {
        ApiFactory.getInstance().getWelFareIndexList(new BaseEntityObserver<WelFareIndexBean>() {
            @Override
            protected void success(WelFareIndexBean data) {
                    view.getWelFareIndexList(data);
            }
        });
    }

    @Override
    public void getWelFareBuy(String activity_id, String charge_id) {
        // Both purchase methods send the same activity and charge ids but use different endpoints
        // and return different bean types: WelFareBuyBean here and WelFareBuyAliBean below.
        ApiFactory.getInstance().getWelFareBuy(activity_id,charge_id,new BaseEntityObserver<WelFareBuyBean>() {
            @Override
            protected void success(WelFareBuyBean data) {
                    view.getWelFareBuy(data);
                }
            });
    }

    @Override
    public void getWelFareAliBuy(String activity_id, String charge_id) {
        ApiFactory.getInstance().getWelFareBuyAli(activity_id,charge_id,new BaseEntityObserver<WelFareBuyAliBean>() {
            @Override
            protected void success(WelFareBuyAliBean data) {
                    view.getWelFareAliBuy(data);
                }
            });
    }

    @Override
    public void getPayCongig() {
        // Not requested from start, so the pay configuration only arrives once the view calls this
        // method.
        ApiFactory.getInstance().getPayConfig(new BaseEntityObserver<PayConfigResponse>() {
            @Override
            protected void success(PayConfigResponse data) {
                    view.getPayConfigSuccess(data);
             }
        });
    }

    @Override
    public void getWelFareRecordsList() {
        ApiFactory.getInstance().getWelFareRecordsList(new BaseEntityObserver<WelFareRecordsBean>() {
            @Override
            protected void success(WelFareRecordsBean data) {
                view.getWelFareRecordsList(data);
            }
        });
    }
}
