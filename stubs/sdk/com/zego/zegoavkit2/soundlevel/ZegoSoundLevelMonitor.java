// Stand-in for the Zego audio/video kit (com.zego.zegoavkit2), which is not served here.
package com.zego.zegoavkit2.soundlevel;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.ZegoRoomServer;

/**
 * Once started, reports every cycle on the main thread: onSoundLevelUpdate with the streams this
 * device plays, and onCaptureSoundLevelUpdate for each stream it publishes (this device: the
 * engines logged in as the user given to ZegoLiveRoom.setUser). Levels come from
 * {@link ZegoRoomServer}: a stream whose publisher's microphone is on counts as speaking, a muted
 * one as 0.
 */
public class ZegoSoundLevelMonitor {

    private static final int MIN_CYCLE = 100;
    private static final int MAX_CYCLE = 3000;

    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private volatile IZegoSoundLevelCallback callback;
    private volatile int cycle = 200;
    private boolean started;
    private Handler handler;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (ZegoSoundLevelMonitor.this) {
                if (!started) {
                    return;
                }
            }
            IZegoSoundLevelCallback cb = callback;
            if (cb != null) {
                cb.onSoundLevelUpdate(ZegoRoomServer.playedSoundLevels());
                for (ZegoSoundLevelInfo info : ZegoRoomServer.capturedSoundLevels()) {
                    cb.onCaptureSoundLevelUpdate(info);
                }
            }
            synchronized (ZegoSoundLevelMonitor.this) {
                if (started) {
                    handler.postDelayed(this, cycle);
                }
            }
        }
    };

    private ZegoSoundLevelMonitor() {
    }

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    /** The reporting period in milliseconds, kept within 100..3000; applies from the next report. */
    public boolean setCycle(int ms) {
        if (ms < MIN_CYCLE || ms > MAX_CYCLE) {
            return false;
        }
        cycle = ms;
        return true;
    }

    /** Starting twice keeps the one running schedule. */
    public synchronized boolean start() {
        if (started) {
            return true;
        }
        started = true;
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(tick, cycle);
        return true;
    }

    public synchronized boolean stop() {
        if (!started) {
            return true;
        }
        started = false;
        handler.removeCallbacks(tick);
        return true;
    }
}
