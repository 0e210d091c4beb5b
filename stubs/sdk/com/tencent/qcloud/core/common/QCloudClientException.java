// Stand-in for the Tencent Cloud foundation library (com.tencent.qcloud.core), which is not served here.
package com.tencent.qcloud.core.common;

/**
 * A failure on the client side of a cloud call: no usable credentials, no bytes, a local I/O error.
 */
public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
