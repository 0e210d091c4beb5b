/*
 * Sends a room announcement, with content, type and room id as strings, and tells the view only
 * that it succeeded.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.presenter.activity.NoticeSettingPresenter;

import unnamed.BaseContract;
import unnamed.BaseEggContract;

public interface NoticeSettingContract {

    interface View extends BaseContract<NoticeSettingPresenter> {

        void setAnnouncementSuccess();

    }

    interface Presenter extends BaseEggContract {
        //设置公告
        void setAnnouncement(String content, String type, String room_id);


    }
}
