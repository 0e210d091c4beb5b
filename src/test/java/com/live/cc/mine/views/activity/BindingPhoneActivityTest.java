package com.live.cc.mine.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.live.cc.R;
import com.live.cc.login.views.activity.LoginInitUserInfoActivity;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.response.LoginResponse;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * Phone binding: a user who signed in by QQ, without a phone number, is asked to bind one after
 * the first-time profile; the number and the SMS code bind it on the server and the profile screen
 * then leads to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingPhoneActivityTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void aUserWithoutAPhoneBindsOneWithACodeAndGoesOnToTheMainScreen() {
        Store store = TestServer.get().store;
        UserManager.getInstance().clean();
        Store.User user = store.createUser("");
        String login = "{\"token\":\"" + store.signIn(user) + "\",\"user_id\":\"" + user.id + "\"}";
        UserManager.getInstance().saveUser(new Gson().fromJson(login, LoginResponse.class), "qq-openid-" + user.id, "qq", null);
        driver.open(new Intent(driver.app, LoginInitUserInfoActivity.class));
        driver.tap(R.id.man_textV);
        driver.type(R.id.name_editText, "Bo");
        driver.tap(R.id.login_init_confirm_btn);
        driver.settle(3000);
        assertEquals(BindingPhoneActivity.class, driver.current().getClass());

        String phone = "13800040401";
        driver.type(R.id.et_binding_phone, phone);
        driver.tap(R.id.tv_binding_get_code);
        driver.settle(1000);
        driver.type(R.id.et_binding_code, TestServer.smsCode(phone));
        driver.tap(R.id.tv_binding_confirm);
        driver.settle(2000);
        assertEquals(phone, user.info.get("user_phone"));

        // The binding screen ends with the number as its result, which the profile screen waits for.
        assertTrue(driver.current().isFinishing());
        driver.leaveFinished();
        driver.settle(2000);
        assertEquals(MainActivity.class, driver.current().getClass());
    }
}
