/*
 * Shows a one-line text input with a send button and passes the trimmed text to a SendCallback
 * when the button is tapped. The host must call setup, init or bind first: the callback receives
 * the text, and the activity is used to lower the keyboard. As a keyboard-height listener, the
 * layout sets its bottom margin to the keyboard height so it sits above the keyboard. When the
 * height drops to zero it hides itself. Text stays in the field after sending until the host calls
 * clearInput.
 */
package com.live.cc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;

import unnamed.KeyboardHeightProvider;
import com.blankj.utilcode.util.KeyboardUtils;
import unnamed.ToastUtils;

//自定义键盘动作布局
public class RoomMsgSendLayout extends LinearLayout implements View.OnClickListener, KeyboardHeightProvider.KeyboardHeightListener {

    private Context context;
    private BaseActivity activity;
    private View rootView;
    private EditText inputEdit;
    private SendCallback sendCallback;
    private boolean shown = false;

    public RoomMsgSendLayout(Context context) {
        this(context,null);
    }

    public RoomMsgSendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * init and bind only forward here. A send tap with no callback stored throws, and hideInput
     * skips lowering the keyboard while activity is null.
     */
    public void setup(BaseActivity activity, SendCallback callback) {
        this.activity = activity;
        this.sendCallback = callback;
    }

    /**
     * Same as setup; the room page calls it init, the chat page bind.
     */
    public void init(BaseActivity activity, SendCallback callback) {
        setup(activity, callback);
    }

    public void bind(BaseActivity activity, SendCallback callback) {
        setup(activity, callback);
    }

    /**
     * Shows the layout and raises the keyboard on the input.
     */
    public void showInput() {
        show();
    }

    /**
     * Lowers the keyboard and hides the layout.
     */
    public void hideInput() {
        // KeyboardUtils.hideSoftInput needs the activity, so the call is skipped before setup has
        // run. The layout still goes GONE either way.
        if (activity != null) {
            hideKeyboard();
        }
        setVisibility(GONE);
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_room_msg_send,this);
        inputEdit = rootView.findViewById(R.id.et_input);
        View sendBtn = rootView.findViewById(R.id.tv_msg_send);
        sendBtn.setOnClickListener(this);
    }

    public void show() {
        if (!shown){
            shown = true;
        }
        setVisibility(VISIBLE);
        // The keyboard is raised for inputEdit, so typed text goes into the field right after the
        // layout appears.
        KeyboardUtils.showSoftInput(inputEdit);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(activity);
    }

    public void clearInput() {
        inputEdit.setText("");
    }

    public interface SendCallback {
        void sendMsg(String msg);
    }

    @Override
    public void onClick(View v) {
        // Trimming makes whitespace-only input count as empty. For example, "   " becomes "" and
        // only the toast appears.
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请添加内容后再发送");
            return;
        }
        // A missing callback fails loudly here instead of silently dropping the message.
        if (sendCallback == null) {
            throw new IllegalArgumentException("未设置callback回调接口");
        } else {
            sendCallback.sendMsg(text);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        //随着键盘的升起，就不断的去给Layout设置margin，内容就不会被挡住
        if (height > 0) {
            // For example, a keyboard 800 px tall gives a bottom margin of 800. A height of 0 or
            // less hides the layout and leaves the last margin in place.
            setSendLayoutMarginBottom(height);
        } else {
            setVisibility(GONE);
        }
    }

    private void setSendLayoutMarginBottom(int margin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Margins apply only when the parent supplies MarginLayoutParams; otherwise nothing
        // changes. Left, top and right margins are reset to 0.
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).setMargins(0, 0, 0, margin);
            setLayoutParams(params);
        }
    }
}
