// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom), which is not served here.
package com.zego.zegoliveroom.entity;

/**
 * Playback statistics passed to IZegoLivePlayerCallback2.onPlayStatsUpdate. The stand-in has no
 * network to measure, so it never sends them; the type exists for the callback's signature.
 */
public class ZegoPlayStats {
}
