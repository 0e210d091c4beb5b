/*
 * Connects the settings layout's clickable views to SettingActivity's handler methods, and later
 * removes those connections. The constructor finds each view by id inside source, keeps a
 * reference to it, and installs a debouncing listener that calls the matching method on target.
 * unbind clears target, then removes every listener and drops every reference. It can succeed only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.live.cc.mine.views.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

/**
 * @desc 绑定事件ButterKnife
 */
public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private SettingActivity target;

    /**
     * Each view reference is kept so unbind can remove its listener later. Every click view bound
     * in the constructor has one field here.
     */
    private View viewBack;
    private View viewCheckUpdate;
    private View viewAboutUs;
    private View viewIdentity;
    private View viewClear;
    private View viewBlackList;
    private View viewAccountBinding;
    private View viewPrivacy;
    private View viewCancelAccount;
    private View viewRegisterItem;
    private View viewExit;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is absent from source. The quoted text names
        // the bound method, for the error message.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        viewBack = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap runs the
        // handler once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // The ids from here on come from the app's own R class. The back button's id comes from
        // the imported library R.
        view = Utils.findRequiredView(source, com.live.cc.R.id.rl_update_setting, "method 'checkUpdate'");
        viewCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkUpdate();
            }
        });
        view = Utils.findRequiredView(source, com.live.cc.R.id.rl_about_us, "method 'aboutUs'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.aboutUs();
            }
        });
        view = Utils.findRequiredView(source, com.live.cc.R.id.lin_identity, "method 'toIdentity'");
        viewIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toIdentity();
            }
        });
        view = Utils.findRequiredView(source, com.live.cc.R.id.rl_clear_setting, "method 'clear'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clear();
            }
        });
        view = Utils.findRequiredView(source, com.live.cc.R.id.rl_blacklist_setting, "method 'toBlackListActivity'");
        viewBlackList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBlackListActivity();
            }
        });
        view = Utils.findRequiredView(source, com.live.cc.R.id.rl_account_security_setting, "method 'accountBinding'");
        viewAccountBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.accountBinding();
            }
        });
        view = Utils.findRequiredView(source, com.live.cc.R.id.rl_privacy, "method 'privacy'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.privacy();
            }
        });
        // The method name is bound exactly as SettingActivity spells it, and the click is routed
        // there.
        view = Utils.findRequiredView(source, com.live.cc.R.id.rl_cancellation_of_account_item, "method 'clecnAccount'");
        viewCancelAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clecnAccount();
            }
        });
        view = Utils.findRequiredView(source, com.live.cc.R.id.rl_register_item, "method 'registerItem'");
        viewRegisterItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.registerItem();
            }
        });
        // The exit button runs the whole logout sequence in SettingActivity.exit.
        view = Utils.findRequiredView(source, com.live.cc.R.id.btn_exit_setting, "method 'exit'");
        viewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exit();
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind. Clearing target first means any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Each listener is removed before its reference is dropped, so the views no longer hold
        // callbacks into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewIdentity.setOnClickListener(null);
        viewIdentity = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewBlackList.setOnClickListener(null);
        viewBlackList = null;
        viewAccountBinding.setOnClickListener(null);
        viewAccountBinding = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewCancelAccount.setOnClickListener(null);
        viewCancelAccount = null;
        viewRegisterItem.setOnClickListener(null);
        viewRegisterItem = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
    }
}
