/*
 * Connects MainActivity to its layout. The constructor finds four required views under source and
 * stores them in the activity's fields. It also wires the two image views to the activity's
 * specialBtn and clickFreeVideo methods through debounced click listeners. unbind undoes all of
 * this and may run only once.
 */
package com.live.cc.main.views.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.baselibrary.widget.CustomViewPager;
import com.live.cc.baselibrary.widget.SlidingTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View specialChargeView;
  private View freeVideoView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and its error names the field and
    // method given in the description string.
    view = Utils.findRequiredView(source, R.id.img_special_charge, "field 'img_special_charge' and method 'specialBtn'");
    target.img_special_charge = Utils.castView(view, R.id.img_special_charge, "field 'img_special_charge'", ImageView.class);
    specialChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specialBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_free_video, "field 'imgFreeVideo' and method 'clickFreeVideo'");
    target.imgFreeVideo = Utils.castView(view, R.id.img_free_video, "field 'imgFreeVideo'", ImageView.class);
    freeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFreeVideo();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.content_viewpager, "field 'viewPager'", CustomViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'tab'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_special_charge = null;
    target.imgFreeVideo = null;
    target.viewPager = null;
    target.tab = null;

    specialChargeView.setOnClickListener(null);
    specialChargeView = null;
    freeVideoView.setOnClickListener(null);
    freeVideoView = null;
  }
}
