package unnamed;

import android.os.SystemClock;

/**
 * Throttles taps app-wide: a click counts only when at least 500 ms passed since the last
 * click that counted.
 */
public class ClickGuard {

    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime = -MIN_INTERVAL_MS;

    private ClickGuard() {
    }

    /** True (and the click is recorded) when this click is not too close to the previous one. */
    public static synchronized boolean isClickValid() {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last click (a new process under test) counts as a new start.
        if (now >= lastClickTime && now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
