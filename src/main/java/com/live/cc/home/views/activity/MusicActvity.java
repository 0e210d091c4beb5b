/*
 * Screen for a local playlist: it shows the songs held by SaveMusicHelper, binds to
 * ServicePlayMusic, and sends play, seek, volume and track changes through the returned binder.
 * Playback state comes back as sticky EventBus events. String codes swap the play icon and re-mark
 * the current row, and SongTimeBean updates drive the progress bar and time labels. The current
 * index, song name, singer, volume and play status live in PreferenceHelper under fixed keys, so
 * list clicks, the clear action, the service connection and the event handlers all read and write
 * the same shared values. init must run before the views are used, since it creates the adapter,
 * starts the binding and registers for events.
 */
package com.live.cc.home.views.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.adapter.MusicAdapter;
import com.live.cc.home.contract.activity.MusicContract;
import com.live.cc.home.entity.MusicBean;
import com.live.cc.home.entity.SongBean;
import com.live.cc.home.entity.SongTimeBean;
import com.live.cc.home.music.controller.AudioController;
import com.live.cc.home.music.controller.helper.SaveMusicHelper;
import com.live.cc.home.music.controller.service.ServicePlayMusic;
import com.live.cc.home.presenter.activity.MusicPresenter;
import com.live.cc.manager.download.ServerMusicManager;
import com.luck.picture.lib.tools.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.PermissionUtils;
import unnamed.EventMessage;
import unnamed.EventBusUtils;
import unnamed.ToastUtils;
import unnamed.PreferenceHelper;
import unnamed.ClickGuard;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 歌曲播放界面
 */

public class MusicActvity extends BaseActivity<MusicPresenter> implements MusicContract.View, OnRefreshListener {

    @BindView(R.id.content)
    DefaultTitleLayout content;
    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_song)
    TextView tvSong;
    @BindView(R.id.tv_singer)
    TextView tvSinger;
    @BindView(R.id.start_time_view)
    TextView startTimeView;
    @BindView(R.id.total_time_view)
    TextView totalTimeView;
    @BindView(R.id.progress_view)
    SeekBar progressView;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;
    @BindView(R.id.iv_prev)
    ImageView ivPrev;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_add_songs)
    ImageView ivAddSongs;
    @BindView(R.id.iv_volume)
    ImageView ivVolume;
    @BindView(R.id.volume_progress_view)
    SeekBar seekVolumeBar;
    private MusicAdapter adapter;
    private int roomType;
    private String finshSettings;
    /**
     * Binder from ServicePlayMusic, set in onServiceConnected; it stays null until the
     * asynchronous bind completes.
     */
    private ServicePlayMusic.MyBinder mMpSeviceMusic;
    /**
     * Cached copy of the controller's play mode; updatePlayModeView refreshes it, and the
     * play-mode button branches on it to pick the next mode.
     */
    private AudioController.PlayMode mPlayMode; // 当前播放模式
    /**
     * Read from the "playingnem" preference in init; the highlight logic reads that preference
     * directly rather than this field.
     */
    private int mPlayNum; // 当前播放的音乐序号
    /**
     * Kept so onDestroy can unbind the same connection that startMusicService bound.
     */
    private ServiceConnection serviceConnection;


    @Override
    public MusicPresenter initPresenter() {
        return new MusicPresenter(this);
    }

    /**
     * 首先，要调用EventBus.getDefault().register(this);
     * 否则接收不到数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(String eventCode) {
        // The subscription is sticky, so a String posted as sticky before registration is
        // delivered as soon as setMusicData registers this screen, letting it catch up with a
        // state announced earlier.
        Log.d("onStickyEvent()111", eventCode + "event" + eventCode);
        // Each code maps to one UI reaction. Two codes show the stop icon and re-mark the playing
        // row. One shows the play icon and clears all marks, and another does the same after a
        // file-type error toast. The last two reload the name and singer before re-marking.
        switch (eventCode) {
            case "102102":
                ivPlay.setImageDrawable(getDrawable(R.mipmap.iv_stop_icon));
                setPlayStatus();
                break;
            case "107107":
                ivPlay.setImageDrawable(getDrawable(R.mipmap.iv_stop_icon));
                setPlayStatus();
                break;

            case "103103":
                ivPlay.setImageDrawable(getDrawable(R.mipmap.iv_play_icon));
                setStopSataus();
                break;
            case "104104":
                ivPlay.setImageDrawable(getDrawable(R.mipmap.iv_play_icon));
                ToastUtils.show("文件类型错误");
                setStopSataus();
                break;
            case "105105":
            case "106106":
                // The labels come from preferences rather than from the event, so they show
                // whatever the last writer stored under these keys.
                String songName = PreferenceHelper.getInstance().getString("play_song_name", "");
                String singer = PreferenceHelper.getInstance().getString("play_singer", "");
                tvSong.setText(songName);
                tvSinger.setText(singer);
                setPlayStatus();
                break;
        }
    }

    /**
     * 设置停止音乐状态
     */
    private void setStopSataus() {
        // Clears the checked flag on every row so no song is highlighted; the adapter is refreshed
        // once, after the loop, rather than once per item.
        for (int i = 0; i < adapter.getData().size(); i++) {
            SongBean songBean = adapter.getItem(i);
            songBean.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 上一首、下一首设置当前音乐状态
     */
    private void setPlayStatus() {
        // Marks only the row whose index equals the stored "playingnem" value; e.g. with 5 rows
        // and a stored 2, rows 0, 1, 3 and 4 end unchecked and row 2 checked. A stored index
        // outside the list leaves every row unchecked.
        for (int i = 0; i < adapter.getData().size(); i++) {
            SongBean songBean = adapter.getItem(i);
            songBean.setCheck(false);
            int playingNum = PreferenceHelper.getInstance().getInt("playingnem", 0);
            if (i == playingNum) {
                songBean.setCheck(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 返回实时播放的时间进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEvent(SongTimeBean songTimeBean) {
        Log.d("onStickyEvent()", "songTimeBean");
        long duration = songTimeBean.getDuration();
        long currentDuration = songTimeBean.getCurrentDuration();
        // The bar's max is the track duration and its progress the current position. The value
        // later passed to seekTo in onStopTrackingTouch is therefore in the same unit as these
        // durations. The longs are cast because SeekBar only takes int.
        progressView.setMax((int) duration);
        progressView.setProgress((int) currentDuration);
        startTimeView.setText(DateUtils.formatDurationTime(currentDuration));
        totalTimeView.setText(DateUtils.formatDurationTime(duration));
    }

    @Override
    public void init() {
        super.init();
        ServerMusicManager.getInstance().getAutoMusic();
        roomType = getIntent().getIntExtra("room_type", 0);
        finshSettings = getIntent().getStringExtra("room_finsh_setting");
        refresh.setEnableLoadMore(false);
        mPlayNum = PreferenceHelper.getInstance().getInt("playingnem", 0);
        adapter = new MusicAdapter();
        recylist.setLayoutManager(new LinearLayoutManager(this));
        recylist.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        mPlayMode = AudioController.getInstance().getPlayMode();
        // Clicking a row stores its index, singer and name under the shared preference keys,
        // updates the labels and marks only that row. Then, if the service is bound, it posts an
        // EventMessage with code 33257 before asking the binder to play that index.
        adapter.setOnItemClickListener(
                (baseQuickAdapter, view, position) -> {
                    SongBean songBean = (SongBean) baseQuickAdapter.getItem(position);
                    PreferenceHelper.getInstance().putInt("playingnem", position);
                    PreferenceHelper.getInstance().putString("play_singer", songBean.getSinger());
                    PreferenceHelper.getInstance().putString("play_song_name", songBean.getName());
                    tvSinger.setText(songBean.getSinger());
                    tvSong.setText(songBean.getName());
                    // All marks are cleared first, so exactly one row stays checked after the
                    // click.
                    for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                        SongBean songBeans = (SongBean) baseQuickAdapter.getItem(i);
                        songBeans.setCheck(false);
                    }
                    SongBean songBeans = (SongBean) baseQuickAdapter.getItem(position);
                    songBeans.setCheck(true);
                    adapter.notifyDataSetChanged();

                    // Before the binding completes the binder is null, so a click then only
                    // updates the list and preferences and does not start playback.
                    if (mMpSeviceMusic != null) {
                        try {
                            EventBusUtils.post(new EventMessage(33257));
                            // playNumSong may throw IOException, which is only printed; the row
                            // stays marked either way.
                            mMpSeviceMusic.playNumSong(position);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        // Runs last, so the adapter and its click listener exist before the list is filled and
        // events can arrive.
        setMusicData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Wires the rest of the screen: play-mode icon, service binding, list contents from
     * SaveMusicHelper, EventBus registration, the two seek bars and the clear-list title action.
     */
    private void setMusicData() {
        updatePlayModeView();

        startMusicService();
        adapter.setNewInstance(SaveMusicHelper.getInstance().getList());
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        progressView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the playlist has songs. The binder is paused, moved to
                // the bar's position and resumed, in that order.
                if (SaveMusicHelper.getInstance().getList().size() > 0) {
                    mMpSeviceMusic.pause();
                    seekBar.setProgress(seekBar.getProgress());
                    mMpSeviceMusic.seekTo(seekBar.getProgress());
                    mMpSeviceMusic.onResume();
                }
            }
        });
        // Volume defaults to 100 when nothing is stored, and 0 or below shows the mute icon, so
        // the icon and the bar start from the same saved value.
        if (PreferenceHelper.getInstance().getInt("current_music_volume", 100) <= 0) {
            ivVolume.setImageResource(R.mipmap.icon_mute);
        } else {
            ivVolume.setImageResource(R.mipmap.iv_music_volume);

        }
        seekVolumeBar.setProgress(PreferenceHelper.getInstance().getInt("current_music_volume", 100));
        seekVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The new volume goes to the service first. The icon is then chosen by the same <=
                // 0 rule, and the value is saved so the next visit restores it.
                mMpSeviceMusic.volumeSeekTo(seekBar.getProgress());
                if (seekBar.getProgress() <= 0) {
                    ivVolume.setImageResource(R.mipmap.icon_mute);
                } else {
                    ivVolume.setImageResource(R.mipmap.iv_music_volume);
                }
                PreferenceHelper.getInstance().putInt("current_music_volume", seekBar.getProgress());
            }
        });
        // The right title action clears the playlist. It stops playback, replaces the stored list
        // with an empty one, and resets labels, progress, icon and the saved song keys. On an
        // already empty list it only shows a toast.
        content.addRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SaveMusicHelper.getInstance().getList().size() > 0) {
                    mMpSeviceMusic.stop();
                    SaveMusicHelper.getInstance().setList(new ArrayList<>());
                    adapter.setNewInstance(SaveMusicHelper.getInstance().getList());
                    ToastUtils.show("清空列表成功");
                    progressView.setProgress(0);
                    tvSinger.setText("");
                    tvSong.setText("");
                    ivPlay.setImageDrawable(getDrawable(R.mipmap.iv_play_icon));
                    PreferenceHelper.getInstance().putString("play_song_name", "");
                    PreferenceHelper.getInstance().putString("play_singer", "");
                    PreferenceHelper.getInstance().putString("playingnem", "");
                    // The index is put back to 0, so the next highlight reads the first row as
                    // current.
                    PreferenceHelper.getInstance().putInt("playingnem", 0);

                } else {
                    ToastUtils.show("当前列表无歌曲");

                }

            }
        });
    }

    /**
     * Binds with BIND_AUTO_CREATE, so the service is created if it is not running. The binder is
     * stored only when onServiceConnected fires, which happens after this method returns.
     */
    private void startMusicService() {
        final Intent intent = new Intent(this, ServicePlayMusic.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mMpSeviceMusic = (ServicePlayMusic.MyBinder) service;
                mMpSeviceMusic.getCurrenPostion();
                // A play_status of 1 shows the stop icon and any other value the play icon; the
                // labels are restored from preferences, falling back to empty text.
                int play_status = PreferenceHelper.getInstance().getInt("play_status", 0);
                String singer = PreferenceHelper.getInstance().getString("play_singer", "");
                String play_song_name = PreferenceHelper.getInstance().getString("play_song_name", "");
                if (!TextUtils.isEmpty(singer)) {
                    tvSinger.setText(singer);
                } else {
                    tvSinger.setText("");
                }
                if (!TextUtils.isEmpty(play_song_name)) {
                    tvSong.setText(play_song_name);
                } else {
                    tvSong.setText("");
                }
                if (play_status == 1) {
                    ivPlay.setImageDrawable(getDrawable(R.mipmap.iv_stop_icon));
                } else {
                    ivPlay.setImageDrawable(getDrawable(R.mipmap.iv_play_icon));
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

        };
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Reloads the mode from AudioController and shows its icon, so the button reflects the
     * controller's current mode.
     */
    private void updatePlayModeView() {
        mPlayMode = AudioController.getInstance().getPlayMode();
        switch (mPlayMode) {
            case LOOP:  // 全部循环
                ivPlayMode.setImageResource(R.mipmap.iv_play_list_loop);
                break;
            case REPEAT: // 单曲循环
                ivPlayMode.setImageResource(R.mipmap.iv_play_singles_loop);
                break;
            case RANDOM: // 随机播放
                ivPlayMode.setImageResource(R.mipmap.iv_play_random_loop);
                break;
        }
    }

    /**
     * Both presenter callbacks only end the pull-to-refresh animation; the list itself is filled
     * from SaveMusicHelper.
     */
    @Override
    public void getMusicSuccess(MusicBean musicBean) {
        refresh.finishRefresh();
    }

    @Override
    public void getMusicError() {
        refresh.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ArrayList<SongBean> songBeans = SaveMusicHelper.getInstance().getList();
        refreshLayout.finishRefresh();
        adapter.setList(songBeans);
    }


    /**
     * One handler serves the five player buttons. Prev, play and next reach the binder only when
     * the playlist has songs; otherwise a toast asks the user to add some.
     */
    @OnClick({R.id.iv_play_mode, R.id.iv_prev, R.id.iv_play, R.id.iv_next, R.id.iv_add_songs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_mode:
                // The mode button cycles LOOP to RANDOM to REPEAT and back to LOOP.
                // updatePlayModeView then reads the new mode back and sets the icon that matches
                // it.
                switch (mPlayMode) {
                    case LOOP:
                        AudioController.getInstance().setPlayMode(AudioController.PlayMode.RANDOM);
                        ivPlayMode.setImageResource(R.mipmap.iv_play_list_loop);
                        break;
                    case REPEAT:
                        AudioController.getInstance().setPlayMode(AudioController.PlayMode.LOOP);
                        ivPlayMode.setImageResource(R.mipmap.iv_play_singles_loop);
                        break;
                    case RANDOM:
                        AudioController.getInstance().setPlayMode(AudioController.PlayMode.REPEAT);
                        ivPlayMode.setImageResource(R.mipmap.iv_play_random_loop);
                        break;
                }
                updatePlayModeView();
                break;
            case R.id.iv_prev:
                if (SaveMusicHelper.getInstance().getList().size() > 0) {
                    mMpSeviceMusic.pre();
                } else {
                    ToastUtils.show("请添加歌曲");
                }
                break;
            case R.id.iv_play:
                if (SaveMusicHelper.getInstance().getList().size() > 0) {
                    // The play icon is not changed here; it follows the codes later received in
                    // onStickyEventBusCome.
                    mMpSeviceMusic.play();
                } else {
                    ToastUtils.show("请添加歌曲");
                }
                break;
            case R.id.iv_next:
                if (SaveMusicHelper.getInstance().getList().size() > 0) {
                    mMpSeviceMusic.next();
                } else {
                    ToastUtils.show("请添加歌曲");
                }
                break;
            case R.id.iv_add_songs:
                // The picker opens only when ClickGuard.isClickValid() returns true.
                if (ClickGuard.isClickValid()) {
                    checkPermission();
                }
                break;
        }
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_music;
    }

    /**
     * Opens the add-music screen only once both storage permissions are granted. If either is
     * missing, both are requested together and the screen opens from onGranted; a denial shows a
     * long toast.
     */
    private void checkPermission() {
        //是否拥有权限
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            gotoAddMusicActivity();
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showLong("缺少必须的应用权限，请开启后重试");
                        }
                    }).request();
        } else {
            gotoAddMusicActivity();
        }
    }

    /**
     * Request code 9527 is what onActivityResult matches to reload the list.
     */
    private void gotoAddMusicActivity() {
        Intent intent = new Intent(this, AddMusicActivity.class);
        startActivityForResult(intent, 9527);
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    /**
     * Unregisters from EventBus and unbinds the service connection; the null check covers a
     * destroy that happens before setMusicData has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * A result for request 9527 is handled whatever resultCode is. The adapter is reloaded from
     * SaveMusicHelper, and the list is written to file so additions are kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9527) {
            adapter.setList(SaveMusicHelper.getInstance().getList());
            SaveMusicHelper.getInstance().saveListToFile();

        }
    }


    /**
     * Back only finishes the activity; the service binding is released in onDestroy.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
