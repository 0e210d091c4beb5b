/*
 * init wires the inputs, takes the category and room type from the intent's check answer or asks
 * the server, and loads the labels and backgrounds to choose from. Picking a cover or background
 * goes through onActivityResult to the presenter's upload, whose callbacks set coverUrl or add and
 * select the new background. The create button gathers the trimmed texts, the chosen label's id,
 * coverUrl, category, roomType and the chosen background into one presenter.createRoom call; its
 * success joins the new room and closes the screen. A failed server check also closes it.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.contract.activity.CreateRoomContract;
import com.live.cc.home.presenter.activity.CreateRoomPresenter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.room.entity.LableBgBean;
import com.live.cc.room.entity.RoomLableBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.PictureSelectorHelper;
import unnamed.ToastUtils;

/**
 * Creates the user's room: a cover uploaded through COS, a name, a notice, one of the server's
 * labels, an optional background and password. The checks (name, cover, notice) are the
 * presenter's; a created room is entered at once. Started with the create-room check's answer
 * under "0x031"; without it the screen asks the server itself.
 */
public class CreateRoomActivity extends BaseActivity<CreateRoomPresenter> implements CreateRoomContract.View {

    /**
     * Request codes that tell onActivityResult whether a picked image is the cover or a
     * background.
     */
    private static final int REQUEST_COVER = 461;
    private static final int REQUEST_BACKGROUND = 462;

    private ImageView coverView;
    private EditText nameEdit;
    private EditText noticeEdit;
    private EditText passwordEdit;
    private LabelAdapter labelAdapter;
    private BackgroundAdapter backgroundAdapter;

    /** Room category and type sent with the new room; the check's answer may name them. */
    private String category = "audio";
    private String roomType = "multi";
    /**
     * Id returned by the cover upload and sent as the cover; it stays null until an upload
     * succeeds.
     */
    private String coverUrl;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_create_room;
    }

    @Override
    public CreateRoomPresenter initPresenter() {
        return new CreateRoomPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        ((DefaultTitleLayout) findViewById(R.id.content)).setTitle("Create room");
        coverView = findViewById(R.id.create_room_cover);
        nameEdit = findViewById(R.id.create_room_name);
        noticeEdit = findViewById(R.id.create_room_notice);
        passwordEdit = findViewById(R.id.create_room_password);

        RecyclerView labels = findViewById(R.id.create_room_labels);
        labels.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        labelAdapter = new LabelAdapter();
        labels.setAdapter(labelAdapter);

        RecyclerView backgrounds = findViewById(R.id.create_room_backgrounds);
        backgrounds.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundAdapter = new BackgroundAdapter();
        backgrounds.setAdapter(backgroundAdapter);

        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back in onActivityResult under REQUEST_COVER.
                PictureSelectorHelper.selectPicture(CreateRoomActivity.this, PictureMimeType.ofImage(), 1, true, REQUEST_COVER);
            }
        });
        findViewById(R.id.create_room_bg_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorHelper.selectPicture(CreateRoomActivity.this, PictureMimeType.ofImage(), 1, true, REQUEST_BACKGROUND);
            }
        });
        findViewById(R.id.create_room_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createRoom();
            }
        });

        // A missing extra reads as null and leads to presenter.checkRoom below.
        CheckCreateResponse check = (CheckCreateResponse) getIntent().getSerializableExtra("0x031");
        if (check != null) {
            applyCheck(check);
        } else {
            presenter.checkRoom();
        }
        // Labels and backgrounds are loaded whichever way the check is answered.
        loadLabels();
        presenter.getRoomBackground();
    }

    private void createRoom() {
        RoomLableBean label = labelAdapter.getSelected();
        // No label gives a null id, no uploaded cover gives a null coverUrl, and no chosen
        // background gives a null background; all three go to the presenter as they are.
        presenter.createRoom(nameEdit.getText().toString().trim(),
                label == null ? null : label.getId(),
                coverUrl,
                category,
                noticeEdit.getText().toString().trim(),
                roomType,
                backgroundAdapter.getSelected(),
                passwordEdit.getText().toString().trim());
    }

    /** The labels a room can be filed under; the first one starts selected. */
    private void loadLabels() {
        ApiFactory.getInstance().roomLable(new BaseLablebserver<RoomLableBean>() {
            @Override
            protected void success(List<RoomLableBean> list) {
                // Replacing the list keeps the selected index, so it then points at whichever
                // label sits at that position: the first one, unless another was tapped before.
                labelAdapter.setList(list);
            }
        });
    }

    private void applyCheck(CheckCreateResponse check) {
        // Only non-empty answers replace the defaults. For example, an answer with an empty
        // category and a type of "x" leaves category as "audio" and sets roomType to "x".
        if (!TextUtils.isEmpty(check.getRoom_category())) {
            category = check.getRoom_category();
        }
        if (!TextUtils.isEmpty(check.getRoom_type())) {
            roomType = check.getRoom_type();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves everything as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
        if (selected == null || selected.isEmpty()) {
            return;
        }
        // Any other request code is ignored.
        if (requestCode == REQUEST_COVER) {
            presenter.uploadCover(selected);
        } else if (requestCode == REQUEST_BACKGROUND) {
            presenter.uploadBackground(selected);
        }
    }

    /**
     * The presenter passes the new room's id first, then the category and type it was created
     * with (the contract's names for these differ).
     */
    @Override
    public void createRoomSuccess(String roomId, String type, String createdRoomType) {
        // Without an id there is nothing to join, but the screen still closes; the two type
        // arguments are not used here.
        if (!TextUtils.isEmpty(roomId)) {
            RoomBaseNew.getInstance().joinRoom(roomId);
        }
        finish();
    }

    @Override
    public void getRoomBackgroundSuccess(String[] backgrounds) {
        if (backgrounds != null) {
            // Arrays.asList is a fixed-size view of the array, so it is copied into a resizable
            // ArrayList that the later insert of an uploaded background can grow. A null array
            // leaves the list unchanged.
            backgroundAdapter.setList(new ArrayList<>(Arrays.asList(backgrounds)));
        }
    }

    /** A background of the user's own joins the list, chosen. */
    @Override
    public void uploadBackgroundSuccess(String img, String image_id) {
        // Inserting at 0 moves every existing background one place to the right, so the old index
        // would point at a different image; selecting 0 replaces it with the new one. The list
        // holds image_id, which createRoom sends.
        backgroundAdapter.addData(0, image_id);
        backgroundAdapter.select(0);
    }

    @Override
    public void uploadCoverSuccess(String img, String image_id) {
        // The id is what createRoom sends; the preview shows img, or the id when img is empty.
        coverUrl = image_id;
        ImageLoader.load(this, coverView, TextUtils.isEmpty(img) ? image_id : img);
    }

    /** The label backgrounds carry nothing this screen shows. */
    @Override
    public void getLableBackgroundSuccess(LableBgBean bean) {
    }

    @Override
    public void checkRoomSuccess(CheckCreateResponse data) {
        // Without a check answer, or without permission, the user is told and the screen closes
        // before any value is applied.
        if (data == null || !data.hasPermission()) {
            ToastUtils.show("You cannot open a room yet");
            finish();
            return;
        }
        applyCheck(data);
    }

    /** Single-choice label list. */
    private static class LabelAdapter extends BaseQuickAdapter<RoomLableBean, BaseViewHolder> {
        /**
         * Index of the chosen label; 0 makes the first label chosen as soon as the list arrives.
         */
        private int selected = 0;

        LabelAdapter() {
            super(R.layout.create_room_label_item);
        }

        RoomLableBean getSelected() {
            // An empty list, or one shorter than the index, gives null.
            return selected < getData().size() ? getData().get(selected) : null;
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder helper, RoomLableBean item) {
            TextView text = helper.getView(R.id.create_label_text);
            text.setText(item.getName());
            boolean chosen = helper.getLayoutPosition() == selected;
            text.setTextColor(chosen ? Color.WHITE : 0xFF333333);
            text.setBackgroundColor(chosen ? 0xFFFF6788 : 0xFFEEEEEE);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = helper.getAdapterPosition();
                    // Every row is redrawn so the old choice loses its highlight and the new one
                    // gains it.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** Background list; tapping the chosen one again clears the choice. */
    private static class BackgroundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * -1 means no background is chosen, so getSelected returns null.
         */
        private int selected = -1;

        BackgroundAdapter() {
            super(R.layout.create_room_bg_item);
        }

        String getSelected() {
            // The bounds check makes both -1 and an index past the end give null.
            return selected >= 0 && selected < getData().size() ? getData().get(selected) : null;
        }

        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder helper, String url) {
            ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.create_bg_image), url);
            helper.getView(R.id.create_bg_frame).setBackgroundColor(
                    helper.getLayoutPosition() == selected ? 0xFFFF6788 : Color.TRANSPARENT);
            helper.getView(R.id.create_bg_frame).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = helper.getAdapterPosition();
                    // Example: with row 2 chosen, tapping row 2 sets -1, and tapping row 4 chooses
                    // 4.
                    select(position == selected ? -1 : position);
                }
            });
        }
    }
}
