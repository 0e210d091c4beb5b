/*
 * Wires the phone login screen's two input fields and two buttons to the activity's fields. Both
 * fields get their own watcher, and each calls the same onTextChanged, so typing in either
 * recomputes both buttons. The buttons forward taps to the send-code and login methods. unbind
 * removes the watchers and listeners and clears the fields.
 */
package com.live.cc.login.views.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View phoneView;

  private TextWatcher phoneWatcher;

  private View verCodeView;

  private TextWatcher verCodeWatcher;

  private View countDownView;

  private View loginView;

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the failure if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.mobile_edt, "field 'etPhone' and method 'onTextChanged'");
    target.etPhone = Utils.castView(view, R.id.mobile_edt, "field 'etPhone'", EditText.class);
    phoneView = view;
    // A separate watcher instance is kept per field so that unbind can remove exactly the one it
    // added.
    phoneWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.verify_code_edt, "field 'etVerCode' and method 'onTextChanged'");
    target.etVerCode = Utils.castView(view, R.id.verify_code_edt, "field 'etVerCode'", EditText.class);
    verCodeView = view;
    verCodeWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(verCodeWatcher);
    view = Utils.findRequiredView(source, R.id.verify_code_get_tv, "field 'tvCountDown' and method 'clickGetVerCode'");
    target.tvCountDown = Utils.castView(view, R.id.verify_code_get_tv, "field 'tvCountDown'", TextView.class);
    countDownView = view;
    // Debounced, so a rapid double tap requests only one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetVerCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'tvLogin' and method 'clickVerCodeLogin'");
    target.tvLogin = Utils.castView(view, R.id.login_tv, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVerCodeLogin();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // Calling unbind twice throws, because target is nulled here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerCode = null;
    target.tvCountDown = null;
    target.tvLogin = null;

    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    ((TextView) verCodeView).removeTextChangedListener(verCodeWatcher);
    verCodeWatcher = null;
    verCodeView = null;
    // Clearing click listeners stops taps from reaching the unbound activity.
    countDownView.setOnClickListener(null);
    countDownView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
