// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

/**
 * Changes of the logged-in user's session.
 */
public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
