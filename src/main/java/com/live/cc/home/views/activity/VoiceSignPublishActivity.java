/*
 * Records a clip with MediaRecorder into one cache file and tracks its length, with the recorder
 * field doubling as the recording flag. Publishing stops any running recording, checks the topics
 * and the length, then passes the file path to presenter.upload. The presenter answers through
 * videoSaveSuccess with an id, which is published with the measured seconds and the chosen topic.
 * getVoiceSignPublish then opens VoiceSignPublishSuccessActivity and closes this screen.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.adapter.VoiceSignPublishApater;
import com.live.cc.home.contract.activity.VoiceSignPublishContract;
import com.live.cc.home.entity.VoiceSignGetOptionBean;
import com.live.cc.home.presenter.activity.VoiceSignPublishPresenter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.CheckCreateResponse;

import java.io.File;
import java.util.List;

import unnamed.LogUtils;
import unnamed.ToastUtils;

/**
 * Publishes a voice sign: the user picks one of the server's topics, records a clip (tap to start,
 * tap to stop), and publishes it. The clip goes up to COS, its address is saved on the server,
 * then the voice sign is published with its length and topic; on success the rooms screen opens.
 */
public class VoiceSignPublishActivity extends BaseActivity<VoiceSignPublishPresenter>
        implements VoiceSignPublishContract.View, OnItemClickListener {

    /** Shorter clips are refused. */
    private static final int MIN_SECONDS = 3;

    private TextView statusText;
    private TextView recordButton;
    private VoiceSignPublishApater optionAdapter;
    /**
     * Index into the adapter's topic list, set by taps and reset to 0 whenever a new list arrives.
     */
    private int selectedOption;

    /**
     * Non-null exactly while a recording runs; the record button starts or stops depending on it.
     */
    private MediaRecorder recorder;
    /**
     * Every recording writes to this same cache path, so only the latest clip is kept for upload.
     */
    private File voiceFile;
    private long recordStart;
    /**
     * Whole seconds, truncated; 0 after a start and after a stop that failed.
     */
    private int durationSeconds;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_voice_sign_publish;
    }

    @Override
    public VoiceSignPublishPresenter initPresenter() {
        return new VoiceSignPublishPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        ((DefaultTitleLayout) findViewById(R.id.content)).setTitle("Voice sign");
        statusText = findViewById(R.id.voice_sign_status);
        recordButton = findViewById(R.id.voice_sign_record);

        RecyclerView options = findViewById(R.id.voice_sign_options);
        options.setLayoutManager(new LinearLayoutManager(this));
        optionAdapter = new VoiceSignPublishApater(R.layout.voice_sign_option_item);
        optionAdapter.setOnItemClickListener(this);
        options.setAdapter(optionAdapter);

        voiceFile = new File(getCacheDir(), "voice_sign.aac");
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecordWithPermission();
                } else {
                    stopRecord();
                }
            }
        });
        findViewById(R.id.voice_sign_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        selectedOption = position;
        optionAdapter.clickPosition(position);
    }

    private void startRecordWithPermission() {
        // With the permission already granted recording starts at once; otherwise it starts only
        // from the grant callback, and a denial just shows a toast.
        if (PermissionUtils.isGranted(new String[]{"android.permission.RECORD_AUDIO"})) {
            startRecord();
            return;
        }
        PermissionUtils.permission("android.permission.RECORD_AUDIO")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startRecord();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show("Recording needs the microphone permission");
                    }
                })
                .request();
    }

    private void startRecord() {
        durationSeconds = 0;
        // The duration is cleared first, so a start that fails leaves 0 and publish refuses the
        // clip.
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtils.error("voice sign record failed: " + e.getMessage());
            // Releasing nulls the recorder, so the next tap tries to start again instead of
            // stopping.
            releaseRecorder();
            ToastUtils.show("Recording failed");
            return;
        }
        recordStart = SystemClock.elapsedRealtime();
        recordButton.setText("Stop");
        statusText.setText("Recording...");
    }

    private void stopRecord() {
        // Elapsed milliseconds divided by 1000 truncate: 3999 ms gives 3 s and passes, 2999 ms
        // gives 2 s and is refused by MIN_SECONDS.
        durationSeconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting leaves no usable clip.
            LogUtils.error("voice sign stop failed: " + e.getMessage());
            durationSeconds = 0;
        }
        // The recorder is released whether or not stop succeeded, returning the button to its
        // start state.
        releaseRecorder();
        recordButton.setText("Record");
        statusText.setText("Recorded " + durationSeconds + "s");
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void publish() {
        // A recording still running is stopped here so durationSeconds is measured before the
        // checks.
        if (recorder != null) {
            stopRecord();
        }
        if (optionAdapter.getData().isEmpty()) {
            ToastUtils.show("No topics to choose from");
            return;
        }
        // Since the file may survive from an earlier take, the length check is what rejects a
        // failed or too short latest take.
        if (!voiceFile.exists() || durationSeconds < MIN_SECONDS) {
            ToastUtils.show("Record at least " + MIN_SECONDS + " seconds");
            return;
        }
        showLoading();
        presenter.upload(voiceFile.getAbsolutePath());
    }

    /** The clip's address is saved on the server; now the voice sign itself is published. */
    @Override
    public void videoSaveSuccess(String audio_id) {
        showLoading();
        // Math.min keeps the index inside the list: selectedOption 4 with 3 topics picks index 2.
        // publish has already refused an empty list.
        VoiceSignGetOptionBean option = optionAdapter.getData().get(
                Math.min(selectedOption, optionAdapter.getData().size() - 1));
        presenter.getVoiceSignPublish(audio_id, durationSeconds, option.getId());
    }

    @Override
    public void getVoiceSignOption(List<VoiceSignGetOptionBean> lists) {
        // A new topic list selects and highlights the first topic, so a topic is chosen even
        // without a tap.
        optionAdapter.setList(lists);
        selectedOption = 0;
        optionAdapter.clickPosition(0);
    }

    @Override
    public void getVoiceSignPublish() {
        ToastUtils.show("Published");
        startActivity(new Intent(this, VoiceSignPublishSuccessActivity.class));
        finish();
    }

    @Override
    public void uploadVoiceError() {
        ToastUtils.show("Upload failed, please try again");
    }

    @Override
    public void hasCreateRoomPermission(CheckCreateResponse createResponse) {
        // Flag "N" opens the create-room screen with the whole response under "0x031"; otherwise a
        // non-empty room id is joined, and with neither nothing happens.
        if ("N".equals(createResponse.getRoom_open_flg())) {
            startActivity(new Intent(this, CreateRoomActivity.class).putExtra("0x031", createResponse));
        } else if (!TextUtils.isEmpty(createResponse.getRoom_id())) {
            RoomBaseNew.getInstance().joinRoom(createResponse.getRoom_id());
        }
    }

    @Override
    public void onDestroy() {
        // Releasing before super frees the microphone when the screen closes in the middle of a
        // recording.
        releaseRecorder();
        super.onDestroy();
    }
}
