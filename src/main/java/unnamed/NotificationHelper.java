/*
 * Posts high-priority notifications that open the app's launch activity when tapped. One shared
 * instance hands out increasing ids, so every notification gets its own id and its own
 * PendingIntent, and none replaces another. show is synchronized so that two threads never take
 * the same id. show creates the channel itself before posting, so callers need not call
 * createChannel first.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.live.cc.App;
import com.live.cc.R;

/**
 * Posts the app's notifications on its "videoChat" channel (calls, new messages, the room
 * service). Tapping a notification opens the app.
 */
public class NotificationHelper {

    public static final String CHANNEL_ID = "videoChat";
    private static final String CHANNEL_NAME = "消息通知";

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    /**
     * Serves as both the notification id and the PendingIntent request code, then is incremented:
     * the first post gets 1000, the next 1001.
     */
    private int nextId = 1000;

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /** Creates the channel (Android 8+); creating it again changes nothing. */
    public static void createChannel() {
        // Notification channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = manager(App.getContext());
        if (manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /** Shows a new notification with the title and text. */
    public synchronized void show(String title, String content) {
        Context context = App.getContext();
        NotificationManager manager = manager(context);
        if (manager == null) {
            return;
        }
        createChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent, the notification is posted with no tap action.
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. A distinct
            // request code per post keeps FLAG_UPDATE_CURRENT from overwriting an earlier
            // notification's intent.
            builder.setContentIntent(PendingIntent.getActivity(context, nextId, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(nextId++, builder.build());
    }

    private static NotificationManager manager(Context context) {
        return context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
