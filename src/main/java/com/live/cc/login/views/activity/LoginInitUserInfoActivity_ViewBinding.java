/*
 * Wires the setup screen's views to its fields. Clicks on confirm, the two gender options and the
 * birthday row all go to click(View), and name edits go to onTextChanged. unbind undoes all of
 * this in the same per-view order.
 */
package com.live.cc.login.views.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

public class LoginInitUserInfoActivity_ViewBinding implements Unbinder {
  private LoginInitUserInfoActivity target;

  private View confirmBtnView;

  private View manView;

  private View womanView;

  private View nameEditView;

  private TextWatcher nameTextWatcher;

  private View birthdayLayoutView;

  /**
   * Each required lookup fails with the given description if the id is missing from the layout.
   */
  public LoginInitUserInfoActivity_ViewBinding(final LoginInitUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_init_confirm_btn, "field 'confirmBtn' and method 'click'");
    target.confirmBtn = Utils.castView(view, R.id.login_init_confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // The debouncing listener collapses rapid repeated taps, so a fast double tap on confirm runs
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.man_textV, "field 'sexManTextV' and method 'click'");
    target.sexManTextV = Utils.castView(view, R.id.man_textV, "field 'sexManTextV'", TextView.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.woman_textV, "field 'sexWomanTextV' and method 'click'");
    target.sexWomanTextV = Utils.castView(view, R.id.woman_textV, "field 'sexWomanTextV'", TextView.class);
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_editText, "field 'nameEditText' and method 'onTextChanged'");
    target.nameEditText = Utils.castView(view, R.id.name_editText, "field 'nameEditText'", EditText.class);
    nameEditView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    // birthdayTextV is bound as a field only and has no listener.
    target.birthdayTextV = Utils.findRequiredViewAsType(source, R.id.birthday_textV, "field 'birthdayTextV'", TextView.class);
    // birthday_layout has no field; it is bound only so its clicks reach click(View).
    view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'click'");
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginInitUserInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBtn = null;
    target.sexManTextV = null;
    target.sexWomanTextV = null;
    target.nameEditText = null;
    target.birthdayTextV = null;

    // Listeners are detached so the views no longer call back into the unbound activity.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    manView.setOnClickListener(null);
    manView = null;
    womanView.setOnClickListener(null);
    womanView = null;
    ((TextView) nameEditView).removeTextChangedListener(nameTextWatcher);
    // The watcher is removed from the view before it is dropped.
    nameTextWatcher = null;
    nameEditView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
  }
}
