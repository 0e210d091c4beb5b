/*
 * Fills SkinCareActivity's annotated fields with the preview, panel and slider views found in
 * source. It also wires the beauty, filter and back buttons to beautySet, filter and cancel
 * through debouncing click listeners. unbind releases everything in reverse, and a second call
 * throws IllegalStateException.
 */
package com.live.cc.mine.views.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

/**
 * @desc 绑定事件ButterKnife
 */
public class SkinCareActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. The null check in unbind relies on this.
     */
    private SkinCareActivity target;

    private View viewBeautySet;
    private View viewFilter;
    private View viewBack;

    public SkinCareActivity_ViewBinding(SkinCareActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class. A missing view or one of the wrong
        // type fails here, before init runs its setup on these fields.
        target.tvPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'tvPreview'", TextureView.class);
        target.linFilter = Utils.findRequiredViewAsType(source, R.id.lin_filter, "field 'linFilter'", LinearLayout.class);
        target.linBeautySet = Utils.findRequiredViewAsType(source, R.id.lin_beauty_set, "field 'linBeautySet'", LinearLayout.class);
        target.seekBuff = Utils.findRequiredViewAsType(source, R.id.seek_buff, "field 'seekBuff'", SeekBar.class);
        target.seekSampling = Utils.findRequiredViewAsType(source, R.id.seek_sampling, "field 'seekSampling'", SeekBar.class);
        target.seekWhiten = Utils.findRequiredViewAsType(source, R.id.seek_whiten, "field 'seekWhiten'", SeekBar.class);
        target.seekSharpen = Utils.findRequiredViewAsType(source, R.id.seek_sharpen, "field 'seekSharpen'", SeekBar.class);

        View view;
        // Only these three buttons are bound here. The filter images and slider listeners are
        // wired by the activity itself in init.
        view = Utils.findRequiredView(source, R.id.img_beauty_set, "method 'beautySet'");
        viewBeautySet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.beautySet();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_filter, "method 'filter'");
        viewFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.filter();
            }
        });
        view = Utils.findRequiredView(source, com.luck.picture.lib.R.id.back, "method 'cancel'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is kept so the target's fields can still be cleared after this.target is
        // set to null.
        SkinCareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's view fields are set to null, so code that runs on the activity after unbind
        // will find these views null.
        target.tvPreview = null;
        target.linFilter = null;
        target.linBeautySet = null;
        target.seekBuff = null;
        target.seekSampling = null;
        target.seekWhiten = null;
        target.seekSharpen = null;

        viewBeautySet.setOnClickListener(null);
        viewBeautySet = null;
        viewFilter.setOnClickListener(null);
        viewFilter = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
