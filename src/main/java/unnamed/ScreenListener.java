/*
 * Listens for four system broadcasts and routes them to one Callback: screen on, screen off, user
 * present (unlocked), and close-system-dialogs, which reaches onHome only when its reason is the
 * Home key. Setting a non-null callback registers the receiver once. When the listener was built
 * from an activity, a lifecycle callback unregisters the receiver and drops the callback once that
 * activity is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * Tells its callback when the screen turns on or off, when the user unlocks the device and when
 * the Home key is pressed. The receiver is registered on the application context as soon as a
 * callback is set; when built with an activity it is unregistered once that activity is
 * destroyed.
 */
public class ScreenListener {

    /**
     * The extra key and value on ACTION_CLOSE_SYSTEM_DIALOGS that mark a Home key press; any other
     * reason is ignored.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    /**
     * The application context is used, so registering the receiver does not keep the activity
     * alive.
     */
    private final Context context;
    /**
     * Set only when the constructor receives an Activity; the automatic unregister depends on it.
     */
    private final Activity owner;
    private Callback callback;
    /**
     * Guards against registering twice and unregistering twice; it is false again after
     * unregister().
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The callback is read once, so the null check and the dispatch use the same value
            // even if unregister() clears the field.
            Callback cb = callback;
            String action = intent.getAction();
            if (cb == null || action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    cb.onScreenOn();
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    cb.onScreenOff();
                    break;
                case Intent.ACTION_USER_PRESENT:
                    cb.onUserPresent();
                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
                        cb.onHome();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public ScreenListener(Context context) {
        this.context = context.getApplicationContext();
        this.owner = context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Passing null keeps the receiver registered; events are then dropped by the null check in
     * onReceive. A later non-null callback replaces the old one without registering again.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        if (callback != null && !registered) {
            register();
        }
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (Build.VERSION.SDK_INT >= 33) {
            // System broadcasts still reach a receiver that is not exported.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registered = true;
        // Only the owner's destruction unregisters. A listener built from any other kind of
        // context stays registered for as long as the process runs.
        if (owner != null) {
            final Application app = owner.getApplication();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Activities are compared by identity, so the destruction of any other
                    // activity is ignored.
                    if (activity == owner) {
                        // The lifecycle callback removes itself, so it runs at most once.
                        app.unregisterActivityLifecycleCallbacks(this);
                        unregister();
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
        }
    }

    private void unregister() {
        if (registered) {
            registered = false;
            // The callback is cleared along with the flag, so nothing is delivered until
            // setCallback is called again, which then registers again.
            callback = null;
            context.unregisterReceiver(receiver);
        }
    }

    public interface Callback {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();

        void onHome();
    }
}
