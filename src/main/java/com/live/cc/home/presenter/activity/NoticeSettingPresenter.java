/*
 * Saves a room announcement for NoticeSettingActivity. It rejects an empty notice with a toast,
 * and otherwise sends the combined text through noticeSet. The view is notified only after the
 * server accepts it.
 */
package com.live.cc.home.presenter.activity;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.NoticeSettingContract;
import com.live.cc.home.views.activity.NoticeSettingActivity;
import com.live.cc.net.ApiFactory;

import unnamed.BasePresenter;
import unnamed.ToastUtils;

public class NoticeSettingPresenter extends BasePresenter<NoticeSettingActivity> implements NoticeSettingContract.Presenter {

    public NoticeSettingPresenter(NoticeSettingActivity view) {
        super(view);
    }


    @Override
    public void setAnnouncement(String roomId, String notice, String attach) {
        // Only the notice is required. For example, notice "Rules" with attach "Be kind" is sent
        // as "Rules\nBe kind", and with an empty attach it is sent as "Rules".
        if (TextUtils.isEmpty(notice)) {
            ToastUtils.show("请输入公告内容");
            return;
        }
        // The room keeps one notice text: the title, then the content on the next lines.
        ApiFactory.getInstance().noticeSet(roomId, TextUtils.isEmpty(attach) ? notice : notice + "\n" + attach, new BaseObserver() {
            @Override
            public void success() {
                view.setAnnouncementSuccess();
            }
        });
    }
}
