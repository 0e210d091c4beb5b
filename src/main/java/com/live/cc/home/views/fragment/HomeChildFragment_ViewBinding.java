/*
 * Binds three required views from the source view into the fragment's fields by id, throwing if a
 * view is missing or of the wrong type. unbind nulls those fields and drops the target, so it may
 * run only once.
 */
package com.live.cc.home.views.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeChildFragment_ViewBinding implements Unbinder {
  private HomeChildFragment target;

  public HomeChildFragment_ViewBinding(HomeChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_child, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home_main, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.child_no_data_layout = Utils.findRequiredViewAsType(source, R.id.child_no_data_layout, "field 'child_no_data_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeChildFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.child_no_data_layout = null;
  }
}
