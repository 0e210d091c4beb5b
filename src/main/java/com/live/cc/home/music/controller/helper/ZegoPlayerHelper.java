/*
 * Hands out one shared ZegoMediaPlayer, created when the nested holder class is first loaded by
 * getInstans.
 */
package com.live.cc.home.music.controller.helper;

import com.zego.zegoavkit2.ZegoMediaPlayer;

public class ZegoPlayerHelper {

    public static ZegoMediaPlayer getInstans() {
        return ZegoPlayerFactory.INSTANS;
    }

    public static class ZegoPlayerFactory {
        public static ZegoMediaPlayer INSTANS = new ZegoMediaPlayer();
    }
}
