package com.live.cc.manager.zego;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Holds the app's one live room engine; ZGManager and the ZG helpers all work on it.
 */
public class ZGLiveRoomFactory {

    private static volatile ZegoLiveRoom zegoLiveRoom;

    private ZGLiveRoomFactory() {
    }

    /**
     * Created on first use, so callers that run before ZGManager.init still get the engine.
     */
    public static ZegoLiveRoom getZegoInstance() {
        if (zegoLiveRoom == null) {
            synchronized (ZGLiveRoomFactory.class) {
                if (zegoLiveRoom == null) {
                    zegoLiveRoom = new ZegoLiveRoom();
                }
            }
        }
        return zegoLiveRoom;
    }
}
