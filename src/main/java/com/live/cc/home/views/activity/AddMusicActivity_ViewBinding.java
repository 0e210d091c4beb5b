/*
 * ButterKnife binding that finds the title layout, list and refresh layout by id under the given
 * root and assigns them to the activity's fields. unbind sets them back to null.
 * findRequiredViewAsType throws if an id is missing or the view has a different type, so the
 * layout and the field types must agree.
 */
package com.live.cc.home.views.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddMusicActivity_ViewBinding implements Unbinder {
  private AddMusicActivity target;

  public AddMusicActivity_ViewBinding(AddMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMusicActivity_ViewBinding(AddMusicActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", DefaultTitleLayout.class);
    target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddMusicActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.recylist = null;
    target.refresh = null;
  }
}
