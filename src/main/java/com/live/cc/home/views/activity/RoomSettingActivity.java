/*
 * Edits a room's name, welcome text, background, heart value and lock, and closes the room. It
 * uses the same layout as RoomNewSettingsActivity with the cover and label sections hidden, and
 * reuses that class's BackgroundAdapter and leaveClosedRoom. init fills the form from the "0x1112"
 * extra, taking the room id from RoomBaseNew when needed. Backgrounds come from the intent, from
 * the presenter through getRoomBackgroundSuccess, or from uploads. save checks the password and
 * sends everything through the presenter; on success it stores the background in preferences and
 * finishes.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.contract.activity.RoomSettingContract;
import com.live.cc.home.entity.CloseRoomResponse;
import com.live.cc.home.presenter.activity.RoomSettingPresenter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.RoomDetailResponse;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.PictureSelectorHelper;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;

/**
 * The shorter room settings: name, welcome text, background, heart value and password lock (the
 * room is locked exactly when a password is sent), and closing the room. Takes the same extras as
 * RoomNewSettingsActivity ("0x1112" room detail, "room_background").
 */
public class RoomSettingActivity extends BaseActivity<RoomSettingPresenter> implements RoomSettingContract.View {

    /**
     * The only picker request on this screen.
     */
    private static final int REQUEST_BACKGROUND = 481;

    private EditText nameEdit;
    private EditText welcomeEdit;
    private Switch sweetSwitch;
    private Switch lockSwitch;
    private EditText passwordEdit;
    /**
     * The selection rules (single choice, null when none) come from RoomNewSettingsActivity.
     */
    private RoomNewSettingsActivity.BackgroundAdapter backgroundAdapter;
    private String roomId;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_room_settings;
    }

    @Override
    public RoomSettingPresenter initPresenter() {
        return new RoomSettingPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        // This screen sets neither cover nor label.
        findViewById(R.id.room_set_cover_layout).setVisibility(View.GONE);
        findViewById(R.id.room_set_label_title).setVisibility(View.GONE);
        findViewById(R.id.room_set_labels).setVisibility(View.GONE);
        nameEdit = findViewById(R.id.room_set_name);
        welcomeEdit = findViewById(R.id.room_set_welcome);
        sweetSwitch = findViewById(R.id.room_set_sweet);
        lockSwitch = findViewById(R.id.room_set_lock);
        passwordEdit = findViewById(R.id.room_set_password);
        RecyclerView backgrounds = findViewById(R.id.room_set_backgrounds);
        backgrounds.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundAdapter = new RoomNewSettingsActivity.BackgroundAdapter();
        backgrounds.setAdapter(backgroundAdapter);

        RoomDetailResponse detail = (RoomDetailResponse) getIntent().getSerializableExtra("0x1112");
        RoomDetailResponse.RoomBean room = detail == null ? null : detail.getRoom();
        // Falls back to the current room's id when the extra, its room or its id is missing.
        roomId = room != null && !TextUtils.isEmpty(room.getRoom_id()) ? room.getRoom_id() : RoomBaseNew.getInstance().getRoomId();
        // The listener is set before setChecked, so a locked room shows the password field.
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                passwordEdit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Without a room, the fields stay empty and the lock starts off.
        if (room != null) {
            nameEdit.setText(room.getRoom_name());
            welcomeEdit.setText(room.getRoom_welcome_word());
            sweetSwitch.setChecked("1".equals(room.getIs_open_sweet()));
            lockSwitch.setChecked("Y".equals(room.getRoom_auth_flg()));
        }
        String background = getIntent().getStringExtra("room_background");
        if (!TextUtils.isEmpty(background)) {
            // The current background sits at position 0 and is selected, so later server entries
            // skip it.
            backgroundAdapter.addData(background);
            backgroundAdapter.select(0);
        }

        ((DefaultTitleLayout) findViewById(R.id.content)).addRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.room_set_bg_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorHelper.selectPicture(RoomSettingActivity.this, PictureMimeType.ofImage(), 1, true, REQUEST_BACKGROUND);
            }
        });
        findViewById(R.id.room_set_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(RoomSettingActivity.this);
                dialog.setMessage("Close this room? Everyone in it will leave.");
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        presenter.closeRoom(roomId);
                    }
                });
                dialog.show();
            }
        });
    }

    private void save() {
        // The lock follows the password: a locked room needs one, an open room sends none.
        String password = lockSwitch.isChecked() ? passwordEdit.getText().toString().trim() : "";
        // Unlike RoomNewSettingsActivity, a locked room needs the password typed again on every
        // save: a locked room with an empty field shows the toast and sends nothing.
        if (lockSwitch.isChecked() && TextUtils.isEmpty(password)) {
            ToastUtils.show("Please enter a password");
            return;
        }
        // The presenter's fourth argument reaches the server as is_open_sweet (the heart value).
        presenter.setRoom(roomId, nameEdit.getText().toString().trim(), backgroundAdapter.getSelected(),
                sweetSwitch.isChecked(), welcomeEdit.getText().toString().trim(), password);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and missing data are ignored.
        if (requestCode != REQUEST_BACKGROUND || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
        // An empty pick uploads nothing.
        if (selected != null && !selected.isEmpty()) {
            presenter.uploadBackground(selected);
        }
    }

    @Override
    public void getRoomBackgroundSuccess(String[] backgrounds) {
        if (backgrounds == null) {
            return;
        }
        String chosen = backgroundAdapter.getSelected();
        for (String url : backgrounds) {
            // Empty URLs and the one already selected are skipped, so the intent's background is
            // not listed twice.
            if (!TextUtils.isEmpty(url) && !url.equals(chosen)) {
                backgroundAdapter.addData(url);
            }
        }
    }

    @Override
    public void uploadBackgroundSuccess(String img, String url) {
        // The uploaded background goes to the top and is selected.
        backgroundAdapter.addData(0, url);
        backgroundAdapter.select(0);
    }

    @Override
    public void setRoomSuccess() {
        // Stored only when a background is selected; otherwise the earlier preference stays.
        if (!TextUtils.isEmpty(backgroundAdapter.getSelected())) {
            PreferenceHelper.getInstance().put("room_background", backgroundAdapter.getSelected());
        }
        ToastUtils.show("Saved");
        finish();
    }

    @Override
    public void closeRoomSuccess(CloseRoomResponse response) {
        // Shares the close handling with RoomNewSettingsActivity, which finishes this screen.
        RoomNewSettingsActivity.leaveClosedRoom(this, response);
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }
}
