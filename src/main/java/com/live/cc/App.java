package com.live.cc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import unnamed.AuditConfig;
import unnamed.MiniRoomManager;

/**
 * The Application. Holds the application context for code without one, tracks whether any
 * activity is started (isForeground), keeps the server's audit config (loaded by the splash
 * screen) and prepares the mini-room float that BaseActivity attaches on resume.
 */
public class App extends Application {
    private static App instance;

    /**
     * Feature switches from the server (getAuditConfig); null until the splash screen has loaded
     * them.
     */
    public static AuditConfig auditConfig;

    /**
     * True while at least one activity of the app is started.
     */
    public static volatile boolean isForeground;

    private int startedActivities;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        MiniRoomManager.getInstance().init();
    }

    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            isForeground = true;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
            }
            isForeground = startedActivities > 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
