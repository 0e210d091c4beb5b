// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which is not served here.
package com.chuanglan.shanyan_sdk.listener;

/**
 * The outcome of opening the authorisation page: 1000 when it opened.
 */
public interface OpenLoginAuthListener {

    void getOpenLoginAuthStatus(int code, String result);
}
