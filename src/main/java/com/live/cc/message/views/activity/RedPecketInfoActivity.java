package com.live.cc.message.views.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.message.entity.contact.RedPacketBean;

import unnamed.ClickGuard;
import unnamed.ImageLoader;
import unnamed.RedPacketInfoPresenter;

/**
 * A red packet's details, by its id under "red_bag_id": who sent it, its coins and its state.
 * The recipient can claim a packet that waits to be claimed; the details reload after the claim.
 */
public class RedPecketInfoActivity extends BaseActivity<RedPacketInfoPresenter> {

    private String redPacketId;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvCoin;
    private TextView tvStatus;
    private View btnReceive;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_red_pecket_info;
    }

    @Override
    public RedPacketInfoPresenter initPresenter() {
        return new RedPacketInfoPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        ivAvatar = findViewById(R.id.iv_avatar_red_packet);
        tvName = findViewById(R.id.tv_name_red_packet);
        tvCoin = findViewById(R.id.tv_coin_red_packet);
        tvStatus = findViewById(R.id.tv_status_red_packet);
        btnReceive = findViewById(R.id.btn_receive_red_packet);
        btnReceive.setOnClickListener(v -> {
            if (ClickGuard.isClickValid()) {
                presenter.receiveRedPacket(redPacketId);
            }
        });

        redPacketId = getIntent().getStringExtra("red_bag_id");
        if (TextUtils.isEmpty(redPacketId)) {
            finish();
            return;
        }
        presenter.loadRedPacketInfo(redPacketId);
    }

    /**
     * Status "1" is claimed, "2" expired and anything else waiting; only the recipient of a
     * waiting packet gets the Open button.
     */
    public void showRedPacketInfo(RedPacketBean redPacket) {
        if (redPacket == null) {
            return;
        }
        ImageLoader.loadAvatar(this, ivAvatar, redPacket.getUser_avatar());
        tvName.setText(redPacket.getUser_nickname() + "'s red packet");
        tvCoin.setText(redPacket.getCoin() + " coins");
        boolean waiting = false;
        if ("1".equals(redPacket.getStatus())) {
            tvStatus.setText(getString(R.string.draw_text));
        } else if ("2".equals(redPacket.getStatus())) {
            tvStatus.setText(getString(R.string.expired_text));
        } else {
            tvStatus.setText("Waiting to be opened");
            waiting = true;
        }
        boolean mine = UserManager.getInstance().getUserId().equals(redPacket.getTo_user_id());
        btnReceive.setVisibility(waiting && mine ? View.VISIBLE : View.GONE);
    }
}
