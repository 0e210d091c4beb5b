package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.live.cc.broadcaster.entity.FloatWindowBean;

import java.util.ArrayDeque;

/**
 * Shows floating gift banners one at a time, in the order they arrive. The next banner comes when
 * the current one reports its dismissal, or at the latest when the current one's duration has
 * passed. Safe to call from any thread: the work runs on the main thread.
 */
public class FloatWindowHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ArrayDeque<FloatWindowDisplay> QUEUE = new ArrayDeque<>();
    private static FloatWindowDisplay current;

    private static final Runnable TIMEOUT = new Runnable() {
        @Override
        public void run() {
            current = null;
            showNext();
        }
    };

    private FloatWindowHelper() {
    }

    /** Queues the banner set up in {@code display} for {@code bean}. */
    public static void show(final FloatWindowBean bean, final FloatWindowDisplay display) {
        if (bean == null || display == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (display.getBean() == null) {
                    display.setup(null, bean, 0);
                }
                QUEUE.add(display);
                if (current == null) {
                    showNext();
                }
            }
        });
    }

    /** Called by the banner when it goes away: the next one is shown. */
    public static void onWindowDismissed(final FloatWindowBean bean) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (current != null && current.getBean() == bean) {
                    MAIN.removeCallbacks(TIMEOUT);
                    current = null;
                    showNext();
                }
            }
        });
    }

    private static void showNext() {
        while (current == null && !QUEUE.isEmpty()) {
            FloatWindowDisplay next = QUEUE.poll();
            if (next.open()) {
                current = next;
                if (next.getDurationMs() > 0) {
                    MAIN.postDelayed(TIMEOUT, next.getDurationMs());
                }
            }
        }
    }
}
