/*
 * Covers uploading a voice file, sending its audio_id to the server, loading keyword options and
 * publishing, plus a create-room permission check.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.VoiceSignGetOptionBean;
import com.live.cc.home.presenter.activity.VoiceSignPublishPresenter;
import com.live.cc.net.response.CheckCreateResponse;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface VoiceSignPublishContract {
    interface View extends BaseContract<VoiceSignPublishPresenter> {

        //语音上传成功
        void videoSaveSuccess(String audio_id);

        //服务器返回标签
        void getVoiceSignOption(List<VoiceSignGetOptionBean> lists);

        //发布结果
        void getVoiceSignPublish();

        /**
         * Failure callback with no details; it is the only error path in this view.
         */
        void uploadVoiceError();

        //判断用户是否有创建房间权限
        void hasCreateRoomPermission(CheckCreateResponse createResponse);
    }

    interface Presenter extends BaseEggContract {
        //上传语音文件
        void upload(String path);

        //语音上传服务器
        void uploadVoiceToServer(String audio_id);

        //服务器标签
        void getVoiceSignOption();

        //发布结果
        void getVoiceSignPublish(String keywords, int egend_time, int duration);

        //判断用户是否有创建房间权限
        void checkCreateRoomPermission();

    }
}
