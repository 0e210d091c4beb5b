/*
 * Wires up the gift list screen's fields and the back click in the constructor, and clears them
 * again in unbind. The target and the clicked view are kept only so unbind can release them.
 */
package com.live.cc.broadcaster.views.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the gift wall's total count, its list and refresh layout, and the back click.
 */
public class PersonalGiftListActivity_ViewBinding implements Unbinder {
  private PersonalGiftListActivity target;

  private View viewBack;

  public PersonalGiftListActivity_ViewBinding(final PersonalGiftListActivity target, View source) {
    this.target = target;

    View view;
    target.giftTotalCount = Utils.findRequiredViewAsType(source, R.id.gift_total_count, "field 'giftTotalCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_personal_gift_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_personal_gift_list, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    // Butter Knife's debouncing listener ignores a second click that comes right after the first,
    // so back runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalGiftListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftTotalCount = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the reference the anonymous class holds to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
