/*
 * Turns a server error code string into a UI reaction on the activity at the top of
 * `ActivityStack`. Depending on the code, it does nothing, opens a chat screen, shows a dialog or
 * popup, or logs in to IM again if disconnected. Any unlisted code shows `msg` as a toast, so
 * listed codes never show the server text.
 */
package com.live.cc.baselibrary.net;

import android.app.Activity;

import com.live.cc.home.views.ui.SameDevicesPupop;
import com.live.cc.home.views.ui.VerifiedInfoPupop;
import com.live.cc.im.ImManager;
import com.live.cc.single.views.OneToOneChatActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMNetworkStatus;

import unnamed.ActivityStack;
import unnamed.ToastUtils;
import unnamed.ConfirmDialog;
import unnamed.CommonDialog;
import com.lxj.xpopup.XPopup;

public class ErrorUtils {
    public static void errorCode(String errorCode, String msg) {
        // The switch compares strings with `equals`; a null `errorCode` throws a
        // `NullPointerException` here.
        switch (errorCode) {
            // These two codes are swallowed with no navigation, dialog or toast.
            case "50005":
            case "50008":
                break;
            case "50007":
                ActivityStack.startActivity(OneToOneChatActivity.class);
                break;
            case "40007":
                // The dialog is attached to whatever activity is on top at call time, and its
                // confirm listener only dismisses it.
                Activity activity = ActivityStack.getTopActivity();
                ConfirmDialog commonChooseDialog = new ConfirmDialog(activity);
                commonChooseDialog.setMessage("对方正忙,先撩其他人");
                commonChooseDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        commonChooseDialog.dismiss();
                    }

                });
                commonChooseDialog.show();
                break;
            case "50002":
                 // This reuses `activity`, declared in the 40007 case, because all cases share one
                 // switch scope.
                 activity = ActivityStack.getTopActivity();
                if (TIMManager.getInstance().getNetworkStatus() == TIMNetworkStatus.TIM_NETWORK_STATUS_DISCONNECTED) {
                    ImManager.getInstance().login(activity);
                }
                break;
            case "40003":
                VerifiedInfoPupop verifiedInfoPupop = new VerifiedInfoPupop(ActivityStack.getTopActivity());
                verifiedInfoPupop.setUserInfostates("N");
                // The popup closes on back but not on an outside touch, so the user must dismiss
                // it deliberately.
                new XPopup.Builder(ActivityStack.getTopActivity())
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .isRequestFocus(true)
                        .hasStatusBar(false)
                        .asCustom(verifiedInfoPupop)
                        .show();
                break;
            case "40005":
                new CommonDialog(ActivityStack.getTopActivity(), 0).show();
                break;
            case "50003":
                SameDevicesPupop otherDevicesPupop = new SameDevicesPupop(ActivityStack.getTopActivity());
                new XPopup.Builder(ActivityStack.getTopActivity())
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .isRequestFocus(true)
                        .hasStatusBar(false)
                        .asCustom(otherDevicesPupop)
                        .show();
                break;
            // Only codes not listed above reach the toast with the server's message.
            default:
                ToastUtils.show(msg);
                break;
        }
    }
}
