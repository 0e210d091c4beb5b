/*
 * ButterKnife binding for the online list fragment. It finds the `RecyclerView` and the
 * `SmartRefreshLayout` by id and assigns them to the fragment's fields. A missing id or a wrong
 * view type makes the lookup fail at once. `unbind` clears both fields and drops the target, and a
 * second call throws.
 */
package com.live.cc.home.views.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeOnlineFragment_ViewBinding implements Unbinder {
  private HomeOnlineFragment target;

  public HomeOnlineFragment_ViewBinding(HomeOnlineFragment target, View source) {
    this.target = target;

    target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first makes any later `unbind` call hit the exception above.
    this.target = null;

    target.recylist = null;
    target.refreshLayout = null;
  }
}
