// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

/**
 * SDK settings given to TIMManager.init: the app id and the log switches.
 */
public class TIMSdkConfig {

    private final int sdkAppId;
    private boolean logPrint;
    private int logLevel;
    private String logPath;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
        return this;
    }

    public TIMSdkConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public TIMSdkConfig setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }
}
