/*
 * Checks that deleting one call record removes only that record. It seeds two records through the
 * stub server and opens the record list. It then taps the delete button in the second caller's row
 * and confirms in the dialog. Finally it checks that the first caller's record is still shown.
 */
package com.live.cc.single.views;

import static com.live.cc.testing.AppDriver.rowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.live.cc.R;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;
import stubserver.MessageApi;
import stubserver.Store;

/**
 * The call records: deleting a record, once confirmed, removes that record and leaves the others.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRecordActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeScreens() {
        // Ends every activity this driver opened, so the record screen does not stay alive into
        // the next test.
        driver.closeAll();
    }

    @Test
    public void deletingARecordRemovesThatRecord() {
        ApiServer server = TestServer.get();
        Store.User first = TestServer.signIn("13800070071", "First caller");
        Store.User second = TestServer.signIn("13800070072", "Second caller");
        Store.User me = TestServer.signIn("13800070073", "Callee");
        MessageApi.addCallRecord(server, first.id, me.id, 65);
        MessageApi.addCallRecord(server, me.id, second.id, 0);
        driver.open(new Intent(driver.app, PhoneRecordActivity.class));
        // Lets the main looper and the network run so the list has loaded before its texts are
        // read.
        driver.settle(1000);
        assertTrue(driver.visibleTexts().contains("Second caller"));

        // The newest record comes first: the first row is the second caller's.
        driver.tap(rowOf(driver.withText("Second caller")).findViewById(R.id.tv_delete_phone_record));
        // The delete dialog has to be showing before tapInDialog looks up the latest dialog.
        driver.settle(300);
        driver.tapInDialog("确定");
        // Gives the delete request and the list refresh time to finish before the texts are read
        // again.
        driver.settle(1000);
        assertFalse(driver.visibleTexts().contains("Second caller"));
        assertTrue(driver.visibleTexts().contains("First caller"));
    }
}
