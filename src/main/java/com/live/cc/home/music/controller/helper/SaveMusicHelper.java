/*
 * Keeps the current user's local song list in memory and saves it as JSON in preferences under
 * "hostSongBean", tagged with the user id. The single instance loads the saved list once, when
 * first requested. setMusicPath and deleteMusic change only the in-memory list, and saveListToFile
 * must be called to write it back. getList returns the live list, which the playback service reads
 * directly.
 */
package com.live.cc.home.music.controller.helper;

import android.util.Log;

import com.live.cc.home.entity.SongBean;
import com.live.cc.home.music.controller.bean.HostSongBean;
import com.live.cc.manager.user.UserManager;

import java.io.File;
import java.util.ArrayList;

import com.blankj.utilcode.util.GsonUtils;
import unnamed.PreferenceHelper;

/**
 * 用来存储路径
 */

public class SaveMusicHelper {
    ArrayList<SongBean> list = new ArrayList<>();


    /**
     * Holder class: INSTANCE, and with it init, is created only when getInstance first touches
     * this class.
     */
    public static class SaveMuicHelp {
        public static SaveMusicHelper INSTANCE = new SaveMusicHelper();
    }

    private SaveMusicHelper() {

        init();

    }

    public static SaveMusicHelper getInstance() {
        return SaveMuicHelp.INSTANCE;
    }

    private void init() {
           HostSongBean hostSongBean = GsonUtils
                    .fromJson(PreferenceHelper.getInstance().getString("hostSongBean", ""), HostSongBean.class);
            // Restores nothing if parsing gives null or the saved list belongs to another user id,
            // so one account is never handed another account's songs.
            if (hostSongBean != null && hostSongBean.getUserId().equals(UserManager.getInstance().getUserId())) {
                if (hostSongBean.getMusicList()!=null) {
                    if (hostSongBean.getMusicList().size() > 0) {
                        for (SongBean musicBean : hostSongBean.getMusicList()
                        ) {
                            File file = new File(musicBean.getPath());
                            // Drops saved entries whose file is no longer on disk.
                            if (file.exists()) {
                                list.add(musicBean);
                            }
                        }

                    }
                }
            }
    }

    public void setMusicPath(SongBean musicBean) {
        Log.d("setMusicPath()",musicBean+"=path");
        // Skips a song the list already holds, as judged by SongBean equality.
        if (!list.contains(musicBean)) {
            list.add(musicBean);
        }

    }

    public void deleteMusic(SongBean musicBean) {
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                if (list.contains(musicBean)) {
                    list.remove(musicBean);
                }
            }
        }
    }

    public void saveListToFile() {
        HostSongBean hostSongBean = new HostSongBean();
        hostSongBean.setUserId(UserManager.getInstance().getUserId());
        hostSongBean.setMusicList(list);
        PreferenceHelper.getInstance().putString("hostSongBean", GsonUtils.toJson(hostSongBean));
    }

    public ArrayList<SongBean> getList() {
        return list;
    }

    public void setList(ArrayList<SongBean> list) {
        this.list = list;
    }
}
