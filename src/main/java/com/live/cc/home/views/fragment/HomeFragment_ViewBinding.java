/*
 * Binds HomeFragment's views from the inflated layout and wires its two click handlers, and unbind
 * undoes both. The constructor looks up every view by id and fails if one is missing; unbind
 * clears the fragment's fields and the listeners, and can run only once.
 */
package com.live.cc.home.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.live.cc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the listeners set in the constructor.
   */
  private View sayHelloBtnView;
  private View moreBtnView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.head_banner_home_main, "field 'banner'", Banner.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.AppFragment_AppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.ll_tobar = Utils.findRequiredViewAsType(source, R.id.ll_tobar, "field 'll_tobar'", RelativeLayout.class);
    target.home_for_you = Utils.findRequiredViewAsType(source, R.id.home_for_you, "field 'home_for_you'", RecyclerView.class);
    target.hotAnchorRecycleView = Utils.findRequiredViewAsType(source, R.id.home_hot_anchor, "field 'hotAnchorRecycleView'", RecyclerView.class);
    target.home_happy_fresh = Utils.findRequiredViewAsType(source, R.id.home_happy_fresh, "field 'home_happy_fresh'", SmartRefreshLayout.class);
    target.home_for_you_layout = Utils.findRequiredViewAsType(source, R.id.home_for_you_layout, "field 'home_for_you_layout'", LinearLayout.class);
    target.happy_no_data_layout = Utils.findRequiredViewAsType(source, R.id.happy_no_data_layout, "field 'happy_no_data_layout'", RelativeLayout.class);
    View view;
    // The say-hello button is both a field and a click target, so it is found once, cast for the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_say_hello, "field 'sayHelloBtn' and method 'onClickSayHello'");
    target.sayHelloBtn = Utils.castView(view, R.id.btn_say_hello, "field 'sayHelloBtn'", Button.class);
    sayHelloBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onClickSayHello.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSayHello();
      }
    });
    // more_btn only has a click handler and no field, so it is found but not cast.
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'onMoreOnclick'");
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment callbacks that touch these fields see null, which is why some of them
    // check the views before use.
    target.banner = null;
    target.mAppBarLayout = null;
    target.ll_tobar = null;
    target.home_for_you = null;
    target.hotAnchorRecycleView = null;
    target.home_happy_fresh = null;
    target.home_for_you_layout = null;
    target.happy_no_data_layout = null;
    target.sayHelloBtn = null;

    sayHelloBtnView.setOnClickListener(null);
    sayHelloBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
