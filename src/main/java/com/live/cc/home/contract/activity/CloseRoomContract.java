/*
 * Groups an empty view and presenter pair for closing a room; the inner interfaces are declared
 * public because the outer type is a class.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.presenter.activity.CloseRoomPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public class CloseRoomContract {
    public interface View extends BaseContract<CloseRoomPresenter> {
    }



    public interface Presenter extends BaseEggContract {
    }
}
