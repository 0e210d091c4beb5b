/*
 * Holds the amounts returned when a video chat is being prepared. Gson fills each field from the
 * snake_case JSON key in its @SerializedName, and because the class is Serializable the object can
 * travel in a Bundle or Intent extra.
 */
package com.live.cc.single.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PrepareVideoChatResponse implements Serializable {
    @SerializedName(value = "coin")
    private int coin;
    @SerializedName(value = "live_dot")
    private int liveDot;
    @SerializedName(value = "live_lock_dot")
    private int liveLockDot;
    /**
     * Kept as a long so that values beyond the int range still parse.
     */
    @SerializedName(value = "start_timing_time")
    private long startTimingTime;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getLiveDot() {
        return liveDot;
    }

    public void setLiveDot(int liveDot) {
        this.liveDot = liveDot;
    }

    public int getLiveLockDot() {
        return liveLockDot;
    }

    public void setLiveLockDot(int liveLockDot) {
        this.liveLockDot = liveLockDot;
    }

    public long getStartTimingTime() {
        return startTimingTime;
    }

    public void setStartTimingTime(long startTimingTime) {
        this.startTimingTime = startTimingTime;
    }
}
