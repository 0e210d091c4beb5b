/*
 * Binds a DrawDownActivity's title layout and draw-down button from the source view, and sends
 * debounced taps on that button to the activity's onViewClicked. The constructor sets up the
 * bindings and unbind undoes them: it clears both fields, removes the click listener and drops the
 * held button view.
 */
package com.live.cc.mine.views.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;

public class DrawDownActivity_ViewBinding implements Unbinder {
  private DrawDownActivity target;

  private View btnDrawDownView;

  public DrawDownActivity_ViewBinding(final DrawDownActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", DefaultTitleLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_draw_down, "field 'btnDrawDown' and method 'onViewClicked'");
    target.btnDrawDown = Utils.castView(view, R.id.btn_draw_down, "field 'btnDrawDown'", ImageView.class);
    btnDrawDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DrawDownActivity target = this.target;
    // Unbind nulls the target first, so a second call finds it null and throws; bindings can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.btnDrawDown = null;

    btnDrawDownView.setOnClickListener(null);
    btnDrawDownView = null;
  }
}
