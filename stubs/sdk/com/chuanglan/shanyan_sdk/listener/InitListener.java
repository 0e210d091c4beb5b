// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which is not served here.
package com.chuanglan.shanyan_sdk.listener;

/**
 * The outcome of OneKeyLoginManager.init: 1022 when the SDK is ready.
 */
public interface InitListener {

    void getInitStatus(int code, String result);
}
