/*
 * Edits a room's settings and sends them to the server through the presenter, or closes the room.
 * init fills the form from the intent extras, taking the room id from RoomBaseNew when the extra
 * has none. It then loads labels and backgrounds straight from ApiFactory. A picked picture goes
 * through onActivityResult, which records its target in uploading, so the shared upload callback
 * can route the URL to the cover or the background list. A successful save writes label, cover and
 * background to preferences and finishes. A confirmed close ends in leaveClosedRoom, which
 * RoomSettingActivity shares along with BackgroundAdapter.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.contract.activity.RoomNewSettingsContract;
import com.live.cc.home.entity.CloseRoomResponse;
import com.live.cc.home.presenter.activity.RoomNewSettingsPresenter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.RoomBackgroundResponse;
import com.live.cc.net.response.RoomDetailResponse;
import com.live.cc.room.entity.LableBgBean;
import com.live.cc.room.entity.RoomLableBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.ImageLoader;
import unnamed.PictureSelectorHelper;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;

/**
 * The owner's and admins' room settings: cover, name, welcome text, label, background, heart
 * value, password lock; and closing the room. Started by the room page (setting menu) and by
 * RoomDetailActivity with the room detail under "0x1112" and the current label, cover and
 * background under "room_lable_id", "room_default_cover" and "room_background".
 */
public class RoomNewSettingsActivity extends BaseActivity<RoomNewSettingsPresenter> implements RoomNewSettingsContract.View {

    /**
     * Request codes tell the picker results apart; they are also the values stored in uploading.
     */
    private static final int REQUEST_COVER = 471;
    private static final int REQUEST_BACKGROUND = 472;

    private ImageView coverView;
    private EditText nameEdit;
    private EditText welcomeEdit;
    private Switch sweetSwitch;
    private Switch lockSwitch;
    private EditText passwordEdit;
    private LabelAdapter labelAdapter;
    private BackgroundAdapter backgroundAdapter;

    private String roomId;
    /**
     * Cover URL sent on save: it starts as the intent's cover and is replaced by each cover
     * upload; it is null when the extra is missing.
     */
    private String cover;
    /**
     * Label from the intent: it is sent on save when no label is selected, and it is preselected
     * once the label list arrives.
     */
    private String labelId;
    /** The room was locked when the screen opened: an empty password then keeps the old one. */
    private boolean wasLocked;
    /** Which picture the running upload is for (REQUEST_COVER or REQUEST_BACKGROUND). */
    private int uploading;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_room_settings;
    }

    @Override
    public RoomNewSettingsPresenter initPresenter() {
        return new RoomNewSettingsPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        DefaultTitleLayout title = findViewById(R.id.content);
        coverView = findViewById(R.id.room_set_cover);
        nameEdit = findViewById(R.id.room_set_name);
        welcomeEdit = findViewById(R.id.room_set_welcome);
        sweetSwitch = findViewById(R.id.room_set_sweet);
        lockSwitch = findViewById(R.id.room_set_lock);
        passwordEdit = findViewById(R.id.room_set_password);

        RecyclerView labels = findViewById(R.id.room_set_labels);
        labels.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        labelAdapter = new LabelAdapter();
        labels.setAdapter(labelAdapter);
        RecyclerView backgrounds = findViewById(R.id.room_set_backgrounds);
        backgrounds.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundAdapter = new BackgroundAdapter();
        backgrounds.setAdapter(backgroundAdapter);

        RoomDetailResponse detail = (RoomDetailResponse) getIntent().getSerializableExtra("0x1112");
        RoomDetailResponse.RoomBean room = detail == null ? null : detail.getRoom();
        // Falls back to the current room's id when the extra, its room or its id is missing.
        roomId = room != null && !TextUtils.isEmpty(room.getRoom_id()) ? room.getRoom_id() : RoomBaseNew.getInstance().getRoomId();
        cover = getIntent().getStringExtra("room_default_cover");
        labelId = getIntent().getStringExtra("room_lable_id");
        String background = getIntent().getStringExtra("room_background");
        // Without a room, the fields stay empty and wasLocked stays false, so the lock switch
        // starts off.
        if (room != null) {
            nameEdit.setText(room.getRoom_name());
            welcomeEdit.setText(room.getRoom_welcome_word());
            sweetSwitch.setChecked("1".equals(room.getIs_open_sweet()));
            wasLocked = "Y".equals(room.getRoom_auth_flg());
        }
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.load(this, coverView, cover);
        }
        if (!TextUtils.isEmpty(background)) {
            // The room's current background goes in first at position 0, so the server list loaded
            // later skips it as already selected.
            backgroundAdapter.addData(background);
            backgroundAdapter.select(0);
        }
        // The listener is set before setChecked, so opening a locked room makes the password field
        // visible.
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                passwordEdit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        lockSwitch.setChecked(wasLocked);
        if (wasLocked) {
            passwordEdit.setHint("Leave empty to keep the password");
        }

        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult under REQUEST_COVER, which sends the
                // upload to the cover.
                PictureSelectorHelper.selectPicture(RoomNewSettingsActivity.this, PictureMimeType.ofImage(), 1, true, REQUEST_COVER);
            }
        });
        findViewById(R.id.room_set_bg_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorHelper.selectPicture(RoomNewSettingsActivity.this, PictureMimeType.ofImage(), 1, true, REQUEST_BACKGROUND);
            }
        });
        title.addRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.room_set_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClose();
            }
        });
        // Both loads run at once and may answer in either order; each fills only its own adapter.
        loadLabels();
        loadBackgrounds();
    }

    private void save() {
        // The password is trimmed and is sent only while the switch is on; turning the lock off
        // sends "".
        boolean locked = lockSwitch.isChecked();
        String password = locked ? passwordEdit.getText().toString().trim() : "";
        // Only a room being newly locked must have a password: a room that was locked may save
        // with an empty field, while an open room switched on with an empty field stops here with
        // a toast.
        if (locked && !wasLocked && TextUtils.isEmpty(password)) {
            ToastUtils.show("Please enter a password");
            return;
        }
        // With no label selected (labels not loaded yet, or the intent's id not in the list),
        // labelId is sent unchanged; the selected background may be null when the list has none.
        RoomLableBean label = labelAdapter.getSelected();
        // The presenter's sixth argument reaches the server as is_open_sweet (the heart value)
        // and its eighth as the lock flag, whatever their names there say.
        presenter.setRoom(roomId,
                nameEdit.getText().toString().trim(),
                label == null ? labelId : label.getId(),
                cover,
                backgroundAdapter.getSelected(),
                sweetSwitch.isChecked(),
                password,
                locked,
                welcomeEdit.getText().toString().trim());
    }

    private void confirmClose() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("Close this room? Everyone in it will leave.");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // The room is closed only after the user confirms; closeRoomSuccess handles the
                // result.
                presenter.closeRoom(roomId);
            }
        });
        dialog.show();
    }

    /** The labels a room can be filed under; the room's own label starts selected. */
    private void loadLabels() {
        ApiFactory.getInstance().roomLable(new BaseLablebserver<RoomLableBean>() {
            @Override
            protected void success(List<RoomLableBean> list) {
                // setList comes before selectId, so the chosen index refers to the new data.
                labelAdapter.setList(list);
                labelAdapter.selectId(labelId);
            }
        });
    }

    /** The server's background choices follow the room's current one. */
    private void loadBackgrounds() {
        ApiFactory.getInstance().getRoomBackground(new BaseEntityObserver<RoomBackgroundResponse>() {
            @Override
            protected void success(RoomBackgroundResponse data) {
                // The same handler the view interface declares, so a presenter can also feed
                // backgrounds through it.
                getRoomBackgroundSuccess(data.getBackground());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty results and other request codes are ignored.
        if (resultCode != RESULT_OK || data == null || (requestCode != REQUEST_COVER && requestCode != REQUEST_BACKGROUND)) {
            return;
        }
        List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
        if (selected == null || selected.isEmpty()) {
            return;
        }
        // Recorded before the upload starts, so the success callback knows where the URL belongs.
        uploading = requestCode;
        // One presenter upload call serves both the cover and the background.
        presenter.uploadBackground(selected);
    }

    @Override
    public void uploadBackgroundSuccess(String img, String url) {
        if (uploading == REQUEST_COVER) {
            // The cover keeps url, which save sends; the preview shows img when it is non-empty,
            // and url otherwise.
            cover = url;
            ImageLoader.load(this, coverView, TextUtils.isEmpty(img) ? url : img);
        } else {
            // A new background goes to the top and is selected; earlier entries move down by one.
            backgroundAdapter.addData(0, url);
            backgroundAdapter.select(0);
        }
    }

    @Override
    public void getRoomBackgroundSuccess(String[] backgrounds) {
        if (backgrounds == null) {
            return;
        }
        String chosen = backgroundAdapter.getSelected();
        for (String url : backgrounds) {
            // Empty URLs and the one already selected are skipped: with "a" selected, ["a", "b",
            // ""] adds only "b".
            if (!TextUtils.isEmpty(url) && !url.equals(chosen)) {
                backgroundAdapter.addData(url);
            }
        }
    }

    /** Label backgrounds carry nothing this screen shows. */
    @Override
    public void getLableBackgroundSuccess(LableBgBean bean) {
    }

    /**
     * The room page reads label, cover and background back from preferences the next time the
     * settings open; the room's name and lock reach the room by the server's room message.
     */
    @Override
    public void setRoomSuccess() {
        // Each preference is written only when its value is present, so a stored value is
        // otherwise kept.
        RoomLableBean label = labelAdapter.getSelected();
        if (label != null) {
            PreferenceHelper.getInstance().put("room_lable_id", label.getId());
        }
        if (!TextUtils.isEmpty(cover)) {
            PreferenceHelper.getInstance().put("room_default_cover", cover);
        }
        if (!TextUtils.isEmpty(backgroundAdapter.getSelected())) {
            PreferenceHelper.getInstance().put("room_background", backgroundAdapter.getSelected());
        }
        ToastUtils.show("Saved");
        finish();
    }

    @Override
    public void closeRoomSuccess(CloseRoomResponse response) {
        leaveClosedRoom(this, response);
    }

    /**
     * The closed room is left here (the room screen finishes, the mini room goes away) and its
     * summary shows in CloseRoomActivity.
     */
    static void leaveClosedRoom(BaseActivity<?> activity, CloseRoomResponse response) {
        RoomBaseNew.getInstance().exitRoom(111131);
        EventBusUtils.post(new EventMessage(11114));
        Intent intent = new Intent(activity, CloseRoomActivity.class);
        // A null response is replaced by an empty CloseRoomResponse, so CloseRoomActivity always
        // gets the "0x001" extra.
        intent.putExtra("0x001", response == null ? new CloseRoomResponse() : response);
        activity.startActivity(intent);
        // The calling settings screen finishes as well, so going back does not return to a closed
        // room's settings.
        activity.finish();
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }

    /** Single-choice label list. */
    private static class LabelAdapter extends BaseQuickAdapter<RoomLableBean, BaseViewHolder> {
        /**
         * Index into getData(); -1 means nothing is selected.
         */
        private int selected = -1;

        LabelAdapter() {
            super(R.layout.item_room_setting_label);
        }

        RoomLableBean getSelected() {
            // The bounds check returns null when nothing is selected or the index is past the
            // current data.
            return selected >= 0 && selected < getData().size() ? getData().get(selected) : null;
        }

        /**
         * Clears the choice first; a null or unknown id leaves nothing selected, and with repeated
         * ids the last match wins.
         */
        void selectId(String id) {
            selected = -1;
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getId() != null && getData().get(i).getId().equals(id)) {
                    selected = i;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder helper, RoomLableBean item) {
            TextView text = helper.getView(R.id.room_set_label_text);
            text.setText(item.getName());
            // Each row redraws its selected state by comparing its position with the stored index.
            boolean chosen = helper.getLayoutPosition() == selected;
            text.setSelected(chosen);
            text.setTextColor(chosen ? Color.WHITE : 0xFF333333);
            text.setBackgroundColor(chosen ? 0xFFFF6788 : 0xFFEEEEEE);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it stays correct after inserts;
                    // notifyDataSetChanged redraws both the old and the new choice.
                    selected = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** Single-choice background list, also used by RoomSettingActivity. */
    static class BackgroundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int selected = -1;

        BackgroundAdapter() {
            // Starts with its own list, so addData works before any server data arrives.
            super(R.layout.item_room_setting_bg, new ArrayList<String>());
        }

        String getSelected() {
            return selected >= 0 && selected < getData().size() ? getData().get(selected) : null;
        }

        /**
         * No bounds check here; getSelected returns null for an index out of range.
         */
        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder helper, String url) {
            ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.room_set_bg_image), url);
            View frame = helper.getView(R.id.room_set_bg_frame);
            // The selected frame gets the highlight colour and the others stay transparent.
            frame.setSelected(helper.getLayoutPosition() == selected);
            frame.setBackgroundColor(helper.getLayoutPosition() == selected ? 0xFFFF6788 : Color.TRANSPARENT);
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(helper.getAdapterPosition());
                }
            });
        }
    }
}
