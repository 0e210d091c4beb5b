package com.live.cc.manager.user;

/**
 * Result of UserManager.saveUser: saveUserSuccess or saveUserFailed, then saveCompleted.
 */
public interface ISaveUserCallback {
    void saveUserFailed();

    void saveUserSuccess();

    void saveCompleted();
}
