// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom), which is not served here.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPlayStats;

/**
 * Further playback events (first frames, remote device status, statistics). The stand-in carries
 * no media, so it never sends them; the interface exists for its implementers.
 */
public interface IZegoLivePlayerCallback2 {
    void onRecvRemoteAudioFirstFrame(String streamID);

    void onRecvRemoteVideoFirstFrame(String streamID);

    void onRenderRemoteVideoFirstFrame(String streamID);

    void onRemoteCameraStatusUpdate(String streamID, int status, int reason);

    void onRemoteMicStatusUpdate(String streamID, int status, int reason);

    void onPlayStatsUpdate(ZegoPlayStats stats);

    void onVideoDecoderError(int codecID, int errorCode, String streamID);
}
