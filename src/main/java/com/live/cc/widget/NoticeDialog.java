package com.live.cc.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.cc.R;

/**
 * Shows the room notice to the audience, read only. Size, gravity and animation are set by the
 * caller before show(); taps outside close it only when allowed.
 */
public class NoticeDialog extends Dialog {

    private final TextView contentView;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;

    public NoticeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notice);
        contentView = findViewById(R.id.tv_notice_content);
        findViewById(R.id.tv_notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
    }

    /** The notice text; an empty notice shows a placeholder. */
    public void setContent(String notice) {
        contentView.setText(TextUtils.isEmpty(notice) ? "No notice yet" : notice);
    }

    public void setNoticeText(String notice) {
        setContent(notice);
    }

    public void setWidth(int width) {
        this.width = width;
        applySize();
    }

    public void setHeight(int height) {
        this.height = height;
        applySize();
    }

    /** Where the dialog sits on the screen, e.g. Gravity.CENTER. */
    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    /** A window animation style; 0 shows and hides without animation. */
    public void setAnimStyle(int style) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(style);
        }
    }

    public void setOutsideDismiss(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
    }

    public void setCancelableOutside(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
    }

    private void applySize() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }
}
