/*
 * A stateless centered popup: getImplLayoutId names the teens_tip_pupop layout for the base class
 * to inflate, and onCreate, after the base setup, makes the teens_tip_ok view dismiss the popup.
 */
package com.live.cc.home.views.ui;

import android.content.Context;
import android.view.View;

import com.live.cc.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The daily teen-mode tip on the home page. Its only button closes it.
 */
public class TeensTipPupop extends CenterPopupView {

    public TeensTipPupop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.teens_tip_pupop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.teens_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
