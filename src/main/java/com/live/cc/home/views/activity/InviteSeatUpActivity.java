/*
 * Resolves the target room and seat, then embeds the audio-room online list. A tap on a user card
 * becomes a confirmed invite request through the presenter. The presenter's success callback,
 * getInviteUpChange, is the only path here that closes the screen.
 */
package com.live.cc.home.views.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.contract.activity.InviteSeatUpContract;
import com.live.cc.home.entity.OnlineBean;
import com.live.cc.home.presenter.activity.InviteSeatUpPresenter;
import com.live.cc.home.views.fragment.SingleLiveOnlineFragment;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;

import unnamed.ConfirmDialog;
import unnamed.ToastUtils;

/**
 * The host picks an online user of the room to invite onto a seat. Extras: "room_id" (String)
 * and "seat_index" (int, the seat offered). The invited user gets the invite through the room's
 * "invite_up_seat" IM message; this screen closes with RESULT_OK once the server took it.
 */
public class InviteSeatUpActivity extends BaseActivity<InviteSeatUpPresenter> implements InviteSeatUpContract.View {

    private String roomId;
    private int seatIndex;

    @Override
    public InviteSeatUpPresenter initPresenter() {
        return new InviteSeatUpPresenter(this);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_online_user_list;
    }

    @Override
    public void init() {
        super.init();
        roomId = getIntent().getStringExtra("room_id");
        // A missing or empty "room_id" extra falls back to the room RoomBaseNew currently holds.
        if (TextUtils.isEmpty(roomId)) {
            roomId = RoomBaseNew.getInstance().getRoomId();
        }
        // Without a "seat_index" extra the seat is 0, and the dialog then offers seat 0.
        seatIndex = getIntent().getIntExtra("seat_index", 0);
        DefaultTitleLayout titleLayout = findViewById(R.id.content);
        titleLayout.setLeftImg(R.drawable.ic_chat_back);
        titleLayout.setTitle("邀请上麦");

        SingleLiveOnlineFragment onlineFragment = new SingleLiveOnlineFragment();
        // The fragment lists the online users of an audio room; each tapped user card is passed to
        // confirmInvite.
        onlineFragment.setRoomType("audio");
        onlineFragment.setOnUserCardListenr(this::confirmInvite);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, onlineFragment).commit();
    }

    private void confirmInvite(OnlineBean bean) {
        // The numeric user id is turned into a string so it can be compared with the current
        // user's id, for example 1001 matches "1001"; inviting yourself stops here with a toast.
        final String userId = String.valueOf(bean.getUser_id());
        if (userId.equals(UserManager.getInstance().getUserId())) {
            ToastUtils.show("不能邀请自己");
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        // For seat 3 the message reads 邀请 <nickname> 上3号麦?
        dialog.setMessage("邀请 " + bean.getUser_nickname() + " 上" + seatIndex + "号麦?");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // The seat index goes to the presenter as text, so seat 3 becomes "3"; the room
                // and seat are the ones resolved in init.
                presenter.setInviteUp(roomId, String.valueOf(seatIndex), userId);
            }
        });
        dialog.show();
    }

    @Override
    public void getInviteUpChange() {
        ToastUtils.show("邀请已发送");
        // RESULT_OK is set only after the presenter reports that the invite was sent.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
