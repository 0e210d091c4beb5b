/*
 * Tracks a single room voice service, starting it with the current enter response and stopping it
 * on demand. A local flag, not a query to the system, decides whether a start or stop is acted on.
 * Starts and stops must therefore go through this class to stay paired.
 */
package com.live.cc.manager.room;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.live.cc.App;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.room.service.RoomVoiceService;

import unnamed.LogUtils;

public class RoomServiceManager {

    private static RoomServiceManager mSingleton;
    private Context mContext;
    private EnterRoomResponse mEenterRoomResponse;
    private String mRoomId;
    private boolean isServiceRunning = false;

    public static RoomServiceManager getInstance() {
        if (mSingleton == null) {
            synchronized (RoomServiceManager.class) {
                if (mSingleton == null) {
                    mSingleton = new RoomServiceManager();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Context, response and room id are updated on every call, even when the service is already
     * running and no new start happens. The response must carry room details, because the room id
     * is read from them.
     */
    public void startRoomVoiceService(Context context, EnterRoomResponse enterRoomResponse) {
        this.mContext = context;
        this.mEenterRoomResponse = enterRoomResponse;
        this.mRoomId = enterRoomResponse.getRoom_detail().getRoom_id();
        if (isServiceRunning){
            return;
        }
        isServiceRunning = true;
        Intent intent = new Intent(context, RoomVoiceService.class);
        // From Android 8.0 a service started from the background must be launched as a foreground
        // service, which must then call startForeground shortly after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Resets the flag and cached fields on every call. The service is stopped only if this class
     * started it.
     */
    public void stopRoomVoiceService() {
        LogUtils.log("RoomServiceManager stopRoomVoiceService");
        if (isServiceRunning){
            Intent intent = new Intent(App.getContext(), RoomVoiceService.class);
            App.getContext().stopService(intent);
            LogUtils.log("RoomServiceManager stopRoomVoiceService success");
        }
        isServiceRunning = false;
        mEenterRoomResponse = null;
        mRoomId = null;
    }
}
