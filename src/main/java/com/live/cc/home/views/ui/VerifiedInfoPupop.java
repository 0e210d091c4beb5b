package com.live.cc.home.views.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.name_auth.view.NameAuthActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Shown when the server refuses a request with code 40003: the user's real name is not verified.
 * The state is the user's certification flag ("N" not verified, "C" under review, "R" rejected);
 * it must be set before the popup is shown. Except while under review, it offers to open the
 * real-name screen with that flag as AUTH_TAG.
 */
public class VerifiedInfoPupop extends CenterPopupView {
    private String userInfoState = "N";

    public VerifiedInfoPupop(Context context) {
        super(context);
    }

    public void setUserInfostates(String state) {
        this.userInfoState = state == null ? "N" : state;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.verified_info_pupop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView message = findViewById(R.id.tv_verified_message);
        TextView cancel = findViewById(R.id.tv_verified_cancel);
        TextView go = findViewById(R.id.tv_verified_go);
        switch (userInfoState) {
            case "C":
                message.setText("Your real-name verification is under review.");
                cancel.setText("OK");
                go.setVisibility(GONE);
                break;
            case "R":
                message.setText("Your real-name verification was rejected. Please submit it again.");
                go.setText("Verify again");
                break;
            default:
                message.setText("Please verify your real name first.");
                break;
        }
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        go.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(getContext(), NameAuthActivity.class);
                intent.putExtra("AUTH_TAG", userInfoState);
                getContext().startActivity(intent);
            }
        });
    }
}
