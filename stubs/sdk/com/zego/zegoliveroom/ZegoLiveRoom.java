// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom), which is not served here.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The live room engine, worked against the in-memory {@link ZegoRoomServer}: login answers with
 * the streams published in the room, publishing adds this engine's stream and reports it (2001)
 * to the other members' room callbacks, stopPublishing and logoutRoom remove it (2002), and
 * playing is accepted for a stream that exists in the room. Preview, camera, beauty and view
 * settings are stored and have no further effect, as there is no device. Every callback is
 * delivered on the main thread.
 */
public class ZegoLiveRoom {

    /** onStreamUpdated type: streams added. */
    public static final int STREAM_ADDED = 2001;
    /** onStreamUpdated type: streams deleted. */
    public static final int STREAM_DELETED = 2002;
    /** Error code: the engine is not logged in to a room (the code the app re-logs in on). */
    public static final int ERROR_NOT_LOGIN = 10000105;
    /** Error code: the stream to play is not published in the room (the stand-in's choice). */
    public static final int ERROR_STREAM_NOT_EXIST = 10000106;
    /** Error code: the stream id is already published in the room (the stand-in's choice). */
    public static final int ERROR_STREAM_EXISTS = 10000107;
    /** Error code: initSDK was given no app sign (the stand-in's choice). */
    public static final int ERROR_INVALID_SIGN = 10000108;

    private static volatile String sUserID = "";
    private static volatile String sUserName = "";
    private static volatile boolean sTestEnv;
    private static volatile String sConfig = "";

    private long appID;
    private boolean inited;
    private String roomID;
    private int role;
    private String userID = "";
    private String userName = "";
    private String publishingStreamID;
    private final Set<String> playingStreams = new LinkedHashSet<>();
    private final HashMap<String, View> playViews = new HashMap<>();
    private final HashMap<String, Integer> viewModes = new HashMap<>();

    private volatile boolean micEnabled = true;
    private boolean cameraEnabled = true;
    private boolean speakerEnabled = true;
    private boolean frontCam = true;
    private boolean previewMirror = true;
    private boolean previewing;
    private View previewView;
    private int previewViewMode;
    private int beautifyFeature;
    private int filter;
    private float polishStep;
    private float polishFactor;
    private float whitenFactor;
    private float sharpenFactor;

    private IZegoRoomCallback roomCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLivePublisherCallback publisherCallback;

    public ZegoLiveRoom() {
    }

    // ---- process-wide settings ----

    public static void setTestEnv(boolean testEnv) {
        sTestEnv = testEnv;
    }

    public static void setConfig(String config) {
        sConfig = config == null ? "" : config;
    }

    /** The user the next loginRoom of any engine logs in as. */
    public static boolean setUser(String userID, String userName) {
        if (userID == null || userID.isEmpty()) {
            return false;
        }
        sUserID = userID;
        sUserName = userName == null ? "" : userName;
        return true;
    }

    /** There is no vendor to send logs to; the engine settings are written to the log instead. */
    public static void uploadLog() {
        Log.i("ZegoLiveRoom", "uploadLog user=" + sUserID + " testEnv=" + sTestEnv + " config=" + sConfig);
    }

    // ---- engine ----

    public boolean initSDK(long appID, byte[] appSign, final IZegoInitSDKCompletionCallback callback) {
        this.appID = appID;
        final int code = appSign == null || appSign.length == 0 ? ERROR_INVALID_SIGN : 0;
        inited = code == 0;
        if (callback != null) {
            postMain(new Runnable() {
                @Override
                public void run() {
                    callback.onInitSDK(code);
                }
            });
        }
        return inited;
    }

    public boolean unInitSDK() {
        logoutRoom();
        inited = false;
        return true;
    }

    /**
     * Joins the room (leaving any other room first) and answers, on the main thread, 0 and the
     * streams the other members publish there.
     */
    public boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (roomID == null || roomID.isEmpty()) {
            return false;
        }
        if (this.roomID != null && !this.roomID.equals(roomID)) {
            logoutRoom();
        }
        this.roomID = roomID;
        this.role = role;
        this.userID = sUserID;
        this.userName = sUserName;
        final ZegoStreamInfo[] streams = ZegoRoomServer.join(roomID, this);
        if (callback != null) {
            postMain(new Runnable() {
                @Override
                public void run() {
                    callback.onLoginCompletion(0, streams);
                }
            });
        }
        return true;
    }

    /** Stops publishing (reported as 2002 to the others) and playing, then leaves the room. */
    public boolean logoutRoom() {
        if (roomID == null) {
            return true;
        }
        stopPublishing();
        playingStreams.clear();
        playViews.clear();
        ZegoRoomServer.leave(roomID, this);
        roomID = null;
        return true;
    }

    // ---- publishing ----

    /**
     * Publishes this engine's stream in its room. The publisher callback gets 0 on success, or
     * an error code when the engine is not logged in or the id is already published there.
     */
    public boolean startPublishing(final String streamID, String title, int flag) {
        if (streamID == null || streamID.isEmpty() || publishingStreamID != null) {
            return false;
        }
        if (roomID == null) {
            reportPublishState(ERROR_NOT_LOGIN, streamID);
            return false;
        }
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamID;
        info.userID = userID;
        info.userName = userName;
        info.extraInfo = title == null ? "" : title;
        List<ZegoLiveRoom> others = ZegoRoomServer.publish(roomID, this, info);
        if (others == null) {
            reportPublishState(ERROR_STREAM_EXISTS, streamID);
            return false;
        }
        publishingStreamID = streamID;
        reportPublishState(0, streamID);
        notifyStreams(others, roomID, STREAM_ADDED, info);
        return true;
    }

    /** Stops the main channel's stream (reported as 2002 to the others). */
    public boolean stopPublishing() {
        if (publishingStreamID != null && roomID != null) {
            ZegoStreamInfo info = ZegoRoomServer.find(roomID, publishingStreamID);
            List<ZegoLiveRoom> others = ZegoRoomServer.unpublish(roomID, publishingStreamID);
            if (info != null) {
                notifyStreams(others, roomID, STREAM_DELETED, info);
            }
        }
        publishingStreamID = null;
        return true;
    }

    /** Channel 0 is the main channel; the stand-in has no auxiliary channels, so any other fails. */
    public boolean stopPublishing(int channelIndex) {
        if (channelIndex != 0) {
            return false;
        }
        return stopPublishing();
    }

    // ---- playing ----

    /**
     * Plays a stream of this engine's room. The player callback gets 0 when the stream is
     * published there, otherwise an error code; returns false when not logged in.
     */
    public boolean startPlayingStream(final String streamID, View view) {
        if (streamID == null || streamID.isEmpty() || roomID == null) {
            return false;
        }
        final boolean exists = ZegoRoomServer.find(roomID, streamID) != null;
        if (exists) {
            synchronized (playingStreams) {
                playingStreams.add(streamID);
            }
            playViews.put(streamID, view);
        }
        postMain(new Runnable() {
            @Override
            public void run() {
                IZegoLivePlayerCallback cb = playerCallback;
                if (cb != null) {
                    cb.onPlayStateUpdate(exists ? 0 : ERROR_STREAM_NOT_EXIST, streamID);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        playViews.remove(streamID);
        synchronized (playingStreams) {
            return playingStreams.remove(streamID);
        }
    }

    public boolean updatePlayView(String streamID, View view) {
        synchronized (playingStreams) {
            if (!playingStreams.contains(streamID)) {
                return false;
            }
        }
        playViews.put(streamID, view);
        return true;
    }

    public boolean setViewMode(int viewMode, String streamID) {
        viewModes.put(streamID, viewMode);
        return true;
    }

    // ---- device settings (stored; there is no device) ----

    public boolean setPreviewView(View view) {
        previewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        previewViewMode = mode;
        return true;
    }

    public boolean startPreview() {
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    public boolean enablePreviewMirror(boolean enable) {
        previewMirror = enable;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    /** A muted microphone keeps the stream published; its sound level reads 0. */
    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableBeautifying(int feature) {
        beautifyFeature = feature;
        return true;
    }

    public boolean setFilter(int filter) {
        this.filter = filter;
        return true;
    }

    public boolean setPolishStep(float step) {
        polishStep = step;
        return true;
    }

    public boolean setPolishFactor(float factor) {
        polishFactor = factor;
        return true;
    }

    public boolean setWhitenFactor(float factor) {
        whitenFactor = factor;
        return true;
    }

    public boolean setSharpenFactor(float factor) {
        sharpenFactor = factor;
        return true;
    }

    // ---- callbacks ----

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    // ---- internals shared with ZegoRoomServer ----

    boolean isMicEnabled() {
        return micEnabled;
    }

    /** Logged in as the user last given to setUser, i.e. this device rather than another one. */
    boolean isLocal() {
        return userID.equals(sUserID);
    }

    List<String> playingStreamIDs() {
        synchronized (playingStreams) {
            return new ArrayList<>(playingStreams);
        }
    }

    private void reportPublishState(final int code, final String streamID) {
        postMain(new Runnable() {
            @Override
            public void run() {
                IZegoLivePublisherCallback cb = publisherCallback;
                if (cb != null) {
                    cb.onPublishStateUpdate(code, streamID, new HashMap<String, Object>());
                }
            }
        });
    }

    /** Each member gets its own copy, and only while it is still in that room. */
    private static void notifyStreams(List<ZegoLiveRoom> members, final String roomID, final int type, final ZegoStreamInfo info) {
        for (final ZegoLiveRoom member : members) {
            postMain(new Runnable() {
                @Override
                public void run() {
                    IZegoRoomCallback cb = member.roomCallback;
                    if (cb != null && roomID.equals(member.roomID)) {
                        cb.onStreamUpdated(type, new ZegoStreamInfo[]{ZegoRoomServer.copy(info)}, roomID);
                    }
                }
            });
        }
    }

    static void postMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
