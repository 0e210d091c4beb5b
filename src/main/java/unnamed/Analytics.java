package unnamed;

import android.util.Log;

/**
 * Records app events (button taps, request failures) to the log under their own tag; no outside
 * service is involved.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void report(String event) {
        Log.i(TAG, String.valueOf(event));
    }
}
