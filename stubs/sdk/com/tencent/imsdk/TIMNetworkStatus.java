// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

/**
 * State of the IM link: connected while a user is logged in.
 */
public enum TIMNetworkStatus {
    TIM_NETWORK_STATUS_CONNECTED,
    TIM_NETWORK_STATUS_DISCONNECTED
}
