package com.live.cc.baselibrary.baseUI;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.EventBusUtils;
import unnamed.EventMessage;

/**
 * A screen that asks for app events gets them while it is open and none once it is closed: the
 * main screen clears the notices' unread count on the server when told the notices were read.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private static final String CLEAR = "live_user/clear_system_unread";
    private final AppDriver driver = new AppDriver();

    @Test
    public void anOpenScreenGetsPostedEventsAndAClosedOneNone() {
        TestServer.get();
        TestServer.signIn("13800030005", "Events");
        driver.open(new Intent(driver.app, MainActivity.class));
        driver.settle(1000);
        int before = TestServer.calls(CLEAR);

        EventBusUtils.post(new EventMessage(111261));
        driver.settle(1000);
        assertEquals(before + 1, TestServer.calls(CLEAR));

        driver.closeAll();
        EventBusUtils.post(new EventMessage(111261));
        driver.settle(1000);
        assertEquals(before + 1, TestServer.calls(CLEAR));
    }
}
