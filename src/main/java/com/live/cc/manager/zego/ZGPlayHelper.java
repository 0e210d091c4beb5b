package com.live.cc.manager.zego;

import android.view.View;

import unnamed.LogUtils;

/**
 * Playing other users' streams on the app's live room engine.
 */
public class ZGPlayHelper {

    private static volatile ZGPlayHelper instance;

    private ZGPlayHelper() {
    }

    public static ZGPlayHelper sharedInstance() {
        if (instance == null) {
            synchronized (ZGPlayHelper.class) {
                if (instance == null) {
                    instance = new ZGPlayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Plays the stream, rendered into the view when one is given (null for audio only). False
     * when the engine is not logged in to a room.
     */
    public boolean startPlaying(String streamId, View view) {
        boolean result = ZGLiveRoomFactory.getZegoInstance().startPlayingStream(streamId, view);
        LogUtils.debug("Zego startPlaying " + streamId + ": " + result);
        return result;
    }
}
