package unnamed;

import com.live.cc.BuildConfig;

/**
 * Build-time switches of the app.
 */
public class AppConfig {

    private AppConfig() {
    }

    /** True in debug builds: enables trace logs and HTTP body logging. */
    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
