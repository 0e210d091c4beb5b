/*
 * Receives open id, union id, access token and WxUserInfo on success, or error().
 */
package com.live.cc.platforms.wechat;

public interface GetUserInfoCallback {

    void Success(String openId, String unionId, String accessToken, WxUserInfo wxUserInfo);

    void error();
}
