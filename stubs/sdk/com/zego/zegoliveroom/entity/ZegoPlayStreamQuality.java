// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom), which is not served here.
package com.zego.zegoliveroom.entity;

/**
 * Playback quality passed to IZegoLivePlayerCallback.onPlayQualityUpdate. The stand-in has no
 * network to measure, so it never sends it; the type exists for the callback's signature.
 */
public class ZegoPlayStreamQuality {
}
