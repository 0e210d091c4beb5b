/*
 * Covers the room settings screen: closing the room, saving title, password and cover, listing
 * custom backgrounds and uploading one, each with its own view callback.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.CloseRoomResponse;
import com.live.cc.home.presenter.activity.RoomSettingPresenter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface RoomSettingContract {
    interface View extends BaseContract<RoomSettingPresenter> {
        //关闭房间
        void closeRoomSuccess(CloseRoomResponse mCloseRoomResponse);

        //设置房间结果
        void setRoomSuccess();

        //获取房间可以自定义背景列表
        void getRoomBackgroundSuccess(String[] backgrounds);


        //上传背景接口
        void uploadBackgroundSuccess(String img, String image_id);

    }



    interface Presenter extends BaseEggContract {
        //关闭直播间
        void closeRoom(String room_id);

        //设置房间
        void setRoom(String room_id, String type_id, String title, boolean is_password, String password,
                     String cover_image_id);

        //获取房间可以自定义背景列表
        void getRoomBackground();

        //上传背景或封面
        void uploadBackground(List<LocalMedia> selectList);

    }

}
