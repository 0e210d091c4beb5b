/*
 * Binds InviteActivity's diamond text, rule list and title layout from source and wires the back
 * and share views to back and clickShare. unbind nulls those fields, detaches both listeners and
 * clears target. A call after target has been cleared throws IllegalStateException.
 */
package com.live.cc.mine.views.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View viewBack;

  private View viewShare;

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond_invite, "field 'tvDiamond'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rule_invite, "field 'recyclerView'", RecyclerView.class);
    // The title layout is found under the id content.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'titleLayout'", DefaultTitleLayout.class);
    view = Utils.findRequiredView(source, com.luck.picture.lib.R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The share button is not stored on the activity; only its view is kept here so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_share_invite, "method 'clickShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets target be cleared before the activity's fields are nulled.
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamond = null;
    target.recyclerView = null;
    target.titleLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
