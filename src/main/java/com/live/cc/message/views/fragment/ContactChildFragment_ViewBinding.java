/*
 * Connects ContactChildFragment's refresh layout and list fields to views in its inflated layout,
 * and clears them again on unbind.
 */
package com.live.cc.message.views.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactChildFragment_ViewBinding implements Unbinder {
  private ContactChildFragment target;

  public ContactChildFragment_ViewBinding(ContactChildFragment target, View source) {
    this.target = target;

    // Both views are required. A missing id or a wrong view type throws, with the field name in
    // the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_contact_child, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contact_child, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactChildFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the refreshLayout checks in replaceContacts and appendContacts
    // detect.
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
