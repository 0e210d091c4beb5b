/*
 * Listener for a whole batch: start, then joined URLs or error, then completed.
 */
package com.live.cc.manager.cos;

public interface UploadCallback {
    void start();

    void uploadSuccess(String url);

    void error();

    void completed();
}
