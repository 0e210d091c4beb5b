// Stand-in for the OpenInstall SDK (com.fm.openinstall), which is not served here.
package com.fm.openinstall;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

/**
 * Install attribution. There is no attribution service here: the link this app was installed
 * through is the one the system property openinstall.data gives (its custom data, a JSON text such
 * as {"invite_code":"..."}), none without it; no intent is a wake-up link.
 */
public class OpenInstall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OpenInstall() {
    }

    /**
     * Answers, on the main thread after the call returns, the data of the install link (empty
     * without one).
     */
    public static void getInstall(final AppInstallAdapter adapter) {
        if (adapter == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(new AppData("", System.getProperty("openinstall.data", "")));
            }
        });
    }

    /**
     * Tells whether the intent came from a wake-up link, and if so hands its data to the adapter.
     * No link is known here, so it answers false and does not call the adapter.
     */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }
}
