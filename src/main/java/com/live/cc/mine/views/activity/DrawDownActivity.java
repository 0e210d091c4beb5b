/*
 * Deletes the account and signs out. A tap on the button opens a confirm dialog; confirming calls
 * cancelAccount, which allows one request at a time, and only that request's success runs signOut.
 * signOut stops the live session, clears stored and in-memory user data, then starts the login
 * screen in a fresh task and closes this screen.
 */
package com.live.cc.mine.views.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.im.ImManager;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;

import unnamed.ActivityPresenter;
import unnamed.ConfirmDialog;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.HeartBeatUtil;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;

/**
 * Cancels the account. After the user confirms, the server deletes the account; the app then
 * signs out as the settings' logout does (room, Zego and IM left, preferences and user cleared)
 * and opens the login screen in a new task.
 */
public class DrawDownActivity extends BaseActivity<ActivityPresenter> {

    @BindView(R.id.content)
    DefaultTitleLayout content;
    @BindView(R.id.btn_draw_down)
    ImageView btnDrawDown;

    /**
     * Set while the cancel request is pending; completed resets it, so a failed request can be
     * tried again.
     */
    private boolean cancelling;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_draw_down;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    /**
     * Package-private so ButterKnife's click binding can call it.
     */
    @OnClick(R.id.btn_draw_down)
    void onViewClicked() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("注销后账号信息将无法恢复，确定注销账号?");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                cancelAccount();
            }
        });
        dialog.show();
    }

    private void cancelAccount() {
        if (cancelling) {
            return;
        }
        cancelling = true;
        ApiFactory.getInstance().cancelAccount(new BaseObserver() {
            @Override
            protected void success() {
                ToastUtils.show("账号已注销");
                signOut();
            }

            @Override
            protected void completed() {
                cancelling = false;
            }
        });
    }

    private void signOut() {
        // Live services stop before user data is cleared: the heartbeat, Zego publishing, the
        // room, then the SDK itself.
        HeartBeatUtil.stopHeart();
        ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
        ZGManager.getInstance().loginOutRoom();
        ZGManager.getInstance().unInitZegoSDK();
        RoomBaseNew.getInstance().setMinimize(false);
        RoomBaseNew.getInstance().setRoomId();
        // Event 11114 goes to other subscribers before preferences and the user are cleared.
        EventBusUtils.post(new EventMessage(11114));
        PreferenceHelper.clear(this);
        ImManager.getInstance().logout();
        UserManager.getInstance().clean();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops the current back stack, so Back cannot return to a
        // signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
