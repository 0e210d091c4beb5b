/*
 * Bound service that plays the songs in SaveMusicHelper's list through the one shared
 * ZegoMediaPlayer and exposes controls through MyBinder. onCreate initializes the player, restores
 * the last song index and registers the callbacks, so it must run before any binder call. The
 * player callbacks keep isPlay and the "play_status" preference in step and post sticky string
 * codes. Reaching the end of a track calls next(), which picks an index by play mode and hands it
 * to playNumSong. playNumSong starts the file and restarts a one-second Timer that posts
 * SongTimeBean progress.
 */
package com.live.cc.home.music.controller.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.live.cc.home.entity.SongBean;
import com.live.cc.home.entity.SongTimeBean;
import com.live.cc.home.music.controller.AudioController;
import com.live.cc.home.music.controller.helper.SaveMusicHelper;
import com.live.cc.home.music.controller.helper.ZegoPlayerHelper;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PreferenceHelper;

public class ServicePlayMusic extends Service {
    IBinder mIBinder = new MyBinder();
    /**
     * At most one progress timer is active. updataSeekbar replaces it, pausing cancels it, and
     * onDestroy cancels it.
     */
    Timer timer = null;
    /**
     * Points at SaveMusicHelper's live list and is re-read at every pre, next and playNumSong, so
     * songs added elsewhere are seen.
     */
    private List<SongBean> listOfSong;
    private ZegoMediaPlayer egoMediaPlayer;
    /**
     * Index of the current song, saved under "playingnem" so it survives a restart; playNumSong
     * checks it against the list size before use.
     */
    private int playingNum;
    private boolean isPlay;

    @Override
    public IBinder onBind(Intent intent) {
        return mIBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Prepares the shared player before the callback below is registered on it.
        ZegoPlayerHelper.getInstans().init(1);
        listOfSong = SaveMusicHelper.getInstance().getList();

        playingNum = PreferenceHelper.getInstance().getInt("playingnem", 0);
        setPlayCallBack();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns the shared player from ZegoPlayerHelper, not the egoMediaPlayer field that
     * setEgoMediaPlayer assigns.
     */
    public ZegoMediaPlayer getEgoMediaPlayer() {
        return ZegoPlayerHelper.getInstans();
    }

    public void setEgoMediaPlayer(ZegoMediaPlayer egoMediaPlayer) {
        this.egoMediaPlayer = egoMediaPlayer;
    }

    /**
     * Every state callback writes "play_status" as 1 while playing and 0 otherwise, because
     * MyBinder.play decides between pause and resume from that preference rather than from isPlay.
     * Start, pause, error and resume each post their own sticky code; stop posts none.
     */
    private void setPlayCallBack() {
        ZegoPlayerHelper.getInstans()
                        .setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback() {

                            @Override
                            public void onPlayStart(int i) {

                                isPlay = true;
                                EventBusUtils.postSticky("102102");
                                PreferenceHelper.getInstance().put("play_status", 1);
                            }

                            @Override
                            public void onPlayPause(int i) {
                                PreferenceHelper.getInstance().put("play_status", 0);
                                EventBusUtils.postSticky("103103");
                                isPlay = false;
                            }

                            @Override
                            public void onPlayStop(int i) {
                                PreferenceHelper.getInstance().put("play_status", 0);
                                isPlay = false;
                            }

                            @Override
                            public void onPlayResume(int i) {
                                isPlay = true;
                                PreferenceHelper.getInstance().put("play_status", 1);
                                EventBusUtils.postSticky("107107");
                            }

                            @Override
                            public void onPlayError(int i, int i1) {
                                EventBusUtils.postSticky("104104");
                                PreferenceHelper.getInstance().put("play_status", 0);
                                isPlay = false;
                            }

                            @Override
                            public void onAudioBegin(int i) {

                            }

                            @Override
                            public void onPlayEnd(int i) {
                                // 下一首
                                next();
                            }

                            @Override
                            public void onVideoBegin(int i) {

                            }

                            @Override
                            public void onBufferBegin(int i) {

                            }

                            @Override
                            public void onBufferEnd(int i) {

                            }

                            @Override
                            public void onProcessInterval(long l, int i) {

                            }

                            @Override
                            public void onSnapshot(Bitmap bitmap, int i) {

                            }

                            @Override
                            public void onLoadComplete(int i) {

                            }

                            @Override
                            public void onReadEOF(int i) {

                            }

                            @Override
                            public void onSeekComplete(int i, long l, int i1) {

                            }
                        });
    }


    private void playNumSong(int num) {
        listOfSong = SaveMusicHelper.getInstance().getList();
        // Returns without touching anything when the list is missing or empty or num is past the
        // end. For example, with 3 songs and num 3 it returns.
        if (listOfSong == null || listOfSong.size() == 0 || listOfSong.size() <= num) {
            return;
        }
        playingNum = num;
        PreferenceHelper.getInstance().put("playingnem", playingNum);

        // Stops the previous track first so that two files are not played at once.
        ZegoPlayerHelper.getInstans().stop();
        // Starts with looping off, so advancing is left to onPlayEnd and next().
        ZegoPlayerHelper.getInstans().start(listOfSong.get(num).path, false);
        String songName = listOfSong.get(num).getName();
        String singerName = listOfSong.get(num).getSinger();
        PreferenceHelper.getInstance().put("play_singer", singerName);
        PreferenceHelper.getInstance().put("play_song_name", songName);

        // Restarts progress reporting for the new track.
        updataSeekbar(num);

    }

    private void updataSeekbar(int index) {
        // Runs on the Timer's own thread, reads the length and position from the player and posts
        // them as a sticky SongTimeBean.
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                long duration = ZegoPlayerHelper.getInstans().getDuration();
                long currentDuration = ZegoPlayerHelper.getInstans().getCurrentDuration();
                SongTimeBean songTimeBean = new SongTimeBean();
                songTimeBean.setDuration(duration);
                songTimeBean.setCurrentDuration(currentDuration);
                EventBusUtils.postSticky(songTimeBean);
            }
        };
        // 先停掉旧的计时器，避免多个计时器同时推送进度
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled java.util.Timer cannot schedule again, so a fresh one is made every time.
        // schedule(task, 0, 1000) runs it at once and then every 1000 ms.
        timer = new Timer();
        timer.schedule(task, 0, 1000);

    }

    public void pre() {
        listOfSong = SaveMusicHelper.getInstance().getList();
        // Returning on an empty list avoids a modulo by zero below.
        if (listOfSong.isEmpty()) return;
        AudioController.PlayMode playMode = AudioController.getInstance().getPlayMode();
        switch (playMode) {
            case LOOP:
                // Adding the size before the modulo keeps the index from going negative. With 4
                // songs and playingNum 0 it gives (0 - 1 + 4) % 4 = 3, the last song.
                playNumSong((playingNum - 1 + listOfSong.size()) % listOfSong.size());
                break;
            case REPEAT:
                playNumSong(playingNum);
                break;
            case RANDOM:
                // Math.random() is in [0, 1), so the cast gives an index from 0 to size - 1.
                playNumSong((int) (Math.random() * listOfSong.size()));
                break;
        }
        // Posted after the switch whatever the mode, even if playNumSong returned early.
        EventBusUtils.postSticky("105105");
    }

    public void next() {
        listOfSong = SaveMusicHelper.getInstance().getList();
        if (listOfSong.isEmpty()) return;
        AudioController.PlayMode playMode = AudioController.getInstance().getPlayMode();
        switch (playMode) {
            case LOOP:
                // ++ changes the field before the modulo. With 3 songs and playingNum 2 the field
                // becomes 3, index 0 is played, and playNumSong then sets the field back to 0.
                playNumSong((++playingNum) % listOfSong.size());
                break;
            case REPEAT:
                playNumSong(playingNum);
                break;
            case RANDOM:
                playNumSong((int) (Math.random() * listOfSong.size()));
                break;
        }
        EventBusUtils.postSticky("106106");
    }

    /**
     * Client-facing controls. Most calls go straight to the shared player, and pre, next and
     * playNumSong go through the service so that the index and progress timer are kept.
     */
    public class MyBinder extends Binder {

        public boolean isPlaying() {
            return isPlay;
        }

        /**
         * Toggles by the stored "play_status": pausing also stops progress posts, and resuming
         * starts a new progress timer.
         */
        public void play() {

            if (PreferenceHelper.getInstance().getInt("play_status", 0) == 1) {
                // 暂停
                ZegoPlayerHelper.getInstans().pause();
                if (timer != null) {
                    timer.cancel();
                }
            } else {
                // 播放
                ZegoPlayerHelper.getInstans().resume();
                updataSeekbar(0);

            }
        }

        /**
         * Plays a path outside the song list, without updating playingNum or starting the progress
         * timer.
         */
        public void start(String path, boolean isLoop) {
            ZegoPlayerHelper.getInstans().start(path, isLoop);
        }

        /**
         * 暂停
         */
        public void pause() {
            ZegoPlayerHelper.getInstans().pause();
        }

        /**
         * 从暂停到播放
         */

        public void onResume() {
            ZegoPlayerHelper.getInstans().resume();
        }

        public void stop() {
            ZegoPlayerHelper.getInstans().stop();
        }

        public long getDuration() {
            return ZegoPlayerHelper.getInstans().getDuration();
        }

        public long getCurrenPostion() {
            return ZegoPlayerHelper.getInstans().getCurrentDuration();
        }

        public void seekTo(long duration) {
            ZegoPlayerHelper.getInstans().seekTo(duration);
        }

        public void volumeSeekTo(int progress) {
            ZegoPlayerHelper.getInstans().setVolume(progress);
        }

        /**
         * Read from the "current_music_volume" preference with 100 as default; volumeSeekTo only
         * sets the player's volume.
         */
        public int getCurrentVolume() {
            return PreferenceHelper.getInstance().getInt("current_music_volume", 100);
        }

        public void pre() {
            ServicePlayMusic.this.pre();
        }

        public void next() {
            ServicePlayMusic.this.next();
        }

        /**
         * Declares IOException, so callers must catch it.
         */
        public void playNumSong(int num) throws IOException {
            ServicePlayMusic.this.playNumSong(num);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBus(String event) {
        Log.d("onStickyEventBus()", event);
    }

    @Override
    public void onDestroy() {
        // Stops the Timer thread so no progress events are posted after the service is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
