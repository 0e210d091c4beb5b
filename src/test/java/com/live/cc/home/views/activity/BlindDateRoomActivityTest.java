/*
 * Builds the room data the way the app receives it. The owner and a second user both enter a room
 * on the test server, and the second user's enter_room answer is parsed into an EnterRoomResponse.
 * That object goes into an explicit intent under the extra name the screen reads. The intent must
 * resolve through the package manager, as a manifest-declared activity does. The test then opens
 * the screen and checks its visible texts for the room name and the online line.
 */
package com.live.cc.home.views.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/**
 * The blind-date room screen, declared in the manifest, started by the system through an explicit
 * intent with the server's room data in extra "0x025": the room's name and online count.
 */
@RunWith(RobolectricTestRunner.class)
public class BlindDateRoomActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeAll() {
        driver.closeAll();
    }

    @Test
    public void theSystemStartsTheRoomFilledFromTheServersRoomData() {
        Store.User owner = TestServer.get().store.createUser("13811700201");
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(owner, "Blind Date Night");
        Store.User me = TestServer.signIn("13811700202", "Dating Dan");
        driver.launchSignedIn();
        // The owner enters before this user, so the answer parsed below is taken with both users
        // already in the room.
        TestServer.call(owner, "live_room/enter_room", "room_id", room.id);
        String answer = TestServer.call(me, "live_room/enter_room", "room_id", room.id);
        // Gson maps only the answer's data member onto the response class; the rest of the JSON
        // envelope is ignored.
        EnterRoomResponse entered = new Gson().fromJson(JsonParser.parseString(answer).getAsJsonObject().get("data"), EnterRoomResponse.class);

        Intent intent = new Intent().setClassName(driver.app, BlindDateRoomActivity.class.getName()).putExtra("0x025", entered);
        assertNotNull(driver.app.getPackageManager().resolveActivity(intent, 0));
        driver.open(intent);

        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Blind Date Night"));
        assertTrue(texts.toString(), texts.contains("房间2人,  礼物0"));
    }
}
