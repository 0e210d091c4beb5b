// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

/**
 * Group tips (joins, quits, profile changes) of the groups the user is in.
 */
public interface TIMGroupEventListener {

    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
