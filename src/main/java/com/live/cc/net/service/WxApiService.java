package com.live.cc.net.service;

import com.live.cc.platforms.wechat.WxAccessToken;
import com.live.cc.platforms.wechat.WxUserInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * WeChat open platform OAuth calls, relative to https://api.weixin.qq.com/sns/.
 */
public interface WxApiService {

    /**
     * Exchanges the code from the WeChat login for an access token and openid.
     */
    @GET("oauth2/access_token?grant_type=authorization_code")
    Observable<WxAccessToken> getWxAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code);

    @GET("userinfo")
    Observable<WxUserInfo> getWxUserInfo(@Query("access_token") String token, @Query("openid") String openid);
}
