package com.live.cc.manager.zego;

/**
 * Device and view settings of the app's live room engine.
 */
public class ZGConfigHelper {

    private static volatile ZGConfigHelper instance;

    private ZGConfigHelper() {
    }

    public static ZGConfigHelper sharedInstance() {
        if (instance == null) {
            synchronized (ZGConfigHelper.class) {
                if (instance == null) {
                    instance = new ZGConfigHelper();
                }
            }
        }
        return instance;
    }

    /** 0 keeps the aspect ratio inside the view, 1 fills the view, 2 stretches. */
    public void setPreviewViewMode(int mode) {
        ZGLiveRoomFactory.getZegoInstance().setPreviewViewMode(mode);
    }

    /** Same modes as the preview, for one played stream. */
    public void setPlayViewMode(int mode, String streamId) {
        ZGLiveRoomFactory.getZegoInstance().setViewMode(mode, streamId);
    }

    public void enablePreviewMirror(boolean enable) {
        ZGLiveRoomFactory.getZegoInstance().enablePreviewMirror(enable);
    }

    public void enableCamera(boolean enable) {
        ZGLiveRoomFactory.getZegoInstance().enableCamera(enable);
    }

    public void setFrontCam(boolean front) {
        ZGLiveRoomFactory.getZegoInstance().setFrontCam(front);
    }

    public void enableSpeaker(boolean enable) {
        ZGLiveRoomFactory.getZegoInstance().enableSpeaker(enable);
    }
}
