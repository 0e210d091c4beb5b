// Stand-in for the Tencent Cloud foundation library (com.tencent.qcloud.core), which is not served here.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * Hands out the credentials a cloud service signs its requests with.
 */
public interface QCloudCredentialProvider {

    QCloudLifecycleCredentials getCredentials() throws QCloudClientException;
}
