/*
 * Binds RoomGiftDetailsActivity's title bar, list, refresh layout and weekly coin text by id under
 * a source view, which by default is the window's decor view. Each lookup is required, so a
 * missing or wrongly typed view makes binding fail. unbind nulls all four fields and the target,
 * and it may run only once.
 */
package com.live.cc.home.views.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomGiftDetailsActivity_ViewBinding implements Unbinder {
  private RoomGiftDetailsActivity target;

  public RoomGiftDetailsActivity_ViewBinding(RoomGiftDetailsActivity target) {
    // Searches the whole window, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RoomGiftDetailsActivity_ViewBinding(RoomGiftDetailsActivity target, View source) {
    this.target = target;

    target.defaultTitle = Utils.findRequiredViewAsType(source, R.id.default_title, "field 'defaultTitle'", DefaultTitleLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvWeek_coin = Utils.findRequiredViewAsType(source, R.id.tv_week_coin, "field 'tvWeek_coin'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomGiftDetailsActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultTitle = null;
    target.recyclerView = null;
    target.refresh = null;
    target.tvWeek_coin = null;
  }
}
