/*
 * Binds nine views of the close-room summary to the activity's fields and wires the backHome view
 * to target.backHome through a DebouncingOnClickListener. The backHome view is kept in a field so
 * unbind can remove its listener. unbind clears target first, so a second call throws; it then
 * nulls the view fields and detaches and drops the listener view.
 */
package com.live.cc.home.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

public class CloseRoomActivity_ViewBinding implements Unbinder {
  private CloseRoomActivity target;

  /**
   * Held only so unbind can detach the click listener from the same view it was set on.
   */
  private View backHomeView;

  public CloseRoomActivity_ViewBinding(CloseRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listener below can call backHome on it.
   */
  public CloseRoomActivity_ViewBinding(final CloseRoomActivity target, View source) {
    this.target = target;

    View view;
    target.imgLivePortrait = Utils.findRequiredViewAsType(source, R.id.live_portrait, "field 'imgLivePortrait'", ImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.txt_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvLiveDuration = Utils.findRequiredViewAsType(source, R.id.live_duration, "field 'tvLiveDuration'", TextView.class);
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.watchNum, "field 'tvWatchNum'", TextView.class);
    target.tvAddFans = Utils.findRequiredViewAsType(source, R.id.add_fans, "field 'tvAddFans'", TextView.class);
    target.tvRewradCoin = Utils.findRequiredViewAsType(source, R.id.reward_coin, "field 'tvRewradCoin'", TextView.class);
    target.linCircleShare = Utils.findRequiredViewAsType(source, R.id.ll0_share, "field 'linCircleShare'", LinearLayout.class);
    target.linFriendShare = Utils.findRequiredViewAsType(source, R.id.ll1_share, "field 'linFriendShare'", LinearLayout.class);
    target.linQQShare = Utils.findRequiredViewAsType(source, R.id.ll2_share, "field 'linQQShare'", LinearLayout.class);
    // The "method 'backHome'" description names the bound method in the exception if the backHome
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.backHome, "method 'backHome'");
    backHomeView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables, so a
    // quick double tap runs backHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome();
      }
    });
  }

  @Override
  public void unbind() {
    CloseRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLivePortrait = null;
    target.tvPeopleName = null;
    target.tvLiveDuration = null;
    target.tvWatchNum = null;
    target.tvAddFans = null;
    target.tvRewradCoin = null;
    target.linCircleShare = null;
    target.linFriendShare = null;
    target.linQQShare = null;

    // Removing the listener stops the view from calling backHome on an activity whose bindings are
    // gone.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
