/*
 * Routes received broadcasts to FloatWindowManager. The show-float action shows a popup built from
 * the FloatWindowBean in the intent extras, but only when the user has a non-empty token; any
 * other action calls showFloatPop.
 */
package com.live.cc.broadcaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.live.cc.broadcaster.entity.FloatWindowBean;
import com.live.cc.manager.float_window.FloatWindowManager;
import com.live.cc.manager.user.UserManager;

import unnamed.LogUtils;

public class PopWindowBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        Log.d("onReceive()", intent.getAction() + "=getAction");
        if (intent.getAction().equals(FloatWindowManager.ACTION_SHOW_FLOAT)) {

            LogUtils.log( "FloatWindow onReceive showPop");

            FloatWindowBean bean = intent.getParcelableExtra(FloatWindowManager.EXTRA_FLOAT_WINDOW_BEAN);
            // Without a token the show action is dropped, with no fallback to showFloatPop.
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {

                FloatWindowManager.getInstance().showPop(bean, context);
            }

        } else {
            FloatWindowManager.getInstance().showFloatPop(context);
        }
    }


}
