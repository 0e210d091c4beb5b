package com.live.cc.login.views.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.live.cc.R;
import com.live.cc.login.views.activity.LoginActivity;

import unnamed.PreferenceHelper;

/**
 * Asks a new user to accept the user agreement and the privacy policy before signing in. Both
 * texts open through the login screen's protocol and privacy pages. Agree stores the "agree"
 * flag that LoginActivity reads, so the dialog is not shown again; Disagree closes the login
 * screen. Back and touches outside do not close it.
 */
public class UserAgreementDialog extends Dialog {

    public UserAgreementDialog(final LoginActivity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_agreement);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.tv_agreement_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.toProtocol(v);
            }
        });
        findViewById(R.id.tv_agreement_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.toPrivacy(v);
            }
        });
        findViewById(R.id.tv_agreement_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.getInstance().putBoolean("agree", true);
                dismiss();
            }
        });
        findViewById(R.id.tv_agreement_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.finish();
            }
        });
    }
}
