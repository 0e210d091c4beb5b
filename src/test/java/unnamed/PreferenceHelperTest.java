package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.QueuedWork;

import com.live.cc.manager.user.UserManager;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;

/**
 * The app's one store: what sign-in writes through it is read back, in the type each reader asks
 * for, by a fresh store after the app's process was restarted.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void theSignInIsReadBackAfterARestart() {
        TestServer.get();
        // The store is a process-wide singleton: open it from this test's app, as a new process would.
        ReflectionHelpers.setStaticField(PreferenceHelper.class, "instance", null);
        Store.User user = TestServer.signIn("13800030004", "Restart");

        restartProcess();
        assertEquals(user.id, UserManager.getInstance().getUserId());
        assertEquals(user.token, UserManager.getInstance().getToken());
        // The IM app id arrives as text and is read as a number.
        assertEquals(1400000001, UserManager.getInstance().getImAppId());
    }

    /**
     * Writes out pending changes as the system does when the app goes to the background, then
     * drops every in-memory copy, so the next reads come from the stored file.
     */
    private static void restartProcess() {
        QueuedWork.waitToFinish();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(PreferenceHelperTest.class.getClassLoader(), "android.app.ContextImpl"), "sSharedPrefsCache", null);
        ReflectionHelpers.setStaticField(PreferenceHelper.class, "instance", null);
    }
}
