// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

/**
 * Result of an IM call, reported on the main thread.
 */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
