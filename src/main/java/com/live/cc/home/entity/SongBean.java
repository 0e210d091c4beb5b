/*
 * A downloaded song whose identity is its file path. equals and hashCode both use only path, so
 * lists and sets treat two beans with the same path as one song, whatever their other fields hold.
 */
package com.live.cc.home.entity;

import java.io.Serializable;

/**
 * A downloaded song of the background-music list. Two songs are the same song when they point
 * at the same file. {@code check} marks the row that is playing.
 */
public class SongBean implements Serializable {
    private String id;
    private String name;
    private String singer;
    /**
     * This field is public as well as settable. Changing it while the bean is in a HashSet or is a
     * HashMap key changes its hash, and the bean can then no longer be found there.
     */
    public String path;
    private int durationSec;
    private long size;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDurationSec() {
        return durationSec;
    }

    public void setDurationSec(int durationSec) {
        this.durationSec = durationSec;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SongBean)) {
            return false;
        }
        String other = ((SongBean) o).path;
        // Two null paths count as equal, while a null path and a non-null path do not.
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which matches equals treating null paths as equal.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return name + " - " + singer + " (" + path + ")";
    }
}
