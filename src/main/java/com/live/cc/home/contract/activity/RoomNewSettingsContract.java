/*
 * Covers the newer room settings screen: closing the room, saving settings, fetching label
 * backgrounds and uploading a background image. It differs from RoomSettingContract mainly in
 * setRoom's parameters and in fetching label backgrounds by type.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.CloseRoomResponse;
import com.live.cc.home.presenter.activity.RoomNewSettingsPresenter;
import com.live.cc.room.entity.LableBgBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface RoomNewSettingsContract {
    interface View extends BaseContract<RoomNewSettingsPresenter> {
        //关闭房间
        void closeRoomSuccess(CloseRoomResponse mCloseRoomResponse);

        //设置房间结果
        void setRoomSuccess();

        //获取房间可以自定义背景列表
        void getRoomBackgroundSuccess(String[] backgrounds);


        //上传背景接口
        void uploadBackgroundSuccess(String img, String image_id);


        //获取标签背景
        void getLableBackgroundSuccess(LableBgBean bean);

    }



    interface Presenter extends BaseEggContract {
        //关闭直播间
        void closeRoom(String room_id);

        //设置房间
        void setRoom(String room_id, String type_id, String title, String label_id,
                     String bg_image_code, boolean password_switch, String password, boolean is_wallpaper, String ids);

        //获取标签背景
        void getLableBackground(int typeId);

        //上传背景或封面
        void uploadBackground(List<LocalMedia> selectList);

    }

}
