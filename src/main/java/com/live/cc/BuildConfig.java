package com.live.cc;

/**
 * Build constants: a release build (no debug HTTP body logging) of the "yuewan" flavor
 * (SplashActivity and WyLinePagerIndicator compare against the same literal).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "yuewan";

    private BuildConfig() {
    }
}
