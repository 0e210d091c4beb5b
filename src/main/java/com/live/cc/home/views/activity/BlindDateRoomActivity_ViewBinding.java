/*
 * Binds ten views of the room screen to the activity's fields by id and sets all of them back to
 * null on unbind. The one-argument constructor uses the window's decor view as the search root, so
 * lookups cover the whole window content. Each lookup throws if its id is missing or the view is
 * of another type, so every field type must match the layout.
 */
package com.live.cc.home.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.opensource.svgaplayer.SVGAImageView;

public class BlindDateRoomActivity_ViewBinding implements Unbinder {
  private BlindDateRoomActivity target;

  public BlindDateRoomActivity_ViewBinding(BlindDateRoomActivity target) {
    // Delegates with the decor view as the source, so every id is searched within the activity's
    // full view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BlindDateRoomActivity_ViewBinding(BlindDateRoomActivity target, View source) {
    this.target = target;

    // Each description string names the field in the exception message when that view cannot be
    // found or cast.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRoomOnline = Utils.findRequiredViewAsType(source, R.id.tv_room_online, "field 'tvRoomOnline'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.rlLeftContain = Utils.findRequiredViewAsType(source, R.id.rl_left_contain, "field 'rlLeftContain'", RelativeLayout.class);
    // tv_close is bound as an ImageView, so the layout must declare it as one or this lookup
    // fails.
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", ImageView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.rlBkindDate = Utils.findRequiredViewAsType(source, R.id.rl_bkind_date, "field 'rlBkindDate'", RecyclerView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.imgSvg = Utils.findRequiredViewAsType(source, R.id.img_svg, "field 'imgSvg'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    BlindDateRoomActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views once bindings end.
    target.bg = null;
    target.tvTitle = null;
    target.tvRoomOnline = null;
    target.tvFollow = null;
    target.rlLeftContain = null;
    target.tvClose = null;
    target.tvHeartRate = null;
    target.rlBkindDate = null;
    target.tvCollection = null;
    target.imgSvg = null;
  }
}
