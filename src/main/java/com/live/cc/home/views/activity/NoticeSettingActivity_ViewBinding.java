/*
 * Binds NoticeSettingActivity's view fields to views found by id under a source view, which by
 * default is the window's decor view. It also wires the back view to the activity's back method
 * through a debouncing click listener. unbind clears each bound field and that listener, and it
 * may run only once.
 */
package com.live.cc.home.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
  private NoticeSettingActivity target;

  private View viewBack;

  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.content, "field 'title'", DefaultTitleLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_title_input_hint, "field 'tvInputHint'", TextView.class);
    // The back view's id is taken from the picture library's resource class, not from this app's
    // R.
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
    NoticeSettingActivity target = this.target;
    // The target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvInputHint = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
