/*
 * Feeds the three observer kinds that API calls end in with server-style envelopes, which Gson
 * parses from inline JSON, and checks which callbacks fire and in what order. Each observer writes
 * its callback names into one shared events list, so a whole sequence is compared as a single
 * string. The popup and 401 cases need a live screen, so an AppDriver opens an activity and
 * TestServer provides a session. Screens are closed after each test.
 */
package com.live.cc.baselibrary.net.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.live.cc.baselibrary.net.response.BaseEntityListResponse;
import com.live.cc.baselibrary.net.response.BaseEntityResponse;
import com.live.cc.baselibrary.net.response.BaseResponse;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.mine.views.activity.SettingActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The branches of the observers every API call ends in, fed the envelopes the server sends. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    /**
     * Default Gson; its fromJson(String) reads leniently, which is what lets the test JSON use
     * single quotes and unquoted names.
     */
    private final Gson gson = new Gson();
    /**
     * Shared by all three observers below; JUnit builds a new test instance per test method, so
     * each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final AppDriver driver = new AppDriver();

    private final BaseObserver plain = new BaseObserver() {
        @Override
        protected void success() {
            events.add("success");
        }

        @Override
        protected void error() {
            events.add("error");
        }

        @Override
        protected void completed() {
            events.add("completed");
        }
    };

    /**
     * Unlike the plain observer, it also overrides roomLock, which the first test shows firing for
     * code 40001.
     */
    private final BaseEntityObserver<Map<String, String>> entity = new BaseEntityObserver<Map<String, String>>() {
        @Override
        protected void success(Map<String, String> data) {
            events.add("success " + data);
        }

        @Override
        protected void roomLock() {
            events.add("roomLock");
        }

        @Override
        protected void error() {
            events.add("error");
        }

        @Override
        protected void completed() {
            events.add("completed");
        }
    };

    /**
     * Gets the inner list and the has_more flag, already unwrapped from the nested data object.
     */
    private final BaseEntityListObserver<String> list = new BaseEntityListObserver<String>() {
        @Override
        protected void success(List<String> results, boolean hasMore) {
            events.add("success " + results + " " + hasMore);
        }

        @Override
        protected void error() {
            events.add("error");
        }

        @Override
        protected void completed() {
            events.add("completed");
        }
    };

    @After
    public void closeScreens() {
        driver.closeAll();
    }

    /**
     * A TypeToken is needed because a raw class would lose T, and Gson would then build the nested
     * data as plain maps instead of the element type.
     */
    private <T> BaseEntityResponse<T> entityAnswer(String json, TypeToken<BaseEntityResponse<T>> type) {
        return gson.fromJson(json, type.getType());
    }

    /** Success hands over the data; an error code shows the server's message, except 40001 (roomLock). */
    @Test
    public void successAndErrorCodes() {
        // Code '200' counts as success: the list observer gets ['a','b'] with hasMore true, and
        // the entity observer gets the map {name=x}.
        list.onNext(entityAnswer("{code:'200',msg:'ok',data:{data:['a','b'],has_more:true}}",
                new TypeToken<BaseEntityResponse<BaseEntityListResponse<String>>>() { }));
        entity.onNext(entityAnswer("{code:'200',msg:'ok',data:{name:'x'}}",
                new TypeToken<BaseEntityResponse<Map<String, String>>>() { }));
        assertEquals("[success [a, b] true, success {name=x}]", events.toString());

        events.clear();
        // Code 10001 goes down the error path and toasts the server's msg.
        list.onNext(entityAnswer("{code:'10001',msg:'Not allowed here'}",
                new TypeToken<BaseEntityResponse<BaseEntityListResponse<String>>>() { }));
        assertEquals("Not allowed here", ShadowToast.getTextOfLatestToast());
        // Code 40001 calls roomLock and then error, but shows no toast, so the latest toast is
        // still the one from 10001.
        entity.onNext(entityAnswer("{code:'40001',msg:'Room locked'}",
                new TypeToken<BaseEntityResponse<Map<String, String>>>() { }));
        // No completed appears after a server error code, unlike the JSON failure case further
        // down.
        assertEquals("[error, roomLock, error]", events.toString());
        assertEquals("Not allowed here", ShadowToast.getTextOfLatestToast());
    }

    /** 50003 and 40003 open their popups over the current screen, from a code or an error. */
    @Test
    public void sameDeviceAndRealNameCodesShowTheirPopups() {
        TestServer.get();
        // Any open screen will do; the popups need a current activity to appear over.
        driver.open(new Intent(driver.app, LoginActivity.class));
        driver.settle(300);

        // Parsed as plain BaseResponse, since this envelope has no data.
        plain.onNext(gson.fromJson("{code:'50003',msg:'same device'}", BaseResponse.class));
        assertTrue(driver.visibleTexts().contains("This device is already used by another account. Please sign in with that account."));
        // Dismisses the popup so the next assertion can only pass if a new popup appears.
        driver.tap(driver.withText("OK"));

        entity.onNext(entityAnswer("{code:'40003',msg:'verify'}", new TypeToken<BaseEntityResponse<Map<String, String>>>() { }));
        assertTrue(driver.visibleTexts().contains("Please verify your real name first."));
        driver.tap(driver.withText("Cancel"));

        // Here the code reaches the observer only through an exception message, not an envelope,
        // and the same popup still appears.
        plain.onError(new Exception("code 50003"));
        assertTrue(driver.visibleTexts().contains("This device is already used by another account. Please sign in with that account."));
    }

    /** Bad JSON is reported on every observer; a 401 also ends the session and opens the login screen. */
    @Test
    public void badJsonAndUnauthorized() {
        for (io.reactivex.Observer<?> observer : new io.reactivex.Observer<?>[]{plain, entity, list}) {
            observer.onError(new JsonSyntaxException("Expected BEGIN_OBJECT but was STRING"));
        }
        // Only the latest toast can be read, so this checks the message from the last of the three
        // calls.
        assertEquals("JSON数据解析失败", ShadowToast.getTextOfLatestToast());
        // Each observer reports error and then completed for a parse failure.
        assertEquals("[error, completed, error, completed, error, completed]", events.toString());

        // Signing in gives a token for the 401 to clear, and SettingActivity supplies the screen
        // whose next started activity is inspected.
        TestServer.signIn("13900000521", "Expired");
        driver.open(new Intent(driver.app, SettingActivity.class));
        driver.settle(300);
        for (io.reactivex.Observer<?> observer : new io.reactivex.Observer<?>[]{plain, list}) {
            // Signs in again on each pass, because the previous 401 cleared the token.
            TestServer.signIn("13900000521", "Expired");
            // A Retrofit error response with status 401 and an empty body.
            observer.onError(new HttpException(Response.error(401, ResponseBody.create(null, ""))));
            assertTrue(TextUtils.isEmpty(UserManager.getInstance().getToken()));
            assertEquals("账号验证错误,请重新登录!", ShadowToast.getTextOfLatestToast());
            // Robolectric's getNextStartedActivity removes the intent it returns, so each pass
            // sees only the login start that its own 401 caused.
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(driver.current()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
