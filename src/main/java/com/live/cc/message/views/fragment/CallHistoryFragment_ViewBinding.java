/*
 * Connects CallHistoryFragment's list and refresh-layout fields to views in its inflated layout,
 * and clears them again on unbind.
 */
package com.live.cc.message.views.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CallHistoryFragment_ViewBinding implements Unbinder {
  private CallHistoryFragment target;

  public CallHistoryFragment_ViewBinding(CallHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CallHistoryFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is what the refreshLayout null check
    // in appendHistory guards against.
    target.recylist = null;
    target.refreshLayout = null;
  }
}
