/*
 * Assigns RoomDetailActivity's title bar from the source view by id and routes clicks on the back
 * view to the activity's back method through a debouncing listener. unbind nulls the field,
 * detaches the listener and drops the target, so it may run only once.
 */
package com.live.cc.home.views.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;

public class RoomDetailActivity_ViewBinding implements Unbinder {
  private RoomDetailActivity target;

  private View viewBack;

  public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.content, "field 'title'", DefaultTitleLayout.class);
    // The back id comes from the picture library's resource class, not from this app's R.
    view = Utils.findRequiredView(source, com.luck.picture.lib.R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    RoomDetailActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
