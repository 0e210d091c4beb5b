/*
 * Pairs a server song's metadata with mutable download fields that the list updates in place.
 */
package com.live.cc.home.entity;

import java.io.Serializable;

/**
 * A song from the server music list, with the local download state the list shows.
 */
public class ServerMusicBean implements Serializable {
    /**
     * Only the two download fields have setters; the other fields expose getters only.
     */
    private float downloadProgress;
    private int downloadStatus;
    private int duration;
    private String id;
    private String singer;
    private String title;
    private String url;

    public float getDownloadProgress() {
        return downloadProgress;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * There is no range check, so the progress value is stored exactly as given.
     */
    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /** 0 not downloaded, 1 preparing, 2 downloading, 3 downloaded (ServerMusicAdapter). */
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getSinger() {
        return singer;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
