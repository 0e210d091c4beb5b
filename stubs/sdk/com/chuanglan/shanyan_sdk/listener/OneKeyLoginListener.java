// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which is not served here.
package com.chuanglan.shanyan_sdk.listener;

/**
 * The outcome of the one-key login: 1000 with a JSON result holding the token.
 */
public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
