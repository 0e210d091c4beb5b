/*
 * Drives the app's HTTP layer against the test server along three paths: SMS sign-in through the
 * observers' success and error callbacks, refusal of a request signed over other values, and the
 * app's handling of a session the server no longer accepts. The first and last tests go through
 * ApiFactory.getInstance() and use driver.settle to let the asynchronous answers arrive and reach
 * the observers. The second builds its own Retrofit service with HeadInterceptor only and blocks
 * on the raw response. The driver closes the screens after each test.
 */
package com.live.cc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.net.response.BaseEntityResponse;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.mine.views.activity.SettingActivity;
import com.live.cc.net.interceptor.HeadInterceptor;
import com.live.cc.net.response.LoginResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.net.service.ApiService;
import com.live.cc.net.service.AppURL;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.Store;

/** The app's HTTP API through its own ApiFactory, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeScreens() {
        driver.closeAll();
    }

    /** SMS sign-in as PhoneLoginPresenter makes it: a wrong code is refused, the logged one signs in. */
    @Test
    public void signsInWithTheSmsCodeFromTheServerLog() {
        Store store = TestServer.get().store;
        // Checked first, so that a failure here points at the client being wired to another host
        // rather than at sign-in itself.
        assertEquals(TestServer.get().baseUrl(), ApiFactory.BASE_URL);
        String phone = "13900000501";
        // The events list records callbacks in the order they fire, so a single string comparison
        // shows which callbacks ran and that none ran twice.
        List<String> events = new ArrayList<>();
        ApiFactory.getInstance().getVerCode(phone, "register", new BaseObserver() {
            @Override
            protected void success() {
                events.add("sent");
            }
        });
        driver.settle(300);
        // The code is read from the server's SMS log only after the send has settled; below,
        // appending "0" makes it one digit longer and therefore wrong.
        String code = TestServer.smsCode(phone);
        assertEquals("[sent]", events.toString());

        ApiFactory.getInstance().loginByVerCode(phone, code + "0", loginObserver(events));
        driver.settle(300);
        assertEquals("[sent, error]", events.toString());
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());

        ApiFactory.getInstance().loginByVerCode(phone, code, loginObserver(events));
        driver.settle(300);
        Store.User user = store.userByPhone(phone);
        // Only the right code creates the user on the server, so its token and id are looked up
        // afterwards and must equal what LoginResponse carried.
        assertEquals("[sent, error, " + user.token + " " + user.id + "]", events.toString());
    }

    /**
     * Shared by both sign-in calls: success records "token id" and error records "error", so the
     * list shows which answer each call got.
     */
    private static BaseEntityObserver<LoginResponse> loginObserver(List<String> events) {
        return new BaseEntityObserver<LoginResponse>() {
            @Override
            protected void success(LoginResponse login) {
                events.add(login.getToken() + " " + login.getUser_id());
            }

            @Override
            protected void error() {
                events.add("error");
            }
        };
    }

    /** A sign made over other values than those sent is refused before the call does anything. */
    @Test
    public void refusesACallWhoseSignDoesNotMatch() {
        // A bare client without ApiFactory's observers, so the response code and message can be
        // read directly with blockingFirst instead of through callbacks and toasts.
        ApiService service = new Retrofit.Builder()
                .baseUrl(ApiFactory.BASE_URL)
                .client(new OkHttpClient.Builder().addInterceptor(new HeadInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
        String phone = "13900000502";
        String code = TestServer.get().store.newSmsCode(phone);
        Map<Object, Object> signed = new HashMap<>();
        signed.put(DataRequest.phone, "13900000503");
        signed.put(DataRequest.type, code);
        String t = AppURL.getCurrentime();
        String r = AppURL.getRandomParamsBody();
        // The sign covers a different phone number from the one the call sends, and puts the code
        // under the type key, so the sign the server recomputes from the real parameters cannot
        // match.
        String sign = AppURL.getParamsSerializeString(AppURL.getInstans().getLiveLoginLogin(), r, t, signed);

        BaseEntityResponse<LoginResponse> answer = service.loginByVerCode(phone, code, "", sign, t, r).blockingFirst();
        assertEquals("10003 sign error", answer.getCode() + " " + answer.getMsg());
        // No user exists for the sent phone afterwards, so the server refused the request before
        // signing anyone up.
        assertNull(TestServer.get().store.userByPhone(phone));
    }

    /** A token the server no longer knows (signed in elsewhere) ends the session and opens the login screen. */
    @Test
    public void aStaleTokenSendsTheUserToLogin() {
        Store.User user = TestServer.signIn("13900000504", "Stale");
        driver.open(new Intent(driver.app, SettingActivity.class));
        driver.settle(300);
        // Signing the same user in again on the server gives it a new session, so the token the
        // app still holds is no longer the current one.
        TestServer.get().store.signIn(user);
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            protected void success(UserInfoResponse info) {
                throw new AssertionError("signed in with a stale token");
            }
        });
        driver.settle(300);
        // The failing call must clear the stored token, open LoginActivity and toast the server's
        // message; the success callback throws, so reaching it fails the test.
        assertTrue(driver.current() instanceof LoginActivity);
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().getToken()));
        assertEquals("账号验证错误,请重新登录!", ShadowToast.getTextOfLatestToast());
    }
}
