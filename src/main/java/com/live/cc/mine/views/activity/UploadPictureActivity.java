/*
 * Shows the profile's media as a three-column grid and keeps it in step with the server. init
 * fills the adapter from the list passed in the intent. The add button opens the picker,
 * onActivityResult sends the pick to CosManager, and each URL that comes back is saved through
 * uploadVideoImg before it joins the grid. A delete removes the item on the server first and from
 * the grid only once the server agrees. The uploading flag blocks a second pick while an upload
 * runs, and finish returns a copy of the grid's data however the screen is closed; subclasses
 * change only the five protected getters.
 */
package com.live.cc.mine.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.FileResponse;
import com.live.cc.net.response.UploadVideoImgResponse;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.ImageLoader;
import unnamed.PictureSelectorHelper;
import unnamed.ToastUtils;

/**
 * The profile's pictures. Started by the profile edit screen with the current list in "0x017";
 * a picked picture goes to COS and then to the server as one of the profile's pictures, a
 * deleted one is removed on the server. Leaving the screen always hands the list back as result
 * 290 with "0x017". UploadVideoActivity is the same screen for the profile's videos.
 */
public class UploadPictureActivity extends BaseActivity<ActivityPresenter> {
    /**
     * Request code for the picker; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_PICK = 601;

    /**
     * Holds the grid's data, which is also the list handed back in finish; it is null only before
     * init runs.
     */
    private BaseQuickAdapter<FileResponse, BaseViewHolder> adapter;
    /**
     * True from the start of a COS upload until its error or completed callback; while it is true,
     * the add button does nothing.
     */
    private boolean uploading;

    /** Intent extra holding the list, both ways. */
    protected String getListExtra() {
        return "0x017";
    }

    /**
     * Result code passed to setResult in finish, whether or not the list changed.
     */
    protected int getResultCode() {
        return 290;
    }

    /**
     * Media type the picker is opened with; init also compares it with ofImage to build the
     * picker's boolean argument.
     */
    protected int getMimeType() {
        return PictureMimeType.ofImage();
    }

    /** The upload's type for the server: "1" a picture, "2" a video. */
    protected String getUploadType() {
        return "1";
    }

    protected String getScreenTitle() {
        return "我的照片";
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_upload_picture;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        super.init();
        ((DefaultTitleLayout) findViewById(R.id.content)).setTitle(getScreenTitle());
        List<FileResponse> files = new ArrayList<>();
        // The extra may be absent, so a null list leaves the grid empty; the items go into a new
        // list, so the adapter never adds to or removes from the caller's list object.
        List<FileResponse> given = (List<FileResponse>) getIntent().getSerializableExtra(getListExtra());
        if (given != null) {
            files.addAll(given);
        }
        adapter = new BaseQuickAdapter<FileResponse, BaseViewHolder>(R.layout.item_upload_picture, files) {
            @Override
            protected void convert(BaseViewHolder holder, FileResponse file) {
                ImageLoader.load(getContext(), (ImageView) holder.getView(R.id.iv_upload_item), file.getUrl());
            }
        };
        // Only the delete view inside an item reacts to taps; a tap elsewhere on an item does
        // nothing.
        adapter.addChildClickViewIds(R.id.tv_delete_upload_item);
        adapter.setOnItemChildClickListener((a, view, position) -> delete(position));
        RecyclerView recyclerView = findViewById(R.id.rv_upload);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_add_upload).setOnClickListener(v -> {
            if (uploading) {
                return;
            }
            // Picks at most one item; the boolean argument is true only on the picture screen,
            // where the type is ofImage.
            PictureSelectorHelper.selectPicture(this, getMimeType(), 1,
                    getMimeType() == PictureMimeType.ofImage(), REQUEST_PICK);
        });
    }

    private void delete(final int position) {
        // The item itself is kept, not the position, because rows can be added or removed before
        // the server answers.
        final FileResponse file = adapter.getItem(position);
        ApiFactory.getInstance().deleteVideoImg(file.getId(), new BaseObserver() {
            @Override
            protected void success() {
                // The position may have moved while the request ran.
                int index = adapter.getData().indexOf(file);
                // indexOf matches with equals; when the item is no longer in the list it returns
                // -1, nothing is removed, and the toast still shows.
                if (index >= 0) {
                    adapter.removeAt(index);
                }
                ToastUtils.show("删除成功");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or missing data returns before uploading is
        // set, so the grid and the flag stay as they were.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        if (picked == null || picked.isEmpty()) {
            return;
        }
        // Set before the upload starts, so a tap on add during the upload is ignored.
        uploading = true;
        // CosManager empties the list it is given, so it gets a copy.
        CosManager.getInstance().upload(new ArrayList<>(picked), new UploadCallback() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void uploadSuccess(String urls) {
                // One file per pick, but a batch answers "a|b".
                for (String url : urls.split("\\|")) {
                    // Each URL gets its own save request, and each success adds one grid item;
                    // "a|b" becomes two server items.
                    save(url);
                }
            }

            @Override
            public void error() {
                uploading = false;
            }

            @Override
            public void completed() {
                // Cleared here as well as in error, so the add button works again however the
                // upload ends.
                uploading = false;
                dismissLoading();
            }
        });
    }

    private void save(final String url) {
        ApiFactory.getInstance().uploadVideoImg(url, getUploadType(), new BaseEntityObserver<UploadVideoImgResponse>() {
            @Override
            protected void success(UploadVideoImgResponse response) {
                // A null response still adds the item, with a null id and the URL that was
                // uploaded; a response with a null URL also falls back to the uploaded URL.
                String id = response == null ? null : response.getId();
                String savedUrl = response == null || response.getUrl() == null ? url : response.getUrl();
                adapter.addData(new FileResponse(id, savedUrl));
                ToastUtils.show("上传成功");
            }
        });
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The data is copied into a new ArrayList, which is Serializable. If finish runs before
        // init has built the adapter, an empty list is returned.
        intent.putExtra(getListExtra(), (Serializable) new ArrayList<>(adapter == null
                ? new ArrayList<FileResponse>() : adapter.getData()));
        setResult(getResultCode(), intent);
        super.finish();
    }
}
