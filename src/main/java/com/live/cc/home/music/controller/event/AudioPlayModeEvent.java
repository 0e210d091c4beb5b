/*
 * Event carrying one AudioController.PlayMode value, set in the constructor and read as a public
 * field.
 */
package com.live.cc.home.music.controller.event;

import com.live.cc.home.music.controller.AudioController;

/**
 * 播放模式改变
 */
public class AudioPlayModeEvent {
    public AudioController.PlayMode mPlayMode;

    public AudioPlayModeEvent(AudioController.PlayMode playMode) {
        mPlayMode = playMode;
    }
}
