/*
 * Backs the screen shown after a voice sign is published: it checks room-creation permission,
 * loads the recommended room list page by page and leaves a room. Each action is an asynchronous
 * ApiFactory call whose callbacks update the bound activity. Room results reach the view only when
 * the requested label matches the recommend-id string resource. Leaving a room first tears down
 * the live session and local room state, then broadcasts an event and notifies the view.
 */
package com.live.cc.home.presenter.activity;

import android.util.Log;
import android.view.Gravity;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.VoiceSignPublishSuccessContract;
import com.live.cc.home.views.activity.VoiceSignPublishSuccessActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.widget.NoPermissonDialog;

import java.util.List;

import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.BasePresenter;
import unnamed.ToastUtils;

public class VoiceSignPublishSuccessPresenter extends BasePresenter<VoiceSignPublishSuccessActivity> implements VoiceSignPublishSuccessContract.Presenter {


    public VoiceSignPublishSuccessPresenter(VoiceSignPublishSuccessActivity view) {
        super(view);
    }

    /**
     * refresh and loadMore do nothing; paging goes through getRoomList, which takes an explicit
     * page number.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void checkCreateRoomPermission() {
        // Shows loading on start and hides it on completion; with permission the view gets the
        // response, without it a toast appears, and noPermission opens a centred dialog.
        ApiFactory.getInstance().checkCreateRoom(new BaseEntityObserver<CheckCreateResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(CheckCreateResponse data) {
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
                NoPermissonDialog dialog = new NoPermissonDialog(context);
                dialog.setGravity(Gravity.CENTER);
                dialog.show();
            }
        });
    }

    /**
     * 获取房间列表
     */
    @Override
    public void getRoomList(int page, String roomLable) {

        // The page number chooses between the refresh and load-more callbacks, but only responses
        // for the recommend label are passed on; any other label's data is dropped.
        ApiFactory.getInstance()
                  .getHomeIndexRoomList(page, roomLable, new BaseEntityListObserver<HomeRoomResponse>() {

                      @Override
                      public void success(List<HomeRoomResponse> data, boolean hasNextPage) {
                          Log.d("success", page + "=page");
                          // Example: page 1 with the recommend id calls finishRefresh(data); page
                          // 3 with it calls finishLoadMore(data, hasNextPage); page 1 with another
                          // label calls nothing.
                          if (page == 1) {
                              // roomLable must be non-null because equals is called on it.
                              if (roomLable.equals(view.getResources()
                                                       .getString(R.string.room_lable_recommend_id))) {
                                  view.finishRefresh(data);
                              }
                          } else {
                              if (roomLable.equals(
                                      view.getResources().getString(R.string.room_lable_recommend_id))) {
                                  view.finishLoadMore(data, hasNextPage);
                              }
                          }
                      }

                      @Override
                      public void error() {
                          super.error();
                          // Every error, on any page, ends as a refresh with null, so a failed
                          // later page still goes to finishRefresh.
                          view.finishRefresh(null);
                      }

                      @Override
                      public void start() {
                          super.start();
                      }
                  });

    }

    /**
     * 退出房间
     */
    @Override
    public void leeaveRoome(String roomId) {
        // Loading is shown on start and dismissed on completion, around the leave request.
        ApiFactory.getInstance().leaveRoom(roomId, new BaseObserver() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void success() {
                // On success, publishing is stopped before the room is logged out; the minimize
                // flag is then cleared and setRoomId() is called before event 11114 is posted and
                // the view is told the room was left.
                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                ZGManager.getInstance().loginOutRoom();
                RoomBaseNew.getInstance().setMinimize(false);
                RoomBaseNew.getInstance().setRoomId();
                EventBusUtils.post(new EventMessage(11114));
                view.leaveRoomSuccess();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

}
