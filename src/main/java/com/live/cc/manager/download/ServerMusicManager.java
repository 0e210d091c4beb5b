/*
 * Tracks server-provided background music, keyed by URL, and downloads it to app storage. The map
 * is loaded from preferences when the instance is created and rewritten as JSON tagged with the
 * current user id after each add, remove or clear; a stored list for another user is ignored.
 * getAutoMusic registers the 'auto' list and starts downloads for tracks not yet on disk. The
 * completed-list methods filter the map by file state, judged from the music file and a companion
 * '_0.txt' file.
 */
package com.live.cc.manager.download;

import android.os.Environment;
import android.text.TextUtils;

import com.live.cc.App;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.home.entity.ServerMusicBean;
import com.live.cc.home.entity.SongBean;
import com.live.cc.home.music.controller.bean.DownServerMusicBean;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.blankj.utilcode.util.GsonUtils;
import unnamed.FileDownloadManager;
import unnamed.PreferenceHelper;
import unnamed.LogUtils;

public class ServerMusicManager {

    /**
     * Preference key holding the JSON of the whole map.
     */
    private static final String SAVE_TAG = "AllDownloadMusic";
    private static ServerMusicManager instance;

    /**
     * Keyed by track URL, so each URL appears once; the constructor fills it from preferences.
     */
    private HashMap<String, ServerMusicBean> musicMap = new HashMap<>();

    private ServerMusicManager() {
        init();
    }

    public static ServerMusicManager getInstance() {
        if (instance == null) {
            synchronized (ServerMusicManager.class) {
                if (instance == null) {
                    instance = new ServerMusicManager();
                }
            }
        }
        return instance;
    }

    private void init() {
        // Loads only the entries saved under the current user id.
        List<ServerMusicBean> list = getAllDownloadMusic();
        if (list.size() > 0) {
            LogUtils.debug("ServerMusicManager init size: " + list.size());
            for (ServerMusicBean bean : list) {
                musicMap.put(bean.getUrl(), bean);
            }
        }
    }

    public void getAutoMusic() {
        // Requests page 1 with 50 items of the 'auto' type; tracks beyond that page are not
        // fetched.
        ApiFactory.getInstance().getMusicList("auto", 1, 50, new BaseLablebserver<ServerMusicBean>() {
            @Override
            public void success(List<ServerMusicBean> list) {
                if (list == null || list.size() <= 0) {
                    return;
                }
                for (ServerMusicBean bean : list) {
                    add(bean);
                    // Together the two checks reduce to "the music file does not exist", because
                    // an existing file counts as either complete or downloading.
                    if (!isDownloadCompleted(bean) && !isDownloading(bean)) {
                        FileDownloadManager.getInstance().startDownload(bean.getUrl(),
                                ServerMusicManager.getInstance().getMusicFilePath(bean));
                    }
                }
            }
        });
    }

    /**
     * A URL already present is ignored, so a repeat neither replaces the stored bean nor triggers
     * a save.
     */
    public void add(ServerMusicBean bean) {
        if (musicMap.containsKey(bean.getUrl())) {
            return;
        }
        musicMap.put(bean.getUrl(), bean);
        saveAllDownloadMusic();
    }

    public void remove(ServerMusicBean bean) {
        if (!musicMap.containsKey(bean.getUrl())) {
            return;
        }
        musicMap.remove(bean.getUrl());
        saveAllDownloadMusic();
    }

    public void clear() {
        musicMap.clear();
        saveAllDownloadMusic();
    }

    /**
     * Rewrites the whole map each time, tagged with the current user id so that
     * getAllDownloadMusic can reject it for another user.
     */
    public void saveAllDownloadMusic() {
        ArrayList<ServerMusicBean> list = new ArrayList<>();
        Set<String> keys = musicMap.keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            list.add(musicMap.get(it.next()));
        }
        String json = GsonUtils.toJson(new DownServerMusicBean(UserManager.getInstance().getUserId(), list));
        PreferenceHelper.getInstance().putString(SAVE_TAG, json);
    }

    /**
     * Returns an empty new list when nothing parses, when the stored user id differs from the
     * current one, or when the stored list is null or empty; otherwise it returns the parsed list
     * itself.
     */
    public List<ServerMusicBean> getAllDownloadMusic() {
        String json = PreferenceHelper.getInstance().getString(SAVE_TAG, "");
        List<ServerMusicBean> list = new ArrayList<>();
        DownServerMusicBean downServerMusicBean = GsonUtils.fromJson(json, DownServerMusicBean.class);
        if (downServerMusicBean != null && downServerMusicBean.getUserId().equals(UserManager.getInstance().getUserId()) &&
                downServerMusicBean.getMusicList() != null && downServerMusicBean.getMusicList().size() > 0) {
            list = downServerMusicBean.getMusicList();
        }
        return list;
    }

    /**
     * Filters by the state of the files on disk at call time, not by anything stored in the bean.
     */
    public List<ServerMusicBean> getDownloadCompletedMusicList() {
        List<ServerMusicBean> list = new ArrayList<>();
        Set<String> keys = musicMap.keySet();
        Iterator<String> it = keys.iterator();
        ServerMusicBean bean;
        while (it.hasNext()) {
            bean = musicMap.get(it.next());
            if (isDownloadCompleted(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    public List<SongBean> getDownloadCompletedSongList() {
        List<SongBean> songs = new ArrayList<>();
        List<ServerMusicBean> list = getDownloadCompletedMusicList();
        if (list.size() > 0) {
            for (ServerMusicBean bean : list) {
                songs.add(convertToSongBean(bean));
            }
        }
        return songs;
    }

    /**
     * Path and size come from the local file; File.length gives 0 if the file has vanished since
     * the check.
     */
    private SongBean convertToSongBean(ServerMusicBean bean) {
        SongBean songBean = new SongBean();
        songBean.setDurationSec(bean.getDuration());
        songBean.setSinger(bean.getSinger());
        songBean.setName(bean.getTitle());
        songBean.setPath(getMusicFilePath(bean));
        songBean.setCheck(false);
        songBean.setId(bean.getId());
        songBean.setSize(new File(songBean.getPath()).length());
        return songBean;
    }

    /**
     * Complete means the music file exists and no '_0.txt' companion does; isDownloading is the
     * same test with the companion present.
     */
    public boolean isDownloadCompleted(ServerMusicBean bean) {
        return new File(getMusicFilePath(bean)).exists() && !new File(getMusicFilePositionPath(bean)).exists();
    }

    public boolean isDownloading(ServerMusicBean bean) {
        return new File(getMusicFilePath(bean)).exists() && new File(getMusicFilePositionPath(bean)).exists();
    }

    /**
     * Builds '<dir>/<title>-<singer><suffix>', with the suffix taken from the URL's last '.'. For
     * example, a URL ending 'song.mp3' with title 'Rain' and singer 'Bob' gives
     * '<dir>/Rain-Bob.mp3'. The name depends on title and singer, not on the URL, so two tracks
     * sharing both map to the same file.
     */
    public String getMusicFilePath(ServerMusicBean bean) {
        // external storage may be unavailable, then fall back to internal files dir
        File musicDir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        String dirPath = musicDir == null ? null : musicDir.getAbsolutePath();
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = App.getContext().getFilesDir().getAbsolutePath();
        }
        String url = bean.getUrl();
        String suffix = url.substring(url.lastIndexOf("."));
        StringBuilder sb = new StringBuilder();
        sb.append(dirPath);
        sb.append(File.separator);
        sb.append(fileNamePart(bean.getTitle()));
        sb.append("-");
        sb.append(fileNamePart(bean.getSinger()));
        sb.append(fileNamePart(suffix));
        LogUtils.debug("getMusicFilePath file url: " + url);
        LogUtils.debug("getMusicFilePath file path: " + sb.toString());
        return sb.toString();
    }

    /**
     * Same directory and base name as getMusicFilePath, ending in '_0.txt' instead of the URL
     * suffix, e.g. '<dir>/Rain-Bob_0.txt'.
     */
    public String getMusicFilePositionPath(ServerMusicBean bean) {
        // external storage may be unavailable, then fall back to internal files dir
        File musicDir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        String dirPath = musicDir == null ? null : musicDir.getAbsolutePath();
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = App.getContext().getFilesDir().getAbsolutePath();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(dirPath);
        sb.append(File.separator);
        sb.append(fileNamePart(bean.getTitle()));
        sb.append("-");
        sb.append(fileNamePart(bean.getSinger()));
        sb.append("_0.txt");
        return sb.toString();
    }

    /**
     * Replaces both slash kinds and the platform separator with '_', so 'AC/DC' becomes 'AC_DC'
     * and a name can't add directory levels. A null stays null, which StringBuilder appends as
     * 'null'.
     */
    private static String fileNamePart(String value) {
        if (value == null) {
            return null;
        }
        return value.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    }
}
