/*
 * Wires LoginActivity's views and click handlers in the ButterKnife style. The constructor looks
 * up each required view, casts it into the matching activity field, and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked(View), onViewClicked() or onClickAgree.
 * The clickable views are also kept here so unbind can detach their listeners. unbind clears every
 * field and listener and may run only once. Ids and field names must stay in step with the
 * annotations in LoginActivity.
 */
package com.live.cc.login.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call hits the null check and throws
     * IllegalStateException.
     */
    private LoginActivity target;

    /**
     * These clickable views are held only so unbind can remove their listeners.
     */
    private View viewPhone;
    private View viewQq;
    private View viewSina;
    private View viewWechat;
    private View viewAgree;
    private View viewShanyan;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing from the
        // layout, so each of these views is mandatory.
        view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
        target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", TextView.class);
        viewPhone = view;
        // Each listener is debounced and passes the clicked view on, so onViewClicked can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClicked'");
        target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", TextView.class);
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onViewClicked'");
        target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", TextView.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sina, "field 'btnSina' and method 'onViewClicked'");
        target.btnSina = Utils.castView(view, R.id.btn_sina, "field 'btnSina'", TextView.class);
        viewSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agree icon both fills agreeImageV and sends taps to onClickAgree, which takes no
        // view argument.
        view = Utils.findRequiredView(source, R.id.iv_login_agree, "field 'agreeImageV' and method 'onClickAgree'");
        target.agreeImageV = Utils.castView(view, R.id.iv_login_agree, "field 'agreeImageV'", ImageView.class);
        viewAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAgree();
            }
        });

        // ll_protocol_login is bound as a field only, with no click handler.
        target.llProtocolLogin = Utils.findRequiredViewAsType(source, R.id.ll_protocol_login, "field 'llProtocolLogin'", LinearLayout.class);

        // iv_shanyan has no field. Its click goes to the no-argument onViewClicked overload, which
        // starts one-key login.
        view = Utils.findRequiredView(source, R.id.iv_shanyan, "method 'onViewClicked'");
        viewShanyan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPhone = null;
        target.btnQq = null;
        target.btnWechat = null;
        target.btnSina = null;
        target.agreeImageV = null;
        target.llProtocolLogin = null;

        // Listeners are cleared so the views stop referencing the activity through the forwarding
        // listeners.
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewSina.setOnClickListener(null);
        viewSina = null;
        viewAgree.setOnClickListener(null);
        viewAgree = null;
        viewShanyan.setOnClickListener(null);
        viewShanyan = null;
    }
}
