/*
 * Reports the outcome of one file upload, with its URL on success.
 */
package com.live.cc.manager.cos;

public interface SingleFileUploadCallback {
    void uploadSuccess(String url);

    void uploadFailed();
}
