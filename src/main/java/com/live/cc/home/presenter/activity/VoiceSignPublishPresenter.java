/*
 * Drives the voice-sign publish screen: it loads the selectable options, uploads a recorded file,
 * registers the upload with the server, publishes the sign and checks whether the user may create
 * a room. Every operation is an asynchronous call through ApiFactory or CosManager, and its
 * callbacks report back to the bound activity through `view`. upload and uploadVoiceToServer form
 * a chain: the storage URL returned by the first becomes the input of the second. upload,
 * uploadVoiceToServer and getVoiceSignPublish only dismiss the loading indicator, while the
 * permission check both shows and dismisses it.
 */
package com.live.cc.home.presenter.activity;

import android.view.Gravity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.home.contract.activity.VoiceSignPublishContract;
import com.live.cc.home.entity.VoiceSignGetOptionBean;
import com.live.cc.home.views.activity.VoiceSignPublishActivity;
import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.UploadVideoImgResponse;
import com.live.cc.widget.NoPermissonDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter;
import unnamed.ToastUtils;

public class VoiceSignPublishPresenter extends BasePresenter<VoiceSignPublishActivity> implements VoiceSignPublishContract.Presenter {

   public VoiceSignPublishPresenter(VoiceSignPublishActivity view) {
        super(view);
    }

    @Override
    public void start() {
       // Starting the presenter requests the options straight away, so the view receives them
       // without a separate call.
       getVoiceSignOption();

    }

    @Override
    public void getVoiceSignOption() {
        ApiFactory.getInstance().getVoiceSignOption(new BaseLablebserver<VoiceSignGetOptionBean>() {
            @Override
            public void success(List<VoiceSignGetOptionBean> data) {
                view.getVoiceSignOption(data);
            }
        });

    }

    @Override
    public void upload(String path) {


        // CosManager.upload takes a list of LocalMedia, so the single path is set as the compress
        // path of a new item and wrapped in a one-element list.
        List<LocalMedia> localMedia = new ArrayList<>();
        LocalMedia temp = new LocalMedia();

        temp.setCompressPath(path);

        localMedia.add(temp);

        CosManager.getInstance().upload(localMedia, new UploadCallback() {

            @Override
            public void start() {
            }

            @Override
            public void uploadSuccess(String url) {
                // The server step runs only after storage reports success and receives the URL
                // that storage returned; a storage failure never reaches it.
                uploadVoiceToServer(url);
            }


            @Override
            public void error() {
                // A failed storage upload hides loading and reports the failure, and nothing is
                // sent to the server.
                view.dismissLoading();
                view.uploadVoiceError();
            }

            @Override
            public void completed() {
                view.dismissLoading();
            }
        });
    }

    @Override
    public void uploadVoiceToServer(String cosUrl) {
        // The fixed second argument "1" is passed as given; on success the view gets back the same
        // storage URL it uploaded, through videoSaveSuccess.
        ApiFactory.getInstance().uploadVideoImg(cosUrl, "1", new BaseEntityObserver<UploadVideoImgResponse>() {
            @Override
            protected void success(UploadVideoImgResponse data) {

                view.dismissLoading();
                view.videoSaveSuccess(cosUrl);
            }

            @Override
            public void completed() {
                view.dismissLoading();
            }
        });

    }

    @Override
    public void getVoiceSignPublish(String content, int file_type, int location_status) {
        // The observer is raw, so the response body is ignored and success only tells the view
        // that publishing finished.
        ApiFactory.getInstance().getVoiceSignPublish(content, file_type, location_status, new BaseEntityObserver() {
            @Override
            public void success(Object o) {

                view.dismissLoading();
                view.getVoiceSignPublish();
            }

            @Override
            public void completed() {
                view.dismissLoading();

            }




        });


    }

    @Override
    public void checkCreateRoomPermission() {
        ApiFactory.getInstance().checkCreateRoom(new BaseEntityObserver<CheckCreateResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(CheckCreateResponse data) {
                // A response without permission shows only a toast and calls nothing on the view;
                // the noPermission callback below is a separate path that opens a dialog instead.
                if (data.hasPermission()) {
                    view.hasCreateRoomPermission(data);
                } else {
                    ToastUtils.show("您目前还没有权限");
                }
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }

            @Override
            public void noPermission() {
                // `context` is not declared in this class, so it comes from BasePresenter.
                NoPermissonDialog dialog = new NoPermissonDialog(context);
                dialog.setGravity(Gravity.CENTER);
                dialog.show();

            }
        });
    }

}
