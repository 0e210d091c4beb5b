/*
 * Dialog with a message and cancel and OK buttons, whose message text depends on a mode value.
 * Each tap is forwarded to a single listener if one is set. The constructor builds the view while
 * mode is still 0, so setMode must be called afterwards to switch the text. The listener can be
 * set at any time, because the click handlers read it only when a button is tapped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.live.cc.R;

/**
 * 砸蛋弹出窗
 */
public class SmashEggMorePopup extends Dialog {

    TextView messageView;
    TextView cancelView;
    TextView okView;
    private int mode;

    private Context context;

    private PopupListener listener;

    /**
     * This re-runs initView, which re-attaches both click handlers as well as rewriting the
     * message. Each setOnClickListener call replaces the earlier handler.
     */
    public void setMode(int mode) {
        this.mode = mode;
        // 模式在构造之后才设置，需重新刷新提示文字
        initView();
    }

    public SmashEggMorePopup(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        setContentView(R.layout.smash_egg_more_popup);
        messageView = (TextView) findViewById(R.id.tv_message);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);
        initView();
    }

    private void initView() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOk();
                }
            }
        });

        Log.d(" initView()", mode + "=" + "mTag");
        // The same tips string is filled with the two mode names in swapped order. Mode 0 puts the
        // entertainment name first, and any other mode puts the adventure name first.
        if (mode == 0) {
            messageView.setText(context.getString(R.string.smash_egg_more_tips,
                    context.getString(R.string.entertainment_mode_text),
                    context.getString(R.string.adventure_mode_text)));
        } else {
            messageView.setText(context.getString(R.string.smash_egg_more_tips,
                    context.getString(R.string.adventure_mode_text),
                    context.getString(R.string.entertainment_mode_text)));
        }
    }

    public void setOnClickListener(PopupListener popupListener) {
        this.listener = popupListener;
    }

    /**
     * 弹窗点击监听接口
     */
    public interface PopupListener {
        void onOk();

        void onCancel();
    }
}
