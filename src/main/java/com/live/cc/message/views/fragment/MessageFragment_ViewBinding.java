/*
 * Connects MessageFragment's refresh layout and list fields to views in its inflated layout, and
 * clears them again on unbind.
 */
package com.live.cc.message.views.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Both views are required. A missing id or a wrong view type throws, with the field name in
    // the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_message_main, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_main, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, replaceMessages and appendMessages return early through their
    // refreshLayout checks.
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
