/*
 * Looks up the title layout by id under the source view and assigns it to the activity's
 * titleLayout field. unbind nulls that field and the stored target, so calling unbind a second
 * time throws IllegalStateException.
 */
package com.live.cc.home.views.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;

public class OnlineUserListActivity_ViewBinding implements Unbinder {
  private OnlineUserListActivity target;

  public OnlineUserListActivity_ViewBinding(OnlineUserListActivity target) {
    // Searches the window's decor view, which needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineUserListActivity_ViewBinding(OnlineUserListActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'titleLayout'", DefaultTitleLayout.class);
  }

  @Override
  public void unbind() {
    OnlineUserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
  }
}
