package com.live.cc.home.views.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.live.cc.R;
import com.live.cc.home.views.fragment.HomeChildFragment;
import com.live.cc.home.views.fragment.MorePartyFragment;
import com.live.cc.home.views.fragment.MultiPlayerAudioLiveNewFragment;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.room.entity.RoomLableBean;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/**
 * A user of this app in a room, for the room management tests: signed in, from the app's start
 * to the main screen, then in the room; mostly the room's owner in their own room (on its host
 * seat), which the API server stand-in keeps with a name, label, cover and background as the
 * create screen leaves it.
 */
final class HostInRoom {
    final AppDriver driver;
    final Store.User user;
    final RoomApi.Room room;

    private HostInRoom(AppDriver driver, Store.User user, RoomApi.Room room) {
        this.driver = driver;
        this.user = user;
        this.room = room;
    }

    /** Starts the app signed in as the host and enters their room "name". */
    static HostInRoom enter(AppDriver driver, String phone, String nickname, String name) {
        Store.User host = TestServer.signIn(phone, nickname);
        RoomApi.Room room = RoomApi.rooms(TestServer.get()).create(host, name);
        room.label = "1";
        room.cover = TestServer.get().cosBaseUrl() + "/cover/" + phone + ".png";
        room.background = TestServer.get().cosBaseUrl() + "/room_bg/" + phone + ".jpg";
        return visit(driver, host, room);
    }

    /** Starts the app signed in as the user (TestServer.signIn) and enters the room. */
    static HostInRoom visit(AppDriver driver, Store.User user, RoomApi.Room room) {
        driver.launchSignedIn();
        RoomBaseNew.getInstance().joinRoom(room.id);
        driver.settle(2000);
        assertTrue(driver.current() instanceof MultiPlayerAudioLiveActivity);
        return new HostInRoom(driver, user, room);
    }

    /** Another user known to the server. */
    static Store.User user(String phone, String nickname) {
        Store.User user = TestServer.get().store.createUser(phone);
        user.info.put("user_nickname", nickname);
        user.info.put("is_new_user", 0);
        return user;
    }

    /** Another user's app enters the room. */
    void entered(Store.User user) {
        TestServer.call(user, "live_room/enter_room", "room_id", room.id);
        driver.settle(300);
    }

    /** A view of the room page (the chat page has views with the same ids). */
    View inRoom(int id) {
        for (Fragment fragment : ((MultiPlayerAudioLiveActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MultiPlayerAudioLiveNewFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no room page");
    }

    /** The room's setting button, then the item of its menu ("Room info", "Room settings"...). */
    void setting(String item) {
        driver.tap(inRoom(R.id.rbl_setting));
        driver.tapInPopup(item);
        driver.settle(1500);
    }

    /**
     * The rooms the main screen's party tab lists under the room's label ("Chat", newest first),
     * pulled down to refresh as a user does to see the latest (the main screen is current).
     */
    List<String> partyList() {
        driver.tapText("Party");
        driver.frames(500);
        driver.settle(1000);
        driver.tapText("Chat");
        driver.frames(500);
        for (Fragment fragment : ((MainActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MorePartyFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    if (page instanceof HomeChildFragment && page.getArguments() != null
                            && "Chat".equals(((RoomLableBean) page.getArguments().getParcelable("RoomLableBean")).getName())) {
                        ((SmartRefreshLayout) page.getView().findViewById(R.id.srl_home_main)).autoRefresh();
                        driver.frames(1000);
                        driver.settle(1000);
                        return AppDriver.visibleTexts(page.getView());
                    }
                }
            }
        }
        throw new AssertionError("no party page shown on " + driver.current());
    }
}
