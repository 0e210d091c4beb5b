/*
 * The start and stop methods share two static handles, the playing ringtone and the vibrator, so
 * one alert exists per process at a time. Both methods are synchronized on the class, so a start
 * never overlaps a stop. A caller must call stop when the call is answered or ends, because
 * nothing else ends the looping sound or the repeating vibration.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Rings and vibrates for an incoming call until stopped: the device's default ringtone, and a
 * repeating 1 s on / 1 s off vibration.
 */
public class CallAlertManager {

    /**
     * The values are a 0 ms delay, then 1000 ms on and 1000 ms off.
     */
    private static final long[] VIBRATION_PATTERN = {0, 1000, 1000};

    private static Ringtone ringtone;
    private static Vibrator vibrator;

    private CallAlertManager() {
    }

    public static synchronized void start(Context context) {
        // Ends any alert still running, so a second start does not leave an earlier ringtone or
        // vibration orphaned.
        stop();
        // Holds only the application context in the statics, so no activity is kept alive by them.
        Context app = context.getApplicationContext();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (uri != null) {
            ringtone = RingtoneManager.getRingtone(app, uri);
            if (ringtone != null) {
                ringtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
                // Looping is available from API 28 only; on older devices the ringtone plays once
                // while the vibration keeps repeating.
                if (Build.VERSION.SDK_INT >= 28) {
                    ringtone.setLooping(true);
                }
                ringtone.play();
            }
        }
        vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
                // A repeat index of 0 restarts the pattern from its first element, so it repeats
                // until cancel.
                vibrator.vibrate(VibrationEffect.createWaveform(VIBRATION_PATTERN, 0));
            } else {
                vibrator.vibrate(VIBRATION_PATTERN, 0);
            }
        }
    }

    public static synchronized void stop() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}
