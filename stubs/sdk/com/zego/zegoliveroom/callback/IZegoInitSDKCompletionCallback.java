// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom), which is not served here.
package com.zego.zegoliveroom.callback;

/**
 * Result of ZegoLiveRoom.initSDK: 0 on success, otherwise an error code.
 */
public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
