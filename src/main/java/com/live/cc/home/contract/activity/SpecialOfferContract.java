/*
 * Runs a welfare top-up offer screen: listing offers, listing purchase records, buying through two
 * payment paths and loading the pay configuration.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.WelFareBuyAliBean;
import com.live.cc.home.entity.WelFareBuyBean;
import com.live.cc.home.entity.WelFareIndexBean;
import com.live.cc.home.entity.WelFareRecordsBean;
import com.live.cc.home.presenter.activity.SpecialOfferPresenter;
import com.live.cc.net.response.PayConfigResponse;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface SpecialOfferContract {
    interface View extends BaseContract<SpecialOfferPresenter> {
        //首页福利充值列表展示
        void getWelFareIndexList(WelFareIndexBean mWelFareIndexBean);

        //购买福利充值
        void getWelFareBuy(WelFareBuyBean mWelFareBuyBean);

        //购买福利充值支付宝
        void getWelFareAliBuy(WelFareBuyAliBean mWelFareBuyBean);

        /**
         * Receives the WelFareRecordsBean for getWelFareRecordsList.
         */
        void getWelFareRecordsList(WelFareRecordsBean mWelFareRecordsBean);

        //获取支付列表
        void getPayConfigSuccess(PayConfigResponse mPayConfigResponse);

    }

    interface Presenter extends BaseEggContract {
        //首页福利充值列表展示
        void getWelFareIndexList();

        //获取福利充值列表展示
        void getWelFareRecordsList();

        //购买福利充值
        void getWelFareBuy(String num, String payway);

        //购买福利充值 支付宝
        void getWelFareAliBuy(String num, String payway);

        //首冲列表
        void getPayCongig();

    }
}
