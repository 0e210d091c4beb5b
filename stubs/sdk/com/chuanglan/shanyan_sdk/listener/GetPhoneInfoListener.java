// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which is not served here.
package com.chuanglan.shanyan_sdk.listener;

/**
 * The outcome of the number pre-fetch: 1022 when this device's number is known.
 */
public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
