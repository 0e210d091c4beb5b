package com.live.cc.manager.zego;

import android.view.View;

import unnamed.LogUtils;

/**
 * Local preview and publishing of the user's own stream on the app's live room engine.
 */
public class ZGPublishHelper {

    private static volatile ZGPublishHelper instance;

    private ZGPublishHelper() {
    }

    public static ZGPublishHelper sharedInstance() {
        if (instance == null) {
            synchronized (ZGPublishHelper.class) {
                if (instance == null) {
                    instance = new ZGPublishHelper();
                }
            }
        }
        return instance;
    }

    /** Shows the camera preview in the view. */
    public void startPreview(View view) {
        ZGLiveRoomFactory.getZegoInstance().setPreviewView(view);
        ZGLiveRoomFactory.getZegoInstance().startPreview();
    }

    public void stopPreviewView() {
        ZGLiveRoomFactory.getZegoInstance().stopPreview();
        ZGLiveRoomFactory.getZegoInstance().setPreviewView(null);
    }

    /**
     * Publishes under streamId in the room the engine is logged in to. False when the engine
     * refuses (not logged in, already publishing, or the id is taken in the room).
     */
    public boolean startPublishing(String streamId, String title, int flag) {
        boolean result = ZGLiveRoomFactory.getZegoInstance().startPublishing(streamId, title, flag);
        LogUtils.debug("Zego startPublishing " + streamId + ": " + result);
        return result;
    }

    public boolean stopPublishing() {
        return ZGLiveRoomFactory.getZegoInstance().stopPublishing();
    }
}
