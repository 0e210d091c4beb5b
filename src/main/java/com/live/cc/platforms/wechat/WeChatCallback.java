/*
 * Start and completion hooks around an operation; they carry no result data.
 */
package com.live.cc.platforms.wechat;

public interface WeChatCallback {

    void onStart();

    void onCompleted();

}
