package com.live.cc.home.views.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.live.cc.R;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ToastUtils;

/**
 * Chat input as a bottom popup (the same input row as RoomMsgSendLayout). Blank text is refused;
 * sent text goes to the MsgSendCallback and the popup closes.
 */
public class RoomMsgSendPupop extends BottomPopupView {

    public interface MsgSendCallback {
        void sendMsg(String msg);
    }

    private final MsgSendCallback callback;
    private EditText inputEdit;

    public RoomMsgSendPupop(Context context, MsgSendCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_room_msg_send;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        inputEdit = findViewById(R.id.et_input);
        findViewById(R.id.tv_msg_send).setOnClickListener(v -> {
            String text = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show("请添加内容后再发送");
                return;
            }
            if (callback != null) {
                callback.sendMsg(text);
            }
            inputEdit.setText("");
            dismiss();
        });
    }
}
