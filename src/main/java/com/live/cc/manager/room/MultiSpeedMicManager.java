package com.live.cc.manager.room;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Seat state of the speed-dating voice room, driven by the room voice service from the streams
 * it hears (stream ids are user ids): whose microphone is on and whose seat shows the speaking
 * ripple. The speed room's seat layouts belong to that room's screen, which reads this state when
 * it draws them.
 */
public class MultiSpeedMicManager {

    private static volatile MultiSpeedMicManager instance;

    private final Set<String> micOnUsers = new LinkedHashSet<>();
    private final Set<String> ripplingUsers = new LinkedHashSet<>();

    private MultiSpeedMicManager() {
    }

    public static MultiSpeedMicManager getInstance() {
        if (instance == null) {
            synchronized (MultiSpeedMicManager.class) {
                if (instance == null) {
                    instance = new MultiSpeedMicManager();
                }
            }
        }
        return instance;
    }

    public synchronized void startRipple(String streamId) {
        if (streamId != null) {
            ripplingUsers.add(streamId);
        }
    }

    public synchronized void stopRipple(String streamId) {
        ripplingUsers.remove(streamId);
    }

    /** The stream's user opened the microphone (their stream was added). */
    public synchronized void micOn(String streamId) {
        if (streamId != null) {
            micOnUsers.add(streamId);
        }
    }

    /** The stream's user closed the microphone; a closed mic has no ripple either. */
    public synchronized void micClose(String streamId) {
        micOnUsers.remove(streamId);
        ripplingUsers.remove(streamId);
    }

    /** Whether the user's seat shows the speaking ripple (the room screen reads it when drawing). */
    public synchronized boolean isRippling(String streamId) {
        return streamId != null && ripplingUsers.contains(streamId);
    }
}
