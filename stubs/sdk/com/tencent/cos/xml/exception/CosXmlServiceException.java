// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served here.
package com.tencent.cos.xml.exception;

/**
 * An upload the storage refused, e.g. for missing or expired credentials. The error code names
 * the reason the way the storage service does ("AccessDenied", "ExpiredToken", ...).
 */
public class CosXmlServiceException extends Exception {
    private final String errorCode;

    public CosXmlServiceException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
