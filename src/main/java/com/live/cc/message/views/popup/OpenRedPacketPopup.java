/*
 * Holds the chat message the popup was built for. open reads the packet id from the message's
 * extra and asks the server to claim it. After a successful claim it dismisses the popup and
 * starts RedPecketInfoActivity with that id under "red_bag_id". A message with no extra, or with
 * an empty id, only dismisses the popup.
 */
package com.live.cc.message.views.popup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.message.views.activity.RedPecketInfoActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.MessageSessionResponse;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickGuard;

/**
 * The popup of a red packet the peer sent in a chat: Open claims it and then shows its details,
 * Close leaves it waiting.
 */
public class OpenRedPacketPopup extends CenterPopupView {

    private final MessageSessionResponse message;

    public OpenRedPacketPopup(Context context, MessageSessionResponse message) {
        super(context);
        this.message = message;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_open_red_packet;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_open_red_packet).setOnClickListener(v -> open());
        findViewById(R.id.tv_close_open_red_packet).setOnClickListener(v -> dismiss());
    }

    private void open() {
        if (!ClickGuard.isClickValid()) {
            return;
        }
        // A message with no extra yields a null id here instead of failing.
        final String redbagId = message.getExtra() == null ? null : message.getExtra().getRedbag_id();
        if (TextUtils.isEmpty(redbagId)) {
            dismiss();
            return;
        }
        // Only success is overridden, so the popup is dismissed and the details screen opened just
        // from that callback.
        ApiFactory.getInstance().receiveRedPecket(redbagId, new BaseEntityObserver<Object>() {
            @Override
            public void success(Object result) {
                dismiss();
                Intent intent = new Intent(getContext(), RedPecketInfoActivity.class);
                // The details screen loads the packet by this id. The id is final so that the
                // callback can still use it after open has returned.
                intent.putExtra("red_bag_id", redbagId);
                getContext().startActivity(intent);
            }
        });
    }
}
