// Stand-in for RewardLayout (com.zhangyf.gift), which is not served here.
package com.zhangyf.gift.bean;

/**
 * A gift shown in a RewardLayout. The adapter tells repeats apart (checkUnique), usually by the
 * gift and the user who sent it.
 */
public interface GiftIdentify {
    /** The user who sent the gift. */
    int getTheUserId();

    void setTheUserId(int userId);
}
