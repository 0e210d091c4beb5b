package com.live.cc.home.music.controller;

import com.live.cc.home.music.controller.event.AudioPlayModeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the background-music play mode shared by the player screen and ServicePlayMusic.
 * The mode is kept for the life of the process; LOOP until changed.
 */
public class AudioController {

    /**
     * LOOP plays the whole list in order and wraps, REPEAT replays the current song, RANDOM picks
     * any song of the list.
     */
    public enum PlayMode {
        LOOP, REPEAT, RANDOM
    }

    private static volatile AudioController instance;

    private PlayMode playMode = PlayMode.LOOP;

    private AudioController() {
    }

    public static AudioController getInstance() {
        if (instance == null) {
            synchronized (AudioController.class) {
                if (instance == null) {
                    instance = new AudioController();
                }
            }
        }
        return instance;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    /**
     * A null mode is ignored. A change is announced with an AudioPlayModeEvent.
     */
    public void setPlayMode(PlayMode playMode) {
        if (playMode == null || playMode == this.playMode) {
            return;
        }
        this.playMode = playMode;
        EventBus.getDefault().post(new AudioPlayModeEvent(playMode));
    }
}
