package com.live.cc.home.views.ui;

import android.content.Context;
import android.view.View;

import com.live.cc.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Shown when the server refuses a request with code 50003: this device is already used by
 * another account. It only informs; OK closes it.
 */
public class SameDevicesPupop extends CenterPopupView {

    public SameDevicesPupop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.same_devices_pupop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_same_devices_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
