/*
 * init checks the peer id, fills the header from the intent and asks the presenter for the balance
 * check. The presenter answers through onRedPacketChecked, and after a send through
 * onRedPacketSent. send checks the typed amount locally before it hands the amount and the peer id
 * to the presenter.
 */
package com.live.cc.message.views.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.message.entity.contact.CoinBean;
import com.live.cc.message.entity.contact.SendCheckBean;

import unnamed.ClickGuard;
import unnamed.ImageLoader;
import unnamed.SendRedPacketPresenter;
import unnamed.ToastUtils;

/**
 * Sends a red packet of coins to the chat's peer ("0x001" id, "0x023" nickname, "0x024" avatar).
 * It first checks the sender's balance; after a send it closes, and the packet shows in the chat
 * through its IM push.
 */
public class SendRedPacketActivity extends BaseActivity<SendRedPacketPresenter> {

    private String userId;
    private EditText etCoin;
    private TextView tvBalance;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    public SendRedPacketPresenter initPresenter() {
        return new SendRedPacketPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        // Without a peer id there is nobody to send to, so the screen closes before any view is
        // set up.
        userId = getIntent().getStringExtra("0x001");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        ImageView ivAvatar = findViewById(R.id.iv_avatar_send_red_packet);
        TextView tvName = findViewById(R.id.tv_name_send_red_packet);
        etCoin = findViewById(R.id.et_coin_send_red_packet);
        tvBalance = findViewById(R.id.tv_balance_send_red_packet);
        ImageLoader.loadAvatar(this, ivAvatar, getIntent().getStringExtra("0x024"));
        tvName.setText("To " + getIntent().getStringExtra("0x023"));
        findViewById(R.id.btn_send_red_packet).setOnClickListener(v -> send());

        presenter.checkRedPacket();
    }

    /**
     * The coins must be a whole number above 0.
     */
    private void send() {
        // A tap that ClickGuard rejects does nothing.
        if (!ClickGuard.isClickValid()) {
            return;
        }
        String coin = etCoin.getText().toString().trim();
        int value;
        try {
            // Text that is empty, not a whole number, or too big for an int, such as "3.5", "abc"
            // or "99999999999", falls to 0 and is then refused below.
            value = Integer.parseInt(coin);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            ToastUtils.show("Enter the coins to send");
            return;
        }
        // The parsed value is sent rather than the raw text, so input like "007" goes out as "7".
        presenter.sendRedPacket(userId, String.valueOf(value));
    }

    public void onRedPacketChecked(SendCheckBean check) {
        // A null check or a null coin leaves the balance text as it was.
        if (check != null && check.getCoin() != null) {
            tvBalance.setText("Balance: " + check.getCoin() + " coins");
        }
    }

    public void onRedPacketSent(CoinBean coin) {
        ToastUtils.show("Red packet sent");
        finish();
    }
}
