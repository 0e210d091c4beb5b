/*
 * Assigns each of the splash activity's five view fields from the inflated layout by id and clears
 * them all on unbind.
 */
package com.live.cc.splash.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.youth.banner.Banner;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Each lookup throws if its id is missing or the view is not of the given class, and the text
     * argument names the field in the error.
     */
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.guide_banner, "field 'banner'", Banner.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
        target.relativeBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'relativeBanner'", RelativeLayout.class);
        target.constrainSplash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'constrainSplash'", ConstraintLayout.class);
        target.splashlog = Utils.findRequiredViewAsType(source, R.id.splash_log, "field 'splashlog'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.banner = null;
        target.btnHome = null;
        target.relativeBanner = null;
        target.constrainSplash = null;
        target.splashlog = null;
    }
}
