package com.live.cc.platforms.qq;

/**
 * Progress of a QQ login: onStart first, then onSuccess with the access token and the QQ profile,
 * or only onCompleted when the login did not happen.
 */
public interface LoginCallback {

    void onStart();

    void onSuccess(String token, QQUserInfo user);

    void onCompleted();
}
