/*
 * Drives the create-room screen: it fetches background choices and label backgrounds, uploads
 * cover and background images, checks whether the user may create a room, and then creates it.
 * Each server call goes through ApiFactory, and each upload goes through CosManager. Results go
 * back to CreateRoomActivity through its success callbacks. Most calls show the view's loading
 * indicator on start and dismiss it on completion. createRoom validates its fields locally and
 * returns after showing a toast at the first empty one, before any request is sent.
 */
package com.live.cc.home.presenter.activity;

import android.text.TextUtils;
import android.view.Gravity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.contract.activity.CreateRoomContract;
import com.live.cc.home.views.activity.CreateRoomActivity;
import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.CreateRoomResponse;
import com.live.cc.net.response.RoomBackgroundResponse;
import com.live.cc.room.entity.LableBgBean;
import com.live.cc.widget.NoPermissonDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.ToastUtils;
import unnamed.LogUtils;

public class CreateRoomPresenter extends BasePresenter<CreateRoomActivity> implements CreateRoomContract.Presenter {

    public CreateRoomPresenter(CreateRoomActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // Label backgrounds are requested as soon as the presenter starts, with a fixed argument
        // of 1.
        getLableBackground(1);
    }

    @Override
    public void getRoomBackground() {
        ApiFactory.getInstance().getRoomBackground(new BaseEntityObserver<RoomBackgroundResponse>(){
            @Override
            protected void success(RoomBackgroundResponse response) {
                // Only the background part of the response is handed to the view.
                view.getRoomBackgroundSuccess(response.getBackground());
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

    @Override
    public void uploadCover(List<LocalMedia> mediaList) {
        // mediaList must hold at least one item, because get(0) throws on an empty list. The
        // compressed local path is read before uploading so that the view gets both the local file
        // and the upload result.
        String path = mediaList.get(0).getCompressPath();
        CosManager.getInstance().upload(mediaList, new UploadCallback() {
            @Override
            public void start() {
                view.showLoading();
            }

            @Override
            public void uploadSuccess(String result) {
                // The view receives the local path captured before the upload together with the
                // result string from CosManager.
                view.uploadCoverSuccess(path, result);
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
    public void uploadBackground(List<LocalMedia> mediaList) {
        // The same one-item precondition applies as for the cover. The local path of the first
        // item is kept for the success callback.
        String path = mediaList.get(0).getCompressPath();
        CosManager.getInstance().upload(mediaList, new UploadCallback() {
            @Override
            public void start() {
                view.showLoading();
            }

            @Override
            public void uploadSuccess(String result) {
                view.uploadBackgroundSuccess(path, result);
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
    public void createRoom(String name, String des, String coverUrl, String type,
                           String notice, String roomType, String backgroundUrl, String password) {

        // The checks run in a fixed order and stop at the first failure. With an empty type and an
        // empty cover, the cover message shows first, because the video-solo test is false when
        // type is empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写房间名称");
            return;
        }
        // solo video rooms are created without cover and background
        if ("video".equals(type) && "solo".equals(roomType)) {
            // coverUrl and backgroundUrl are reassigned here, so they are not effectively final
            // and cannot be used inside the observer below; type and roomType can be, because they
            // are never reassigned.
            coverUrl = null;
            backgroundUrl = null;
        } else {
            if (TextUtils.isEmpty(coverUrl)) {
                ToastUtils.show("请添加封面图片");
                return;
            }
        }

        if (TextUtils.isEmpty(notice)) {
            ToastUtils.show("请填写房间公告");
            return;
        }
        // This check comes after the cover check, so an unselected type is reported only once
        // name, cover and notice are filled.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(roomType)) {
            ToastUtils.show("请选择房间类型");
            return;
        }

        ApiFactory.getInstance().createRoom(name, des, coverUrl, type, notice, roomType,
                backgroundUrl, password, new BaseEntityObserver<CreateRoomResponse>() {
                    @Override
                    public void start() {
                        super.start();
                        view.showLoading();
                    }

                    @Override
                    protected void success(CreateRoomResponse response) {
                        ToastUtils.show("房间创建成功");
                        // The type and roomType sent in the request are returned to the view with
                        // the new room id, so the view knows what kind of room it opened.
                        view.createRoomSuccess(response.getRoom_id(), type, roomType);
                    }

                    @Override
                    public void completed() {
                        super.completed();
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void checkRoom() {
        ApiFactory.getInstance().checkCreateRoom(new BaseEntityObserver<CheckCreateResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(CheckCreateResponse response) {
                view.checkRoomSuccess(response);
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }

            @Override
            public void noPermission() {
                // When the server reports no permission, a centred NoPermissonDialog is built on
                // the inherited context instead of passing a result to the view.
                NoPermissonDialog dialog = new NoPermissonDialog(context);
                dialog.setGravity(Gravity.CENTER);
                dialog.show();
            }
        });
    }

    @Override
    public void getLableBackground(int userId) {
        // Failures are only logged after the base error handling, and the view is not told.
        ApiFactory.getInstance().lableBackground( userId, new BaseEntityObserver<LableBgBean>() {

            @Override
            protected void success(LableBgBean lableBgBean) {
                view.getLableBackgroundSuccess(lableBgBean);
            }

            @Override
            public void error() {
                super.error();
                LogUtils.debug("getLabelBackground error");
            }
        });
    }
}
