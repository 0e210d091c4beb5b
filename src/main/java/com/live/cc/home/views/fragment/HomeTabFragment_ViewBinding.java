/*
 * ButterKnife binding for the home tab. It assigns the indicator and the pager fields by id and
 * attaches a click listener to the search icon that calls `clickSearch`. The icon view is kept in
 * a field because `unbind` must detach that listener, in addition to nulling the two view fields.
 * `DebouncingOnClickListener` ignores rapid repeated taps, so one burst of taps opens the search
 * screen only once.
 */
package com.live.cc.home.views.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  /**
   * Holds the search icon only so that `unbind` can remove its listener.
   */
  private View view7f090325;

  public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_message, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_message_main, "field 'viewPager'", ViewPager.class);
    // A missing search icon fails here with a message that names the bound method.
    view = Utils.findRequiredView(source, R.id.iv_home_search, "method 'clickSearch'");
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class, which holds the fragment, so the view no
    // longer keeps the fragment reachable.
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
  }
}
