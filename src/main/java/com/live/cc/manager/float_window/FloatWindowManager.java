package com.live.cc.manager.float_window;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.live.cc.App;
import com.live.cc.broadcaster.PopWindowBroadCast;
import com.live.cc.broadcaster.entity.FloatWindowBean;

import unnamed.FloatWindowDisplay;
import unnamed.FloatWindowHelper;

/**
 * Whole-app floating banners (gifts, eggs, recharges, notices). sendFloat hands the bean to the
 * app's PopWindowBroadCast receiver in a "showFloat" broadcast; the receiver shows it through
 * showPop while a user is signed in. Banners queue in FloatWindowHelper and show one at a time as a
 * FloatWindowPop over the top activity.
 */
public class FloatWindowManager {

    public static final String ACTION_SHOW_FLOAT = "showFloat";
    public static final String EXTRA_FLOAT_WINDOW_BEAN = "FLOAT_WINDOW_BEAN";
    /** How long one banner may stay at most, as for the banners ImManager queues directly. */
    private static final long SHOW_MS = 6500L;

    private static volatile FloatWindowManager instance;

    private PopWindowBroadCast receiver;
    private FloatWindowBean lastBean;

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /** Broadcasts the bean to this app's PopWindowBroadCast, registering it on first use. */
    public void sendFloat(Context context, FloatWindowBean bean) {
        if (bean == null) {
            return;
        }
        Context app = (context != null ? context : App.getContext()).getApplicationContext();
        registerReceiver(app);
        Intent intent = new Intent(ACTION_SHOW_FLOAT);
        intent.setPackage(app.getPackageName());
        intent.putExtra(EXTRA_FLOAT_WINDOW_BEAN, bean);
        app.sendBroadcast(intent);
    }

    /** Queues the banner for the bean. */
    public void showPop(FloatWindowBean bean, Context context) {
        if (bean == null) {
            return;
        }
        lastBean = bean;
        FloatWindowDisplay display = new FloatWindowDisplay();
        display.setup(context, bean, SHOW_MS);
        FloatWindowHelper.show(bean, display);
    }

    /** Shows the latest banner again (for the receiver's other actions). */
    public void showFloatPop(Context context) {
        if (lastBean != null) {
            showPop(lastBean, context);
        }
    }

    private synchronized void registerReceiver(Context app) {
        if (receiver != null) {
            return;
        }
        receiver = new PopWindowBroadCast();
        IntentFilter filter = new IntentFilter(ACTION_SHOW_FLOAT);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }
}
