/*
 * Fills UpdateVersionActivity's five view fields from the inflated layout when the activity calls
 * ButterKnife.bind, and clears them again in unbind. It attaches no listeners, because the
 * activity sets its own in setupViews.
 */
package com.live.cc.main.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;

public class UpdateVersionActivity_ViewBinding implements Unbinder {
  private UpdateVersionActivity target;

  public UpdateVersionActivity_ViewBinding(UpdateVersionActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent, so the layout must contain all five views.
    target.update_content = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'update_content'", TextView.class);
    target.update_btn = Utils.findRequiredViewAsType(source, R.id.update_btn, "field 'update_btn'", Button.class);
    target.progressBar_update_version = Utils.findRequiredViewAsType(source, R.id.progressBar_update_version, "field 'progressBar_update_version'", ProgressBar.class);
    target.tvCurrentVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvCurrentVersionCode'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpdateVersionActivity target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_content = null;
    target.update_btn = null;
    target.progressBar_update_version = null;
    target.tvCurrentVersionCode = null;
    target.ivClose = null;
  }
}
