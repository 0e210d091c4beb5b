/*
 * Keeps the app attached to a voice room: on Android 8.0 and later it runs as a foreground service
 * with a notification, and while alive it receives the Zego room and sound-level callbacks.
 * onStreamUpdated does the work. Each added stream is played, its ripple and mic-on state are set
 * in the mic managers, and its ID is recorded in playingStreams. A deleted stream is stopped only
 * if that list holds it. onCreate registers the callbacks and starts the monitor, and onDestroy
 * undoes both and removes the notification.
 */
package com.live.cc.room.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.room.MultiMicManager;
import com.live.cc.manager.room.MultiSpeedMicManager;
import com.live.cc.manager.zego.ZGManager;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventMessage;
import unnamed.EventBusUtils;
import unnamed.NotificationHelper;
import unnamed.LogUtils;

public class RoomVoiceService extends Service implements IZegoSoundLevelCallback, IZegoRoomCallback {
    /**
     * IDs of remote streams this service started playing. Only the added branch of onStreamUpdated
     * fills it, and onDestroy empties it. Adding does not check for an existing entry, and a
     * delete removes only the first match.
     */
    private List<String> playingStreams = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.log("RoomVoiceService onBind");
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log("RoomVoiceService onCreate");
        // The foreground notification is posted only from API 26 up; on older releases the service
        // runs without it, but the callbacks below are still registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showForegroundNotification();
        }
        // Room and stream events reach this instance only between this registration and the
        // matching clear in onDestroy.
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(this);
        ZegoSoundLevelMonitor.getInstance().setCallback(this);
        ZegoSoundLevelMonitor.getInstance().start();
    }

// 系统8.0以上需要使用startForeground
    private void showForegroundNotification() {

        Intent notificationIntent = new Intent(App.getContext(), MainActivity.class);
        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT makes a later call with
        // the same request code update the existing PendingIntent's extras instead of creating a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(),
                2222, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder below posts to the app's channel. createChannel runs first so the channel
        // can exist before startForeground shows the notification.
        NotificationHelper.createChannel();
        Notification notification = new NotificationCompat.Builder(App.getContext(), NotificationHelper.CHANNEL_ID)
                .setContentTitle("已进入语音房")
                .setContentText("语音房间服务")
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_launcher))
                .build();

        // 111 is the notification id of the foreground notification that stopForeground(true)
        // removes in onDestroy.
        startForeground(111, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log("RoomVoiceService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onKickOut(int reason, String roomID, String customReason) {
        LogUtils.log("RoomVoiceService onKickOut");

    }

    @Override
    public void onDisconnect(int errorCode, String roomID) {
        LogUtils.log("RoomVoiceService onDisconnect");

    }

    @Override
    public void onReconnect(int errorCode, String roomID) {
        LogUtils.log("RoomVoiceService onReconnect");

    }

    @Override
    public void onTempBroken(int errorCode, String roomID) {
        LogUtils.log("RoomVoiceService onTempBroken");

    }

    @Override
    public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomID) {

    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {

    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
        // Every update, add or delete, is first posted on the event bus with the whole stream
        // array and the type code, before any single stream is handled.
        EventBusUtils.post(new EventMessage(147369, streamList, type));
        for (ZegoStreamInfo info : streamList) {
            // 2001: streams added
            if (type == 2001) {
                // For an added stream playback starts first, then both mic managers show activity
                // for that ID, and the ID is recorded so a later delete can stop it.
                ZGManager.getInstance().getZegoLiveRoom().startPlayingStream(info.streamID, null);
                MultiMicManager.getInstance().startRipple(info.streamID);
                MultiSpeedMicManager.getInstance().startRipple(info.streamID);
                MultiSpeedMicManager.getInstance().micOn(info.streamID);
                playingStreams.add(info.streamID);
            // 2002: streams deleted
            } else if (type == 2002) {
                // These two calls run for every deleted stream, whether or not this service was
                // playing it.
                MultiMicManager.getInstance().stopRipple(info.streamID);
                MultiSpeedMicManager.getInstance().micClose(info.streamID);
                for (String stream : playingStreams) {
                    if (stream.equals(info.streamID)) {
                        ZGManager.getInstance().getZegoLiveRoom().stopPlayingStream(info.streamID);
                        MultiSpeedMicManager.getInstance().stopRipple(info.streamID);
                        // The removal inside the loop is followed by break, so the iterator never
                        // advances after the list changes and no ConcurrentModificationException
                        // is thrown.
                        playingStreams.remove(info.streamID);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo) {

    }

    @Override
    public void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos) {

    }



    @Override
    public void onNetworkQuality(String userID, int txQuality, int rxQuality) {

    }

    @Override
    public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {

    }

    @Override
    public void onCustomTokenWillExpired(String roomID, int remainTimeInSecond) {

    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.log("RoomVoiceService onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("RoomVoiceService onDestroy");
        // Teardown mirrors onCreate: the room callback is cleared, and the monitor is stopped
        // before its callback is cleared, so the SDK stops calling into a destroyed service.
        ZGManager.getInstance().getZegoLiveRoom().setZegoRoomCallback(null);
        ZegoSoundLevelMonitor.getInstance().stop();
        ZegoSoundLevelMonitor.getInstance().setCallback(null);
        playingStreams.clear();
        // Passing true removes the notification posted by showForegroundNotification along with
        // the foreground state.
        stopForeground(true);
    }
}
