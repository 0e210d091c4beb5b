// Stand-in for the Zego audio/video kit (com.zego.zegoavkit2), which is not served here.
package com.zego.zegoavkit2.soundlevel;

/**
 * Periodic sound levels from ZegoSoundLevelMonitor: the played streams, and the locally
 * captured (published) stream.
 */
public interface IZegoSoundLevelCallback {
    void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos);

    void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo);
}
