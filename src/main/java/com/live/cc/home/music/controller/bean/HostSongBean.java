package com.live.cc.home.music.controller.bean;

import com.live.cc.home.entity.SongBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The play list saved by SaveMusicHelper, tagged with the user it belongs to.
 */
public class HostSongBean implements Serializable {
    private String userId;
    private ArrayList<SongBean> musicList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<SongBean> getMusicList() {
        return musicList;
    }

    public void setMusicList(ArrayList<SongBean> musicList) {
        this.musicList = musicList;
    }
}
