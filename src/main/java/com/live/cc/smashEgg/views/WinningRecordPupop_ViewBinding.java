/*
 * Connects the popup's fields to views found by id in the inflated layout and wires the close
 * image to the popup's close handler; unbind undoes both.
 */
package com.live.cc.smashEgg.views;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WinningRecordPupop_ViewBinding implements Unbinder {
    private WinningRecordPupop target;

    private View imgCloseView;

    /**
     * Each lookup throws if its id is missing from source, and the text argument names the field
     * in that error.
     */
    public WinningRecordPupop_ViewBinding(WinningRecordPupop target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        // The close view is kept so that unbind can remove its click listener later.
        imgCloseView = view;
        // The debouncing listener filters rapid repeated clicks, so a double tap calls the close
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.icWinBg = Utils.findRequiredViewAsType(source, R.id.ic_win_bg, "field 'icWinBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        WinningRecordPupop target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgClose = null;
        target.recordList = null;
        target.refresh = null;
        target.icWinBg = null;

        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
