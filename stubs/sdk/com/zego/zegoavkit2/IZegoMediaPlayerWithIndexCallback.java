// Stand-in for the Zego audio/video kit (com.zego.zegoavkit2), which is not served here.
package com.zego.zegoavkit2;

import android.graphics.Bitmap;

/**
 * Media player events; the last int of each call is the player index (the stand-in has one
 * player per ZegoMediaPlayer, index 0).
 */
public interface IZegoMediaPlayerWithIndexCallback {
    void onPlayStart(int playerIndex);

    void onPlayPause(int playerIndex);

    void onPlayStop(int playerIndex);

    void onPlayResume(int playerIndex);

    void onPlayError(int errorCode, int playerIndex);

    void onVideoBegin(int playerIndex);

    void onAudioBegin(int playerIndex);

    void onPlayEnd(int playerIndex);

    void onBufferBegin(int playerIndex);

    void onBufferEnd(int playerIndex);

    void onSeekComplete(int errorCode, long positionMs, int playerIndex);

    void onSnapshot(Bitmap image, int playerIndex);

    void onLoadComplete(int playerIndex);

    void onProcessInterval(long positionMs, int playerIndex);

    void onReadEOF(int playerIndex);
}
