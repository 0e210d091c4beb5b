/*
 * ButterKnife binding that finds the list and the refresh layout by id in the inflated view and
 * assigns them to the fragment's fields. `findRequiredViewAsType` fails at once if either id is
 * missing or has the wrong type. `unbind` nulls both fields so the fragment no longer holds onto
 * the destroyed view.
 */
package com.live.cc.home.views.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeNewFragment target = this.target;
    // Calling `unbind` twice throws, because the first call clears `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylist = null;
    target.refreshLayout = null;
  }
}
