/*
 * Connects SmashEggActivity's annotated fields and click methods to views under a given root view.
 * The constructor looks up each required view, stores the three annotated views on the target and
 * keeps the clickable views in its own fields, wrapping each handler in a
 * DebouncingOnClickListener. unbind reverses this: it clears the target's view fields and the
 * click listeners and drops every reference, and it may run only once.
 */
package com.live.cc.smashEgg.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

public class SmashEggActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SmashEggActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View imgAddEggView;

  private View imgEggSetView;

  private View eggIntroduceView;

  private View eggRecordView;

  private View smashOneView;

  private View smashTenView;

  private View smashHundredView;

  public SmashEggActivity_ViewBinding(final SmashEggActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the view is absent or of
    // another type.
    target.linSmashEgg = Utils.findRequiredViewAsType(source, R.id.smash_egg, "field 'linSmashEgg'", LinearLayout.class);
    target.txtSmashEgg = Utils.findRequiredViewAsType(source, R.id.tv_smash_egg, "field 'txtSmashEgg'", TextView.class);
    target.tvEggCount = Utils.findRequiredViewAsType(source, R.id.egg_count, "field 'tvEggCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add_egg, "method 'imgPurchaseEgg'");
    imgAddEggView = view;
    // The debouncing wrapper ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap sends one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgPurchaseEgg();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_egg_set, "method 'linSet'");
    imgEggSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.egg_introduce, "method 'linIntroduce'");
    eggIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linIntroduce();
      }
    });
    // Both annotated methods share this view, so one click runs menu and then eggRecord, in that
    // order.
    view = Utils.findRequiredView(source, R.id.egg_record, "method 'menu' and method 'eggRecord'");
    eggRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
        target.eggRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.smash_one, "method 'smashOne'");
    smashOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smashOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.smash_ten, "method 'smashTen'");
    smashTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smashTen();
      }
    });
    view = Utils.findRequiredView(source, R.id.smash_hundred, "method 'smashHundred'");
    smashHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smashHundred();
      }
    });
  }

  @Override
  public void unbind() {
    SmashEggActivity target = this.target;
    // A second unbind throws instead of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linSmashEgg = null;
    target.txtSmashEgg = null;
    target.tvEggCount = null;

    // Clearing each listener releases the anonymous listener objects, each of which holds a
    // reference to the target.
    imgAddEggView.setOnClickListener(null);
    imgAddEggView = null;
    imgEggSetView.setOnClickListener(null);
    imgEggSetView = null;
    eggIntroduceView.setOnClickListener(null);
    eggIntroduceView = null;
    eggRecordView.setOnClickListener(null);
    eggRecordView = null;
    smashOneView.setOnClickListener(null);
    smashOneView = null;
    smashTenView.setOnClickListener(null);
    smashTenView = null;
    smashHundredView.setOnClickListener(null);
    smashHundredView = null;
  }
}
