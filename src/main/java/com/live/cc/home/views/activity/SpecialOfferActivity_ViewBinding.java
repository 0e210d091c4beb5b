/*
 * Wires SpecialOfferActivity's layout views and click handlers to the activity, and releases them
 * again. The two-argument constructor looks up each view under a root view and stores it in the
 * activity's matching field. For each clickable view it also keeps the view in a private field
 * here and attaches a listener that forwards the click to an activity method. unbind() reverses
 * this: it nulls the activity's fields, detaches every listener and marks the binding as used, so
 * it must run once, after construction.
 */
package com.live.cc.home.views.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.home.views.ui.AutoTextView;

public class SpecialOfferActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value is how unbind() detects that the
   * bindings were already released.
   */
  private SpecialOfferActivity target;

  /**
   * The views below are kept only so unbind() can remove their click listeners. The activity gets
   * no field for the banner, sure and back views, so this binding holds the only reference to
   * them.
   */
  private View rbNormal9SpecialView;
  private View rbNormal19SpecialView;
  private View rbNormal99SpecialView;
  private View specialOfferAliPayView;
  private View specialOfferWechatPayView;
  private View specialOfferBannerBtnView;
  private View specialOfferSureBtnView;
  private View specialBackView;

  public SpecialOfferActivity_ViewBinding(SpecialOfferActivity target) {
    // Passing the window's decor view as the root lets the lookups search the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required ID missing under source makes the ButterKnife lookups throw, so construction
   * either binds every view listed here or fails part way.
   */
  public SpecialOfferActivity_ViewBinding(final SpecialOfferActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the ID is absent. It names
    // both the field and the click method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.rb_normal_9_special, "field 'rb_normal_9_special' and method 'onClick9'");
    // castView checks that the view found is a RadioButton and throws with the field description
    // if it is not.
    target.rb_normal_9_special = Utils.castView(view, R.id.rb_normal_9_special, "field 'rb_normal_9_special'", RadioButton.class);
    rbNormal9SpecialView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so each tap reaches the handler once.
    // The anonymous listener captures the final target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick9();
      }
    });
    // The 19 and 99 radio buttons follow the same steps as the 9 button, each forwarding to its
    // own handler.
    view = Utils.findRequiredView(source, R.id.rb_normal_19_special, "field 'rb_normal_19_special' and method 'onclick19'");
    target.rb_normal_19_special = Utils.castView(view, R.id.rb_normal_19_special, "field 'rb_normal_19_special'", RadioButton.class);
    rbNormal19SpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick19();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_normal_99_special, "field 'rb_normal_99_special' and method 'onclick99'");
    target.rb_normal_99_special = Utils.castView(view, R.id.rb_normal_99_special, "field 'rb_normal_99_special'", RadioButton.class);
    rbNormal99SpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick99();
      }
    });
    // Views with no click handler are found and type-checked in one call. They need no private
    // field because nothing has to be detached later.
    target.recycle_special_offer_9 = Utils.findRequiredViewAsType(source, R.id.recycle_special_offer_9, "field 'recycle_special_offer_9'", RecyclerView.class);
    target.recycle_special_offer_19 = Utils.findRequiredViewAsType(source, R.id.recycle_special_offer_19, "field 'recycle_special_offer_19'", RecyclerView.class);
    target.recycle_special_offer_99 = Utils.findRequiredViewAsType(source, R.id.recycle_special_offer_99, "field 'recycle_special_offer_99'", RecyclerView.class);
    target.bottom_special_offer_txt = Utils.findRequiredViewAsType(source, R.id.bottom_special_offer_txt, "field 'bottom_special_offer_txt'", TextView.class);
    // Both payment radio buttons are bound as fields and also forward clicks to their own handler
    // methods.
    view = Utils.findRequiredView(source, R.id.special_offer_ali_pay, "field 'special_offer_ali_pay' and method 'SpecialOfferAliay'");
    target.special_offer_ali_pay = Utils.castView(view, R.id.special_offer_ali_pay, "field 'special_offer_ali_pay'", RadioButton.class);
    specialOfferAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SpecialOfferAliay();
      }
    });
    view = Utils.findRequiredView(source, R.id.special_offer_wechat_pay, "field 'special_offer_wechat_pay' and method 'SpecialOfferWechatPay'");
    target.special_offer_wechat_pay = Utils.castView(view, R.id.special_offer_wechat_pay, "field 'special_offer_wechat_pay'", RadioButton.class);
    specialOfferWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SpecialOfferWechatPay();
      }
    });
    target.specialoffer_top_bg_layout = Utils.findRequiredViewAsType(source, R.id.specialoffer_top_bg_layout, "field 'specialoffer_top_bg_layout'", RelativeLayout.class);
    target.specialoffer_screen_txtlayout = Utils.findRequiredViewAsType(source, R.id.specialoffer_screen_txtlayout, "field 'specialoffer_screen_txtlayout'", RelativeLayout.class);
    target.mAutoTextView = Utils.findRequiredViewAsType(source, R.id.specialoffer_screen_txt, "field 'mAutoTextView'", AutoTextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    // The banner, sure and back views only carry click handlers, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.special_offer_banner_btn, "method 'onBannerBtn'");
    specialOfferBannerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.special_offer_sure_btn, "method 'SpecialOfferSureBtn'");
    specialOfferSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SpecialOfferSureBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.special_back, "method 'SpecialBack'");
    specialBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SpecialBack();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialOfferActivity target = this.target;
    // A second call to unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind() call hits the
    // check above.
    this.target = null;

    // Nulling the activity's view fields stops it from holding the view tree after unbinding.
    target.rb_normal_9_special = null;
    target.rb_normal_19_special = null;
    target.rb_normal_99_special = null;
    target.recycle_special_offer_9 = null;
    target.recycle_special_offer_19 = null;
    target.recycle_special_offer_99 = null;
    target.bottom_special_offer_txt = null;
    target.special_offer_ali_pay = null;
    target.special_offer_wechat_pay = null;
    target.specialoffer_top_bg_layout = null;
    target.specialoffer_screen_txtlayout = null;
    target.mAutoTextView = null;
    target.content_layout = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which still
    // holds the activity.
    rbNormal9SpecialView.setOnClickListener(null);
    rbNormal9SpecialView = null;
    rbNormal19SpecialView.setOnClickListener(null);
    rbNormal19SpecialView = null;
    rbNormal99SpecialView.setOnClickListener(null);
    rbNormal99SpecialView = null;
    specialOfferAliPayView.setOnClickListener(null);
    specialOfferAliPayView = null;
    specialOfferWechatPayView.setOnClickListener(null);
    specialOfferWechatPayView = null;
    specialOfferBannerBtnView.setOnClickListener(null);
    specialOfferBannerBtnView = null;
    specialOfferSureBtnView.setOnClickListener(null);
    specialOfferSureBtnView = null;
    specialBackView.setOnClickListener(null);
    specialBackView = null;
  }
}
