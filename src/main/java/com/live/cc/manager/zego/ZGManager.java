package com.live.cc.manager.zego;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;

import unnamed.LogUtils;

/**
 * Entry point to the live room engine: initialisation with the server's app id and sign, room
 * login and logout, and access to the engine for publishing and playing.
 */
public class ZGManager {

    private static volatile ZGManager instance;

    private ZGManager() {
    }

    public static ZGManager getInstance() {
        if (instance == null) {
            synchronized (ZGManager.class) {
                if (instance == null) {
                    instance = new ZGManager();
                }
            }
        }
        return instance;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return ZGLiveRoomFactory.getZegoInstance();
    }

    /**
     * Sets the user every later login uses, then initialises the engine. The result is logged
     * and, when a callback is given, passed on to it.
     */
    public void init(long appId, byte[] appSign, String userId, String userName, final IZegoInitSDKCompletionCallback callback) {
        ZegoLiveRoom.setUser(userId, userName);
        getZegoLiveRoom().initSDK(appId, appSign, new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                LogUtils.info("Zego initSDK result: " + errorCode);
                if (callback != null) {
                    callback.onInitSDK(errorCode);
                }
            }
        });
    }

    /**
     * role 1 is the room owner, 2 an audience member. The callback gets 0 and the streams already
     * published in the room.
     */
    public boolean loginRoom(String roomId, int role, IZegoLoginCompletionCallback callback) {
        LogUtils.info("Zego loginRoom " + roomId + " role " + role);
        return getZegoLiveRoom().loginRoom(roomId, role, callback);
    }

    /**
     * Leaves the room; the engine stops its own publishing and playing first.
     */
    public boolean loginOutRoom() {
        return getZegoLiveRoom().logoutRoom();
    }

    /**
     * Leaves any room and releases the engine (used on sign-out); a later init starts it again.
     */
    public void unInitZegoSDK() {
        getZegoLiveRoom().unInitSDK();
    }

    public void UploadLog() {
        ZegoLiveRoom.uploadLog();
    }
}
