// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

import java.util.List;

/**
 * New messages for the logged-in user. Returning true stops the messages from reaching the
 * listeners registered after this one.
 */
public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
