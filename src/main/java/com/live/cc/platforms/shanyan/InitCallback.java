/*
 * Hooks for the result of SDK initialization: success() when ready, error() otherwise.
 */
package com.live.cc.platforms.shanyan;

public interface InitCallback {

    void success();

    void error();
}
