/*
 * Drives the older room settings screen. Starting the presenter fetches the room background data.
 * The view uploads a chosen image through CosManager and gets back its local path and stored url.
 * It then submits name, background, lock, welcome text and password through setRoom. The requests
 * that show the loading indicator hide it again in their completed hook, and closeRoom passes the
 * server's close response to the view.
 */
package com.live.cc.home.presenter.activity;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.RoomSettingContract;
import com.live.cc.home.entity.CloseRoomResponse;
import com.live.cc.home.views.activity.RoomSettingActivity;
import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.RoomBackgroundResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.ToastUtils;

public class RoomSettingPresenter extends BasePresenter<RoomSettingActivity> implements RoomSettingContract.Presenter {
    public RoomSettingPresenter(RoomSettingActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // Loads the background data as soon as the base start logic has run.
        getRoomBackground();
    }

    @Override
    public void setRoom(String roomId, String name, String background, boolean isLock, String welcome, String password) {
        // Checks run in the order name, background, welcome text, so only the first empty one is
        // toasted. Unlike the newer settings presenter, no cover is required here and the password
        // is not checked.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请先填写房间名称");
            return;
        }

        if (TextUtils.isEmpty(background)) {
            ToastUtils.show("请添加背景图片");
            return;
        }

        if (TextUtils.isEmpty(welcome)) {
            ToastUtils.show("请添加房间欢迎语");
            return;
        }

        ApiFactory.getInstance().setRoom(roomId, name, background, isLock, welcome, password, new BaseObserver() {
            @Override
            public void start() {
                // The super calls keep whatever the base observer does in start and completed
                // alongside showing and hiding the loading indicator.
                super.start();
                view.showLoading();
            }

            @Override
            public void success() {
                view.setRoomSuccess();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void uploadBackground(List<LocalMedia> fileList) {
        // get(0) runs before the upload starts, so callers must pass a non-null, non-empty list.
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
    public void getRoomBackground() {
        ApiFactory.getInstance().getRoomBackground(new BaseEntityObserver<RoomBackgroundResponse>() {
            @Override
            protected void success(RoomBackgroundResponse data) {
                // Only the background field of the response is passed to the view.
                view.getRoomBackgroundSuccess(data.getBackground());
            }

            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }
}
