package unnamed;

import android.util.Log;

/**
 * App-wide logging over android.util.Log under one tag. Trace levels (log, debug, info) are
 * written only in debug builds; warnings and errors are always written.
 */
public class LogUtils {

    private static final String TAG = "LiveCC";

    private LogUtils() {
    }

    /** Verbose trace, e.g. lifecycle and HTTP traffic. */
    public static void log(String msg) {
        if (AppConfig.isDebug()) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        if (AppConfig.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (AppConfig.isDebug()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
