// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

import java.util.List;

/**
 * Conversation list refreshes.
 */
public interface TIMRefreshListener {

    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
