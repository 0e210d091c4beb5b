/*
 * Binds SpecialOfferDetailActivity's three icon and three label views and its back click handler.
 * The constructor fills the activity's fields from the layout and attaches a debounced listener to
 * the back view that calls SpecialBack(). unbind() nulls those fields and detaches the listener,
 * and it can succeed only once per binding.
 */
package com.live.cc.home.views.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpecialOfferDetailActivity_ViewBinding implements Unbinder {
  private SpecialOfferDetailActivity target;

  /**
   * Kept only so unbind() can remove the back view's listener, because the activity has no field
   * for it.
   */
  private View specialBackView;

  public SpecialOfferDetailActivity_ViewBinding(SpecialOfferDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialOfferDetailActivity_ViewBinding(final SpecialOfferDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view is not of the given class. This is why
    // init() can use these fields without null checks.
    target.iv_specail_money_icon = Utils.findRequiredViewAsType(source, R.id.iv_specail_money_icon, "field 'iv_specail_money_icon'", RoundedImageView.class);
    target.iv_specail_money_content = Utils.findRequiredViewAsType(source, R.id.iv_specail_money_content, "field 'iv_specail_money_content'", TextView.class);
    target.iv_specail_car_icon = Utils.findRequiredViewAsType(source, R.id.iv_specail_car_icon, "field 'iv_specail_car_icon'", RoundedImageView.class);
    target.iv_specail_car_content = Utils.findRequiredViewAsType(source, R.id.iv_specail_car_content, "field 'iv_specail_car_content'", TextView.class);
    target.iv_specail_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_specail_head_icon, "field 'iv_specail_head_icon'", RoundedImageView.class);
    target.iv_specail_head_content = Utils.findRequiredViewAsType(source, R.id.iv_specail_head_content, "field 'iv_specail_head_content'", TextView.class);
    // The back view is bound only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.special_back, "method 'SpecialBack'");
    specialBackView = view;
    // The listener holds the final target, and unbind() detaches it so the view no longer refers
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SpecialBack();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialOfferDetailActivity target = this.target;
    // Repeating unbind() throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_specail_money_icon = null;
    target.iv_specail_money_content = null;
    target.iv_specail_car_icon = null;
    target.iv_specail_car_content = null;
    target.iv_specail_head_icon = null;
    target.iv_specail_head_content = null;

    // The listener is removed before the field is dropped, since afterwards the view can no longer
    // be reached from here.
    specialBackView.setOnClickListener(null);
    specialBackView = null;
  }
}
