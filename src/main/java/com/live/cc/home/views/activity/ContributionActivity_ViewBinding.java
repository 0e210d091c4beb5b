/*
 * Binds the indicator and pager to the activity's fields and routes clicks on the back view to
 * target.back() through a debounced listener. unbind throws if it was already called, then clears
 * both fields and removes the listener from the stored back view.
 */
package com.live.cc.home.views.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ContributionActivity_ViewBinding implements Unbinder {
  private ContributionActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View backView;

  public ContributionActivity_ViewBinding(ContributionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContributionActivity_ViewBinding(final ContributionActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_contribution, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_contribution, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debounced listener ignores rapid repeat taps, so back() runs once per accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ContributionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // Without this, the view would keep a listener that calls back() on the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
