/*
 * Robolectric test of the first-time profile screen's birthday. It opens the screen for a newly
 * signed-in user and taps the birthday field. It finds the date dialog's three NumberPickers,
 * turns each with accessibility scroll actions and confirms. It checks that the date text on
 * screen and the birth date the server stored after the profile is saved are the same value.
 */
package com.live.cc.login.views.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/**
 * The first-time profile screen's birthday: the date turned on the picker's wheels comes back
 * into the screen and is what the profile saves.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInitUserInfoActivityTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void theBirthdayPickedOnTheWheelsIsShownAndSaved() {
        TestServer.get();
        // An empty nickname is used, and the profile step types the name later.
        Store.User user = TestServer.signIn("13800030003", "");
        driver.open(new Intent(driver.app, LoginInitUserInfoActivity.class));

        driver.tap(R.id.birthday_layout);
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // Wheels are collected in tree order, and exactly three are expected.
        assertEquals(3, wheels.size());
        // One step back on the first wheel, two forward on the second and four on the third must
        // produce 1999-03-05.
        turn(wheels.get(0), -1);
        turn(wheels.get(1), 2);
        turn(wheels.get(2), 4);
        driver.tapInDialog("确定");
        assertEquals("1999-03-05", ((TextView) driver.current().findViewById(R.id.birthday_textV)).getText().toString());

        // Sex and name are filled in before confirming, and the server then holds the picked
        // birthday under user_birth.
        driver.tap(R.id.man_textV);
        driver.type(R.id.name_editText, "Picker");
        driver.tap(R.id.login_init_confirm_btn);
        driver.settle(2000);
        assertEquals("1999-03-05", user.info.get("user_birth"));
    }

    /** Turns the wheel by the given number of rows (negative: back), as a user scrolling it. */
    private void turn(NumberPicker wheel, int rows) {
        // The sign picks the scroll direction. Each row is one scroll action on the picker as a
        // whole, since View.NO_ID addresses the host rather than a virtual row. Each is followed
        // by 400 ms of frames so its animation ends before the next.
        int action = rows > 0 ? AccessibilityNodeInfo.ACTION_SCROLL_FORWARD : AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD;
        for (int i = 0; i < Math.abs(rows); i++) {
            wheel.getAccessibilityNodeProvider().performAction(View.NO_ID, action, null);
            driver.frames(400);
        }
    }

    /**
     * A NumberPicker is added without searching inside it, so only the wheels themselves are
     * collected.
     */
    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
