/*
 * Declares one Retrofit GET on 2/users/show.json, which sends uid and access_token as query
 * parameters and emits the GetWeiboUserInfoResponse as an RxJava Observable.
 */
package com.live.cc.net.service;

import com.live.cc.net.response.GetWeiboUserInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Weibo open API, relative to https://api.weibo.com/.
 */
public interface WeiboApiService {

    @GET("2/users/show.json")
    Observable<GetWeiboUserInfoResponse> getUserInfo(@Query("uid") String uid, @Query("access_token") String access_token);
}
