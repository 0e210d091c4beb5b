package com.live.cc.net.interceptor;

import android.os.Build;

import com.live.cc.manager.user.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every API request carries: the login token (the same one AppURL puts into
 * the sign, so the server can check the sign against the caller), and the client platform and
 * OS version.
 */
public class HeadInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = UserManager.getInstance().getToken();
        Request.Builder builder = chain.request().newBuilder()
                .header("platform", "android")
                .header("version", String.valueOf(Build.VERSION.RELEASE));
        if (token != null) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
