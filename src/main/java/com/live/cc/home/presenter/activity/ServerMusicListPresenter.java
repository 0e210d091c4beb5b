/*
 * Pages through the server's music list of type "manual" for the server music list screen.
 * onRefresh restarts at page 1 and loadMore advances the inherited page counter. Each asks for
 * pageNum items and tells the view whether another page may exist.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.home.contract.activity.ServerMusicListContract;
import com.live.cc.home.entity.ServerMusicBean;
import com.live.cc.home.views.activity.ServerMusicListActivity;
import com.live.cc.net.ApiFactory;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.LogUtils;

public class ServerMusicListPresenter extends BasePresenter<ServerMusicListActivity> implements ServerMusicListContract.Presenter{
    /**
     * Page size sent with each request, also used to decide whether more pages remain.
     */
    private int pageNum=20;
    public ServerMusicListPresenter(ServerMusicListActivity view) {
        super(view);
    }

    @Override
    public void onRefresh() {
        page=1;
        ApiFactory.getInstance().getMusicList("manual", page, pageNum,
                new BaseLablebserver<ServerMusicBean>() {
            @Override
            public void success(List<ServerMusicBean> data) {
                if (data != null){
                    LogUtils.log("getMusicList success data size: "+data.size());
                }
                // A full page means more may follow: 20 items gives true, while 13 items or null
                // gives false. A null list is still passed to the view.
                view.refreshSuccess(data, data != null && data.size() == pageNum);
            }
        });
    }

    @Override
    public void loadMore() {
        page++;
        ApiFactory.getInstance().getMusicList("manual", page, pageNum,
                new BaseLablebserver<ServerMusicBean>() {
            @Override
            public void success(List<ServerMusicBean> data) {
                if (data != null){
                    LogUtils.log("getMusicList success data size: "+data.size());
                }
                view.loadMoreSuccess(data, data != null && data.size() == pageNum);
            }

            @Override
            public void error() {
                // Rolls back the increment so a retry asks for the same page again.
                page--;
            }


        });
    }
}
