package com.live.cc.mine.entity;

import java.util.List;

/**
 * The cars the user owns.
 */
public class UserCarBean {
    private List<UserHeadWearBean.UserGoods> list;

    public List<UserHeadWearBean.UserGoods> getList() {
        return list;
    }
}
