package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taps closer than half a second to the last one that counted are refused. */
@RunWith(RobolectricTestRunner.class)
public class ClickGuardTest {

    @Test
    public void aSecondTapWithinHalfASecondIsRefused() {
        // Well past any tap an earlier test made.
        SystemClock.sleep(30L * 24 * 3_600_000);
        assertTrue(ClickGuard.isClickValid());
        SystemClock.sleep(300);
        assertFalse(ClickGuard.isClickValid());
        // The refused tap does not restart the wait: half a second after the first one counts.
        SystemClock.sleep(200);
        assertTrue(ClickGuard.isClickValid());
        assertFalse(ClickGuard.isClickValid());
    }
}
