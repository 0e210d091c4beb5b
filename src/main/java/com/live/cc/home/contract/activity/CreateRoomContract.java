/*
 * Sets out room creation between screen and presenter: a permission check, background and label
 * lookups, image uploads and the final create call. The image_id handed back by the upload
 * callbacks is the same kind of value that createRoom takes as cover_image_id or room_bg_image_id.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.presenter.activity.CreateRoomPresenter;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.room.entity.LableBgBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface CreateRoomContract {
    interface View extends BaseContract<CreateRoomPresenter> {
        //创建房间结果
        void createRoomSuccess(String code, String room_id, String type_id);

        //获取房间可以自定义背景列表
        void getRoomBackgroundSuccess(String[] backgrounds);


        //上传背景接口
        void uploadBackgroundSuccess(String img, String image_id);

        //上传封面
        void uploadCoverSuccess(String img, String image_id);


        //获取标签背景
        void getLableBackgroundSuccess(LableBgBean bean);

        /**
         * Receives the CheckCreateResponse for checkRoom, the same response type that other
         * contracts use for create-room permission checks.
         */
        void checkRoomSuccess(CheckCreateResponse data);
    }



    interface Presenter extends BaseEggContract {
        //创建房间
        void createRoom(String type_id, String title, String cover_image_id, String auto_invite,
                        String is_invite, String champion_invite, String room_bg_image_id, String label);

        //获取房间可以自定义背景列表
        void getRoomBackground();

        //获取标签背景
        void getLableBackground(int typeId);

        //上传背景或封面
        void uploadBackground(List<LocalMedia> selectList);

        //上传封面  注：upload背景 和cover封面 都是返回一个image_id  上传的图片和图片ID，传递不一样  有时候 要点击选择背景图片才把图片上传到后台 活着 cover完全是上传封面时把图片上传到后台
        void uploadCover(List<LocalMedia> selectList);

        /**
         * Takes no arguments; its result comes back through checkRoomSuccess.
         */
        void checkRoom();

    }

}
