/*
 * Login hooks: onStart before the auth page opens, onSuccess with the token, onCompleted on
 * failure.
 */
package com.live.cc.platforms.shanyan;

public interface LoginCallback {

    void onStart();

    void onSuccess(OneKeyLoginToken token);

    void onCompleted();
}
