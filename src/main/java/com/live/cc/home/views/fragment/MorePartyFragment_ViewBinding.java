/*
 * Connects the fragment to its layout. The constructor looks up the indicator and pager by ID into
 * the fragment's fields and wires a debounced click on the add button to clickAdd; unbind reverses
 * this.
 */
package com.live.cc.home.views.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MorePartyFragment_ViewBinding implements Unbinder {
  private MorePartyFragment target;

  private View viewIvAddHome;

  public MorePartyFragment_ViewBinding(final MorePartyFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_broadcaster, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_broadcaster_main, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_home, "method 'clickAdd'");
    viewIvAddHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    MorePartyFragment target = this.target;
    // A second unbind fails because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // Removing the listener stops the button from calling back into a fragment whose views are
    // unbound.
    viewIvAddHome.setOnClickListener(null);
    viewIvAddHome = null;
  }
}
