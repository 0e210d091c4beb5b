package com.live.cc.home.entity;

/**
 * Progress of the playing song as the media player reports it: total length and position, in
 * the player's units (milliseconds).
 */
public class SongTimeBean {
    private long duration;
    private long currentDuration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
    }
}
