/*
 * Drives the newer room settings screen. Starting the presenter loads the label backgrounds of
 * type 1. The view then uploads cover or background images through CosManager and receives their
 * local path and stored url. It submits the whole form with setRoom. Each network call reports
 * back through a matching view callback, and closeRoom is a separate request the view may issue.
 */
package com.live.cc.home.presenter.activity;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.RoomNewSettingsContract;
import com.live.cc.home.entity.CloseRoomResponse;
import com.live.cc.home.views.activity.RoomNewSettingsActivity;
import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.live.cc.net.ApiFactory;
import com.live.cc.room.entity.LableBgBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.ToastUtils;

public class RoomNewSettingsPresenter extends BasePresenter<RoomNewSettingsActivity> implements RoomNewSettingsContract.Presenter {
    @Override
    public void start() {
        super.start();
        // Requests type 1 label backgrounds once the base start logic has run.
        getLableBackground(1);
    }

    public RoomNewSettingsPresenter(RoomNewSettingsActivity view) {
        super(view);
    }

    @Override
    public void setRoom(String roomId, String name, String label, String cover, String background, boolean isLock, String password, boolean isPublic, String welcome) {
        // Checks run in the order name, background, cover; only the first empty one is toasted and
        // nothing is sent. Label, password and welcome text are not checked, so empty values reach
        // the request.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请先填写房间名称");
            return;
        }

        if (TextUtils.isEmpty(background)) {
            ToastUtils.show("请添加背景图片");
            return;
        }

        if (TextUtils.isEmpty(cover)) {
            ToastUtils.show("请添加封面");
            return;
        }

        // The API takes welcome, isPublic and password in a different order from this method's
        // parameters; keep that order when editing either signature.
        ApiFactory.getInstance().setRoom(roomId, name, label, cover, background, isLock, welcome, isPublic, password, new BaseObserver() {
            @Override
            public void success() {
                view.setRoomSuccess();
            }
        });
    }

    @Override
    public void closeRoom(String roomId) {
        ApiFactory.getInstance().closeRoom(roomId, new BaseEntityObserver<CloseRoomResponse>() {
            @Override
            protected void success(CloseRoomResponse data) {
                view.closeRoomSuccess(data);
            }
        });
    }

    @Override
    public void getLableBackground(int type) {
        ApiFactory.getInstance().lableBackground(type, new BaseEntityObserver<LableBgBean>() {
            @Override
            protected void success(LableBgBean data) {
                view.getLableBackgroundSuccess(data);
            }
        });
    }

    @Override
    public void uploadBackground(List<LocalMedia> fileList) {
        // The cover and the background both go up through COS; the view gets the local path and
        // the stored url of the first file.
        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        // Only the first file's compressed path is read, while the whole list is handed to the
        // upload.
        String path = fileList.get(0).getCompressPath();
        CosManager.getInstance().upload(fileList, new UploadCallback() {
            @Override
            public void start() {
                view.showLoading();
            }

            @Override
            public void uploadSuccess(String url) {
                view.uploadBackgroundSuccess(path, url);
            }

            @Override
            public void completed() {
                view.dismissLoading();
            }

            @Override
            public void error() {
            }
        });
    }
}
