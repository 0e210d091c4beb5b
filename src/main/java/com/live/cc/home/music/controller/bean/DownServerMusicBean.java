/*
 * Serializable pair of a user id and a list of ServerMusicBean, filled by the two-argument
 * constructor or by the empty one plus setters.
 */
package com.live.cc.home.music.controller.bean;

import com.live.cc.home.entity.ServerMusicBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DownServerMusicBean implements Serializable{
    private String userId;
    /**
     * The constructor and setter store the given list reference itself, so later changes to that
     * list show through getMusicList.
     */
    private ArrayList<ServerMusicBean> musicList;

    public DownServerMusicBean() {
    }

    public DownServerMusicBean(String userId, ArrayList<ServerMusicBean> musicList) {
        this.userId = userId;
        this.musicList = musicList;
    }

    public ArrayList<ServerMusicBean> getMusicList() {
        return musicList;
    }

    public void setMusicList(ArrayList<ServerMusicBean> musicList) {
        this.musicList = musicList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
