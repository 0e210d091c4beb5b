// Stand-in for the Tencent Cloud foundation library (com.tencent.qcloud.core), which is not served here.
package com.tencent.qcloud.core.auth;

/**
 * Credentials that hold only for a period of time.
 */
public interface QCloudLifecycleCredentials {

    String getSecretId();

    String getSecretKey();

    /** True while the present time lies before the end of the credentials' period. */
    boolean isValid();
}
