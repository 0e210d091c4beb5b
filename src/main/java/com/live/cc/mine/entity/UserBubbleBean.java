package com.live.cc.mine.entity;

import java.util.List;

/**
 * The chat bubbles the user owns.
 */
public class UserBubbleBean {
    private List<UserHeadWearBean.UserGoods> list;

    public List<UserHeadWearBean.UserGoods> getList() {
        return list;
    }
}
